/*
 * Reads every stored video from the database on the calling thread and groups the videos by parent
 * directory. The adapter gets one entry per directory, marked as a folder or a file depending on
 * how many videos it holds. The adapter field is used directly, so it must be assigned before
 * init.
 */
package com.renrifen.switcher.viewmodel;

import androidx.collection.ArrayMap;

import com.renrifen.switcher.adapter.ProjectionLocalVideoAdapter;
import com.renrifen.switcher.db.HDDBManage;
import com.renrifen.switcher.entity.HDLocalVideo;
import com.landerex.lib.viewmodel.BaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频基本类
 * 获取所有本地视频
 */
public class HDLocalVideoBaseViewModel extends BaseViewModel {
    /**
     * Adapter
     */
    public ProjectionLocalVideoAdapter mLocalVideoAdapter = null;
    //本地视频列表
    private List<HDLocalVideo> mHDLocalVideoList = new ArrayList<>();
    //本地视频文件夹分类
    private ArrayMap<String, List<HDLocalVideo>> mVideoClassifyMap = new ArrayMap<>();

    public HDLocalVideoBaseViewModel() {
        super();
    }

    @Override
    public void init() {
        getLocalVideo();
    }

    /**
     * 得到所有本地视频
     */
    private void getLocalVideo() {
        // A null result leaves the earlier lists and adapter contents as they were and sends no
        // refresh signal.
        List<HDLocalVideo> videoList = HDDBManage.getDBManage(application).getAllVideoList();
        if (videoList != null) {
            mVideoClassifyMap.clear();
            mHDLocalVideoList.clear();
            // Refresh completion is reported before the grouped list is built.
            if (getOnViewModelCallback() != null) {
                getOnViewModelCallback().onRefreshComplete();
            }
            for (int i = 0; i < videoList.size(); i++) {
                HDLocalVideo hdLocalVideo = videoList.get(i);
                String path = hdLocalVideo.getPath();
                File file = new File(path);
                // Videos in the same directory share this key, so each map value holds that
                // directory's videos in query order.
                String parentPath = file.getParent();
                if (mVideoClassifyMap.containsKey(parentPath)) {
                    List<HDLocalVideo> hdLocalVideoList = mVideoClassifyMap.get(parentPath);
                    hdLocalVideoList.add(hdLocalVideo);
                } else {
                    List<HDLocalVideo> hdLocalVideoList = new ArrayList<>();
                    hdLocalVideoList.add(hdLocalVideo);
                    mVideoClassifyMap.put(parentPath, hdLocalVideoList);
                }
            }

            // ArrayMap iteration follows its internal key layout, so the directory order can
            // differ from the query order.
            for (String path : mVideoClassifyMap.keySet()) {
                HDLocalVideo hdLocalVideo = new HDLocalVideo();
                List<HDLocalVideo> videos = mVideoClassifyMap.get(path);
                hdLocalVideo.setPath(path);
                if (videos != null) {
                    hdLocalVideo.setChildVideos(videos);
                    // A directory with two or more videos is shown as a folder, and one with
                    // exactly one video as a single file; for example, 3 videos give a folder and
                    // 1 gives a file.
                    if (videos.size() > 1) {
                        hdLocalVideo.setLocalFileType(HDLocalVideo.LocalFileType.folder);
                    } else {
                        hdLocalVideo.setLocalFileType(HDLocalVideo.LocalFileType.file);
                    }
                }
                mHDLocalVideoList.add(hdLocalVideo);
            }
            mLocalVideoAdapter.setData(mHDLocalVideoList);
            mLocalVideoAdapter.notifyDataSetChanged();
        }
    }


}
