package com.landerex.lib.interfaces;

import android.view.View;

/**
 * Item click of the HdBaseAdapter lists: the position, the item at that position and the clicked
 * view.
 */
public interface OnItemClickListener {

    void onItemClick1(int position, Object item, View view);
}
