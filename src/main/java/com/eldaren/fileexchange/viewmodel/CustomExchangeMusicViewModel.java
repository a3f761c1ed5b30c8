/*
 * Fills mLocalMusicAdapter with the music selected in ResourseCustomManage and reports success, or
 * reports an empty-state reminder when the selection is null or empty. The adapter must be set
 * before init runs the load.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.custom.CustomLocalMusicAdapter;
import com.eldaren.fileexchange.entity.LocalMusic;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.util.List;

public class CustomExchangeMusicViewModel extends ViewModel {
    public CustomLocalMusicAdapter mLocalMusicAdapter = null;

    @Override
    public void init() {
        getAllMusics();
    }

    /**
     * Public, so it can be run again to redraw after the selection changes.
     */
    public void getAllMusics() {
        List<LocalMusic> lists = ResourseCustomManage.getInstance().getSelectMusicLists();

        if (lists != null && lists.size() > 0) {
            mLocalMusicAdapter.setData(lists);
            mLocalMusicAdapter.notifyDataSetChanged();

            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("还没有选择音乐哟", R.mipmap.data_empty));
        }
    }
}
