/*
 * Loads recent-file records from the database on a background thread and hands them to the view
 * callback as groups. getListData snapshots the page, filter and a request id under the object's
 * lock, runs one database query and passes the rows to handlerFile. handlerFile splits the rows
 * into runs that share a minute-precision date string. handlerChildFile turns each run into one
 * FileItemGroup per parent directory. Results are posted through the Handler, and a result is
 * delivered only if no newer request has started.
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
import java.util.HashMap;
import java.util.List;

public class HDRecentFileBaseViewModel extends BaseViewModel<RecentFileHdViewModelCallBacks> {
    /**
     * Page size: getListData multiplies it by the page number to get the row limit passed to the
     * query.
     */
    static final int MAX_COUNT = 100;

    private Handler handler = new Handler();

    private String filterType = "";

    /**
     * Incremented under the lock for each load; the posted runnable compares its own copy against
     * this to tell whether a newer load has started.
     */
    private int requestId;

    /**
     * Always reloads from page 0; a load already running for the old filter is superseded because
     * this call takes a newer request id.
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
        final int maxNum;
        final String curFilter;
        final int curRequest;
        // The page, filter and id are read and changed together under the lock, so each worker
        // thread keeps its own consistent snapshot even if another load starts meanwhile.
        synchronized (this) {
            if (more) {
                page++;
            } else {
                page = 0;
            }
            // Worked values: a refresh gives page 0 and a limit of 0; two load-mores after it give
            // page 2 and a limit of 200.
            maxNum = page * MAX_COUNT;
            curFilter = filterType;
            curRequest = ++requestId;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<HDLocalFile> files = null;

                // The filter string alone decides which HDDBManage query supplies the rows.
                if (curFilter.equals("")) {
                    files = HDDBManage.getDBManage(HdBaseApplication.getApp()).getAllRecentFile(maxNum);
                } else if (curFilter.equals("1")) {
                    files = HDDBManage.getDBManage(HdBaseApplication.getApp()).getAllRecentImageFile(maxNum);
                } else if (curFilter.equals("2")) {
                    files = HDDBManage.getDBManage(HdBaseApplication.getApp()).getAllRecentVideoFile(maxNum);
                } else if (curFilter.equals("3")) {
                    files = HDDBManage.getDBManage(HdBaseApplication.getApp()).getAllRecentAPKFile(maxNum);
                }

                final List<FileItemGroup> mutableGroupList = handlerFile(files);
                if (getOnViewModelCallback() != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            boolean current;
                            synchronized (HDRecentFileBaseViewModel.this) {
                                // Only the most recent request may replace the list, so a slow
                                // older query cannot overwrite newer results.
                                current = curRequest == requestId;
                            }
                            if (mutableGroupList != null && current) {
                                getOnViewModelCallback().onRecentList(mutableGroupList, more);
                            }
                            // Completion callbacks fire even for superseded requests, so each
                            // refresh or load-more indicator is still closed.
                            if (more) {
                                getOnViewModelCallback().onLoadMoreComplete(false);
                            } else {
                                getOnViewModelCallback().onRefreshComplete();
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Sorts one same-date batch, buckets it by parent directory and appends one group per
     * directory to items; every group gets the date label of the single file passed in, not of its
     * own members.
     */
    private void handlerChildFile(List<FileItemGroup> items, List<HDLocalFile> files, HDLocalFile localFile) {
        FileItemGroup item;
        // Each timestamp is formatted and parsed back at second precision, so it sorts newest
        // first with sub-second differences ignored; a parse failure counts as equal.
        Collections.sort(files, new Comparator<HDLocalFile>() {
            @Override
            public int compare(HDLocalFile lhs, HDLocalFile rhs) {
                String date1 = DateUtils.getLongToString(lhs.getDateModified(), "yyyy-MM-dd HH:mm:ss");
                String date2 = DateUtils.getLongToString(rhs.getDateModified(), "yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    return sdf.parse(date2).compareTo(sdf.parse(date1));
                } catch (ParseException e) {
                    return 0;
                }
            }
        });
        // group the files by their parent directory
        HashMap<String, List<HDLocalFile>> maps = new HashMap<String, List<HDLocalFile>>();
        for (int j = 0; j < files.size(); j++) {
            HDLocalFile localLocalFile = files.get(j);
            File file = new File(localLocalFile.getPath());
            if (maps.containsKey(file.getParent())) {
                List<HDLocalFile> list = maps.get(file.getParent());
                if (list != null) {
                    list.add(localLocalFile);
                }
            } else {
                List<HDLocalFile> list = new ArrayList<HDLocalFile>();
                list.add(localLocalFile);
                maps.put(file.getParent(), list);
            }
        }
        // HashMap order is unspecified, so the groups of one batch are appended in no fixed
        // directory order.
        for (String key : maps.keySet()) {
            List<HDLocalFile> list = maps.get(key);
            if (list != null) {
                item = new FileItemGroup();
                item.setFileParentPath(key);
                item.childFileSize = list.size();
                item.mFileList = list;
                item.createDate = TimeUtils.getTimeStateNew(localFile.getDateModified());
                items.add(item);
            }
        }
    }

    /**
     * Sorts all rows newest first, then cuts them into consecutive runs with equal date strings
     * and hands each run to handlerChildFile.
     */
    private List<FileItemGroup> handlerFile(List<HDLocalFile> files) {
        List<FileItemGroup> items = new ArrayList<>();
        List<HDLocalFile> localFiles = new ArrayList<>();
        HDLocalFile localFile = null;
        String fileDate = "";
        // Minute precision and descending order; Collections.sort is stable, so rows in the same
        // minute keep the query order.
        Collections.sort(files, new Comparator<HDLocalFile>() {
            @Override
            public int compare(HDLocalFile lhs, HDLocalFile rhs) {
                String date1 = lhs.getDateStr();
                String date2 = rhs.getDateStr();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    return sdf.parse(date2).compareTo(sdf.parse(date1));
                } catch (ParseException e) {
                    return 0;
                }
            }
        });
        for (int i = 0; i < files.size(); i++) {
            localFile = files.get(i);
            String path = localFile.getDateStr();//dateStr
            // A run ends when the date string changes; the very first row never flushes because
            // fileDate is still empty.
            if (!fileDate.equals(path)) {
                if (!TextUtils.isEmpty(fileDate)) {
                    // The finished run is labelled with its first row, taken before
                    // handlerChildFile re-sorts it.
                    handlerChildFile(items, localFiles, localFiles.get(0));
                    localFiles = new ArrayList<>();
                }
            }
            localFiles.add(localFile);
            fileDate = path;
        }
        // Flushes the last run, labelled with the last row overall; with no rows the list is
        // empty, so no group is built and the null localFile is never read.
        handlerChildFile(items, localFiles, localFile);
        return items;
    }


}
