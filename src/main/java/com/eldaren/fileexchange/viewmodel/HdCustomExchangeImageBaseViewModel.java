/*
 * Shows the images already picked in ResourseCustomManage, loading them both on init and whenever
 * update is called. Each load either replaces the adapter data and reports onSuccess, or, for a
 * null or empty selection, reports onReminder with the empty-state image.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.custom.CustomExchangeImageAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.util.List;

/**
 * 自定义图片
 * ViewModel
 */
public class HdCustomExchangeImageBaseViewModel extends BaseViewModel {
    /**
     * Must be assigned before init or update, since a non-empty selection is written straight into
     * it.
     */
    public CustomExchangeImageAdapterHd mExchangeImageAdapter = null;

    @Override
    public void init() {
        getAllImagesFile();
    }

    /**
     * Re-reads the selection so later changes show up; each call fires the callback again.
     */
    public void update(){
        getAllImagesFile();
    }

    /**
     * 加载已选择的图片
     *
     */
    private void getAllImagesFile() {
        List<HdLocalImage> hdImageList = ResourseCustomManage.getInstance().getSelectImageLists();
        if (hdImageList != null && hdImageList.size() > 0) {
            mExchangeImageAdapter.setData(hdImageList);
            mExchangeImageAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("还没有选择图片哟", R.mipmap.data_empty));
        }
    }

}
