/*
 * Fills mLocalVideoAdapter with the videos selected in ResourseCustomManage and reports success,
 * or reports an empty-state reminder when the selection is null or empty. The adapter must be set
 * before init.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.custom.CustomLocalVideoAdapter;
import com.eldaren.fileexchange.entity.LocalVideo;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.util.List;

public class CustomExchangeVideoViewModel extends ViewModel {
    public CustomLocalVideoAdapter mLocalVideoAdapter = null;

    @Override
    public void init() {
        getAllImages();
    }

    /**
     * Public and safe to rerun; the adapter is touched only when at least one video is selected.
     */
    public void getAllImages() {
        List<LocalVideo> lists = ResourseCustomManage.getInstance().getSelectVideoLists();

        if (lists != null && lists.size() > 0) {
            mLocalVideoAdapter.setData(lists);
            mLocalVideoAdapter.notifyDataSetChanged();

            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("还没有选择视频哟", R.mipmap.data_empty));
        }
    }
}
