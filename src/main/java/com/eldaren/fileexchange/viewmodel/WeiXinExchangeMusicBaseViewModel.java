/*
 * On init, fills the adapter with the music list from ResourseWeiXinManage and reports either
 * success or an empty-state reminder.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.weixin.WeiXinLocalMusicAdapterHd;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.util.List;

public class WeiXinExchangeMusicBaseViewModel  extends BaseViewModel {

    /**
     * Must be assigned before init, which calls it whenever the list is non-empty.
     */
    public WeiXinLocalMusicAdapterHd mLocalMusicAdapter = null;

    @Override
    public void init() {
        getAllMusics();
    }

    private void getAllMusics() {
        List<HdLocalMusic> lists =   ResourseWeiXinManage.getInstance().getMusicList();
        // A null list and an empty list both skip the adapter and lead to the same reminder with
        // the empty-data image.
        if(lists != null && lists.size() > 0){
            mLocalMusicAdapter.setData(lists);
            mLocalMusicAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        }else{
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有音乐哟！", R.mipmap.data_empty));
        }
    }
}
