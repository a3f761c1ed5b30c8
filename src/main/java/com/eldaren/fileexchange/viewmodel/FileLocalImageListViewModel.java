/*
 * Loads the local image list from ResourseManage, groups the images by the directory that holds
 * each one, and gives mLocalImageAdapter one entry per directory. The adapter must be assigned
 * before init, because the grouped list goes straight into it. Each load clears the map and the
 * list first, so a repeat load replaces the old data. A null source list clears nothing and leaves
 * the adapter as it was.
 */
package com.eldaren.fileexchange.viewmodel;

import androidx.collection.ArrayMap;

import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.adapter.LocalImageAdapter;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FileLocalImageListViewModel extends ViewModel {

    public LocalImageAdapter mLocalImageAdapter = null;
    private List<LocalImage> mLocalImageList = new ArrayList<>();
    /**
     * Maps a directory path to the images found in it; rebuilt on every load.
     */
    private ArrayMap<String, List<LocalImage>> mImageClassifyMap = new ArrayMap<>();

    @Override
    public void init() {
        //获取所有图片
        getAllImages();
    }

    private void getAllImages() {
        List<LocalImage> list = ResourseManage.getInstance().getImageList();

        if (list != null) {
            mLocalImageList.clear();
            mImageClassifyMap.clear();
            if (getOnViewModelCallback() != null) getOnViewModelCallback().onRefreshComplete();
            for (int x = 0; x < list.size(); x++) {
                LocalImage localImage = list.get(x);
                String path = localImage.getPath();
                File file = new File(path);
                // Groups by parent directory: /a/1.jpg and /a/2.jpg share the key /a, while
                // /b/3.jpg gets its own key /b, giving two folder entries.
                String fileName = file.getParent();
                if (mImageClassifyMap.containsKey(fileName)) {
                    mImageClassifyMap.get(fileName).add(localImage);
                } else {
                    List<LocalImage> subList = new ArrayList<>();
                    subList.add(localImage);
                    mImageClassifyMap.put(fileName, subList);
                }
            }

            //分类
            Set<String> keys = mImageClassifyMap.keySet();
            for (String key : keys) {
                // Each folder entry is a new LocalImage whose path is the directory and whose
                // children are that folder's images; rows follow the map's iteration order, which
                // need not match the scan order.
                LocalImage tmp = new LocalImage();
                List<LocalImage> localImages = mImageClassifyMap.get(key);
                tmp.setPath(key);
                if (localImages != null) tmp.setChildImages(localImages);
                mLocalImageList.add(tmp);
            }

            mLocalImageAdapter.setData(mLocalImageList);
            mLocalImageAdapter.notifyDataSetChanged();

        }
    }
}
