/*
 * Shows every local image from HdResourseManage, loading on init and again on each update call. A
 * non-empty list replaces the adapter data and reports onSuccess; a null or empty list leaves the
 * adapter alone and reports onReminder with the empty-state image.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdExchangeImageAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.util.List;

/**
 * 普通图片分享ViewModel
 */
public class HdFileExchangeImageBaseViewModel extends BaseViewModel {
    /**
     * Must be assigned before init or update, since a non-empty list is written straight into it.
     */
    public HdExchangeImageAdapterHd mHdExchangeImageAdapter = null;

    @Override
    public void init() {
        getAllImagesFile();
    }

    /**
     * Reloads from HdResourseManage so a changed image list shows up; each call fires the callback
     * again.
     */
    public void update(){
        getAllImagesFile();
    }

    /**
     * 加载本地图片列表
     */
    private void getAllImagesFile() {
        List<HdLocalImage> hdImageList = HdResourseManage.getInstance().getHdImageList();
        if (hdImageList != null && hdImageList.size() > 0) {
            mHdExchangeImageAdapter.setData(hdImageList);
            mHdExchangeImageAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有图片哟！", R.mipmap.data_empty));
        }
    }

}
