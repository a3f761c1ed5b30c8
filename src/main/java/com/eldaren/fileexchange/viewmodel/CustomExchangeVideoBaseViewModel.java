/*
 * Fills a video list with the videos already picked in ResourseCustomManage: init calls
 * getAllImagesFile once, a non-empty list goes to the adapter and ends in onSuccess, and a null or
 * empty list skips the adapter and ends in onReminder with the empty-state image.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.custom.CustomLocalVideoAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.util.List;

/**
 * 自定义多选分享视频
 */
public class CustomExchangeVideoBaseViewModel extends BaseViewModel {
    /**
     * Starts null and is used only when the selection is non-empty, so the owner must assign it
     * before init runs.
     */
    public CustomLocalVideoAdapterHd mLocalVideoAdapter = null;

    @Override
    public void init() {
        getAllImagesFile();
    }

    public void getAllImagesFile() {
        List<HdLocalVideo> hdVideoList = ResourseCustomManage.getInstance().getSelectVideoLists();
        if (hdVideoList != null && hdVideoList.size() > 0) {
            mLocalVideoAdapter.setData(hdVideoList);
            mLocalVideoAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("还没有选择视频哟", R.mipmap.data_empty));
        }
    }
}
