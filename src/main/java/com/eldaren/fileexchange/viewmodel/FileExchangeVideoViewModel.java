/*
 * Loads the full video list from ResourseManage into mLocalVideoAdapter and reports success, or
 * shows an empty-state reminder if the list is null or empty. The adapter must be assigned before
 * init.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.LocalVideoAdapter;
import com.eldaren.fileexchange.entity.LocalVideo;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.util.List;

public class FileExchangeVideoViewModel extends ViewModel {
    public LocalVideoAdapter mLocalVideoAdapter = null;

    @Override
    public void init() {
        getAllImages();
    }

    /**
     * Private and called only from init, so the list is read once per view model.
     */
    private void getAllImages() {
        List<LocalVideo> lists = ResourseManage.getInstance().getVideoList();

        if (lists != null && lists.size() > 0) {
            mLocalVideoAdapter.setData(lists);
            mLocalVideoAdapter.notifyDataSetChanged();

            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有视频哟！", R.mipmap.data_empty));
        }
    }
}
