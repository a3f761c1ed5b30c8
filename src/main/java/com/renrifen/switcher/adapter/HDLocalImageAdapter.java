/*
 * Shows each HDLocalImage entry as a folder row built from its child images. The folder label
 * comes from the parent directory of the first child. The row also shows a child count and up to
 * four rounded thumbnails. A click on the row goes to the inherited item click listener with the
 * position, the entry and the row's root view.
 */
package com.renrifen.switcher.adapter;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.LocalImageItemBinding;
import com.renrifen.switcher.entity.HDLocalImage;
import com.landerex.lib.adapter.HdBaseAdapter;
import com.landerex.lib.adapter.ViewHolder;
import com.landerex.lib.image.ImageLoader;

import java.io.File;
import java.util.List;

public class HDLocalImageAdapter extends HdBaseAdapter<HDLocalImage> {
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated binding is kept on the holder so that onBindViewHolder can cast it back and
        // reach the row's views directly.
        LocalImageItemBinding rootView = (LocalImageItemBinding) inflate(parent.getContext(), R.layout.local_image_item);
        ViewHolder viewHolder = new ViewHolder(rootView.getRoot());
        viewHolder.setBinding(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalImageItemBinding dataBinding = (LocalImageItemBinding) holder.getBinding();
        final HDLocalImage mHDLocalImage = mData.get(position);
        List<HDLocalImage> imageList = mHDLocalImage.getChildImages();
        // When the child list is null or empty, none of the row's views are touched here, so the
        // row shows whatever it held before.
        if (imageList != null && imageList.size() > 0) {
            HDLocalImage hdLocalImage = imageList.get(0);
            // Slots 1 to 3 are reset to the placeholder first because the loop below fills only as
            // many slots as there are images. With two images, imagePic2 and imagePic3 keep the
            // placeholder instead of thumbnails left over from a recycled row.
            dataBinding.imagePic1.setImageResource(com.landerex.lib.R.mipmap.defultdang);
            dataBinding.imagePic2.setImageResource(com.landerex.lib.R.mipmap.defultdang);
            dataBinding.imagePic3.setImageResource(com.landerex.lib.R.mipmap.defultdang);
            String folderPath = new File(hdLocalImage.getPath()).getParent();
            // This is the text after the last slash, so "/storage/emulated/0/DCIM/Camera" gives
            // "Camera".
            String folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1);
            // These are exact string matches against public directories, so a subfolder such as
            // ".../Download/x" falls through and is labelled "x".
            if (folderPath.equals(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath())) {
                dataBinding.textFolderName.setText("下载");
            } else if (folderPath.equals(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())) {
                dataBinding.textFolderName.setText("相册");
            } else if (folderPath.equals(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/" + "Camera")) {
                dataBinding.textFolderName.setText("相机");
            } else if (folderPath.equals(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/" + "Screenshots")) {
                dataBinding.textFolderName.setText("截图");
            } else if (folderName.equals("WeiXin")) {
                dataBinding.textFolderName.setText("微信");
            } else {
                dataBinding.textFolderName.setText(folderName);
            }
            dataBinding.textNum.setText("|  " + imageList.size());
            // Index i picks the thumbnail slot, and the break at i == 3 stops after the fourth.
            // With seven images, slots 0 to 3 are loaded and the rest are ignored. Shorter lists
            // end the loop earlier.
            for (int i = 0; i < imageList.size(); i++) {
                HDLocalImage mHDLocalImage1 = imageList.get(i);
                if (i == 0) {
                    ImageLoader.displayFilletImage(dataBinding.imagePic, mHDLocalImage1.getPath(), 2, com.landerex.lib.R.mipmap.defultdang);
                } else if (i == 1) {
                    ImageLoader.displayFilletImage(dataBinding.imagePic1, mHDLocalImage1.getPath(), 2, com.landerex.lib.R.mipmap.defultdang);
                } else if (i == 2) {
                    ImageLoader.displayFilletImage(dataBinding.imagePic2, mHDLocalImage1.getPath(), 2, com.landerex.lib.R.mipmap.defultdang);
                } else if (i == 3) {
                    ImageLoader.displayFilletImage(dataBinding.imagePic3, mHDLocalImage1.getPath(), 2, com.landerex.lib.R.mipmap.defultdang);
                    break;
                }
            }
        }
        // The listener captures the position and entry from this bind, so it reports the item as
        // it was when the row was last bound.
        dataBinding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick1(position,mHDLocalImage,dataBinding.getRoot());
                }
            }
        });
        // This applies the binding's pending changes at once, so the row is complete before it is
        // measured.
        dataBinding.executePendingBindings();

    }
}
