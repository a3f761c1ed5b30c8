/*
 * Shows every local video from HdResourseManage: init reads the list once, a non-empty list fills
 * the adapter and reports onSuccess, and a null or empty list skips the adapter and reports
 * onReminder with the empty-state image.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdLocalVideoAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.util.List;

/**
 * 分享视频
 */
public class HdFileExchangeVideoBaseViewModel extends BaseViewModel {
    /**
     * Starts null and is used only when videos exist, so it must be assigned before init.
     */
    public HdLocalVideoAdapterHd mHdLocalVideoAdapter = null;

    @Override
    public void init() {
        getAllVideos();
    }

    private void getAllVideos() {
        List<HdLocalVideo> hdVideoList = HdResourseManage.getInstance().getHdVideoList();
        if (hdVideoList != null && hdVideoList.size() > 0) {
            mHdLocalVideoAdapter.setData(hdVideoList);
            mHdLocalVideoAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有视频哟！", R.mipmap.data_empty));
        }
    }
}
