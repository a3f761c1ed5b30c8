/*
 * Shows local images in a list, handing each image's path and a library mipmap resource to
 * ImageLoader for the row's image view.
 */
package com.renrifen.switcher.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.LocalChildImageItemBinding;
import com.renrifen.switcher.entity.LocalImage;
import com.cydadex.library.adapter.ListBaseAdapter;
import com.cydadex.library.image.ImageLoader;

public class ProjectionLocalChildImageAdapter extends ListBaseAdapter<LocalImage> {
    @Override
    protected View newView(int i, View view, ViewGroup viewGroup) {
        // The inherited inflate helper returns the binding; only its root view is returned, and
        // bindView recovers the binding from that view with DataBindingUtil.bind.
        LocalChildImageItemBinding binding = (LocalChildImageItemBinding)
                inflate(viewGroup.getContext(),R.layout.local_child_image_item);
        return binding.getRoot();
    }

    @Override
    protected void bindView(View view, int i, LocalImage localImage) {
        LocalChildImageItemBinding binding = DataBindingUtil.bind(view);
        ImageLoader.displayImage(binding.imagePic,localImage.getPath(), com.cydadex.library.R.mipmap.defultdang);
        binding.executePendingBindings();

    }
}
