/*
 * Loads the full music list from ResourseManage into mLocalMusicAdapter and reports success, or
 * shows an empty-state reminder if the list is null or empty. The adapter must be assigned before
 * init.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.LocalMusicAdapter;
import com.eldaren.fileexchange.entity.LocalMusic;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.util.List;

public class ExchangeMusicViewModel extends ViewModel {
    public LocalMusicAdapter mLocalMusicAdapter = null;

    @Override
    public void init() {
        getAllImages();
    }

    /**
     * Private and called only from init, so the list is read once per view model.
     */
    private void getAllImages() {
        List<LocalMusic> lists = ResourseManage.getInstance().getMusicList();

        if (lists != null && lists.size() > 0) {
            mLocalMusicAdapter.setData(lists);
            mLocalMusicAdapter.notifyDataSetChanged();

            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有音乐哟！", R.mipmap.data_empty));
        }
    }
}
