/*
 * Shows the images selected in ResourseCustomManage through an adapter, or an empty-state reminder
 * when none are chosen. init and update both reload the same way, and mExchangeImageAdapter must
 * be assigned before either is called.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.custom.CustomExchangeImageAdapter;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.util.List;

public class CustomExchangeImageViewModel extends ViewModel {

    public CustomExchangeImageAdapter mExchangeImageAdapter = null;

    @Override
    public void init() {
        getAllImages();
    }

    public void update() {
        getAllImages();
    }

    private void getAllImages() {
        List<LocalImage> lists = ResourseCustomManage.getInstance().getSelectImageLists();

        // A null or empty selection leaves the adapter alone and reports the reminder in place of
        // onSuccess.
        if (lists != null && lists.size() > 0) {
            mExchangeImageAdapter.setData(lists);
            mExchangeImageAdapter.notifyDataSetChanged();

            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("还没有选择图片哟", R.mipmap.data_empty));
        }
    }
}
