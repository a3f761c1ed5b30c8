/*
 * Puts the Zip list from ResourseWordManage into mLocalZipiAdapter and reports success, or shows
 * an empty-state reminder when the list is null or empty. getZipList reads the database when its
 * cache is empty, so ResourseWordManage.init must have run first.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.LocalZipiAdapter;
import com.eldaren.fileexchange.entity.LocalZip;
import com.eldaren.fileexchange.resourse.ResourseWordManage;

import java.util.List;

public class ExchangeZipViewModel extends ViewModel {
    public LocalZipiAdapter mLocalZipiAdapter = null;

    @Override
    public void init() {
        getAllApps();
    }

    private void getAllApps() {
        List<LocalZip> lists = ResourseWordManage.getInstance().getZipList();

        // The adapter is updated only when there is at least one Zip entry.
        if (lists != null && lists.size() > 0) {
            mLocalZipiAdapter.setData(lists);
            mLocalZipiAdapter.notifyDataSetChanged();

            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有Zip压缩包哟！", R.mipmap.data_empty));
        }
    }
}
