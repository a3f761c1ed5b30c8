/*
 * Loads one page of files recorded under a given folder path on a background thread and turns them
 * into FileItemGroup sections, first by date string and then by each file's parent directory.
 * getListData moves the inherited page counter under the object lock and fetches the page for
 * folderPath. handlerFile splits the sorted rows into runs of equal date strings and hands each
 * run to handlerChildFile, which adds one group per parent directory to the shared result list.
 * Results and a completion signal are posted to the callback through a Handler tied to the
 * constructing thread's looper.
 */
package com.renrifen.switcher.viewmodel;

import android.os.Handler;
import android.text.TextUtils;

import com.renrifen.switcher.db.HDDBManage;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileHdViewModelCallBacks;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.utils.DateUtils;
import com.landerex.lib.utils.TimeUtils;
import com.landerex.lib.viewmodel.BaseViewModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HDRecentChildFileBaseViewModel extends BaseViewModel<RecentFileHdViewModelCallBacks> {
    static final int MAX_COUNT = 100;
    /**
     * The folder passed to the database query for every page; it is fixed at construction.
     */
    private String folderPath = null;
    private Handler handler = new Handler();

    public HDRecentChildFileBaseViewModel(String folderPath) {
        super();
        this.folderPath = folderPath;
    }

    @Override
    public void init() {
        getListData(false);
    }

    @Override
    public void getListData(final boolean more) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int offset;
                // The page update and the offset read happen under the lock; for example, a
                // refresh followed by two load-mores reads offsets 0, 100 and 200.
                synchronized (HDRecentChildFileBaseViewModel.this) {
                    if (more) {
                        page++;
                    } else {
                        page = 0;
                    }
                    offset = page * MAX_COUNT;
                }
                List<HDLocalFile> hdLocalFiles = HDDBManage.getDBManage(HdBaseApplication.getApp()).getAllFolderFile(offset, folderPath);
                final List<FileItemGroup> list = handlerFile(hdLocalFiles);
                // The callback is checked on the worker thread before posting.
                if (getOnViewModelCallback() != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null)
                                getOnViewModelCallback().onRecentList(list, more);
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
     * Sorts one run of files in place by modification time to the second, newest first, then
     * groups them by parent directory and adds one group per directory to list. Every group from
     * one run gets the same date label, derived from the modification time of parentHdLocalFile.
     */
    private void handlerChildFile(List<FileItemGroup> list, List<HDLocalFile> files, HDLocalFile parentHdLocalFile) {
        //按照时间降序排序
        Collections.sort(files, new Comparator<HDLocalFile>() {
            @Override
            public int compare(HDLocalFile o1, HDLocalFile o2) {
                // Formatting to seconds and parsing back drops the milliseconds, so files modified
                // within the same second compare equal and keep their order.
                String l1tmp = DateUtils.getLongToString(o1.getDateModified(), "yyyy-MM-dd HH:mm:ss");
                String l2tmp = DateUtils.getLongToString(o2.getDateModified(), "yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date l1 = dateFormat.parse(l1tmp);
                    Date l2 = dateFormat.parse(l2tmp);
                    return l2.compareTo(l1);
                } catch (ParseException e) {
                    return 0;
                }
            }
        });
        // HashMap key order is unspecified, so the directory groups within one run come out in no
        // guaranteed order; files inside each group keep the time order set above.
        Map<String, List<HDLocalFile>> perFolderFiles = new HashMap<>();
        for (int i = 0; i < files.size(); i++) {
            HDLocalFile hdLocalFile = files.get(i);
            File file = new File(hdLocalFile.getPath());
            if (perFolderFiles.containsKey(file.getParent())) {
                List<HDLocalFile> children = perFolderFiles.get(file.getParent());
                if (children != null) {
                    children.add(hdLocalFile);
                }
            } else {
                List<HDLocalFile> children = new ArrayList<>();
                children.add(hdLocalFile);
                perFolderFiles.put(file.getParent(), children);
            }
        }
        Set<String> set = perFolderFiles.keySet();
        for (String folderPath : set) {
            List<HDLocalFile> childrenFiles = perFolderFiles.get(folderPath);
            if (childrenFiles != null) {
                FileItemGroup fileItemGroup = new FileItemGroup();
                fileItemGroup.setFileParentPath(folderPath);
                fileItemGroup.childFileSize = childrenFiles.size();
                fileItemGroup.mFileList = childrenFiles;
                fileItemGroup.createDate = TimeUtils.getTimeStateNew(parentHdLocalFile.getDateModified());
                list.add(fileItemGroup);
            }
        }
    }

    /**
     * Sorts the page in place by the leading yyyy-MM-dd of each date string, newest first, then
     * walks it and passes each run of identical date strings to handlerChildFile, which adds to
     * data.
     */
    private List<FileItemGroup> handlerFile(List<HDLocalFile> mList) {
        List<FileItemGroup> data = new ArrayList<>();
        List<HDLocalFile> files = new ArrayList<>();
        String createDate = "";
        HDLocalFile hdLocalFile = null;
        //按照时间降序排序
        Collections.sort(mList, new Comparator<HDLocalFile>() {
            @Override
            public int compare(HDLocalFile o1, HDLocalFile o2) {
                String l1tmp = o1.getDateStr();
                String l2tmp = o2.getDateStr();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // SimpleDateFormat.parse reads the leading day and ignores any trailing text;
                    // a string with no day it can parse compares as equal.
                    Date l1 = dateFormat.parse(l1tmp);
                    Date l2 = dateFormat.parse(l2tmp);
                    return l2.compareTo(l1);
                } catch (ParseException e) {
                    return 0;
                }
            }
        });
        for (int i = 0; i < mList.size(); i++) {
            hdLocalFile = mList.get(i);
            String dateStr = hdLocalFile.getDateStr();
            // A change of date string closes the current run; the run's first file supplies its
            // label, and that file is taken before handlerChildFile sorts the run again.
            if (!createDate.equals(dateStr) && !TextUtils.isEmpty(createDate)) {
                handlerChildFile(data, files, files.get(0));

                files = new ArrayList<>();
            }
            files.add(hdLocalFile);
            createDate = dateStr;
        }

        // The last run is labelled from the last file read, which belongs to that run; with an
        // empty page, files is empty and hdLocalFile is null, and nothing is added because no
        // directory group is built.
        handlerChildFile(data, files, hdLocalFile);

        return data;
    }
}
