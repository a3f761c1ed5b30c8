/*
 * Loads every music row from the database on the calling thread, gives the list to the adapter,
 * and then reports that the refresh is complete.
 */
package com.renrifen.switcher.viewmodel;

import com.renrifen.switcher.adapter.ProjectionLocalMusicAdapter;
import com.renrifen.switcher.db.DBManage;
import com.renrifen.switcher.entity.LocalMusic;
import com.cydadex.library.viewmodel.ViewModel;

import java.util.List;

/**
 * 本地音频视图
 */
public class LocalMusicViewModel extends ViewModel {
    /**
     * Must be assigned before init; it is dereferenced without a check whenever the query returns
     * a list.
     */
    public ProjectionLocalMusicAdapter mProjectionLocalVideoAdapter = null;

    public LocalMusicViewModel() {
    }

    @Override
    public void init() {
        getLocalVideo();
    }

    private void getLocalVideo() {
        List<LocalMusic> allMusicList = DBManage.getDBManage(application).getAllMusicList();
        if (allMusicList != null) {
            mProjectionLocalVideoAdapter.setData(allMusicList);
            mProjectionLocalVideoAdapter.notifyDataSetChanged();
            // Called without a null check, so a callback must be registered whenever the list is
            // non-null. On a null list, neither the adapter nor the callback is touched.
            getOnViewModelCallback().onRefreshComplete();
        }
    }
}
