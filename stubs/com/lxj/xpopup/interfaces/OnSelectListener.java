// Stand-in for the XPopup library (not served here): the choice callback of XPopup.Builder.asAttachList.
package com.lxj.xpopup.interfaces;

/**
 * Called with the index and the text of the entry the user picked in a list popup.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
