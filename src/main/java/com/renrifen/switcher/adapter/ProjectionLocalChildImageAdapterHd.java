/*
 * List adapter that shows one picture per HDLocalImage, loaded by ImageLoader from the image's
 * path.
 */
package com.renrifen.switcher.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.LocalChildImageItemBinding;
import com.renrifen.switcher.entity.HDLocalImage;
import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.image.ImageLoader;

//本地图片下的二级分类目录下的Item适配器
public class ProjectionLocalChildImageAdapterHd extends ListHdBaseAdapter<HDLocalImage> {
    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        // The base class's inflate helper returns the binding. Only its root view is handed back,
        // and bindView recovers the binding from that view with DataBindingUtil.bind.
        LocalChildImageItemBinding binding= inflate(parent.getContext(),R.layout.local_child_image_item);
        return binding.getRoot();
    }

    @Override
    protected void bindView(View convertView, int position, HDLocalImage t) {
        LocalChildImageItemBinding binding = DataBindingUtil.bind(convertView);
        // The third argument is the library's default image resource, passed alongside the path.
        ImageLoader.displayImage(binding.imagePic,t.getPath(), com.landerex.lib.R.mipmap.defultdang);
        binding.executePendingBindings();
    }
}
