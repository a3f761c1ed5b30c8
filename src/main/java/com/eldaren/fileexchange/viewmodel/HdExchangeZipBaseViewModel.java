/*
 * Shows every local zip archive from HdResourseWordManage: init reads the list once, a non-empty
 * list fills the adapter and reports onSuccess, and a null or empty list skips the adapter and
 * reports onReminder with the empty-state image.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdLocalZipAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalZip;
import com.eldaren.fileexchange.resourse.HdResourseWordManage;

import java.util.List;

/**
 * 分享zip压缩包的ViewModel
 */
public class HdExchangeZipBaseViewModel extends BaseViewModel {
    /**
     * Starts null and is used only when archives exist, so it must be assigned before init.
     */
    public HdLocalZipAdapterHd mHdLocalZipiAdapter = null;

    @Override
    public void init() {
        getAllZips();
    }

    private void getAllZips() {
        List<HdLocalZip> hdZipList = HdResourseWordManage.getInstance().getHdZipList();
        if (hdZipList != null && hdZipList.size() > 0) {
            mHdLocalZipiAdapter.setData(hdZipList);
            mHdLocalZipiAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有Zip压缩包哟！", R.mipmap.data_empty));
        }
    }
}
