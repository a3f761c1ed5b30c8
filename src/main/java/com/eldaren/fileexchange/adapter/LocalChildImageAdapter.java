/*
 * Shows the images inside one folder as tiles. Tapping a tile adds or removes it in the shared
 * ResourseManage image selection, with no VIP check. newView inflates through data binding.
 * bindView loads the thumbnail, attaches the toggle listener, then tints the tile and sets the
 * checkbox from the selection.
 */
package com.eldaren.fileexchange.adapter;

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
import com.eldaren.fileexchange.resourse.ResourseManage;

public class LocalChildImageAdapter extends ListBaseAdapter<LocalImage> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        SwLocalChildImageItemBinding swLocalImageChildBinding = inflate(parent.getContext(), R.layout.sw_local_child_image_item);
        return swLocalImageChildBinding.getRoot();
    }

    @Override
    protected void bindView(View view, int position, LocalImage mLocalImage) {
        SwLocalChildImageItemBinding swLocalImageChildBinding = DataBindingUtil.bind(view);
        // The image path is loaded into imagePic, with defultdang passed as the default drawable.
        ImageLoader.displayImage(swLocalImageChildBinding.imagePic, mLocalImage.getPath(), com.cydadex.library.R.mipmap.defultdang);
        // A new listener is set on each bind and replaces the one from the image this view showed
        // before, so a click always acts on the current mLocalImage.
        swLocalImageChildBinding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseManage.getInstance().isSelectImage(mLocalImage)) {
                    ResourseManage.getInstance().removeImage(mLocalImage);
                } else {
                    ResourseManage.getInstance().addImage(mLocalImage);
                }
                // Rebinds every tile so that all checkboxes and tints match the changed selection.
                notifyDataSetChanged();
            }
        });
        // Selected tiles get color_black_4 and the pressed checkbox, others color_black_5 and the
        // normal one. Both are applied with SRC_ATOP, so the color lies over the thumbnail.
        if (ResourseManage.getInstance().isSelectImage(mLocalImage)) {
            swLocalImageChildBinding.imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), android.graphics.PorterDuff.Mode.SRC_ATOP);
            swLocalImageChildBinding.mCheckBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            swLocalImageChildBinding.imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), android.graphics.PorterDuff.Mode.SRC_ATOP);
            swLocalImageChildBinding.mCheckBox.setImageResource(R.mipmap.check_box_normal);
        }
        // Applies the binding changes at once, so the tile is drawn already updated.
        swLocalImageChildBinding.executePendingBindings();
    }
}
