/*
 * Fills a music list with the tracks already picked in ResourseCustomManage: init reads that
 * selection once, a non-empty list goes to the adapter and ends in onSuccess, and a null or empty
 * list skips the adapter and ends in onReminder with the empty-state image.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.custom.CustomLocalMusicAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.util.List;

/**
 * 自定义多选分享音乐
 */
public class CustomExchangeMusicBaseViewModel extends BaseViewModel {
    /**
     * Starts null and is used only when the selection is non-empty, so the owner must assign it
     * before init runs.
     */
    public CustomLocalMusicAdapterHd mLocalMusicAdapter = null;

    @Override
    public void init() {
        getAllMusicsFile();
    }

    public void getAllMusicsFile() {
        List<HdLocalMusic> hdMusicList = ResourseCustomManage.getInstance().getSelectMusicLists();
        if (hdMusicList != null && hdMusicList.size() > 0) {
            mLocalMusicAdapter.setData(hdMusicList);
            mLocalMusicAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("还没有选择音乐哟", R.mipmap.data_empty));
        }
    }
}
