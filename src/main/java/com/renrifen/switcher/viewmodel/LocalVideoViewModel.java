/*
 * Reads every video row from the database on the calling thread and buckets the videos by parent
 * directory. It gives the adapter one LocalVideo per directory, carrying that directory's videos.
 * Each entry is marked as a folder when its directory holds more than one video, and as a file
 * otherwise. mLocalVideoAdapter must be set before init because it is used without a check.
 */
package com.renrifen.switcher.viewmodel;

import androidx.collection.ArrayMap;

import com.renrifen.switcher.adapter.ProjectionLocalVideoAdapter;
import com.renrifen.switcher.db.DBManage;
import com.renrifen.switcher.entity.LocalVideo;
import com.cydadex.library.viewmodel.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频视图
 */
public class LocalVideoViewModel extends ViewModel {

    /**
     * Per-directory entries handed to the adapter, rebuilt on each load.
     */
    private List<LocalVideo> mLocalVideoList = new ArrayList<>();
    /**
     * Maps a parent directory path to the videos inside it. ArrayMap iterates in key-hash order,
     * which sets the order of the entries.
     */
    private ArrayMap<String, List<LocalVideo>> mVideoClassifyMap = new ArrayMap<>();

    public ProjectionLocalVideoAdapter mLocalVideoAdapter = null;

    public LocalVideoViewModel() {
    }

    @Override
    public void init() {
        getLocalVideo();
    }

    private void getLocalVideo() {
        List<LocalVideo> allVideoList = DBManage.getDBManage(application).getAllVideoList();
        if (allVideoList != null) {
            // Both collections are cleared only when the query returns a list; a null result keeps
            // the previous data.
            mVideoClassifyMap.clear();
            mLocalVideoList.clear();
            // Completion is reported before the list is rebuilt.
            if (getOnViewModelCallback() != null) {
                getOnViewModelCallback().onRefreshComplete();
            }
            for (int i = 0; i < allVideoList.size(); i++) {
                LocalVideo localVideo = allVideoList.get(i);
                String localVideoPath = localVideo.getPath();
                String key = new File(localVideoPath).getParent();
                if (mVideoClassifyMap.containsKey(key)) {
                    mVideoClassifyMap.get(key).add(localVideo);
                } else {
                    List<LocalVideo> VideoList = new ArrayList<>();
                    VideoList.add(localVideo);
                    mVideoClassifyMap.put(key, VideoList);
                }
            }
            for (String key : mVideoClassifyMap.keySet()) {
                LocalVideo videoEntity = new LocalVideo();
                List<LocalVideo> localVideoChildVideos = mVideoClassifyMap.get(key);
                videoEntity.setPath(key);
                if (localVideoChildVideos != null) {
                    videoEntity.setChildVideos(localVideoChildVideos);
                    // A directory with 3 videos becomes a folder entry, and one with a single
                    // video becomes a file entry.
                    if (localVideoChildVideos.size() > 1) {
                        videoEntity.setLocalFileType(LocalVideo.LocalFileType.folder);
                    } else {
                        videoEntity.setLocalFileType(LocalVideo.LocalFileType.file);
                    }
                }
                mLocalVideoList.add(videoEntity);
            }
            mLocalVideoAdapter.setData(mLocalVideoList);
            mLocalVideoAdapter.notifyDataSetChanged();
        }
    }
}
