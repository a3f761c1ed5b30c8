/*
 * Fills the adapter with the image list from ResourseWeiXinManage and reports the outcome through
 * the view-model callback; init and update run the same load.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.weixin.WeiXinExchangeImageAdapter;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.util.List;

public class WeiXinExchangeImageViewModel extends ViewModel {

    public WeiXinExchangeImageAdapter mExchangeImageAdapter = null;


    @Override
    public void init() {

        //获取所有图片
        getAllImages();

    }

    /**
     * Reloads on demand by reading the list from ResourseWeiXinManage again.
     */
    public void update(){
        getAllImages();
    }

    private void getAllImages() {
        List<LocalImage> list = ResourseWeiXinManage.getInstance().getImageList();

        // Null and empty are handled alike: the adapter is not touched, so rows from an earlier
        // load stay, and a reminder with the empty-state text and image is sent instead of
        // onSuccess.
        if (list != null && list.size() > 0) {
            mExchangeImageAdapter.setData(list);
            mExchangeImageAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有图片哟！", R.mipmap.data_empty));
        }
    }

}
