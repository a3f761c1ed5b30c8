/*
 * Loads every local video from HdResourseManage into the adapter on init. A null list changes
 * nothing, an empty list is still set, and no callback is sent either way.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.adapter.HdLocalVideoAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.util.List;

/**
 * 本地视频列表
 * ViewModel
 */
public class HdFileLocalVideoListBaseViewModel extends BaseViewModel {
    /**
     * Starts null and must be assigned before init, since any non-null list, even an empty one, is
     * written into it.
     */
    public HdLocalVideoAdapterHd mHdLocalVideoAdapter = null;

    @Override
    public void init() {
        List<HdLocalVideo> hdVideoList = HdResourseManage.getInstance().getHdVideoList();
        if (hdVideoList != null) {
            mHdLocalVideoAdapter.setData(hdVideoList);
            mHdLocalVideoAdapter.notifyDataSetChanged();
        }
    }
}
