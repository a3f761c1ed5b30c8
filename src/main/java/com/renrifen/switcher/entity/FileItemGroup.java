/*
 * Holds one folder's group of local files for display: its path, a folder name derived from that
 * path, a file count, a creation date string and the file list.
 */
package com.renrifen.switcher.entity;

import android.text.TextUtils;

import com.renrifen.switcher.utils.SDCardUtils;

import java.util.List;

public class FileItemGroup {

    private String folderName;
    private String fileParentPath = null;
    /**
     * Stored on its own; nothing here keeps it in step with the size of mFileList.
     */
    public int childFileSize = 0;
    public String createDate;

    public List<HDLocalFile> mFileList = null;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFileParentPath() {
        return fileParentPath;
    }

    /**
     * A non-empty path also overwrites folderName with the name SDCardUtils derives from it; a
     * null or empty path leaves the previous folder name unchanged.
     */
    public void setFileParentPath(String fileParentPath) {
        this.fileParentPath = fileParentPath;

        if (!TextUtils.isEmpty(fileParentPath)) {
            setFolderName(SDCardUtils.getSDCardFolderName(fileParentPath));
        }
    }

    public int getChildFileSize() {
        return childFileSize;
    }

    public void setChildFileSize(int childFileSize) {
        this.childFileSize = childFileSize;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<HDLocalFile> getFileList() {
        return mFileList;
    }

    public void setFileList(List<HDLocalFile> mFileList) {
        this.mFileList = mFileList;
    }
}
