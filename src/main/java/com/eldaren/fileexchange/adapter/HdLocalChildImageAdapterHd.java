package com.eldaren.fileexchange.adapter;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.image.ImageLoader;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.SwHdLocalChildImageItemBinding;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.resourse.HdResourseManage;

/**
 * Binds a folder's local images to cells with a thumbnail and a checkbox. Tapping a cell toggles
 * that image in HdResourseManage's shared image selection with no payment check, then redraws the
 * whole list. The selection lives outside the adapter, so each bind asks the singleton whether the
 * image is chosen and sets the overlay tint and checkbox icon to match.
 */
public class HdLocalChildImageAdapterHd extends ListHdBaseAdapter<HdLocalImage> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {

        SwHdLocalChildImageItemBinding binding = inflate(parent.getContext(), R.layout.sw_hd_local_child_image_item);
        return binding.getRoot();
    }

    @Override
    protected void bindView(View view, int position, final HdLocalImage mHdLocalImage) {
        // Reuses the binding attached to this view if one exists, otherwise creates one.
        final SwHdLocalChildImageItemBinding binding = DataBindingUtil.bind(view);
        ImageLoader.displayImage(binding.imagePic, mHdLocalImage.getPath(), com.landerex.lib.R.mipmap.defultdang);
        binding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: remove the image if it is already selected, otherwise add it.
                if (HdResourseManage.getInstance().isHdSelectImage(mHdLocalImage)) {
                    HdResourseManage.getInstance().removeHdImage(mHdLocalImage);
                } else {
                    HdResourseManage.getInstance().addHdImage(mHdLocalImage);
                }
                // Redraws all cells so their checkboxes and tints follow the new selection.
                notifyDataSetChanged();
            }
        });

        // Selected images get the color_black_4 overlay and the pressed box, the rest get
        // color_black_5 and the normal box, drawn over opaque pixels only (SRC_ATOP).
        if (HdResourseManage.getInstance().isHdSelectImage(mHdLocalImage)) {
            binding.imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            binding.mCheckBox.setImageResource(R.mipmap.hdcheck_box_pressed);
        } else {
            binding.imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            binding.mCheckBox.setImageResource(R.mipmap.hdcheck_box_normal);
        }
        // Flushes binding changes immediately so the cell shows the current image state without
        // waiting a frame.
        binding.executePendingBindings();
    }
}
