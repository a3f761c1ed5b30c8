/*
 * Fills mLocalWordAdapter with the other files selected in ResourseCustomManage and reports
 * success, or reports an empty-state reminder when the selection is null or empty. The adapter
 * must be set before init.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.custom.CustomLocalWordAdapter;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.util.List;

public class CustomExchangeOtherViewModel extends ViewModel {
    public CustomLocalWordAdapter mLocalWordAdapter = null;

    @Override
    public void init() {
        getAllOthers();
    }

    /**
     * Reads the selection again on each call, so a repeated call reflects later changes.
     */
    public void getAllOthers() {
        List<LocalOther> lists = ResourseCustomManage.getInstance().getSelectOtherLists();

        if (lists != null && lists.size() > 0) {
            mLocalWordAdapter.setData(lists);
            mLocalWordAdapter.notifyDataSetChanged();

            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("还没有选择文件哟", R.mipmap.data_empty));
        }
    }
}
