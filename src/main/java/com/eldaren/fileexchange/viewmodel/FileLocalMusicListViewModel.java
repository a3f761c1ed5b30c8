/*
 * On init, hands the music list from ResourseManage straight to the adapter held in
 * mLocalVideoAdapter, which must be assigned first; a null list leaves the adapter as it was.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.adapter.LocalMusicAdapter;
import com.eldaren.fileexchange.entity.LocalMusic;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.util.List;

public class FileLocalMusicListViewModel extends ViewModel {

    public LocalMusicAdapter mLocalVideoAdapter = null;

    @Override
    public void init() {
        List<LocalMusic> list = ResourseManage.getInstance().getMusicList();
        if (list != null) {
            mLocalVideoAdapter.setData(list);
            mLocalVideoAdapter.notifyDataSetChanged();
        }
    }
}
