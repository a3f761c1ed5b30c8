/*
 * Puts the Word list from ResourseWordManage into mLocalWordAdapter and reports success, or shows
 * an empty-state reminder when the list is null or empty. getWordList reads the database when its
 * cache is empty, so ResourseWordManage.init must run first.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.LocalWordAdapter;
import com.eldaren.fileexchange.entity.LocalWord;
import com.eldaren.fileexchange.resourse.ResourseWordManage;

import java.util.List;

public class FileExchangeWordViewModel extends ViewModel {
    public LocalWordAdapter mLocalWordAdapter = null;

    @Override
    public void init() {
        getAllApps();
    }

    private void getAllApps() {
        List<LocalWord> lists = ResourseWordManage.getInstance().getWordList();

        // The adapter is updated only when there is at least one Word entry.
        if (lists != null && lists.size() > 0) {
            mLocalWordAdapter.setData(lists);
            mLocalWordAdapter.notifyDataSetChanged();

            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有Word文档哟！", R.mipmap.data_empty));
        }
    }
}
