/*
 * On init, loads the received documents of the file type given at construction from the database
 * into the adapter, and tells the callback when that list is empty.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.adapter.HdReceiveWordAdapter;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdLocalWord;
import com.eldaren.fileexchange.entity.HdReceiveFile;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.viewmodel.callbacks.HdReceiveFileHdViewModelCallbacks;

import java.util.List;

public class HdReceiveWordBaseViewModel  extends BaseViewModel<HdReceiveFileHdViewModelCallbacks> {

    /**
     * Must be assigned before init, which calls it with no null check.
     */
    public HdReceiveWordAdapter adapter = null;
    /**
     * Set once by the constructor and passed to the database query, so one instance always lists
     * the same file type.
     */
    private FileTypeEnum mFileTypeEnum;

    public HdReceiveWordBaseViewModel(FileTypeEnum typeEnum) {
        mFileTypeEnum = typeEnum;
    }


    @Override
    public void init() {
        List<HdReceiveFile<HdLocalWord>> receives = HWDBManage.getInstance().getHdReceiveWord(mFileTypeEnum);
        // A null result leaves the adapter unchanged and sends no empty callback; only a list of
        // size zero sends one.
        if(receives != null){
            adapter.setData(receives);
            adapter.notifyDataSetChanged();
            if(receives.size() == 0) getOnViewModelCallback().onEmptyList();
        }
    }
}
