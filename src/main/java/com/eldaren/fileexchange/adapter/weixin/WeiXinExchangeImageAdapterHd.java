/*
 * Binds image rows in a pick list where tapping a row toggles the image in the shared
 * ResourseWeiXinManage selection. The manager holds the selection, not the row, and each bind
 * reads it to choose the check box icon and a tint over the picture. After a toggle the list is
 * redrawn, so visible rows are bound again from the manager's new state.
 */
package com.eldaren.fileexchange.adapter.weixin;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.image.ImageLoader;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.SwHdLocalChildImageItemBinding;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

public class WeiXinExchangeImageAdapterHd extends ListHdBaseAdapter<HdLocalImage> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding mViewDataBindings = inflate(parent.getContext(), R.layout.sw_hd_local_child_image_item);
        return mViewDataBindings.getRoot();
    }

    @Override
    protected void bindView(View view, int position, HdLocalImage mHdLocalImage) {
        // DataBindingUtil.bind returns the binding already attached to this row root, or creates
        // one, so reused rows expose the same fields.
        SwHdLocalChildImageItemBinding mSwHdLocalChildImageItemBinding = DataBindingUtil.bind(view);
        ImageLoader.displayImage(mSwHdLocalChildImageItemBinding.imagePic, mHdLocalImage.getPath(), com.landerex.lib.R.mipmap.defultdang);
        // The whole row takes the tap. For example, tapping an unselected image runs addImage, and
        // the rebind then finds it selected and shows the pressed box. A second tap runs
        // removeImage and brings back the normal box.
        mSwHdLocalChildImageItemBinding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseWeiXinManage.getInstance().isSelectImage(mHdLocalImage)) {
                    ResourseWeiXinManage.getInstance().removeImage(mHdLocalImage);
                } else {
                    ResourseWeiXinManage.getInstance().addImage(mHdLocalImage);
                }
                notifyDataSetChanged();
            }
        });
        // This reads the state after the listener is set. Both branches set both the tint and the
        // icon, so a reused row never keeps the look of the item it showed before.
        boolean mIsSelected = ResourseWeiXinManage.getInstance().isSelectImage(mHdLocalImage);
        if (mIsSelected) {
            // SRC_ATOP paints the color only over the picture's opaque pixels. Selected and
            // unselected rows differ only in which color resource is used.
            mSwHdLocalChildImageItemBinding.imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), android.graphics.PorterDuff.Mode.SRC_ATOP);
            mSwHdLocalChildImageItemBinding.mCheckBox.setImageResource(R.mipmap.hdcheck_box_pressed);
        } else {
            mSwHdLocalChildImageItemBinding.imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_5), android.graphics.PorterDuff.Mode.SRC_ATOP);
            mSwHdLocalChildImageItemBinding.mCheckBox.setImageResource(R.mipmap.hdcheck_box_normal);
        }

        // Applies pending binding updates at once, so the icon and tint are in place before the
        // row is drawn.
        mSwHdLocalChildImageItemBinding.executePendingBindings();
    }

}
