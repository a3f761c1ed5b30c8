/*
 * Binds one cell per LocalImage that acts as a folder. Each cell shows a folder label, the number
 * of child images and up to four of those children as thumbnails. Clicks go to the base adapter's
 * onItemClickListener with the position and the folder item.
 */
package com.renrifen.switcher.adapter;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.LocalImageItemBinding;
import com.renrifen.switcher.entity.LocalImage;
import com.cydadex.library.adapter.BaseAdapter;
import com.cydadex.library.adapter.ViewHolder;
import com.cydadex.library.image.ImageLoader;

import java.io.File;
import java.util.List;

public class LocalImageAdapter extends BaseAdapter<LocalImage> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocalImageItemBinding binding = (LocalImageItemBinding) inflate(parent.getContext(), R.layout.local_image_item);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LocalImageItemBinding binding = (LocalImageItemBinding) holder.getBinding();
        final LocalImage localImage = mData.get(position);
        List<LocalImage> childImages = localImage.getChildImages();
        // Only folders with at least one child are filled in; the three extra slots are reset to
        // the placeholder first, so a recycled cell does not keep thumbnails from a folder with
        // more images.
        if (childImages != null && childImages.size() > 0) {
            binding.imagePic1.setImageResource(com.cydadex.library.R.mipmap.defultdang);
            binding.imagePic2.setImageResource(com.cydadex.library.R.mipmap.defultdang);
            binding.imagePic3.setImageResource(com.cydadex.library.R.mipmap.defultdang);
            LocalImage firstImage = childImages.get(0);
            // The folder is the first child's parent directory; for example, a child at
            // /sdcard/DCIM/Holiday/a.jpg gives folderPath /sdcard/DCIM/Holiday and folderName
            // Holiday.
            String folderPath = new File(firstImage.getPath()).getParent();
            String folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1);
            // Known public directories and a folder named WeiXin get fixed display labels, and any
            // other folder shows its last path segment.
            if (folderPath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath())) {
                binding.textFolderName.setText("下载");
            } else if (folderPath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())) {
                binding.textFolderName.setText("相册");
            } else if (folderPath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera")) {
                binding.textFolderName.setText("相机");
            } else if (folderPath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Screenshots")) {
                binding.textFolderName.setText("截图");
            } else if(folderName.equals("WeiXin")){
                binding.textFolderName.setText("微信");
            } else {
                binding.textFolderName.setText(folderName);
            }
            // Shows the full number of children, even though at most four are drawn.
            binding.textNum.setText("|  " + childImages.size());

            // Child i goes to slot i and the loop stops after the fourth, so six images fill all
            // four slots while two leave the last two slots showing the placeholder.
            for (int i = 0; i < childImages.size(); i++) {
                LocalImage image = childImages.get(i);
                if (i == 0) {
                    ImageLoader.displayFilletImage(binding.imagePic, image.getPath(), 2, com.cydadex.library.R.mipmap.defultdang);
                } else if (i == 1) {
                    ImageLoader.displayFilletImage(binding.imagePic1, image.getPath(), 2, com.cydadex.library.R.mipmap.defultdang);
                } else if (i == 2) {
                    ImageLoader.displayFilletImage(binding.imagePic2, image.getPath(), 2, com.cydadex.library.R.mipmap.defultdang);
                } else if (i == 3) {
                    ImageLoader.displayFilletImage(binding.imagePic3, image.getPath(), 2, com.cydadex.library.R.mipmap.defultdang);
                    break;
                }
            }
        }

        // Reports the position captured at bind time, which is the index this cell had when it was
        // last bound.
        binding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick1(position, localImage, binding.getRoot());
                }
            }
        });

        binding.executePendingBindings();
    }

}
