/*
 * Loads one page of recent music entries from the database on a background thread, sorts them by
 * day with the newest first, and groups them into sections by day. getListData moves the inherited
 * page counter under the object lock, fetches the page and groups it through handlerFile. It then
 * posts the groups, with a refresh or load-more completion, to the callback through a Handler
 * bound to the constructing thread's looper.
 */
package com.renrifen.switcher.viewmodel;

import android.os.Handler;
import android.text.TextUtils;

import com.renrifen.switcher.db.HDDBManage;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileHdViewModelCallBacks;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.viewmodel.BaseViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HDMusicFileListBaseViewModel extends BaseViewModel<RecentFileHdViewModelCallBacks> {
    /**
     * Step between pages; the offset is page times this value.
     */
    static final int MAX_COUNT = 100;
    private Handler handler = new Handler();

    @Override
    public void init() {
        // The first load is a refresh at page 0.
        getListData(false);
    }

    @Override
    public void getListData(final boolean more) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int offset;
                // Holding the lock keeps the page update and the derived offset together; for
                // example, one load-more after a refresh reads from offset 100.
                synchronized (HDMusicFileListBaseViewModel.this) {
                    if (more) {
                        page++;
                    } else {
                        page = 0;
                    }
                    offset = page * MAX_COUNT;
                }
                List<HDLocalFile> hdLocalFiles = HDDBManage.getDBManage(HdBaseApplication.getApp()).getAllRecentMusicFile(offset);
                final List<FileItemGroup> list = handlerFile(hdLocalFiles);
                // The callback is checked on the worker thread; the posted runnable calls it later
                // on the Handler's thread.
                if (getOnViewModelCallback() != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null)
                                getOnViewModelCallback().onRecentList(list, more);
                            // A load-more finishes with onLoadMoreComplete(false), and a refresh
                            // with onRefreshComplete.
                            if (more) {
                                getOnViewModelCallback().onLoadMoreComplete(false);
                            } else {
                                getOnViewModelCallback().onRefreshComplete();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Sorts in place with the newest day first, comparing only the text before the first space of
     * each date string, then closes a FileItemGroup each time the day changes. The stable sort
     * keeps the query order within a day.
     */
    private List<FileItemGroup> handlerFile(List<HDLocalFile> list) {
        List<FileItemGroup> data = new ArrayList<>();
        List<HDLocalFile> files = new ArrayList<>();
        String createDate = "";
        FileItemGroup fileItemGroup = new FileItemGroup();
        //按照时间降序排序
        Collections.sort(list, new Comparator<HDLocalFile>() {
            @Override
            public int compare(HDLocalFile o1, HDLocalFile o2) {
                String l1tmp = o1.getDateStr().split(" ")[0];
                String l2tmp = o2.getDateStr().split(" ")[0];
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date l1 = dateFormat.parse(l1tmp);
                    Date l2 = dateFormat.parse(l2tmp);
                    return l2.compareTo(l1);
                } catch (ParseException e) {
                    // Day text that cannot be parsed makes the pair compare equal instead of
                    // stopping the sort.
                    return 0;
                }
            }
        });
        for (int i = 0; i < list.size(); i++) {
            HDLocalFile hdLocalFile = list.get(i);
            String dateStr = hdLocalFile.getDateStr().split(" ")[0];
            // createDate is empty only for the first row, which opens the first group.
            if (createDate.equals(dateStr) || TextUtils.isEmpty(createDate)) {
                files.add(hdLocalFile);
            } else {
                fileItemGroup.childFileSize = files.size();
                fileItemGroup.mFileList = files;
                fileItemGroup.createDate = createDate;
                data.add(fileItemGroup);
                fileItemGroup = new FileItemGroup();
                createDate = dateStr;
                files = new ArrayList<>();
                files.add(hdLocalFile);
            }
            createDate = dateStr;
        }
        // The final flush happens only when files is non-empty, so an empty page gives an empty
        // list rather than a blank group.
        if (files.size() > 0) {
            fileItemGroup.childFileSize = files.size();
            fileItemGroup.mFileList = files;
            fileItemGroup.createDate = createDate;
            data.add(fileItemGroup);
        }
        return data;
    }
}
