/*
 * Loads one page of recent APK rows from the database on a background thread, adds the non-empty
 * files found in the app's "apps" cache directory, and groups everything into per-day
 * FileItemGroup lists. getListData drives the flow: it sets the inherited page counter, queries at
 * an offset of page times MAX_COUNT, then calls getAppCacheAPKFile and handlerFile, and posts the
 * result through the Handler. The Handler is created with the no-argument constructor, so it binds
 * to the looper of the thread that constructs this view model. The result and the completion
 * callback run on that thread.
 */
package com.renrifen.switcher.viewmodel;

import android.os.Handler;
import android.text.TextUtils;

import com.renrifen.switcher.db.DBManage;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileViewModelCallBacks;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.utils.DateUtils;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.OpenFileUtil;
import com.cydadex.library.viewmodel.ViewModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 最近文件viewmodel
 */
public class AppFileListViewModel extends ViewModel<RecentFileViewModelCallBacks> {

    /**
     * Page size used to compute the query offset, so page 2 starts at row 200.
     */
    static final int MAX_COUNT = 100; // 每页个数

    private Handler handler = new Handler();

    /**
     * 初始化
     */
    @Override
    public void init() {
        // The first load counts as a refresh, so the page counter starts at zero.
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
                // A load-more advances to the next page and any other call restarts from the first
                // page. The same flag is forwarded to onRecentList and picks the completion
                // callback.
                if (more) {
                    page++;
                } else {
                    page = 0;
                }
                int begin = page * MAX_COUNT;
                List<LocalFile> mLLocalFileList = DBManage.getDBManage(BaseApplication.getApp()).getAllRecentAPKFile(begin);
                // Cache files are appended to the queried rows before sorting, so they are grouped
                // by day together with them.
                getAppCacheAPKFile(mLLocalFileList);
                final List<FileItemGroup> mutableGroupList = handlerFile(mLLocalFileList);
                // Checked on the worker thread; if no callback is registered, the fetched groups
                // are dropped and nothing is posted.
                if (getOnViewModelCallback() != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mutableGroupList != null) {
                                getOnViewModelCallback().onRecentList(mutableGroupList, more);
                            }
                            // A load-more ends with onLoadMoreComplete(false) and a refresh ends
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
     * 从缓存中遍历安装包文件
     */
    private void getAppCacheAPKFile(List<LocalFile> list) {
        File temp = new File(FileUtils.getCacheFilesDir(BaseApplication.getApp(), "apps"));
        if (temp.exists()) {
            // listFiles returns null when the path cannot be listed as a directory, which the next
            // check covers. Only plain files directly inside it are read, and subdirectories are
            // not descended into.
            File[] files = temp.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        String fileName = files[i].getName();
                        String TYPE = OpenFileUtil.getMIMEType(files[i]);
                        long lastModified = files[i].lastModified();
                        LocalFile in = new LocalFile();
                        in.setDateModified(lastModified);
                        // length() is a long but the size field takes an int, so lengths above
                        // Integer.MAX_VALUE are capped there instead of wrapping to a negative
                        // number.
                        in.setSize((int) Math.min(files[i].length(), Integer.MAX_VALUE));
                        // Zero-length files are skipped and never reach the list.
                        if (in.getSize() > 0) {
                            in.setDateModified(lastModified);
                            // The first token of this string, before the space, is the day that
                            // handlerFile groups on.
                            in.setDateStr(DateUtils.getLongToString(lastModified, "yyyy-MM-dd HH:mm"));
                            in.setPath(files[i].getPath());
                            in.setMimeType(TYPE);
                            in.setName(fileName);
                            list.add(in);
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理数据
     */
    private List<FileItemGroup> handlerFile(List<LocalFile> list) {
        List<FileItemGroup> mutableGroupList = new ArrayList<>();
        List<LocalFile> mLLocalFileList = new ArrayList<>();
        FileItemGroup itemGroup = new FileItemGroup();
        // Sorts newest day first, because lo2's day is parsed before lo1's. Items on the same day
        // compare equal, and Collections.sort is stable, so they keep their input order. An
        // unparseable day also compares as equal.
        Collections.sort(list, new Comparator<LocalFile>() {
            @Override
            public int compare(LocalFile lo1, LocalFile lo2) {
                String s2 = DateUtils.getLongToString(lo1.getDateModified(), "yyyy-MM-dd");
                String s1 = DateUtils.getLongToString(lo2.getDateModified(), "yyyy-MM-dd");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    return sdf.parse(s1).compareTo(sdf.parse(s2));
                } catch (ParseException e) {
                    return 0;
                }
            }
        });
        // Because the list is sorted by day, items with the same day sit next to each other, and
        // each change of day turns the finished run into a group. For example, days A, A, B give a
        // group A with 2 files and a group B with 1.
        String collectDate = "";
        LocalFile localFileItem;
        for (int i = 0; i < list.size(); i++) {
            localFileItem = list.get(i);
            String date = localFileItem.getDateStr().split(" ")[0];
            if (!collectDate.equals(date)) {
                // The empty starting value marks the first item, which opens the first group
                // instead of closing one.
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
        // The last run is closed after the loop; with an empty input this still adds one group
        // that has no files and an empty date.
        itemGroup.childFileSize = mLLocalFileList.size();
        itemGroup.mFileList = mLLocalFileList;
        itemGroup.createDate = collectDate;
        mutableGroupList.add(itemGroup);
        return mutableGroupList;
    }
}
