/*
 * On init, hands the video list from ResourseManage straight to mLocalVideoAdapter, which must be
 * assigned first; a null list leaves the adapter as it was.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.adapter.LocalVideoAdapter;
import com.eldaren.fileexchange.entity.LocalVideo;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.util.List;

public class FileLocalVideoListViewModel extends ViewModel {

    public LocalVideoAdapter mLocalVideoAdapter = null;

    @Override
    public void init() {
        List<LocalVideo> list = ResourseManage.getInstance().getVideoList();
        if (list != null) {
            mLocalVideoAdapter.setData(list);
            mLocalVideoAdapter.notifyDataSetChanged();
        }
    }
}
