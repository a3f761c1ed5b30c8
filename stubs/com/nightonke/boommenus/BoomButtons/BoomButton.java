// Stand-in for the BoomMenu library (renamed package, not served here): a button of a BoomMenuButtons
// menu, as passed to OnBoomListener.onClicked.
package com.nightonke.boommenus.BoomButtons;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base of the menu buttons; HamButton is the kind this app uses.
 */
public abstract class BoomButton extends LinearLayout {

    BoomButton(Context context) {
        super(context);
    }
}
