/*
 * Reads media and file listings from the Android MediaStore content provider and turns each row
 * into an app entity: LocalMusic, LocalVideo, LocalImage or LocalFile. Each query method opens a
 * cursor and walks it. It drops rows that fail a size or on-disk check, closes the cursor and
 * returns a fresh list. The recent-file methods all route into one paged query over the external
 * Files collection, and each passes its own SQL path selection and minimum size. The query methods
 * read only through the content resolver; the RecordDBHelper obtained at construction is held but
 * not queried here.
 */
package com.renrifen.switcher.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.renrifen.switcher.entity.LocalFile;
import com.renrifen.switcher.entity.LocalImage;
import com.renrifen.switcher.entity.LocalMusic;
import com.renrifen.switcher.entity.LocalVideo;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.utils.AndroidUtil;
import com.cydadex.library.utils.DateUtils;
import com.eldaren.projection.enums.MimeType;
import com.xuhao.didi.socket.common.interfaces.utils.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DBManage {
    /**
     * RECORD_SCREEN, SCREENSHOT and GIF double as table names in RecordDBHelper.onCreate; SETTING
     * is not used to create a table there.
     */
    public static final String RECORD_SCREEN = "record_screen";
    public static final String SCREENSHOT = "screenshot";
    public static final String GIF = "gif";
    public static final String SETTING = "setting";
    private static DBManage mDBManage;
    private RecordDBHelper helper = null;
    private Context context;

    /**
     * Keeps the caller's context for content resolver queries and fetches the process-wide
     * RecordDBHelper, so every DBManage shares one helper instance.
     */
    public DBManage(Context context) {
        this.context = context;
        helper = RecordDBHelper.getInstance(context);


    }



    /**
     * Builds a new DBManage on every call instead of caching one; the underlying helper is still
     * the shared instance.
     */
    public static DBManage getDBManage(Context context) {
        return new DBManage(context);

    }


    /**
     * Queries every external audio row with the full projection. Returns null when the resolver
     * yields no cursor; otherwise returns a list of tracks of at least 800000 bytes.
     */
    public List<LocalMusic> getAllMusicList() {

        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        if (cursor != null) {
            List<LocalMusic> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));

                String mimiType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                // Rows under 800000 bytes are skipped: a 500000-byte clip is dropped, while an
                // 800000-byte track is kept.
                if (size<800000){
                    continue;
                }
                LocalMusic localMusic = new LocalMusic();
                localMusic.setDuration(duration);
                localMusic.setMimeType(MimeType.audio.name());
                localMusic.setId(String.valueOf(id));
                localMusic.setSize(size);
                localMusic.setDisplayName(title);
                // The path is set only when it is non-empty and the file exists on disk; otherwise
                // the entity is still added with its path left unset.
                if (!TextUtils.isEmpty(path)){
                    if (new File(path).exists()){
                        localMusic.setPath(path);
                    }
                }
                list.add(localMusic);
            }
            cursor.close();
            return list;
        }
        return null;
    }

    /**
     * Lists external video rows, returning null when the resolver yields no cursor. The stored
     * mime type is always the enum name, not the row's own value, and the path is stored without
     * an existence check.
     */
    public List<LocalVideo> getAllVideoList() {

        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        if (cursor != null) {
            List<LocalVideo> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));

                String mimiType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                   // Skips near-empty entries: a 2047-byte row is dropped, a 2048-byte row is
                   // kept.
                   if (size<2048){
                       continue;
                   }
                LocalVideo localVideo = new LocalVideo();
                localVideo.setDuration(duration);
                localVideo.setMimeType(MimeType.video.name());
                localVideo.setId(String.valueOf(id));
                localVideo.setSize(size);
                localVideo.setDisplayName(title);
                localVideo.setPath(path);

                list.add(localVideo);
            }
            cursor.close();
            return list;
        }
        return null;
    }


    /**
     * Lists every external image whose file on disk is larger than 100 bytes. The size is measured
     * from the file system rather than the SIZE column.
     */
    public List<LocalImage> getAllImageList() {

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        List<LocalImage> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            LocalImage localImage = new LocalImage();
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

            String mimiType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
            String description = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION));
            // File.length() returns 0 for a path that no longer exists, so vanished files fail
            // this check along with tiny ones.
            if (new File(path).length() > 100) {
                localImage.setMimeType(MimeType.image.name());
                localImage.setDesc(description);
                // DATE_ADDED is stored as the raw cursor string, which MediaStore keeps in seconds
                // since the epoch, not milliseconds.
                localImage.setCreateTime(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)));
                localImage.setDisplayName(title);
                localImage.setPath(path);
                list.add(localImage);
            }
        }
        cursor.close();
        return list;
    }


    /**
     * Same per-row handling as getAllImageList, limited to paths starting with folderPath. Returns
     * an empty list rather than null when no cursor comes back.
     */
    public List<LocalImage> getFolderAllImageList(String folderPath) {
        String array[] = new String[1];
        // The pattern is passed as a bound selection argument, so the folder path is not spliced
        // into the SQL. With no separator appended, "/sdcard/DCIM" matches "/sdcard/DCIM/a.jpg"
        // and also "/sdcard/DCIM2/b.jpg".
        array[0] = folderPath + "%";
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA + " like ?", array, null);
        List<LocalImage> list = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            LocalImage localImage = new LocalImage();
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

            String mimiType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
            String description = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION));
            if (new File(path).length() > 100) {
                localImage.setMimeType(MimeType.image.name());
                localImage.setDesc(description);
                localImage.setCreateTime(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)));
                localImage.setDisplayName(title);
                localImage.setPath(path);
                list.add(localImage);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }



    /**
     * Shared paged query behind the getAllRecent* wrappers. page is used directly as the row
     * offset and each query returns at most 100 rows, newest DATE_MODIFIED first. select must be a
     * complete SQL clause because no selection arguments are bound. filter is an exclusive minimum
     * size in bytes. For example, page=200 asks for sorted rows 201 to 300, so callers step page
     * by 100 to reach the next batch.
     */
    public List<LocalFile> getAllRecentFile(int page,String select,int filter) {
        List<LocalFile> list = new ArrayList<>();
        String[] args =new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,};
        Cursor cursor =null;
        // When AndroidUtil.IsR() is true, offset, limit and sort go through Bundle query
        // arguments. Otherwise they are appended to the sort-order string, e.g. "date_modified
        // desc limit 100 offset 200".
        if (AndroidUtil.IsR()) {
            Bundle bundle = new Bundle();
            bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, page);
            bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, 100);
            bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    new String[]{MediaStore.Files.FileColumns.DATE_MODIFIED});
            bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                    select);
             cursor = BaseApplication.getApp().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    args,
                    bundle,
                    null);
        } else {
             cursor = BaseApplication.getApp().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    args,
                    select,
                    null,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " desc limit " + 100 + " offset " + page);
        }

        // The DATA column index is looked up once before the loop; the other columns are looked up
        // again on every row.
        int dataIndex=0;
        if (cursor != null) {
             dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                File file = new File(path);
                // Rows whose file is missing or is a directory are skipped, so a page can hold
                // fewer than 100 entries even when more rows follow.
                if (file.exists() && file.isFile()) {
                    // The timestamp comes from the file system in milliseconds, not from the
                    // DATE_MODIFIED column used for sorting, so the displayed time can differ from
                    // the sort order.
                    long time = file.lastModified();
                    int size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                   // The comparison is strict: with filter 0, zero-byte files are dropped; with
                   // 800000, an 800001-byte file is kept and an exactly 800000-byte file is not.
                   if (size>filter){
                       LocalFile localFile = new LocalFile();
                       localFile.setDateModified(time);
                       localFile.setPath(path);
                       localFile.setMimeType(mimeType);
                       localFile.setDateStr(DateUtils.getLongToString(time, "yyyy-MM-dd HH:mm"));
                       localFile.setName(displayName);
                       localFile.setSize(size);
                       list.add(localFile);
                   }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Default mix of office documents, archives, common images, mp4, apk, mp3 and pdf, with no
     * size floor. SQLite LIKE is case-insensitive for ASCII by default, so "%.jpg" also matches
     * ".JPG".
     */
    public List<LocalFile> getAllRecentFile(int page) {
        return getAllRecentFile(page,"(_data LIKE '%.doc' or _data LIKE '%.docx' or _data LIKE '%.ppt' or _data LIKE '%.pptx' or _data LIKE '%.xls' or _data LIKE '%.xlsx' or _data LIKE '%.zip' or _data LIKE '%.7z' or _data LIKE '%.jpg' or _data LIKE '%.png' or _data LIKE '%.jpeg' or _data LIKE '%.mp4' or _data LIKE '%.apk' or _data LIKE '%.mp3' or _data LIKE '%.pdf' or _data LIKE '%.rar')",0);

    }


    /**
     * Audio suffixes only, and files must exceed 800000 bytes, mirroring the floor in
     * getAllMusicList.
     */
    public List<LocalFile> getAllRecentMusicFile(int page) {
        return getAllRecentFile(page,"(_data LIKE '%.mp3' or _data LIKE '%.m4a' or _data LIKE '%.aac')",800000);

    }


    /**
     * Office documents and pdf only, with no size floor.
     */
    public List<LocalFile> getAllRecentWordFile(int page) {
        return getAllRecentFile(page,"(_data LIKE '%.doc' or _data LIKE '%.docx' or _data LIKE '%.ppt' or _data LIKE '%.pptx' or _data LIKE '%.xls' or _data LIKE '%.xlsx' or _data LIKE '%.pdf')",0);

    }

    public List<LocalFile> getAllRecentVideoFile(int page) {
        return getAllRecentFile(page,"(_data LIKE '%.mp4')",0);

    }


    public List<LocalFile> getAllRecentImageFile(int page) {
        return getAllRecentFile(page,"(_data LIKE '%.jpg' or _data LIKE '%.png' or _data LIKE '%.jpeg')",0);

    }

    public List<LocalFile> getAllRecentAPKFile(int page) {
        return getAllRecentFile(page,"(_data LIKE '%.apk')",0);

    }

    /**
     * Pages through files under folderPath with the same offset, limit and newest-first ordering
     * as getAllRecentFile. It applies no size floor and formats dates to the day only.
     */
    public List<LocalFile> getAllFolderFile(int page,String folderPath) {
        String array[] = new String[1];
        array[0] = folderPath + "%";
        List<LocalFile> list = new ArrayList<>();
        String[] args =new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,};
        Cursor cursor =null;
        if (AndroidUtil.IsR()) {
            Bundle bundle = new Bundle();
            bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, page);
            bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, 100);
            bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    new String[]{MediaStore.Files.FileColumns.DATE_MODIFIED});
            bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            // The prefix pattern is bound as a selection argument on both branches: through
            // QUERY_ARG_SQL_SELECTION_ARGS here and through selectionArgs in the other branch.
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                    MediaStore.Images.Media.DATA + " like ?");
            bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                    array);
            cursor = BaseApplication.getApp().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    args,
                    bundle,
                    null);
        } else {
             cursor = BaseApplication.getApp().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    args,
                    MediaStore.Images.Media.DATA + " like ?",
                    array,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " desc limit " + 100 + " offset " + page);
        }

        int dataIndex=0;
        if (cursor != null) {
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                File file = new File(path);
                // As in getAllRecentFile, entries whose file is gone or is a directory are
                // skipped, so a page can come back short.
                if (file.exists() && file.isFile()) {
                    long time = file.lastModified();
                    int size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                    byte[] data = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    LocalFile localFile = new LocalFile();
                    localFile.setDateModified(time);
                    localFile.setPath(path);
                    localFile.setMimeType(mimeType);
                    localFile.setDateStr(DateUtils.getLongToString(time, "yyyy-MM-dd"));
                    localFile.setName(displayName);
                    localFile.setSize(size);
                    list.add(localFile);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }


}
