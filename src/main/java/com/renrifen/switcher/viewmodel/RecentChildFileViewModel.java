/*
 * Loads one page of files under folderPath on a background thread and turns them into
 * FileItemGroup lists, split first by date string and then by parent directory. getListData
 * computes the offset under the instance lock, runs the query and calls handlerFile. handlerFile
 * sorts the rows, cuts them into runs of identical dateStr, and hands each run to
 * handlerChildFile. handlerChildFile appends one group per parent directory to the shared output
 * list. The groups and a completion call are posted through a Handler bound to the constructing
 * thread's looper.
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

public class RecentChildFileViewModel extends ViewModel<RecentFileViewModelCallBacks> {

    static final int MAX_COUNT = 100; // 每页个数
    /**
     * Folder passed to every query, fixed at construction.
     */
    private String folderPath = null;
    private Handler handler = new Handler();

    public RecentChildFileViewModel(String folderPath){
        this.folderPath = folderPath;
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
                int begin;
                // The page update and the offset are done under the instance lock, so overlapping
                // calls get distinct offsets such as 100 and 200.
                synchronized (RecentChildFileViewModel.this) {
                    if (more) {
                        page++;
                    } else {
                        page = 0;
                    }
                    begin = page * MAX_COUNT;
                }
                List<LocalFile> mLLocalFileList = DBManage.getDBManage(BaseApplication.getApp()).getAllFolderFile(begin,folderPath);
                final List<FileItemGroup> mutableGroupList = handlerFile(mLLocalFileList);
                // Without a registered callback, nothing is posted.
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
     * 按父目录把同一天的文件分组
     */
    private void handlerChildFile(List<FileItemGroup> mutableGroupList,List<LocalFile> list,LocalFile localFile){
        // Sorts the run in place, newest first and precise to the second, by formatting
        // dateModified and parsing it back. Equal or unparseable times compare as 0.
        Collections.sort(list, new Comparator<LocalFile>() {
            @Override
            public int compare(LocalFile lo1, LocalFile lo2) {
                String s2 = DateUtils.getLongToString(lo1.getDateModified(),"yyyy-MM-dd HH:mm:ss");
                String s1 = DateUtils.getLongToString(lo2.getDateModified(),"yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    return sdf.parse(s1).compareTo(sdf.parse(s2));
                } catch (ParseException e) {
                    return 0;
                }
            }
        });
        // Maps a parent directory to its files; each list keeps the time order set by the sort
        // above.
        Map<String,List<LocalFile>> itemHashmap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            LocalFile localFileItem = list.get(i);
            File file = new File(localFileItem.getPath());
            if (itemHashmap.containsKey(file.getParent())) {
                List<LocalFile> childList = itemHashmap.get(file.getParent());
                if(childList != null){
                    childList.add(localFileItem);
                }
            } else {
                List<LocalFile> childList = new ArrayList<>();
                childList.add(localFileItem);
                itemHashmap.put(file.getParent(), childList);
            }
        }

        // HashMap iteration order is unspecified, so the directory groups of one run can be
        // appended in any order.
        for (String key : itemHashmap.keySet()) {
            List<LocalFile> childList = itemHashmap.get(key);
            if(childList!=null){
                FileItemGroup itemGroup = new FileItemGroup();
                itemGroup.setFileParentPath(key);
                itemGroup.childFileSize = childList.size();
                itemGroup.mFileList = childList;
                // Every group of the run gets the same label, derived from localFile's
                // modification time rather than from the group's own files.
                itemGroup.createDate = TimeUtile.getTimeStateNew(localFile.getDateModified());
                mutableGroupList.add(itemGroup);
            }
        }
    }
    /**
     * 处理数据
     */
    private List<FileItemGroup> handlerFile(List<LocalFile> list) {
        ArrayList<FileItemGroup> mutableGroupList = new ArrayList<>();
        List<LocalFile> mLLocalFileList = new ArrayList<>();
        // Parses dateStr with a day pattern, newest first. DateFormat.parse ignores text after the
        // part it parsed, and unparseable strings compare as 0.
        Collections.sort(list, new Comparator<LocalFile>() {
            @Override
            public int compare(LocalFile lo1, LocalFile lo2) {
                String s2 = lo1.getDateStr();
                String s1 = lo2.getDateStr();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    return sdf.parse(s1).compareTo(sdf.parse(s2));
                } catch (ParseException e) {
                    return 0;
                }
            }
        });
        // Runs are cut on the full dateStr, so only rows whose strings are identical share a run;
        // keys A, A, B give runs of 2 and 1.
        String collectDate = "";
        LocalFile localFileItem = null;
        for (int i = 0; i < list.size(); i++) {
            localFileItem = list.get(i);
            String date = localFileItem.getDateStr();
            if (!collectDate.equals(date)) {
                if (!TextUtils.isEmpty(collectDate)) {
                    // The run's first element is read before handlerChildFile reorders the run,
                    // and it supplies the label for the run's groups.
                    handlerChildFile(mutableGroupList,mLLocalFileList,mLLocalFileList.get(0));
                    mLLocalFileList = new ArrayList<>();
                }
            }
            mLLocalFileList.add(localFileItem);
            collectDate = localFileItem.getDateStr();
        }
        // Handles the last run, which is labelled by the last row read. On an empty page the list
        // is empty, so no groups are added and the null localFileItem is never read.
        handlerChildFile(mutableGroupList,mLLocalFileList,localFileItem);
        return mutableGroupList;
    }
}
