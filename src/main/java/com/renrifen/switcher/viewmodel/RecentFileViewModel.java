/*
 * Loads the recent-file list from the database on a background thread and turns it into display
 * groups delivered through the view-model callback. getListData picks a query by filterType,
 * passes the rows to handlerFile, and posts the result and a completion signal through the
 * Handler. handlerFile sorts rows newest first and cuts them into runs that share a date string.
 * handlerChildFile then splits each run by parent folder into FileItemGroup entries. Loads take a
 * lock on the view model, so two loads never change the page number or query at the same time.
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
import com.cydadex.library.utils.TimeUtile;
import com.cydadex.library.viewmodel.ViewModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class RecentFileViewModel extends ViewModel<RecentFileViewModelCallBacks> {
    /**
     * Page step: the value passed to each query is page * MAX_COUNT, so it grows by 100 per
     * load-more.
     */
    static final int MAX_COUNT = 100;
    private Handler handler = new Handler();
    /**
     * Empty selects every recent file; "1", "2" and "3" select the image, video and APK queries in
     * getListData.
     */
    private String filterType = "";

    /**
     * Changing the filter always reloads from page 0, not as a load-more.
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
        getListData(false);
    }

    @Override
    public void init() {
        getListData(false);
    }

    @Override
    public void getListData(final boolean more) {
        // Database work runs off the calling thread; only the callbacks go back through the
        // Handler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the view model makes loads started close together run one after
                // another, so a page increment and its query are never split by another load.
                synchronized (RecentFileViewModel.this) {
                if (more) {
                    page++;
                } else {
                    page = 0;
                }

                List<LocalFile> files = null;
                if (filterType.equals("")) {
                    // With page 2 this passes 200; a refresh always passes 0.
                    files = DBManage.getDBManage(BaseApplication.getApp()).getAllRecentFile(page * MAX_COUNT);
                } else if (filterType.equals("1")) {
                    files = DBManage.getDBManage(BaseApplication.getApp())
                            .getAllRecentImageFile(page * MAX_COUNT);
                } else if (filterType.equals("2")) {
                    files = DBManage.getDBManage(BaseApplication.getApp())
                            .getAllRecentVideoFile(page * MAX_COUNT);
                } else if (filterType.equals("3")) {
                    files = DBManage.getDBManage(BaseApplication.getApp())
                            .getAllRecentAPKFile(page * MAX_COUNT);
                }

                // Groups are built on the worker thread, inside the lock, before anything is
                // posted.
                final List<FileItemGroup> mutableGroupList = handlerFile(files);
                if (getOnViewModelCallback() != null) {
                    // The Handler was created with the view model, so the callbacks run on the
                    // looper of the thread that built it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mutableGroupList != null) {
                                getOnViewModelCallback().onRecentList(mutableGroupList, more);
                            }
                            // The completion signal is sent even when no list was delivered, so
                            // the view can end its loading state.
                            if (more) {
                                getOnViewModelCallback().onLoadMoreComplete(false);
                            } else {
                                getOnViewModelCallback().onRefreshComplete();
                            }
                        }
                    });
                }
                }

            }
        });
        thread.start();
    }


    /**
     * 处理子节点文件
     *
     * @param groups     想要分组insert到的集合
     * @param childFiles 子节点文件集合
     * @param parentFile 父节点LocalFile
     */
    private void handlerChildFile(List<FileItemGroup> groups, List<LocalFile> childFiles, LocalFile parentFile) {
        // Newest first: each time is formatted to the second and parsed back, so times within the
        // same second compare as equal.
        Collections.sort(childFiles, new Comparator<LocalFile>() {
            @Override
            public int compare(LocalFile o1, LocalFile o2) {

                String o1Time = DateUtils.getLongToString(o1.getDateModified(), "yyyy-MM-dd HH:mm:ss");
                String o2Time = DateUtils.getLongToString(o2.getDateModified(), "yyyy-MM-dd HH:mm:ss");

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    //按时间倒序排列，最新的在前
                    return format.parse(o2Time).compareTo(format.parse(o1Time));
                } catch (ParseException e) {
                    // An unparseable time compares as equal, leaving the order of those entries to
                    // the sort.
                    return 0;
                }
            }
        });
        // Parent folder path to its files; files are added in sorted order, so each list stays
        // newest first.
        Map<String, List<LocalFile>> mapFile = new HashMap<>();
        for (int i = 0; i < childFiles.size(); i++) {
            LocalFile childLocalFile = childFiles.get(i);
            File file = new File(childLocalFile.getPath());

            if (mapFile.containsKey(file.getParent())) {
                List<LocalFile> list = mapFile.get(file.getParent());
                if (list != null) {
                    list.add(childLocalFile);
                }
            } else {
                List<LocalFile> list = new ArrayList<>();
                list.add(childLocalFile);
                mapFile.put(file.getParent(), list);
            }
        }

        // HashMap iteration order is unspecified, so folder groups within one time run come out in
        // no set order.
        for (String key : mapFile.keySet()) {
            List<LocalFile> list = mapFile.get(key);

            if (list != null) {
                FileItemGroup fileItemGroup = new FileItemGroup();
                fileItemGroup.setFileParentPath(key);
                fileItemGroup.childFileSize = list.size();
                fileItemGroup.mFileList = list;
                // Every folder group from one run gets the same label, built from the time of the
                // file passed in as parentFile.
                fileItemGroup.createDate = TimeUtile.getTimeStateNew(parentFile.getDateModified());
                groups.add(fileItemGroup);
            }
        }
    }


    /**
     * 处理文件，并且分组
     *
     * @param datas 数据源
     * @return 分组后的数据源
     */
    private List<FileItemGroup> handlerFile(List<LocalFile> datas) {
        List<FileItemGroup> itemGroups = new ArrayList<>();
        List<LocalFile> fileGroup = new ArrayList<>();

        // Newest first by date string at minute precision, so files with equal strings end up next
        // to each other and the loop below can cut runs.
        Collections.sort(datas, new Comparator<LocalFile>() {
            @Override
            public int compare(LocalFile o1, LocalFile o2) {

                String o1Time = o1.getDateStr();
                String o2Time = o2.getDateStr();

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    return format.parse(o2Time).compareTo(format.parse(o1Time));
                } catch (ParseException e) {
                    return 0;
                }
            }
        });

        String groupCreateDate = "";
        LocalFile localFile = null;
        // Example: date strings A, A, B in sorted order; the first two build up a run, and B
        // flushes that run before starting a new one.
        for (int i = 0; i < datas.size(); i++) {
            localFile = datas.get(i);
            String createDate = localFile.getDateStr();

            // 遇到不同时间的日期 那么就归为一组
            if (!groupCreateDate.equals(createDate) && !TextUtils.isEmpty(groupCreateDate)) {
                // The guard on an empty groupCreateDate skips a flush before the first file.
                handlerChildFile(itemGroups, fileGroup, fileGroup.get(0));
                fileGroup = new ArrayList<>();
            }

            fileGroup.add(localFile);

            groupCreateDate = createDate;
        }

        // Flushes the last run. On empty input the map stays empty, so no group is added and the
        // list is empty.
        handlerChildFile(itemGroups, fileGroup, localFile);
        return itemGroups;
    }
}
