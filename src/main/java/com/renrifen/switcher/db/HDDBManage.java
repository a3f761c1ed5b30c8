/*
 * Reads media and document entries from the device's MediaStore through a ContentResolver and
 * turns each row into an app entity. Rows are filtered by size or by whether the file is on disk.
 * The four media methods each scan one whole collection, while getAllRecentFile(page, selection,
 * size) runs a paged, newest-first query over the shared files collection. The category methods
 * feed selections into that query, and getAllFolderFile repeats its pattern with a path prefix.
 * Instances keep the Context they were built with and obtain the shared record-database helper,
 * whose table names are the constants below.
 */
package com.renrifen.switcher.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.renrifen.switcher.entity.HDLocalFile;
import com.renrifen.switcher.entity.HDLocalImage;
import com.renrifen.switcher.entity.HDLocalMusic;
import com.renrifen.switcher.entity.HDLocalVideo;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.utils.AndroidUtil;
import com.landerex.lib.utils.DateUtils;
import com.eldaren.projection.enums.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HDDBManage {

    /**
     * Comes from HDRecordDBHelper.getInstance, so every HDDBManage points at the same helper once
     * it exists.
     */
    private HDRecordDBHelper helper=null;

    public HDDBManage(Context context) {
        this.context = context;
        helper=HDRecordDBHelper.getInstance(context);
    }

    private Context context;

    private static HDDBManage mHDDBManage;

    /**
     * Returns a new instance on each call; only the helper inside is shared between instances.
     */
    public static HDDBManage getDBManage(Context context) {
        return new HDDBManage(context);
    }

    /**
     * 录屏表
     */
    public static final String RECORD_SCREEN = "record_screen";
    /**
     * 截屏表
     */
    public static final String SCREENSHOT = "screenshot";
    /**
     * gif表
     */
    public static final String GIF = "gif";

    public static final String SETTING = "setting";



    /**
     * 音频
     *
     * @return
     */
    public List<HDLocalMusic> getAllMusicList() {
        // Queries every external audio row with all columns and no ordering. The result is null
        // when the provider returns no cursor; otherwise it is a list that may be empty.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,//如果非空，返回的列
                null,//所有记录，后边可以描述 某一条件，相当于SQL语句where后边的部分
                null,//对于selection中，有？的替换值
                null);//查询结果的排序方式
        if (cursor != null) {
            List<HDLocalMusic> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                int id=cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)); // 文件名
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)); // 文件格式
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)); // 路径
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)); // 播放时长
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)); // 文件大小
                //只获取大于800K的文件
                if (size>=800000){
                    // Reached only for sizes of at least 800000 bytes: a 799999-byte track is
                    // dropped, while an 800000-byte one is kept. The MIME type stored is the fixed
                    // audio enum name, not the row's own value.
                    HDLocalMusic hDLocalMusic=new HDLocalMusic();
                    hDLocalMusic.setDuration(duration);
                    hDLocalMusic.setMimeType(MimeType.audio.name());
                    hDLocalMusic.setId(String.valueOf(id));
                    hDLocalMusic.setSize(size);
                    hDLocalMusic.setDisplayName(displayName);
                    //只在文件存在时设置路径
                    if (!TextUtils.isEmpty(path)) {
                        // A row whose path is empty, or no longer exists on disk, is still added,
                        // but with no path set.
                        File file = new File(path);
                        if (file.exists())
                            hDLocalMusic.setPath(path);
                    }
                    list.add(hDLocalMusic);
                }
             }
            cursor.close();
            return list;
        }
        return null;

    }

    /**
     * 视频
     *
     * @return
     */
    public List<HDLocalVideo> getAllVideoList() {
        // Same whole-collection scan as the audio method, over external video. The result is null
        // when no cursor is returned.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,//如果非空，返回的列
                null,//所有记录，后边可以描述 某一条件，相当于SQL语句where后边的部分
                null,//对于selection中，有？的替换值
                null);//查询结果的排序方式
        if (cursor != null) {
            List<HDLocalVideo> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                int id=cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)); // 文件名
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)); // 文件格式
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)); // 路径
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)); // 播放时长
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)); // 文件大小
                //只获取大于2KB的文件
                if (size>=2*1024){
                    // Kept when the size is at least 2048 bytes. Unlike audio, the path is set
                    // without checking that the file exists.
                    HDLocalVideo hDLocalVideo=new HDLocalVideo();
                    hDLocalVideo.setDuration(duration);
                    hDLocalVideo.setMimeType(MimeType.video.name());
                    hDLocalVideo.setId(String.valueOf(id));
                    hDLocalVideo.setSize(size);
                    hDLocalVideo.setDisplayName(displayName);
                    hDLocalVideo.setPath(path);
                    list.add(hDLocalVideo);
                }
            }
            cursor.close();
            return list;
        }
        return null;

    }

    /**
     * 获取所有图片的路径和信息
     * @return
     */
    public List<HDLocalImage> getAllImageList(){
        //获取contentResolver:
        ContentResolver contentResolver = context.getContentResolver();
        // Reads every external image row. A non-null cursor is required, and the notes below tie
        // that to holding storage read permission; a null cursor fails at moveToNext.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                null, null, null);
        //获取了读取内部存储卡的权限后才能往下执行
        //反之有可能发生空指针异常
        List<HDLocalImage> list = new ArrayList<>();
        while (cursor.moveToNext()){
            // An entity is created for every row but added only when it passes the size test
            // below.
            HDLocalImage hDLocalImage=new HDLocalImage();
            //获取路径列的索引
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);
            String path = cursor.getString(column_index);
            //获取文件标题
            String displayName = cursor.getString(cursor.getColumnIndex(
                    MediaStore.Images.Media.DISPLAY_NAME));
            String mimeType = cursor.getString(cursor.getColumnIndex(
                    MediaStore.Images.Media.MIME_TYPE));
            String desc = cursor.getString(cursor.getColumnIndex(
                    MediaStore.Images.Media.DESCRIPTION));
            // File.length() returns 0 for a missing file, so only images present on disk and
            // larger than 100 bytes are kept. A 100-byte file is dropped.
            if (new File(path).length() > 100) {
                hDLocalImage.setMimeType(MimeType.image.name());
                hDLocalImage.setDesc(desc);
                // DATE_ADDED is stored as the column's raw string, a count of seconds since the
                // epoch, not a formatted date.
                hDLocalImage.setCreateTime(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)));
                hDLocalImage.setDisplayName(displayName);
                hDLocalImage.setPath(path);
                list.add(hDLocalImage);
            }
        }
        cursor.close();
        return list;

    }

    /**
     * 获取当前文件夹下的所有图片
     * @return
     */
    public List<HDLocalImage> getFolderAllImageList(String folderPath){
        //获取contentResolver:
        ContentResolver contentResolver = context.getContentResolver();
        // Prefix match with the path bound as an argument. A folderPath of "/sdcard/DCIM" becomes
        // "/sdcard/DCIM%", which also matches subfolders and sibling folders such as
        // "/sdcard/DCIM2/x.jpg". Any % or _ inside folderPath also acts as a wildcard.
        String selection = MediaStore.Images.Media.DATA + " like ?";
        String[] selectionArgs = new String[]{folderPath + "%"};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                selection, selectionArgs, null);
        //获取了读取内部存储卡的权限后才能往下执行
        //反之有可能发生空指针异常
        List<HDLocalImage> list = new ArrayList<>();
        while (cursor.moveToNext()){
            HDLocalImage hDLocalImage=new HDLocalImage();
            //获取路径列的索引
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);
            String path = cursor.getString(column_index);
            //获取文件标题
            String displayName = cursor.getString(cursor.getColumnIndex(
                    MediaStore.Images.Media.DISPLAY_NAME));
            String mimeType = cursor.getString(cursor.getColumnIndex(
                    MediaStore.Images.Media.MIME_TYPE));
            String desc = cursor.getString(cursor.getColumnIndex(
                    MediaStore.Images.Media.DESCRIPTION));
            if (new File(path).length() > 100) {
                hDLocalImage.setMimeType(MimeType.image.name());
                hDLocalImage.setDesc(desc);
                hDLocalImage.setCreateTime(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)));
                hDLocalImage.setDisplayName(displayName);
                hDLocalImage.setPath(path);
                list.add(hDLocalImage);
            }
        }
        cursor.close();
        return list;

    }

    /**
     * Returns up to 100 files, newest first by MediaStore's DATE_MODIFIED, starting at row offset
     * page. Rows are restricted by the raw SQL selection and kept only if larger than size bytes.
     * page is a row offset, not a page number, so callers pass 0, 100, 200 to step through. Rows
     * whose path is missing or is not a regular file are skipped, so a page can hold fewer than
     * 100 items even when later rows exist.
     */
    public List<HDLocalFile> getAllRecentFile(int page, String selection, int size) {

        List<HDLocalFile> list = new ArrayList<>();

        //设置要查询的列
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DATA,MediaStore.Files.FileColumns.TITLE};
        Cursor cursor = null;

        // Uses the application's ContentResolver from HdBaseApplication rather than the instance's
        // own context.
        ContentResolver contentResolver = HdBaseApplication.getApp().getContentResolver();
        //实际上是 select ... from external where selection order by date_modified desc limit 100 offset page;
        if (AndroidUtil.IsR()) {
            // On this branch, paging and sorting go through ContentResolver query-argument keys.
            // The other branch appends LIMIT/OFFSET to the sort-order string. Both ask for the
            // same rows.
            Bundle queryArgs = new Bundle();
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, page);
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 100);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Files.FileColumns.DATE_MODIFIED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            // The selection is passed as literal SQL with no arguments, so it must be a complete,
            // well-formed expression on its own.
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                    projection, queryArgs, null);
        }else{
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc limit " + 100 + " offset " + page;
            cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                    projection, selection,null, sortOrder);
        }

        // Stays 0 when there is no cursor, but it is then never read, because the loop below is
        // skipped as well.
        int dataindex = 0;
        if (cursor != null) {
            dataindex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataindex);
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    // The stored time comes from the file system in milliseconds, not from the
                    // DATE_MODIFIED column used for ordering, so stored times need not follow the
                    // sort order exactly.
                    long modified = file.lastModified();
                    int fsize = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                    // Strict comparison. With size 0, zero-byte files are dropped; with 800000, a
                    // file of exactly 800000 bytes is dropped.
                    if (fsize > size) {
                        HDLocalFile hDLocalFile = new HDLocalFile();
                        hDLocalFile.setDateModified(modified);
                        hDLocalFile.setPath(path);
                        hDLocalFile.setMimeType(mimeType);
                        hDLocalFile.setDateStr(DateUtils.getLongToString(modified, "yyyy-MM-dd HH:mm"));
                        hDLocalFile.setName(name);
                        hDLocalFile.setSize(fsize);
                        list.add(hDLocalFile);
                    }
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 获取最近文件
     *
     * @return
     */

    public List<HDLocalFile> getAllRecentFile(int page) {
        // Matches on file-name endings. SQLite's LIKE ignores ASCII case, so "photo.JPG" matches
        // '%.jpg' too. Passing size 0 drops only empty files.
        String selection = "(_data LIKE '%.doc'" +
                " or _data LIKE '%.docx'" +
                " or _data LIKE '%.ppt'" +
                " or _data LIKE '%.pptx'" +
                " or _data LIKE '%.xls'" +
                " or _data LIKE '%.xlsx'" +
                " or _data LIKE '%.zip'" +
                " or _data LIKE '%.7z'" +
                " or _data LIKE '%.jpg'" +
                " or _data LIKE '%.png'" +
                " or _data LIKE '%.jpeg'" +
                " or _data LIKE '%.mp4'" +
                " or _data LIKE '%.apk'" +
                " or _data LIKE '%.mp3'" +
                " or _data LIKE '%.pdf'" +
                " or _data LIKE '%.rar')";
        return getAllRecentFile(page, selection, 0);
    }

    /**
     * 获取最近音频文件（800k）
     *
     * @return
     */

    public List<HDLocalFile> getAllRecentMusicFile(int page) {
        // The 800000-byte threshold is exclusive here, whereas getAllMusicList keeps a file of
        // exactly 800000 bytes.
        String selection = "(_data LIKE '%.mp3'" +
                " or _data LIKE '%.m4a'" +
                " or _data LIKE '%.aac')";

        return getAllRecentFile(page, selection, 800000);

    }


    public List<HDLocalFile> getAllRecentWordFile(int page) {
        // Office documents and PDFs only; archives and media are covered by other selections.
        String selection = "(_data LIKE '%.doc'" +
                " or _data LIKE '%.docx'" +
                " or _data LIKE '%.ppt'" +
                " or _data LIKE '%.pptx'" +
                " or _data LIKE '%.xls'" +
                " or _data LIKE '%.xlsx'" +
                " or _data LIKE '%.pdf')";

        return getAllRecentFile(page, selection, 0);

    }

    public List<HDLocalFile> getAllRecentVideoFile(int page) {
        String selection = "(_data LIKE '%.mp4')";
        return getAllRecentFile(page, selection, 0);

    }

    public List<HDLocalFile> getAllRecentImageFile(int page) {
        String selection = "(_data LIKE '%.jpg'" +
                " or _data LIKE '%.png'" +
                " or _data LIKE '%.jpeg')";
        return getAllRecentFile(page, selection, 0);

    }


    public List<HDLocalFile> getAllRecentAPKFile(int page) {
        // APK files only, with no size floor beyond excluding empty files.
        String selection = "(_data LIKE '%.apk')";
        return getAllRecentFile(page, selection, 0);

    }


    /**
     * 获取当前文件夹下的文件
     * @return
     */
    public List<HDLocalFile> getAllFolderFile(int page, String folderPath){
        // Same paged, newest-first query as getAllRecentFile, but restricted by a path-prefix
        // argument (folderPath + "%") instead of a raw selection. It applies no size filter, so
        // empty files are kept, and it matches nested subfolders too. Items get a date-only string
        // in yyyy-MM-dd form.
        String selection = MediaStore.Files.FileColumns.DATA + " like ?";
        String[] selectionArgs = new String[]{folderPath + "%"};
        List<HDLocalFile> list = new ArrayList<>();

        //设置要查询的列
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DATA,MediaStore.Files.FileColumns.TITLE};

        Cursor cursor = null;

        ContentResolver contentResolver = HdBaseApplication.getApp().getContentResolver();
        //实际上是 select ... from external where _data like 'folderPath%' order by date_modified desc limit 100 offset page;
        if (AndroidUtil.IsR()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, page);
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 100);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Files.FileColumns.DATE_MODIFIED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            // The selection text is rebuilt here with the same placeholder, and its argument is
            // bound on the next line.
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Files.FileColumns.DATA + " like ?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                    projection, queryArgs, null);
        }else{
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc limit " + 100 + " offset " + page;
            cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                    projection, selection,selectionArgs, sortOrder);
        }
        int dataindex = 0;
        if (cursor != null) {
            dataindex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataindex);
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    long modified = file.lastModified();
                    int fsize = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                    byte[] thumbnailData = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                    HDLocalFile hDLocalFile = new HDLocalFile();
                    hDLocalFile.setDateModified(modified);
                    hDLocalFile.setPath(path);
                    hDLocalFile.setMimeType(mimeType);
                    hDLocalFile.setDateStr(DateUtils.getLongToString(modified, "yyyy-MM-dd"));
                    hDLocalFile.setName(name);
                    hDLocalFile.setSize(fsize);
                    list.add(hDLocalFile);
                }
            }
            cursor.close();
        }
        return list;
    }

}
