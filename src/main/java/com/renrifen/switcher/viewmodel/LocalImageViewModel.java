/*
 * Reads every image row from the database on the calling thread and buckets the images by their
 * parent directory. It then gives the adapter one LocalImage per directory, whose path is that
 * directory and whose children are its images. mLocalImageAdapter must be assigned before init,
 * because getAllImages uses it without a check.
 */
package com.renrifen.switcher.viewmodel;

import androidx.collection.ArrayMap;

import com.renrifen.switcher.adapter.LocalImageAdapter;
import com.renrifen.switcher.db.DBManage;
import com.renrifen.switcher.entity.LocalImage;
import com.cydadex.library.viewmodel.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片视图
 */
public class LocalImageViewModel extends ViewModel {

    /**
     * Folder entries passed to the adapter; this list is cleared and rebuilt on each load.
     */
    private List<LocalImage> mLocalImageList = new ArrayList<>();
    /**
     * Maps a parent directory path to the images inside it.
     */
    private ArrayMap<String, List<LocalImage>> mImageClassifyMap = new ArrayMap<>();

    public LocalImageAdapter mLocalImageAdapter;

    public LocalImageViewModel() {
    }

    @Override
    public void init() {
        getAllImages();
    }

    /**
     * 拉取全部图片
     */
    private void getAllImages() {
        List<LocalImage> allImagesList = DBManage.getDBManage(application).getAllImageList();
        // A null query result leaves both collections and the adapter untouched.
        if (allImagesList != null) {
            mLocalImageList.clear();
            mImageClassifyMap.clear();
            // The refresh callback fires before grouping starts, so the listener is notified ahead
            // of the adapter update below.
            if (getOnViewModelCallback() != null) {
                getOnViewModelCallback().onRefreshComplete();
            }
            for (int i = 0; i < allImagesList.size(); i++) {
                LocalImage localImage = allImagesList.get(i);
                String localImagePath = localImage.getPath();
                // Images in the same directory share this key, so two files in one folder end up
                // in one list.
                String key = new File(localImagePath).getParent();
                if (mImageClassifyMap.containsKey(key)) {
                    mImageClassifyMap.get(key).add(localImage);
                } else {
                    List<LocalImage> imageList = new ArrayList<>();
                    imageList.add(localImage);
                    mImageClassifyMap.put(key, imageList);
                }
            }
            // ArrayMap keeps its keys in hash order, so folder order follows the key hashes, not
            // the order the database returned.
            for (String key : mImageClassifyMap.keySet()) {
                LocalImage videoEntity = new LocalImage();
                List<LocalImage> localVideoChildImages = mImageClassifyMap.get(key);
                videoEntity.setPath(key);
                if (localVideoChildImages != null) {
                    videoEntity.setChildImages(localVideoChildImages);
                }
                mLocalImageList.add(videoEntity);
            }
            mLocalImageAdapter.setData(mLocalImageList);
            mLocalImageAdapter.notifyDataSetChanged();
        }
    }
}
