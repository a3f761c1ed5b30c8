/*
 * Loads every local track from HdResourseManage into the adapter on init. A null list changes
 * nothing, an empty list is still set, and no callback is sent either way.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.adapter.HdLocalMusicAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.util.List;

/**
 * 音频列表
 */
public class HdFileLocalMusicListBaseViewModel extends BaseViewModel {
    /**
     * Holds the music adapter despite its name; it must be assigned before init whenever the list
     * is non-null.
     */
    public HdLocalMusicAdapterHd mLocalVideoAdapter = null;

    @Override
    public void init() {
        List<HdLocalMusic> hdMusicList = HdResourseManage.getInstance().getHdMusicList();
        if (hdMusicList != null) {
            mLocalVideoAdapter.setData(hdMusicList);
            mLocalVideoAdapter.notifyDataSetChanged();
        }
    }
}
