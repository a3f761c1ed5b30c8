/*
 * Shows every local track from HdResourseManage: init reads the list once, a non-empty list fills
 * the adapter and reports onSuccess, and a null or empty list skips the adapter and reports
 * onReminder with the empty-state image.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdLocalMusicAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.util.List;

/**
 * 分享音乐
 */
public class HdExchangeMusicBaseViewModel extends BaseViewModel {
    /**
     * Starts null and is used only when tracks exist, so it must be assigned before init.
     */
    public HdLocalMusicAdapterHd mHdLocalMusicAdapter = null;

    @Override
    public void init() {
        getAllMusicsFile();
    }

    private void getAllMusicsFile() {
        List<HdLocalMusic> hdMusicList = HdResourseManage.getInstance().getHdMusicList();
        if (hdMusicList != null && hdMusicList.size() > 0) {
            mHdLocalMusicAdapter.setData(hdMusicList);
            mHdLocalMusicAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有音乐哟！", R.mipmap.data_empty));
        }
    }
}
