/*
 * Reads all stored music entries from the database on the calling thread, passes them directly to
 * the adapter, then signals that the refresh is complete. The adapter field and the callback are
 * both used directly, so both must be set before init.
 */
package com.renrifen.switcher.viewmodel;

import com.renrifen.switcher.adapter.ProjectionLocalMusicAdapter;
import com.renrifen.switcher.db.HDDBManage;
import com.renrifen.switcher.entity.HDLocalMusic;
import com.landerex.lib.viewmodel.BaseViewModel;

import java.util.List;

public class HDLocalMusicBaseViewModel extends BaseViewModel {
    /**
     * Adapter
     */
    public ProjectionLocalMusicAdapter mProjectionLocalVideoAdapter = null;

    public HDLocalMusicBaseViewModel() {
        super();
    }


    @Override
    public void init() {
        getLocalVideo();
    }

    /**
     * 得到所有本地音乐
     */
    private void getLocalVideo() {
        List<HDLocalMusic> musicList = HDDBManage.getDBManage(application).getAllMusicList();
        // A null list skips both the adapter update and the refresh-complete signal.
        if (musicList != null) {
            mProjectionLocalVideoAdapter.setData(musicList);
            mProjectionLocalVideoAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onRefreshComplete();
        }
    }


}
