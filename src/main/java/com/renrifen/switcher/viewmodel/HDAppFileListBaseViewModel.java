/*
 * Loads a page of recently recorded APK entries from the database on a background thread, adds APK
 * files found in the app's "apps" cache directory, and groups the combined list into sections by
 * day. getListData drives the flow: it moves the inherited page counter, fetches the page, adds
 * the cached files through getAppCacheAPKFile, and groups the result through handlerFile. It then
 * posts the groups and a completion signal to the callback through a Handler. The Handler binds to
 * the looper of the thread that constructs the view model, so that thread decides where the
 * callbacks run.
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
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.OpenFileUtil;
import com.landerex.lib.viewmodel.BaseViewModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HDAppFileListBaseViewModel extends BaseViewModel<RecentFileHdViewModelCallBacks> {
    /**
     * The database offset advances by this many rows per page, so page 2 starts at offset 200.
     */
    static final int MAX_COUNT = 100;
    /**
     * Created at construction, so posted results run on that thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    public void init() {
        // The first load is a refresh, which resets the page counter to zero.
        getListData(false);
    }

    @Override
    public void getListData(final boolean more) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A load-more moves to the next page and anything else restarts at page 0; for
                // example, two load-mores after a refresh give page 2 and offset 200.
                if (more) {
                    page++;
                } else {
                    page = 0;
                }
                int offset = page * MAX_COUNT;
                List<HDLocalFile> hdLocalFiles = HDDBManage.getDBManage(HdBaseApplication.getApp()).getAllRecentAPKFile(offset);
                // Cached APK files are added to whatever page was read, on refresh and load-more
                // alike, so they take part in the sort and the day grouping below.
                getAppCacheAPKFile(hdLocalFiles);
                final List<FileItemGroup> list = handlerFile(hdLocalFiles);
                // The callback is checked here on the worker thread; the posted runnable then
                // calls it on the Handler's thread.
                if (getOnViewModelCallback() != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null)
                                getOnViewModelCallback().onRecentList(list, more);
                            // The completion signal matches the request: a load-more reports false
                            // to onLoadMoreComplete, and a refresh calls onRefreshComplete.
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
     * Scans only the direct children of the cache directory and skips subdirectories; a missing
     * directory, or a null result from listFiles, leaves the list unchanged.
     */
    private void getAppCacheAPKFile(List<HDLocalFile> hdLocalFiles) {
        String filePath = FileUtils.getCacheFilesDir(HdBaseApplication.getApp(), "apps");
        File outputPath = new File(filePath);
        if (outputPath.exists()) {
            File[] files = outputPath.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isFile()) {
                        String fileName = file.getName();
                        String mimeType = OpenFileUtil.getMIMEType(file);
                        long modified = file.lastModified();
                        HDLocalFile hdLocalFile = new HDLocalFile();
                        hdLocalFile.setDateModified(modified);
                        // The length is clamped to Integer.MAX_VALUE before the cast to int, so
                        // very large files keep a positive size; zero-length files are then
                        // dropped by the check below.
                        hdLocalFile.setSize((int) Math.min(file.length(), Integer.MAX_VALUE));
                        if (hdLocalFile.getSize() > 0) {
                            hdLocalFile.setDateModified(modified);
                            // The day and the time are separated by a space, which handlerFile
                            // relies on when it splits off the day.
                            hdLocalFile.setDateStr(DateUtils.getLongToString(modified, "yyyy-MM-dd HH:mm"));
                            hdLocalFile.setPath(file.getPath());
                            hdLocalFile.setMimeType(mimeType);
                            hdLocalFile.setName(fileName);

                            hdLocalFiles.add(hdLocalFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorts the input in place by calendar day, newest day first, then walks it once and starts a
     * new FileItemGroup each time the day changes. Collections.sort is stable, so files from the
     * same day keep their incoming order.
     */
    private List<FileItemGroup> handlerFile(List<HDLocalFile> mList) {
        List<FileItemGroup> data = new ArrayList<>();
        List<HDLocalFile> files = new ArrayList<>();
        String createDate = "";
        FileItemGroup fileItemGroup = new FileItemGroup();
        //按照时间降序排序
        Collections.sort(mList, new Comparator<HDLocalFile>() {
            @Override
            public int compare(HDLocalFile o1, HDLocalFile o2) {
                // Each timestamp is formatted to a day and parsed back, so the time of day is
                // discarded and files from the same day compare equal; a parse failure also counts
                // as equal.
                String l1tmp = DateUtils.getLongToString(o1.getDateModified(), "yyyy-MM-dd");
                String l2tmp = DateUtils.getLongToString(o2.getDateModified(), "yyyy-MM-dd");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date l1 = dateFormat.parse(l1tmp);
                    Date l2 = dateFormat.parse(l2tmp);
                    return l2.compareTo(l1);
                } catch (ParseException e) {
                    return 0;
                }
            }
        });
        for (int i = 0; i < mList.size(); i++) {
            HDLocalFile hdLocalFile = mList.get(i);
            String dateStr = hdLocalFile.getDateStr().split(" ")[0];
            // Only the first element sees an empty createDate, so it opens the first group; for
            // example, days A, A, B give a group for A with 2 files and a group for B with 1.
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
        // The last open group is flushed after the loop, because the loop only closes a group when
        // it meets a new day.
        fileItemGroup.childFileSize = files.size();
        fileItemGroup.mFileList = files;
        fileItemGroup.createDate = createDate;
        data.add(fileItemGroup);
        return data;
    }
}
