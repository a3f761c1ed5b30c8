/*
 * Shows LocalImage thumbnails on the WeChat exchange page as a multi-select list. Tapping a row
 * toggles the image in the selection held by ResourseWeiXinManage.getInstance(), and
 * notifyDataSetChanged rebinds every row. Each bind reads that selection again to set the check
 * icon and an overlay tint, so the shared selection alone decides the checked look and rows keep
 * no state of their own.
 */
package com.eldaren.fileexchange.adapter.weixin;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cydadex.library.adapter.ListBaseAdapter;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.image.ImageLoader;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.SwLocalChildImageItemBinding;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

/**
 * 功能说明：(通过微信交换文件页面的微信图片Adapter)
 */
public class WeiXinExchangeImageAdapter extends ListBaseAdapter<LocalImage> {


    @Override
    protected View newView(int position, View view, ViewGroup parent) {
        SwLocalChildImageItemBinding mBinding = inflate(parent.getContext(), R.layout.sw_local_child_image_item);
        return mBinding.getRoot();
    }

    @Override
    protected void bindView(View vHolder, int position, LocalImage mLocalImage) {
        SwLocalChildImageItemBinding mBinding = DataBindingUtil.bind(vHolder);

        ImageLoader.displayImage(mBinding.imagePic, mLocalImage.getPath(), com.cydadex.library.R.mipmap.defultdang);

        // The whole row, not just the check icon, toggles the selection. For example, tapping an
        // unselected image adds it; the redraw then finds it selected and shows check_box_pressed
        // with the color_black_4 overlay, and a second tap removes it again.
        mBinding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseWeiXinManage.getInstance().isSelectImage(mLocalImage)) {
                    ResourseWeiXinManage.getInstance().removeImage(mLocalImage);
                } else {
                    ResourseWeiXinManage.getInstance().addImage(mLocalImage);
                }
                notifyDataSetChanged();
            }
        });

        // Both branches set the filter and the icon, so a view bound earlier to a selected image
        // does not keep its checked look when bound to an unselected one.
        if (ResourseWeiXinManage.getInstance().isSelectImage(mLocalImage)) {
            mBinding.imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            mBinding.mCheckBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            mBinding.imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            mBinding.mCheckBox.setImageResource(R.mipmap.check_box_normal);
        }
        // Applies pending binding changes at once instead of waiting for the next frame.
        mBinding.executePendingBindings();
    }
}
