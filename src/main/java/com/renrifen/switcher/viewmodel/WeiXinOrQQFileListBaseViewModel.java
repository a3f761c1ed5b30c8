/*
 * Builds a day-grouped list of files found by scanning directories on external storage, on a
 * background thread, and posts it to the view callback. The constructor's type value picks the
 * source: two fixed directories for 0, two other fixed directories for 1, or a recursive walk of
 * the public Downloads directory for 2. Each scanner turns non-empty regular files into
 * HDLocalFile records with a day-precision date string. handlerFile sorts those records newest day
 * first and cuts them into one FileItemGroup per day. The Handler then delivers the groups and the
 * matching refresh or load-more completion on the Handler's thread.
 */
package com.renrifen.switcher.viewmodel;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileHdViewModelCallBacks;
import com.landerex.lib.utils.DateUtils;
import com.landerex.lib.utils.OpenFileUtil;
import com.landerex.lib.viewmodel.BaseViewModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WeiXinOrQQFileListBaseViewModel extends BaseViewModel<RecentFileHdViewModelCallBacks> {
    static final int MAX_COUNT = 100;
    private Handler handler = new Handler();
    /**
     * Chooses the scan source in getListData; any value other than 0, 1 or 2 scans nothing, and
     * the callback receives an empty list.
     */
    private int mAppFileType;


    public WeiXinOrQQFileListBaseViewModel(int appFileType) {
        mAppFileType = appFileType;
    }


    @Override
    public void init() {
        getListData(false);
    }

    @Override
    public void getListData(final boolean more) {
        // Each call starts its own thread and rescans the source completely; no request id is
        // kept, so overlapping calls each post their result in the order they finish.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (more) {
                    page++;
                } else {
                    page = 0;
                }
                // The scanners append to this one list; after the stable sort, files from the same
                // day keep this append order.
                final List<HDLocalFile> files = new ArrayList<HDLocalFile>();
                if (mAppFileType == 0) {
                    getWeiXinImageOrVideoFile(files);
                    getWeiXinOtherFile(files);
                } else if (mAppFileType == 1) {
                    getQQImageOrVideoFile(files);
                    getQQOtherFile(files);
                } else if (mAppFileType == 2) {
                    // The platform's public Downloads directory is walked recursively, unlike the
                    // fixed directories of the other two types, which are read one level deep.
                    getDownloadFile(files, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
                }
                final List<FileItemGroup> mutableGroupList = handlerFile(files);
                // The no-argument Handler is bound to the Looper of the thread that built this
                // view model, so the callbacks run there and not on the worker thread.
                if (getOnViewModelCallback() != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mutableGroupList != null) {
                                getOnViewModelCallback().onRecentList(mutableGroupList, more);
                            }
                            // A completion callback is sent even when the list is empty, so the
                            // view's refresh or load-more state always ends.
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
     * Groups records by calendar day, newest first; each group holds all files whose date string
     * matches and uses that string as its createDate.
     */
    private List<FileItemGroup> handlerFile(List<HDLocalFile> files) {
        List<FileItemGroup> items = new ArrayList<>();
        List<HDLocalFile> localFiles = new ArrayList<>();
        FileItemGroup item = new FileItemGroup();
        // The dates are parsed at day precision and sorted descending; a parse failure makes the
        // two records compare equal, leaving them in their current relative order.
        Collections.sort(files, new Comparator<HDLocalFile>() {
            @Override
            public int compare(HDLocalFile lhs, HDLocalFile rhs) {
                String date1 = lhs.getDateStr();
                String date2 = rhs.getDateStr();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    return sdf.parse(date2).compareTo(sdf.parse(date1));
                } catch (ParseException e) {
                    return 0;
                }
            }
        });
        String fileDate = "";
        for (int i = 0; i < files.size(); i++) {
            HDLocalFile localFile = files.get(i);
            String path = localFile.getDateStr();//dateStr
            // Trace with dates A, A, B: at the third record fileDate is A, so a group of 2
            // labelled A is stored and a new group starts; the last B is stored after the loop.
            if (!fileDate.equals(path)) {
                if (!TextUtils.isEmpty(fileDate)) {
                    item.childFileSize = localFiles.size();
                    item.mFileList = localFiles;
                    item.createDate = fileDate;
                    items.add(item);
                    item = new FileItemGroup();
                    // This provisional date is replaced when the group is flushed or finished, so
                    // it only matters until then.
                    item.createDate = path;
                    localFiles = new ArrayList<>();
                }
            }
            localFiles.add(localFile);
            fileDate = path;
        }
        // The last group is never flushed inside the loop, so it is completed here.
        item.childFileSize = localFiles.size();
        item.mFileList = localFiles;
        item.createDate = fileDate;
        // childFileSize was just set from localFiles, so an empty scan adds no empty group and
        // returns an empty list.
        if (item.getChildFileSize() > 0) {
            items.add(item);
        }
        return items;
    }

    /**
     * Reads one fixed directory under external storage, one level deep, and appends a record for
     * each non-empty regular file.
     */
    private void getWeiXinOtherFile(List<HDLocalFile> localFileList) {
        File f = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg/Download/");
        if (f.exists()) {
            File[] files = f.listFiles();
            // listFiles returns null when the path is not a readable directory, so the scan then
            // adds nothing.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // Subdirectories are skipped, not entered.
                    if (file.isFile()) {
                        String fileName = file.getName();
                        String mimeType = OpenFileUtil.getMIMEType(file);
                        long dateTime = file.lastModified();
                        HDLocalFile localFile = new HDLocalFile();
                        localFile.setDateModified(dateTime);
                        // Lengths above Integer.MAX_VALUE are capped instead of wrapping: a
                        // 3,000,000,000-byte file is stored as 2147483647, not as a negative
                        // number.
                        localFile.setSize((int) Math.min(file.length(), Integer.MAX_VALUE));
                        // Zero-length files are dropped; the date is set again inside the branch
                        // with the same value.
                        if (localFile.getSize() > 0) {
                            localFile.setDateModified(dateTime);
                            // This day-precision string is the key that handlerFile sorts and
                            // groups on.
                            localFile.setDateStr(DateUtils.getLongToString(dateTime, "yyyy-MM-dd"));
                            localFile.setPath(file.getPath());
                            localFile.setMimeType(mimeType);
                            localFile.setName(fileName);
                            localFileList.add(localFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same one-level scan and record building as the method above, applied to a different fixed
     * directory.
     */
    private void getWeiXinImageOrVideoFile(List<HDLocalFile> localFileList) {
        File f = new File(Environment.getExternalStorageDirectory() + "/Pictures/WeiXin/");
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isFile()) {
                        String fileName = file.getName();
                        String mimeType = OpenFileUtil.getMIMEType(file);
                        long dateTime = file.lastModified();
                        HDLocalFile localFile = new HDLocalFile();
                        localFile.setDateModified(dateTime);
                        localFile.setSize((int) Math.min(file.length(), Integer.MAX_VALUE));
                        if (localFile.getSize() > 0) {
                            localFile.setDateModified(dateTime);
                            localFile.setDateStr(DateUtils.getLongToString(dateTime, "yyyy-MM-dd"));
                            localFile.setPath(file.getPath());
                            localFile.setMimeType(mimeType);
                            localFile.setName(fileName);
                            localFileList.add(localFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same one-level scan pattern, for the other source's received-files directory.
     */
    private void getQQOtherFile(List<HDLocalFile> localFileList) {
        File f = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/tencent/qqfile_recv/");
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isFile()) {
                        String fileName = file.getName();
                        String mimeType = OpenFileUtil.getMIMEType(file);
                        long dateTime = file.lastModified();
                        HDLocalFile localFile = new HDLocalFile();
                        localFile.setDateModified(dateTime);
                        localFile.setSize((int) Math.min(file.length(), Integer.MAX_VALUE));
                        if (localFile.getSize() > 0) {
                            localFile.setDateModified(dateTime);
                            localFile.setDateStr(DateUtils.getLongToString(dateTime, "yyyy-MM-dd"));
                            localFile.setPath(file.getPath());
                            localFile.setMimeType(mimeType);
                            localFile.setName(fileName);
                            localFileList.add(localFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same one-level scan pattern, for the other source's image directory.
     */
    private void getQQImageOrVideoFile(List<HDLocalFile> localFileList) {
        File f = new File(Environment.getExternalStorageDirectory() + "/Tencent/QQ_Images/");
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isFile()) {
                        String fileName = file.getName();
                        String mimeType = OpenFileUtil.getMIMEType(file);
                        long dateTime = file.lastModified();
                        HDLocalFile localFile = new HDLocalFile();
                        localFile.setDateModified(dateTime);
                        localFile.setSize((int) Math.min(file.length(), Integer.MAX_VALUE));
                        if (localFile.getSize() > 0) {
                            localFile.setDateModified(dateTime);
                            localFile.setDateStr(DateUtils.getLongToString(dateTime, "yyyy-MM-dd"));
                            localFile.setPath(file.getPath());
                            localFile.setMimeType(mimeType);
                            localFile.setName(fileName);
                            localFileList.add(localFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks path depth-first, appending a record for each non-empty, non-hidden regular file;
     * recursion depth follows the directory nesting.
     */
    private void getDownloadFile(List<HDLocalFile> localFileList, String path) {
        File f = new File(path);
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isFile()) {
                        String fileName = file.getName();
                        String mimeType = OpenFileUtil.getMIMEType(file);
                        long dateTime = file.lastModified();
                        HDLocalFile localFile = new HDLocalFile();
                        localFile.setSize((int) Math.min(file.length(), Integer.MAX_VALUE));
                        // Hidden files are left out here, unlike in the fixed-directory scanners
                        // above.
                        if (localFile.getSize() > 0 && !file.isHidden()) {
                            localFile.setDateModified(dateTime);
                            localFile.setDateStr(DateUtils.getLongToString(dateTime, "yyyy-MM-dd"));
                            localFile.setPath(file.getPath());
                            localFile.setMimeType(mimeType);
                            localFile.setName(fileName);
                            localFileList.add(localFile);
                        }
                    } else if (file.isDirectory()) {
                        // Hidden directories are not entered, so nothing below them is listed.
                        if (!file.isHidden()) {
                            getDownloadFile(localFileList, file.getPath());
                        }
                    }
                }
            }
        }
    }
}
