/*
 * Shows every local Word document from HdResourseWordManage: init reads the list once, a non-empty
 * list fills the adapter and reports onSuccess, and a null or empty list skips the adapter and
 * reports onReminder with the empty-state image.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdLocalWordAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalWord;
import com.eldaren.fileexchange.resourse.HdResourseWordManage;

import java.util.List;

/**
 * 分享文档
 */
public class HdFileExchangeWordBaseViewModel extends BaseViewModel {
    /**
     * Starts null and is used only when documents exist, so it must be assigned before init.
     */
    public HdLocalWordAdapterHd mHdLocalWordAdapter = null;

    @Override
    public void init() {
        getAllWords();
    }

    private void getAllWords() {
        List<HdLocalWord> hdWordList = HdResourseWordManage.getInstance().getHdWordList();
        if (hdWordList != null && hdWordList.size() > 0) {
            mHdLocalWordAdapter.setData(hdWordList);
            mHdLocalWordAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有Word文档哟！", R.mipmap.data_empty));
        }
    }
}
