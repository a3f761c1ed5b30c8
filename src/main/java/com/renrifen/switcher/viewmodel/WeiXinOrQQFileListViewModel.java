/*
 * Builds a file list from fixed external-storage folders chosen by a type code and groups it by
 * day for the same callback interface the recent-file view uses. getListData scans on a background
 * thread, with types 0 and 1 each reading two app folders and type 2 reading the public Downloads
 * tree. The scanned LocalFile entries go to handlerFile, which sorts them newest day first and
 * cuts them into FileItemGroup runs. The groups and a refresh or load-more signal are posted back
 * through the Handler. All scanners keep only regular files with a nonzero length and stamp each
 * one with a "yyyy-MM-dd" date string, which the grouping depends on.
 */
package com.renrifen.switcher.viewmodel;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileViewModelCallBacks;
import com.cydadex.library.utils.DateUtils;
import com.cydadex.library.utils.OpenFileUtil;
import com.cydadex.library.viewmodel.ViewModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("all")
public class WeiXinOrQQFileListViewModel extends ViewModel<RecentFileViewModelCallBacks> {
    static final int MAX_COUNT = 100;

    private Handler handler = new Handler();

    /**
     * Set once in the constructor: 0 and 1 pick the two pairs of app-folder scanners and 2 the
     * Downloads scan; any other value yields an empty list.
     */
    private int mAppFileType;

    public WeiXinOrQQFileListViewModel(int mAppTypeClassify) {
        mAppFileType = mAppTypeClassify;
    }

    @Override
    public void init() {
        getListData(false);
    }

    @Override
    public void getListData(final boolean more) {
        // Each call scans the file system on a new thread; unlike the recent-file view model, no
        // lock is taken here.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (more) {
                    page++;
                } else {
                    page = 0;
                }

                // A fresh list per load: every call rescans the folders from scratch and passes
                // the full result on.
                List<LocalFile> fileListSource = new ArrayList<>();

                if (mAppFileType == 0) {
                    // Both scanners append to the same list, so one sort and grouping covers files
                    // from both folders.
                    getWeiXinImageOrVideoFile(fileListSource);
                    getWeiXinOtherFile(fileListSource);
                } else if (mAppFileType == 1) {
                    getQQImageOrVideoFile(fileListSource);
                    getQQOtherFile(fileListSource);
                } else if (mAppFileType == 2) {
                    // Downloads is walked in full, including visible subfolders, through the
                    // recursion in getDownloadFile.
                    getDownloadFile(fileListSource, Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getPath());
                }

                // Grouping finishes on the worker thread before the post, so the posted Runnable
                // only reads a finished list.
                final List<FileItemGroup> mutableGroupList = handlerFile(fileListSource);
                if (getOnViewModelCallback() != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mutableGroupList != null) {
                                getOnViewModelCallback().onRecentList(mutableGroupList, more);
                            }
                            // Load-more completion always passes false; a refresh reports through
                            // onRefreshComplete instead.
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
     * 处理文件，并且分组
     *
     * @param datas 数据源
     * @return 分组后的数据源
     */
    private List<FileItemGroup> handlerFile(List<LocalFile> datas) {
        List<FileItemGroup> itemGroups = new ArrayList<>();
        List<LocalFile> fileChildGroup = new ArrayList<>();
        FileItemGroup fileItemGroup = new FileItemGroup();

        // Sorts by day only, newest first; files from the same day compare as equal and keep their
        // scanned order, because Collections.sort is stable.
        Collections.sort(datas, new Comparator<LocalFile>() {
            @Override
            public int compare(LocalFile o1, LocalFile o2) {

                String o1Time = o1.getDateStr();
                String o2Time = o2.getDateStr();

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    return format.parse(o2Time).compareTo(format.parse(o1Time));
                } catch (ParseException e) {
                    return 0;
                }
            }
        });

