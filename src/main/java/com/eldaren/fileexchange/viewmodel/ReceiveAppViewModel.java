/*
 * On init, loads the received apps recorded by DBManage into the adapter, which must be assigned
 * first. A null result leaves the adapter untouched and sends no callback.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.adapter.ReceiveAppAdapter;
import com.eldaren.fileexchange.db.DBManage;
import com.eldaren.fileexchange.entity.AppInfo;
import com.eldaren.fileexchange.entity.ReceiveFile;
import com.eldaren.fileexchange.viewmodel.callbacks.ReceiveFileViewModelCallbacks;

import java.util.List;

public class ReceiveAppViewModel extends ViewModel<ReceiveFileViewModelCallbacks> {

    public ReceiveAppAdapter adapter = null;

    @Override
    public void init() {
        List<ReceiveFile<AppInfo>> list = DBManage.getInstance().getReceiveApp();
        if (list != null) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            // An empty but non-null list still reaches the adapter, so old rows are cleared; then
            // the callback, which must be set by now, is told the list is empty.
            if (list.size() == 0) {
                getOnViewModelCallback().onEmptyList();
            }
        }
    }
}
