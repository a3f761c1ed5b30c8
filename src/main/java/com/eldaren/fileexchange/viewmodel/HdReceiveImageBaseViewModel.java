/*
 * On init, loads the received images from the database into the adapter and tells the callback
 * when that list is empty.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.adapter.HdReceiveImageAdapter;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.entity.HdReceiveFile;
import com.eldaren.fileexchange.viewmodel.callbacks.HdReceiveFileHdViewModelCallbacks;

import java.util.List;

public class HdReceiveImageBaseViewModel  extends BaseViewModel<HdReceiveFileHdViewModelCallbacks> {

    /**
     * Must be assigned before init, which calls it with no null check.
     */
    public HdReceiveImageAdapter adapter = null;

    @Override
    public void init() {

        List<HdReceiveFile<HdLocalImage>> receives = HWDBManage.getInstance().getHdReceiveImage();
        // A null result leaves the adapter unchanged and sends no empty callback; only a list of
        // size zero sends one.
        if(receives != null){
            adapter.setData(receives);
            adapter.notifyDataSetChanged();
            if(receives.size() == 0) getOnViewModelCallback().onEmptyList();
        }
    }
}
