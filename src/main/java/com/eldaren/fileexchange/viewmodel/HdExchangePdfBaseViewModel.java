/*
 * Shows every local PDF from HdResourseWordManage: init reads the list once, a non-empty list
 * fills the adapter and reports onSuccess, and a null or empty list skips the adapter and reports
 * onReminder with the empty-state image.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdLocalPdfAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalPdf;
import com.eldaren.fileexchange.resourse.HdResourseWordManage;

import java.util.List;

/**
 * 分享pdf类
 */
public class HdExchangePdfBaseViewModel extends BaseViewModel {
    /**
     * Starts null and is used only when PDFs exist, so it must be assigned before init.
     */
    public HdLocalPdfAdapterHd mHdLocalPdfAdapter = null;

    @Override
    public void init() {
        getAllPdfsFile();
    }

    private void getAllPdfsFile() {
        List<HdLocalPdf> hdPdfList = HdResourseWordManage.getInstance().getHdPdfList();
        if (hdPdfList != null && hdPdfList.size() > 0) {
            mHdLocalPdfAdapter.setData(hdPdfList);
            mHdLocalPdfAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有Pdf文档哟！", R.mipmap.data_empty));
        }
    }
}
