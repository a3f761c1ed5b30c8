/*
 * Binds each album row of a data-binding list of HdLocalImage groups. A row whose child image list
 * is non-empty shows a group checkbox, a folder label taken from the first child's parent
 * directory, a child count and up to four thumbnails. Selection state is held by
 * HdResourseManage.getInstance() in two forms: a group flag keyed by row position, and the
 * selected images themselves. Tapping the checkbox updates both, calls change(FileTypeEnum.image)
 * and rebinds every row. Tapping the row body is passed on to onItemClickListener.onItemClick1.
 */
package com.eldaren.fileexchange.adapter;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.landerex.lib.adapter.HdBaseAdapter;
import com.landerex.lib.adapter.ViewHolder;
import com.landerex.lib.image.ImageLoader;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.SwHdLocalImageItemBinding;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.io.File;
import java.util.List;

public class HdLocalImageAdapter extends HdBaseAdapter<HdLocalImage> {


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is stored on the holder so that onBindViewHolder can get it back with a cast
        // instead of looking up each view.
        SwHdLocalImageItemBinding binding = (SwHdLocalImageItemBinding) inflate(parent.getContext(), R.layout.sw_hd_local_image_item);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SwHdLocalImageItemBinding binding = (SwHdLocalImageItemBinding) holder.getBinding();
        final HdLocalImage mHdLocalImage = mData.get(position);
        final List mChildLists = mHdLocalImage.getChildImages();//子目录图集
        // When the child list is null or empty, no checkbox, label, count or thumbnail is set
        // here; only the two click listeners below are attached.
        if (mChildLists != null && mChildLists.size() > 0) {
            if (HdResourseManage.getInstance().isGroupImageSelect(position)) {
                binding.mCheckBox.setImageResource(R.mipmap.hdcheck_box_pressed);
            } else {
                binding.mCheckBox.setImageResource(R.mipmap.hdcheck_box_normal);
            }
            // Slots 1 to 3 are reset to the placeholder first because the loop below fills only as
            // many slots as there are children. With 2 children, for example, imagePic2 and
            // imagePic3 keep the placeholder. Slot 0 always loads, since this branch needs at
            // least one child.
            binding.imagePic1.setImageResource(com.landerex.lib.R.mipmap.defultdang);
            binding.imagePic2.setImageResource(com.landerex.lib.R.mipmap.defultdang);
            binding.imagePic3.setImageResource(com.landerex.lib.R.mipmap.defultdang);
            HdLocalImage hdLocalImage = (HdLocalImage) mChildLists.get(0);
            // folderName is the text after the last '/' of the first child's parent path. For
            // example, "/storage/emulated/0/Pictures/Foo" gives "Foo".
            String parent = new File(hdLocalImage.getPath()).getParent();
            String folderName = parent.substring(parent.lastIndexOf("/") + 1);
            // Exact path matches against the public Downloads, Pictures, DCIM/Camera and
            // DCIM/Screenshots directories get fixed labels. A folder named exactly "WeiXin" at
            // any depth also gets one. Any other folder shows its own name.
            if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath())) {
                binding.textFolderName.setText("下载");
            } else if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())) {
                binding.textFolderName.setText("相册");
            } else if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/" + "Camera")) {
                binding.textFolderName.setText("相机");
            } else if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/" + "Screenshots")) {
                binding.textFolderName.setText("截图");
            } else if (folderName.equals("WeiXin")) {
                binding.textFolderName.setText("微信");
            } else {
                binding.textFolderName.setText(folderName);
            }

            binding.textNum.setText("|  " + mChildLists.size());
            // Children map to slots by index: 0 to imagePic, 1 to imagePic1, 2 to imagePic2 and 3
            // to imagePic3. The loop then breaks, so a group of 50 loads only four thumbnails.
            for (int j = 0; j < mChildLists.size(); j++) {
                HdLocalImage hdChildLocalImage = (HdLocalImage) mChildLists.get(j);
                if (j == 0) {
                    ImageLoader.displayFilletImage(binding.imagePic, hdChildLocalImage.getPath(), 2, com.landerex.lib.R.mipmap.defultdang);
                } else if (j == 1) {
                    ImageLoader.displayFilletImage(binding.imagePic1, hdChildLocalImage.getPath(), 2, com.landerex.lib.R.mipmap.defultdang);
                } else if (j == 2) {
                    ImageLoader.displayFilletImage(binding.imagePic2, hdChildLocalImage.getPath(), 2, com.landerex.lib.R.mipmap.defultdang);
                } else if (j == 3) {
                    ImageLoader.displayFilletImage(binding.imagePic3, hdChildLocalImage.getPath(), 2, com.landerex.lib.R.mipmap.defultdang);
                    break;
                }
            }
        }
        binding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick1(position, mHdLocalImage, binding.getRoot());
                }
            }
        });

        binding.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles on this position's group flag, not on the children's own state.
                // It selects or deselects the whole child list at once, then records the new flag.
                if (HdResourseManage.getInstance().isGroupImageSelect(position)) {
                    HdResourseManage.getInstance().unHdselectImage(mChildLists);
                    HdResourseManage.getInstance().setGroupImageSelectMap(position, false);
                } else {
                    HdResourseManage.getInstance().selectHdImage(mChildLists);
                    HdResourseManage.getInstance().setGroupImageSelectMap(position, true);
                }
                // notifyDataSetChanged rebinds all rows so that every checkbox icon is redrawn
                // from the updated group flags.
                HdResourseManage.getInstance().change(FileTypeEnum.image);
                notifyDataSetChanged();
            }
        });
        // Applies pending data-binding changes right away, so the row is drawn with the values set
        // in this bind.
        binding.executePendingBindings();
    }
}
