/*
 * Shows every image from ResourseManage in mExchangeImageAdapter, or an empty-state reminder when
 * there are none. init and update run the same load, and the adapter must be assigned before
 * either is called.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.ExchangeImageAdapter;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.util.List;

public class FileExchangeImageViewModel extends ViewModel {

    public ExchangeImageAdapter mExchangeImageAdapter = null;

    @Override
    public void init() {
        getAllImages();
    }

    public void update() {
        getAllImages();
    }

    private void getAllImages() {
        List<LocalImage> lists = ResourseManage.getInstance().getImageList();

        // A null or empty list skips the adapter and reports the reminder in place of onSuccess.
        if (lists != null && lists.size() > 0) {
            mExchangeImageAdapter.setData(lists);
            mExchangeImageAdapter.notifyDataSetChanged();

            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有图片哟！", R.mipmap.data_empty));
        }
    }
}
