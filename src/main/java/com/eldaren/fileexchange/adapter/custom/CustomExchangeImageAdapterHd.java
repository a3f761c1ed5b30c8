/*
 * Shows chosen images, each with its picture and a delete icon. Tapping the icon removes the image
 * from the shared ResourseCustomManage selection if it is selected, then redraws the list.
 */
package com.eldaren.fileexchange.adapter.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.image.ImageLoader;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.SwHdLocalChildImageItemBinding;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

public class CustomExchangeImageAdapterHd extends ListHdBaseAdapter<HdLocalImage> {

    /**
     * Inflates the image row layout through the base adapter's inflate helper and returns its root
     * for bindView to fill.
     */
    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding mViewDataBindings = inflate(parent.getContext(), R.layout.sw_hd_local_child_image_item);
        return mViewDataBindings.getRoot();
    }

    @Override
    protected void bindView(View view, int position, HdLocalImage mHdLocalImage) {
        // DataBindingUtil.bind returns the binding already attached to this row root, or creates
        // one, so the same generated fields work on reused rows.
        SwHdLocalChildImageItemBinding mSwHdLocalChildImageItemBinding = DataBindingUtil.bind(view);
        ImageLoader.displayImage(mSwHdLocalChildImageItemBinding.imagePic, mHdLocalImage.getPath(), com.landerex.lib.R.mipmap.defultdang);
        mSwHdLocalChildImageItemBinding.mCheckBox.setImageResource(com.landerex.lib.R.mipmap.ic_delete_text);
        // Each bind sets a new listener that replaces the old one, so a reused row acts on the
        // item it now shows.
        mSwHdLocalChildImageItemBinding.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseCustomManage.getInstance().isSelectImage(mHdLocalImage)) {
                    ResourseCustomManage.getInstance().removeImage(mHdLocalImage);
                }
                notifyDataSetChanged();
            }
        });
        // Applies pending binding updates now instead of on the next frame, so the row is complete
        // before it is drawn.
        mSwHdLocalChildImageItemBinding.executePendingBindings();
    }

}
