/*
 * Binds each local image to a cell with a thumbnail and a checkbox. Selection is kept in the
 * HdResourseManage singleton rather than in the adapter, so every bind re-reads it to pick the
 * tint and checkbox icon. A tap is gated on the ad config's isPayVip flag. When that flag is
 * false, the image is added to or removed from the shared selection and the whole list is redrawn.
 * When it is true, a VIP dialog labelled "图片" opens on the top activity and the selection is left
 * unchanged.
 */
package com.eldaren.fileexchange.adapter;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.landerex.hdads.AdHdManage;
import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.application.HdAppManager;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.image.ImageLoader;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.SwHdLocalChildImageItemBinding;
import com.eldaren.fileexchange.dialogs.VipPayDialog;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.resourse.HdResourseManage;

public class HdExchangeImageAdapterHd extends ListHdBaseAdapter<HdLocalImage> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {

        // newView only inflates the cell; every value and listener is set in bindView.
        SwHdLocalChildImageItemBinding binding = inflate(parent.getContext(), R.layout.sw_hd_local_child_image_item);
        return binding.getRoot();
    }

    @Override
    protected void bindView(View view, int position, final HdLocalImage mHdLocalImage) {
        // DataBindingUtil.bind returns the binding already attached to this view, or creates one
        // for it.
        final SwHdLocalChildImageItemBinding binding = DataBindingUtil.bind(view);
        ImageLoader.displayImage(binding.imagePic, mHdLocalImage.getPath(), com.landerex.lib.R.mipmap.defultdang);
        binding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AdHdManage.getAdManage().getConfigAd().isPayVip()) {
                    if (HdResourseManage.getInstance().isHdSelectImage(mHdLocalImage)) {
                        HdResourseManage.getInstance().removeHdImage(mHdLocalImage);
                    } else {
                        HdResourseManage.getInstance().addHdImage(mHdLocalImage);
                    }
                    // Redraws every cell so each tint and checkbox matches the updated shared
                    // selection.
                    notifyDataSetChanged();
                } else {
                    VipPayDialog.showHdVipDialog(HdAppManager.getInstance().getTopActivity(),"图片");
                }
            }
        });

        // Selected images get the color_black_4 overlay and the pressed checkbox, others get
        // color_black_5 and the normal box. SRC_ATOP tints only the thumbnail's opaque pixels.
        if (HdResourseManage.getInstance().isHdSelectImage(mHdLocalImage)) {
            binding.imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(),
                    com.landerex.lib.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            binding.mCheckBox.setImageResource(R.mipmap.hdcheck_box_pressed);
        } else {
            binding.imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(),
                    com.landerex.lib.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            binding.mCheckBox.setImageResource(R.mipmap.hdcheck_box_normal);
        }
        // Applies the binding's pending changes now instead of on the next frame, so the cell
        // shows current values at once.
        binding.executePendingBindings();
    }
}
