/*
 * Fills a list with the LocalOther entries already picked in ResourseCustomManage: init reads that
 * selection once, a non-empty list goes to the adapter and ends in onSuccess, and a null or empty
 * list skips the adapter and ends in onReminder with the empty-state image.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.custom.CustomLocalWordAdapterHd;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.util.List;

/**
 * 自定义分享其他类型文件
 * ：ViewModel
 */
 public class CustomExchangeOtherBaseViewModel extends BaseViewModel {
    /**
     * Starts null and is used only when the selection is non-empty, so the owner must assign it
     * before init runs.
     */
    public CustomLocalWordAdapterHd mLocalWordAdapter = null;

    @Override
    public void init() {
        getAllOthersFile();
    }

    public void getAllOthersFile() {
        List<LocalOther> otherList = ResourseCustomManage.getInstance().getSelectOtherLists();
        if (otherList != null && otherList.size() > 0) {
            mLocalWordAdapter.setData(otherList);
            mLocalWordAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("还没有选择文件哟", R.mipmap.data_empty));
        }
    }
}
