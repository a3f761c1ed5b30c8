// Stand-in for the XPopup library (not served here): the confirm callback of XPopup.Builder.asConfirm.
package com.lxj.xpopup.interfaces;

/**
 * Called when the user presses the confirm button of a confirm popup.
 */
public interface OnConfirmListener {
    void onConfirm();
}
