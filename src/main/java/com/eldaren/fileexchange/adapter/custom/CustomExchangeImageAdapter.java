/*
 * Shows each LocalImage of the custom exchange selection as a thumbnail with a delete icon.
 * Tapping that icon drops the image from the selection held by ResourseCustomManage.getInstance()
 * and then makes the list redraw.
 */
package com.eldaren.fileexchange.adapter.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cydadex.library.adapter.ListBaseAdapter;
import com.cydadex.library.image.ImageLoader;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.SwLocalChildImageItemBinding;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

public class CustomExchangeImageAdapter extends ListBaseAdapter<LocalImage> {


    @Override
    protected View newView(int position, View view, ViewGroup parent) {
        // Inflates a fresh row on every call; the position and view arguments are not used here.
        SwLocalChildImageItemBinding mBinding = inflate(parent.getContext(), R.layout.sw_local_child_image_item);
        return mBinding.getRoot();
    }

    @Override
    protected void bindView(View vHolder, int position, LocalImage mLocalImage) {
        // Recovers the data-binding object from the row root, so its child views can be reached as
        // fields.
        SwLocalChildImageItemBinding mBinding = DataBindingUtil.bind(vHolder);

        ImageLoader.displayImage(mBinding.imagePic, mLocalImage.getPath(), com.cydadex.library.R.mipmap.defultdang);

        mBinding.mCheckBox.setImageResource(com.cydadex.library.R.mipmap.ic_delete_text);
        mBinding.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal happens only while the image is still selected, so a tap on a stale row
                // changes nothing, but the redraw still runs.
                if (ResourseCustomManage.getInstance().isSelectImage(mLocalImage)) {
                    ResourseCustomManage.getInstance().removeImage(mLocalImage);
                }
                notifyDataSetChanged();
            }
        });

        mBinding.executePendingBindings();
    }
}
