// Stand-in for the XPopup library (not served here): the cancel callback of XPopup.Builder.asConfirm
// (the callers pass null for it; the type is needed for that parameter).
package com.lxj.xpopup.interfaces;

/**
 * Called when the user presses the cancel button of a confirm popup.
 */
public interface OnCancelListener {
    void onCancel();
}
