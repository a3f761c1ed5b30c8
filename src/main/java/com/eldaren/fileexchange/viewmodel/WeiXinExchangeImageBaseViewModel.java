/*
 * Fills the adapter with the image list from ResourseWeiXinManage and reports either success or an
 * empty-state reminder; update repeats the same load after init.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.weixin.WeiXinExchangeImageAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.util.List;

public class WeiXinExchangeImageBaseViewModel  extends BaseViewModel {

    /**
     * Must be assigned before init or update, since the load calls it when the list is non-empty.
     */
    public WeiXinExchangeImageAdapterHd mExchangeImageAdapter = null;
    /**
     * Re-reads the manager's current list so later changes reach the adapter.
     */
    public void update(){
        getAllImagesFile();
    }

    @Override
    public void init() {
        getAllImagesFile();
    }


    private void getAllImagesFile(){

        List<HdLocalImage> list = ResourseWeiXinManage.getInstance().getImageList();
        // A null or empty list skips the adapter, so any rows from an earlier load stay on screen
        // under the reminder.
        if(list != null && list.size() > 0){
            mExchangeImageAdapter.setData(list);
            mExchangeImageAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        }else{
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有图片哟！", R.mipmap.data_empty));
        }
    }
}