        // Holds the date string of the current run; empty means no run has started yet.
        String groupCreateDate = "";
        for (int i = 0; i < datas.size(); i++) {
            LocalFile localFile = datas.get(i);
            String createDate = localFile.getDateStr();

            // 遇到不同时间的日期 那么就归为一组
            if (!groupCreateDate.equals(createDate) && !TextUtils.isEmpty(groupCreateDate)) {
                fileItemGroup.childFileSize = fileChildGroup.size();
                fileItemGroup.mFileList = fileChildGroup;
                fileItemGroup.createDate = groupCreateDate;
                itemGroups.add(fileItemGroup);

                // A new group and list for each run, so groups already added do not share a child
                // list.
                fileItemGroup = new FileItemGroup();
                fileChildGroup = new ArrayList<>();

                fileItemGroup.createDate = createDate;
            }
            fileChildGroup.add(localFile);
            groupCreateDate = createDate;
        }

        // Closes the last run after the loop.
        fileItemGroup.childFileSize = fileChildGroup.size();
        fileItemGroup.mFileList = fileChildGroup;
        fileItemGroup.createDate = groupCreateDate;
        // With no input files the last group is empty and is left out, so an empty scan returns an
        // empty list.
        if (fileItemGroup.getChildFileSize() > 0) {
            itemGroups.add(fileItemGroup);
        }
        return itemGroups;
    }

    /**
     * Reads one fixed folder under external storage, without recursion, and lists only its
     * top-level files.
     */
    private void getWeiXinOtherFile(List<LocalFile> fileList) {

        String sdcardPath = Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg/Download/";

        File mDownload = new File(sdcardPath);
        if (mDownload.exists()) {
            File[] listFiles = mDownload.listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {

                    File fileChild = listFiles[i];

                    if (fileChild.isFile()) {

                        String fileName = fileChild.getName();
                        String mimeType = OpenFileUtil.getMIMEType(fileChild);
                        long dateModified = fileChild.lastModified();

                        LocalFile localFile = new LocalFile();
                        localFile.setDateModified(dateModified);
                        // Length is capped at Integer.MAX_VALUE before the int cast, so a file
                        // over 2 GB still counts as nonzero; only empty files are dropped by the
                        // next check.
                        localFile.setSize((int) Math.min(fileChild.length(), Integer.MAX_VALUE));
                        if (localFile.getSize() > 0) {
                            localFile.setDateModified(dateModified);
                            // The day string set here is what handlerFile both sorts and groups
                            // on, so it must keep this pattern.
                            localFile.setDateStr(DateUtils.getLongToString(dateModified, "yyyy-MM-dd"));
                            localFile.setPath(fileChild.getPath());
                            localFile.setMimeType(mimeType);
                            localFile.setName(fileName);

                            fileList.add(localFile);
                        }
                    }
                }
            }
        }

    }

    /**
     * Same single-folder scan as getWeiXinOtherFile, aimed at a folder under Pictures.
     */
    private void getWeiXinImageOrVideoFile(List<LocalFile> fileList) {

        String sdcardPath = Environment.getExternalStorageDirectory() + "/Pictures/WeiXin/";

        File mDownload = new File(sdcardPath);
        if (mDownload.exists()) {
            File[] listFiles = mDownload.listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {

                    File fileChild = listFiles[i];

                    if (fileChild.isFile()) {

                        String fileName = fileChild.getName();
                        String mimeType = OpenFileUtil.getMIMEType(fileChild);
                        long dateModified = fileChild.lastModified();

                        LocalFile localFile = new LocalFile();
                        localFile.setDateModified(dateModified);
                        localFile.setSize((int) Math.min(fileChild.length(), Integer.MAX_VALUE));
                        if (localFile.getSize() > 0) {
                            localFile.setDateModified(dateModified);
                            localFile.setDateStr(DateUtils.getLongToString(dateModified, "yyyy-MM-dd"));
                            localFile.setPath(fileChild.getPath());
                            localFile.setMimeType(mimeType);
                            localFile.setName(fileName);

                            fileList.add(localFile);
                        }
                    }
                }
            }
        }

    }

    /**
     * Same single-folder scan, aimed at a received-files folder under the app's Android/data
     * directory.
     */
    private void getQQOtherFile(List<LocalFile> fileList) {

        String obtainSdCardIsUsed = Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/tencent/qqfile_recv/";

        File mDownload = new File(obtainSdCardIsUsed);
        if (mDownload.exists()) {
            File[] listFiles = mDownload.listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {

                    File fileChild = listFiles[i];

                    if (fileChild.isFile()) {

                        String fileName = fileChild.getName();
                        String mimeType = OpenFileUtil.getMIMEType(fileChild);
                        long dateModified = fileChild.lastModified();

                        LocalFile localFile = new LocalFile();
                        localFile.setDateModified(dateModified);
                        localFile.setSize((int) Math.min(fileChild.length(), Integer.MAX_VALUE));
                        if (localFile.getSize() > 0) {
                            localFile.setDateModified(dateModified);
                            localFile.setDateStr(DateUtils.getLongToString(dateModified, "yyyy-MM-dd"));
                            localFile.setPath(fileChild.getPath());
                            localFile.setMimeType(mimeType);
                            localFile.setName(fileName);

                            fileList.add(localFile);
                        }
                    }
                }
            }
        }

    }

    /**
     * Same single-folder scan, aimed at an image folder under external storage.
     */
    private void getQQImageOrVideoFile(List<LocalFile> fileList) {

        String sdcardPath = Environment.getExternalStorageDirectory() + "/Tencent/QQ_Images/";

        File mDownload = new File(sdcardPath);
        if (mDownload.exists()) {
            File[] listFiles = mDownload.listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {

                    File fileChild = listFiles[i];

                    if (fileChild.isFile()) {

                        String fileName = fileChild.getName();
                        String mimeType = OpenFileUtil.getMIMEType(fileChild);
                        long dateModified = fileChild.lastModified();

                        LocalFile localFile = new LocalFile();
                        localFile.setDateModified(dateModified);
                        localFile.setSize((int) Math.min(fileChild.length(), Integer.MAX_VALUE));
                        if (localFile.getSize() > 0) {
                            localFile.setDateModified(dateModified);
                            localFile.setDateStr(DateUtils.getLongToString(dateModified, "yyyy-MM-dd"));
                            localFile.setPath(fileChild.getPath());
                            localFile.setMimeType(mimeType);
                            localFile.setName(fileName);

                            fileList.add(localFile);
                        }
                    }
                }
            }
        }

    }

    /**
     * Walks path depth first and adds each visible, nonempty file to fileList; files from
     * subfolders are added flat, with no folder grouping.
     */
    private void getDownloadFile(List<LocalFile> fileList, String path) {

        File mDownload = new File(path);
        if (mDownload.exists()) {
            File[] listFiles = mDownload.listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {

                    File fileChild = listFiles[i];

                    if (fileChild.isFile()) {

                        String fileName = fileChild.getName();
                        String mimeType = OpenFileUtil.getMIMEType(fileChild);
                        long dateModified = fileChild.lastModified();

                        LocalFile localFile = new LocalFile();
                        localFile.setSize((int) Math.min(fileChild.length(), Integer.MAX_VALUE));
                        // Unlike the fixed-folder scanners, hidden files are skipped here as well
                        // as empty ones.
                        if (localFile.getSize() > 0 && !fileChild.isHidden()) {
                            localFile.setDateModified(dateModified);
                            localFile.setDateStr(DateUtils.getLongToString(dateModified, "yyyy-MM-dd"));
                            localFile.setPath(fileChild.getPath());
                            localFile.setMimeType(mimeType);
                            localFile.setName(fileName);

                            fileList.add(localFile);
                        }
                    } else if (fileChild.isDirectory()) {
                        // Hidden subfolders are not entered, so their files never appear in the
                        // list.
                        if (!fileChild.isHidden()) {
                            getDownloadFile(fileList, fileChild.getPath());
                        }
                    }
                }
            }
        }
    }
}
