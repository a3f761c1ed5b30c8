/*
 * Shows GridMenu entries in a list or grid widget, each as a title with its icon above it and an
 * optional hint below. The base class calls newView only when it has no recycled view, but it
 * calls bindView on every getView. Because of that, bindView must set every field again.
 */
package com.landerex.lib.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.landerex.lib.R;
import com.landerex.lib.databinding.GridMenuItemBinding;
import com.landerex.lib.entity.GridMenu;

public class GridMenuAdapterHd extends ListHdBaseAdapter<GridMenu> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        GridMenuItemBinding itemDataBind = (GridMenuItemBinding) inflate(parent.getContext(), R.layout.grid_menu_item);
        return itemDataBind.getRoot();
    }

    @Override
    protected void bindView(View newView, int position, GridMenu item) {
        GridMenuItemBinding dataBinding = DataBindingUtil.bind(newView);
        dataBinding.textTitle.setText(item.getTitle());
        // The zeros leave the left, right and bottom drawables empty, so the item's resource id is
        // drawn above the title text.
        dataBinding.textTitle.setCompoundDrawablesWithIntrinsicBounds(0, item.getResId(), 0, 0);
        if (item.isShowHint()) {
            dataBinding.textHint.setText(item.getHint());
            dataBinding.textHint.setVisibility(View.VISIBLE);
        } else {
            dataBinding.textHint.setVisibility(View.GONE);
        }
        dataBinding.executePendingBindings();
    }
}
