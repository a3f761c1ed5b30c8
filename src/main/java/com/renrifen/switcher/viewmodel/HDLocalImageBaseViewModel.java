/*
 * Reads every stored image from the database on the calling thread and sorts them into buckets by
 * parent directory. The adapter then gets one entry per directory, whose path is the directory and
 * whose children are that directory's images. The adapter field is read directly, so it must be
 * assigned before init runs.
 */
package com.renrifen.switcher.viewmodel;

import androidx.collection.ArrayMap;

import com.renrifen.switcher.adapter.HDLocalImageAdapter;
import com.renrifen.switcher.db.HDDBManage;
import com.renrifen.switcher.entity.HDLocalImage;
import com.landerex.lib.viewmodel.BaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片基本类
 * 获取所有本地图片
 */
public class HDLocalImageBaseViewModel extends BaseViewModel {
    /**
     * Adapter
     */
    public HDLocalImageAdapter mHDLocalImageAdapter;
    //本地图片列表
    private List<HDLocalImage> mHDLocalImageList = new ArrayList<>();
    //本地图片分类列表
    private ArrayMap<String, List<HDLocalImage>> mImageClassifyMap = new ArrayMap<>();

    public HDLocalImageBaseViewModel() {
        super();
    }


    @Override
    public void init() {
        // Loading runs synchronously on whichever thread calls init.
        getAllImages();
    }

    /**
     * 得到所有图片：
     * 从数据库中读取所有图片
     */
    private void getAllImages() {
        // A null result leaves the previous lists, the adapter contents and the refresh state
        // untouched.
        List<HDLocalImage> imageList = HDDBManage.getDBManage(application).getAllImageList();
        if (imageList != null) {
            mHDLocalImageList.clear();
            mImageClassifyMap.clear();
            // The refresh-complete signal is sent before the folders are built and before the
            // adapter is updated.
            if (getOnViewModelCallback() != null) {
                getOnViewModelCallback().onRefreshComplete();
            }
            for (int i = 0; i < imageList.size(); i++) {
                HDLocalImage hdLocalImage = imageList.get(i);
                String path = hdLocalImage.getPath();
                File file = new File(path);
                // Images in the same directory share this key; for example, three images in one
                // folder and one in another give two map entries, with 3 and 1 children.
                String parentPath = file.getParent();
                if (mImageClassifyMap.containsKey(parentPath)) {
                    List<HDLocalImage> hdLocalImageList = mImageClassifyMap.get(parentPath);
                    hdLocalImageList.add(hdLocalImage);
                } else {
                    List<HDLocalImage> hdLocalImageList = new ArrayList<>();
                    hdLocalImageList.add(hdLocalImage);
                    mImageClassifyMap.put(parentPath, hdLocalImageList);
                }
            }

            // Iteration follows ArrayMap's own key layout rather than the order the database
            // returned, so the folder order can differ from the query order.
            for (String path : mImageClassifyMap.keySet()) {
                HDLocalImage hdLocalImage = new HDLocalImage();
                List<HDLocalImage> images = mImageClassifyMap.get(path);
                hdLocalImage.setPath(path);
                if (images != null) {
                    hdLocalImage.setChildImages(images);
                }
                mHDLocalImageList.add(hdLocalImage);
            }
            // The adapter receives the same list instance that is cleared and rebuilt on the next
            // load.
            mHDLocalImageAdapter.setData(mHDLocalImageList);
            mHDLocalImageAdapter.notifyDataSetChanged();
        }
    }


}
