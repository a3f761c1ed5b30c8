/*
 * Loads one page of recent rows on a background thread, using the image, video or word-file query
 * selected by the constructor's type. It groups the rows into per-day FileItemGroup lists for the
 * registered callback. getListData sets the inherited page counter, runs the query at offset page
 * times MAX_COUNT, passes the rows to handlerFile, and posts the groups and a completion call
 * through a Handler. That Handler is bound to the looper of the constructing thread.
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
 * 最近文件viewmodel
 */
public class GalleryFileListViewModel extends ViewModel<RecentFileViewModelCallBacks> {

    /**
     * Rows per page, so page 3 starts at offset 300.
     */
    static final int MAX_COUNT = 100; // 每页个数
    private Handler handler = new Handler();
    /**
     * Query selector, set once in the constructor: 0 selects images, 1 videos and 2 word files,
     * and getListData checks no other values.
     */
    private int mAppFileType;

    public GalleryFileListViewModel(int type) {
        mAppFileType = type;
    }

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
                // A load-more advances the page and a refresh resets it to zero; more is later
                // forwarded to onRecentList.
                if (more) {
                    page++;
                } else {
                    page = 0;
                }
                int begin = page * MAX_COUNT;
                // Stays null unless the type is 0, 1 or 2.
                List<LocalFile> mLLocalFileList = null;
                if (mAppFileType == 0) {
                    mLLocalFileList = DBManage.getDBManage(BaseApplication.getApp()).getAllRecentImageFile(begin);
                } else if (mAppFileType == 1) {
                    mLLocalFileList = DBManage.getDBManage(BaseApplication.getApp()).getAllRecentVideoFile(begin);
                } else if (mAppFileType == 2) {
                    mLLocalFileList = DBManage.getDBManage(BaseApplication.getApp()).getAllRecentWordFile(begin);
                }
                final List<FileItemGroup> mutableGroupList = handlerFile(mLLocalFileList);
                // Without a registered callback, the result is discarded and nothing is posted.
                if (getOnViewModelCallback() != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mutableGroupList != null) {
                                getOnViewModelCallback().onRecentList(mutableGroupList, more);
                            }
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
        // Newest day first, comparing only the part of dateStr before the first space. Equal or
        // unparseable days compare as 0, and the stable sort keeps them in their input order.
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
        // Runs of equal days form groups, so days A, B, B give a group A with 1 file followed by a
        // group B with 2.
        String collectDate = "";
        LocalFile localFileItem;
        for (int i = 0; i < list.size(); i++) {
            localFileItem = list.get(i);
            String date = localFileItem.getDateStr().split(" ")[0];
            if (!collectDate.equals(date)) {
                // Skipped on the first item, whose empty collectDate means no group is open yet.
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
        // Closes the final run; an empty input yields an empty list rather than an empty group.
        if (mLLocalFileList.size() > 0) {
            itemGroup.childFileSize = mLLocalFileList.size();
            itemGroup.mFileList = mLLocalFileList;
            itemGroup.createDate = collectDate;
            mutableGroupList.add(itemGroup);
        }

        return mutableGroupList;
    }
}
