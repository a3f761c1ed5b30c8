/*
 * On init, loads the received music from the database into the adapter and tells the callback when
 * that list is empty.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.adapter.HdReceiveMusicAdapter;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.entity.HdReceiveFile;
import com.eldaren.fileexchange.viewmodel.callbacks.HdReceiveFileHdViewModelCallbacks;

import java.util.List;

public class HdReceiveMusicBaseViewModel  extends BaseViewModel<HdReceiveFileHdViewModelCallbacks> {

    /**
     * Must be assigned before init, which calls it with no null check.
     */
    public HdReceiveMusicAdapter adapter = null;

    @Override
    public void init() {

        List<HdReceiveFile<HdLocalMusic>> receives = HWDBManage.getInstance().getHdReceiveMusic();
        // A null result leaves the adapter unchanged and sends no empty callback; only a list of
        // size zero sends one.
        if(receives != null){
            adapter.setData(receives);
            adapter.notifyDataSetChanged();
            if(receives.size() == 0) getOnViewModelCallback().onEmptyList();
        }
    }
}
