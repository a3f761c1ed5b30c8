// Stand-in for the BoomMenu library (renamed package, not served here): the callbacks of a
// BoomMenuButtons menu.
package com.nightonke.boommenus;

import com.nightonke.boommenus.BoomButtons.BoomButton;

/**
 * Reports the button picked in the menu (by its index in the order the builders were added), a
 * tap outside the buttons, and the menu being shown and hidden.
 */
public interface OnBoomListener {
    void onClicked(int index, BoomButton boomButton);

    void onBackgroundClick();

    void onBoomWillHide();

    void onBoomDidHide();

    void onBoomWillShow();

    void onBoomDidShow();
}
