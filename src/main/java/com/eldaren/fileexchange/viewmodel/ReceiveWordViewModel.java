/*
 * On init, loads received files of one FileTypeEnum from DBManage into the adapter, which must be
 * assigned first; a null result leaves the adapter untouched and sends no callback.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.adapter.ReceiveWordAdapter;
import com.eldaren.fileexchange.db.DBManage;
import com.eldaren.fileexchange.entity.LocalWord;
import com.eldaren.fileexchange.entity.ReceiveFile;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.viewmodel.callbacks.ReceiveFileViewModelCallbacks;

import java.util.List;

public class ReceiveWordViewModel extends ViewModel<ReceiveFileViewModelCallbacks> {

    public ReceiveWordAdapter adapter = null;
    private FileTypeEnum mFileTypeEnum;

    /**
     * The type is fixed at construction and picks which received documents getReceiveWord returns
     * on every init.
     */
    public ReceiveWordViewModel(FileTypeEnum fileTypeEnum){
        this.mFileTypeEnum=fileTypeEnum;
    }

    @Override
    public void init() {
        List<ReceiveFile<LocalWord>> list = DBManage.getInstance().getReceiveWord(mFileTypeEnum);
        if (list != null) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            // An empty but non-null list still clears the adapter's rows before the callback is
            // told the list is empty.
            if (list.size() == 0) {
                getOnViewModelCallback().onEmptyList();
            }
        }
    }
}
