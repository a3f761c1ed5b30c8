/*
 * Groups the local images from HdResourseManage by their parent folder and shows one row per
 * folder. On init it rebuilds a map from each folder path to its images, then turns each map entry
 * into a HdLocalImage whose path is the folder and whose child images are that folder's images.
 * Unlike the sharing view models, it reports only onRefreshComplete and never onSuccess or
 * onReminder.
 */
package com.eldaren.fileexchange.viewmodel;

import androidx.collection.ArrayMap;

import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.adapter.HdLocalImageAdapter;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表
 * ：ViewModel
 */
public class HdFileLocalImageListBaseViewModel extends BaseViewModel {
    /**
     * Must be assigned before init whenever the image list is non-null, because the grouped rows
     * are always written into it.
     */
    public HdLocalImageAdapter mHdLocalImageAdapter = null;
    /**
     * The folder rows handed to the adapter; the same instance is cleared and refilled on each
     * load.
     */
    private List<HdLocalImage> mHdLocalImageList = new ArrayList<>();
    /**
     * Maps a folder path to the images directly inside it, and is rebuilt from scratch on each
     * load.
     */
    private ArrayMap<String, List<HdLocalImage>> mImageClassifyMap = new ArrayMap<>();

    @Override
    public void init() {
        getAllImagesFile();
    }

    private void getAllImagesFile() {
        List<HdLocalImage> hdImageList = HdResourseManage.getInstance().getHdImageList();
        // A null list leaves the previous rows and map untouched and sends no callback, while an
        // empty list clears everything and gives the adapter zero rows.
        if (hdImageList != null) {
            // Both collections are cleared first so a reload does not add rows on top of the ones
            // from the previous load.
            mHdLocalImageList.clear();
            mImageClassifyMap.clear();
            // The callback is null-checked here, so this load can run without a listener attached.
            if (getOnViewModelCallback() != null) {
                getOnViewModelCallback().onRefreshComplete();
            }
            //分类
            for (int i = 0; i < hdImageList.size(); i++) {
                HdLocalImage hdLocalImage = hdImageList.get(i);
                String path = hdLocalImage.getPath();
                File file = new File(path);
                // The grouping key is the full parent path, not just the folder name, so two
                // folders with the same name in different places stay separate.
                String fileParentName = file.getParent();
                if (mImageClassifyMap.containsKey(fileParentName)) {
                    List<HdLocalImage> hdLocalImages = mImageClassifyMap.get(fileParentName);
                    hdLocalImages.add(hdLocalImage);
                } else {
                    List<HdLocalImage> images = new ArrayList<>();
                    images.add(hdLocalImage);
                    mImageClassifyMap.put(fileParentName, images);
                }
            }

            //构建展示列表数据
            for (String keyAll : mImageClassifyMap.keySet()) {
                HdLocalImage hdLocalImage = new HdLocalImage();

                List<HdLocalImage> images = mImageClassifyMap.get(keyAll);

                // The row's path is the folder path rather than an image file, which marks it as a
                // group row.
                hdLocalImage.setPath(keyAll);
                if (images != null) {
                    hdLocalImage.setChildImages(images);
                }
                mHdLocalImageList.add(hdLocalImage);
            }
            mHdLocalImageAdapter.setData(mHdLocalImageList);
            mHdLocalImageAdapter.notifyDataSetChanged();

        }
    }
}
