/*
 * On init, fills the adapter with the other-files list from ResourseWeiXinManage and reports
 * either success or an empty-state reminder.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.weixin.WeiXinLocalWordAdapterHd;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.util.List;

public class WeiXinExchangeOtherBaseViewModel  extends BaseViewModel {

    /**
     * Must be assigned before init, which calls it whenever the list is non-empty.
     */
    public WeiXinLocalWordAdapterHd mLocalWordAdapter = null;

    @Override
    public void init() {
        getAllOthers();
    }


    private void getAllOthers() {
        List<LocalOther> localOthers =  ResourseWeiXinManage.getInstance().getOtherList();
        // A null list and an empty list both skip the adapter and lead to the same reminder with
        // the empty-data image.
        if(localOthers != null && localOthers.size() > 0){
            mLocalWordAdapter.setData(localOthers);
            mLocalWordAdapter.notifyDataSetChanged();
            getOnViewModelCallback().onSuccess();
        }else{
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有其它文件哟！", R.mipmap.data_empty));
        }
    }
}
