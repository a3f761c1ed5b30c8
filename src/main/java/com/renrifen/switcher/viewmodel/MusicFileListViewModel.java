/*
 * Loads one page of recent music rows on a background thread and groups them into per-day
 * FileItemGroup lists for the registered callback. getListData updates the inherited page counter
 * and computes the offset, runs the query, and passes the rows to handlerFile. It then posts the
 * groups and a completion call through a Handler bound to the looper of the constructing thread.
 */
package com.renrifen.switcher.viewmodel;

import android.os.Handler;
import android.text.TextUtils;

import com.renrifen.switcher.db.DBManage;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileViewModelCallBacks;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.viewmodel.ViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 音频列表ViewModel
 */
public class MusicFileListViewModel extends ViewModel<RecentFileViewModelCallBacks> {

    /**
     * Rows per page; the offset is page times this, for example 100 for page 1.
     */
    static final int MAX_COUNT = 100; // 每页个数

    private Handler handler = new Handler();

    /**
     * 初始化
     */
    @Override
    public void init() {
        getListData(false);
    }

    /**
     * 拉取数据
     */
    @Override
    public void getListData(final boolean more) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int begin;
                // The page update and the offset are computed under the instance lock. Two
                // overlapping load-more calls therefore read different pages, such as offsets 100
                // and 200, rather than the same one.
                synchronized (MusicFileListViewModel.this) {
                    if (more) {
                        page++;
                    } else {
                        page = 0;
                    }
                    begin = page * MAX_COUNT;
                }
                // The query runs outside the lock, so overlapping loads may post their results in
                // either order.
                List<LocalFile> mLLocalFileList = DBManage.getDBManage(BaseApplication.getApp()).getAllRecentMusicFile(begin);
                final List<FileItemGroup> mutableGroupList = handlerFile(mLLocalFileList);
                // With no callback registered, the groups are dropped and nothing reaches the
                // Handler.
                if (getOnViewModelCallback() != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mutableGroupList != null) {
                                getOnViewModelCallback().onRecentList(mutableGroupList, more);
                            }
                            // more picks the completion call: onLoadMoreComplete(false) after a
                            // page append, and onRefreshComplete after a reset.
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
     * 处理数据
     */
    private List<FileItemGroup> handlerFile(List<LocalFile> list) {
        List<FileItemGroup> mutableGroupList = new ArrayList<>();
        List<LocalFile> mLLocalFileList = new ArrayList<>();
        FileItemGroup itemGroup = new FileItemGroup();
        // Orders rows by the day part of dateStr, newest first, because lo2 is parsed before lo1.
        // Equal or unparseable days compare as 0 and keep their input order in the stable sort.
        Collections.sort(list, new Comparator<LocalFile>() {
            @Override
            public int compare(LocalFile lo1, LocalFile lo2) {
                String s2 = lo1.getDateStr().split(" ")[0];
                String s1 = lo2.getDateStr().split(" ")[0];
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    return sdf.parse(s1).compareTo(sdf.parse(s2));
                } catch (ParseException e) {
                    return 0;
                }
            }
        });
        // Equal days are now adjacent, so each change of day closes a run; days A, A, B, C produce
        // groups of 2, 1 and 1.
        String collectDate = "";
        LocalFile localFileItem;
        for (int i = 0; i < list.size(); i++) {
            localFileItem = list.get(i);
            String date = localFileItem.getDateStr().split(" ")[0];
            if (!collectDate.equals(date)) {
                // The empty initial value means the first item opens a group without closing one.
                if (!TextUtils.isEmpty(collectDate)) {
                    itemGroup.childFileSize = mLLocalFileList.size();
                    itemGroup.mFileList = mLLocalFileList;
                    itemGroup.createDate = collectDate;
                    mutableGroupList.add(itemGroup);
                    itemGroup = new FileItemGroup();
                    itemGroup.createDate = date;
                    mLLocalFileList = new ArrayList<>();
                }
            }
            mLLocalFileList.add(localFileItem);
            collectDate = localFileItem.getDateStr().split(" ")[0];
        }
        // The last run is added only if it has files, so an empty page gives an empty list.
        if (mLLocalFileList.size() > 0) {
            itemGroup.childFileSize = mLLocalFileList.size();
            itemGroup.mFileList = mLLocalFileList;
            itemGroup.createDate = collectDate;
            mutableGroupList.add(itemGroup);
        }

        return mutableGroupList;
    }
}
