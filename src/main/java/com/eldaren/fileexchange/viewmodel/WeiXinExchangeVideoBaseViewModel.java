/*
 * On init, fills the adapter with the video list from ResourseWeiXinManage and reports either
 * success or an empty-state reminder.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.weixin.WeiXinLocalVideoAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.util.List;

public class WeiXinExchangeVideoBaseViewModel  extends BaseViewModel {

    /**
     * Must be assigned before init, which calls it whenever the list is non-empty.
     */
    public WeiXinLocalVideoAdapterHd mLocalVideoAdapter = null;

    @Override
    public void init() {
        getAllWeiXinVideos();
    }




    private void getAllWeiXinVideos(){
        List<HdLocalVideo> list =  ResourseWeiXinManage.getInstance().getVideoList();
        // A null list and an empty list both skip the adapter and lead to the same reminder with
        // the empty-data image.
        if(list != null && list.size() > 0){
            mLocalVideoAdapter.setData(list);
            mLocalVideoAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        }else{
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有视频哟！", R.mipmap.data_empty));
        }
    }
}
