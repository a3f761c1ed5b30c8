/*
 * Shows image folders as cards. Each LocalImage in mData holds a list of child images, and its
 * card shows a folder label, the child count and up to four thumbnails. Tapping the card passes
 * the position and folder to onItemClickListener. Tapping the card's checkbox selects or clears
 * all its child images at once in ResourseManage and records the group state by position. Group
 * state is keyed by adapter position, not by folder.
 */
package com.eldaren.fileexchange.adapter;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.cydadex.library.adapter.BaseAdapter;
import com.cydadex.library.adapter.ViewHolder;
import com.cydadex.library.image.ImageLoader;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.SwLocalImageItemBinding;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.io.File;
import java.util.List;

public class LocalImageAdapter extends BaseAdapter<LocalImage> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwLocalImageItemBinding swLocalImageItemBinding = inflate(parent.getContext(), R.layout.sw_local_image_item);
        // The binding is stored on the holder so onBindViewHolder can fetch it with getBinding
        // instead of binding again.
        ViewHolder viewHolder = new ViewHolder(swLocalImageItemBinding.getRoot());
        viewHolder.setBinding(swLocalImageItemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SwLocalImageItemBinding swLocalImageItemBinding = holder.getBinding();
        final LocalImage mLocalImage = mData.get(position);
        // This is a raw List, so each element is cast to LocalImage where it is read.
        final List mChildLists = mLocalImage.getChildImages();
        // A folder with a null or empty child list gets no label, thumbnails or checkbox image set
        // here, yet still gets both click listeners.
        if (mChildLists != null && mChildLists.size() > 0) {
            if (ResourseManage.getInstance().isGroupImageSelect(position)) {
                swLocalImageItemBinding.mCheckBox.setImageResource(R.mipmap.check_box_pressed);
            } else {
                swLocalImageItemBinding.mCheckBox.setImageResource(R.mipmap.check_box_normal);
            }
            // The three small thumbnails are reset to the default first, so a folder with fewer
            // than four images shows no leftover pictures from a recycled card. The main thumbnail
            // is always loaded by the loop, because the list is not empty here.
            swLocalImageItemBinding.imagePic1.setImageResource(com.cydadex.library.R.mipmap.defultdang);
            swLocalImageItemBinding.imagePic2.setImageResource(com.cydadex.library.R.mipmap.defultdang);
            swLocalImageItemBinding.imagePic3.setImageResource(com.cydadex.library.R.mipmap.defultdang);
            // The folder label is taken from the first child's parent directory.
            LocalImage localimage = (LocalImage) mChildLists.get(0);
            File file = new File(localimage.getPath());
            String parent = file.getParent();
            // subParent is the last segment of the parent path, so a parent of
            // /sdcard/Pictures/Foo gives Foo. If there is no slash, lastIndexOf returns -1 and the
            // whole string is used.
            String subParent = parent.substring(parent.lastIndexOf("/") + 1);
            // Well-known public directories are compared by full path and get fixed labels. Camera
            // and Screenshots are matched only as direct subfolders of DCIM, and WeiXin is matched
            // by its last segment wherever it sits.
            if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath())) {
                //下载
                swLocalImageItemBinding.textFolderName.setText("下载");
            } else if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())) {
                //相册
                swLocalImageItemBinding.textFolderName.setText("相册");
            } else if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera")) {
                //相机
                swLocalImageItemBinding.textFolderName.setText("相机");
            } else if (parent.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Screenshots")) {
                //截图
                swLocalImageItemBinding.textFolderName.setText("截图");
            } else if (subParent.equals("WeiXin")) {
                //微信
                swLocalImageItemBinding.textFolderName.setText("微信");
            } else {
                // Any other folder is labelled with its own directory name.
                swLocalImageItemBinding.textFolderName.setText(subParent);
            }
            // The count follows a separator; a folder of 12 images shows "|  12".
            swLocalImageItemBinding.textNum.setText("|  " + mChildLists.size());
            // Index 0 fills the main thumbnail and indexes 1 to 3 the small ones. The loop breaks
            // after index 3, so at most four images load even for a large folder. With 2 children,
            // only imagePic and imagePic1 load, and imagePic2 and imagePic3 keep the default set
            // above.
            for (int j = 0; j < mChildLists.size(); j++) {
                LocalImage image = (LocalImage) mChildLists.get(j);
                if (j == 0) {
                    ImageLoader.displayFilletImage(swLocalImageItemBinding.imagePic, image.getPath(), 2, com.cydadex.library.R.mipmap.defultdang);
                } else if (j == 1) {
                    ImageLoader.displayFilletImage(swLocalImageItemBinding.imagePic1, image.getPath(), 2, com.cydadex.library.R.mipmap.defultdang);
                } else if (j == 2) {
                    ImageLoader.displayFilletImage(swLocalImageItemBinding.imagePic2, image.getPath(), 2, com.cydadex.library.R.mipmap.defultdang);
                } else if (j == 3) {
                    ImageLoader.displayFilletImage(swLocalImageItemBinding.imagePic3, image.getPath(), 2, com.cydadex.library.R.mipmap.defultdang);
                    break;
                }
            }
        }
        swLocalImageItemBinding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // onItemClick1 receives the position captured at this bind, the folder and the
                    // card's root view.
                    onItemClickListener.onItemClick1(position, mLocalImage, swLocalImageItemBinding.getRoot());
                }
            }
        });
        swLocalImageItemBinding.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a group calls selectImage on all children and marks the position true,
                // and deselecting reverses both steps. The map and the per-image selection match
                // only because both calls run together.
                if (ResourseManage.getInstance().isGroupImageSelect(position)) {
                    ResourseManage.getInstance().unselectImage(mChildLists);
                    ResourseManage.getInstance().setGroupImageSelectMap(position, false);
                } else {
                    ResourseManage.getInstance().selectImage(mChildLists);
                    ResourseManage.getInstance().setGroupImageSelectMap(position, true);
                }
                // Reports an image-type change to ResourseManage after either branch, then redraws
                // every card's checkbox.
                ResourseManage.getInstance().change(FileTypeEnum.image);
                notifyDataSetChanged();
            }
        });
        // Applies pending binding changes immediately so the card is complete before it is drawn.
        swLocalImageItemBinding.executePendingBindings();
    }
}
