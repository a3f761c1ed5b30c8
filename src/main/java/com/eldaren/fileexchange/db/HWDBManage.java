/*
 * Lists local media and documents through MediaStore, reads call log, SMS and contact rows from
 * the system providers, and writes received ones back into those providers. Received files are
 * logged in SQLite tables reached through a shared helper, one table per kind, each row carrying a
 * createDate day string. The getHdReceive* methods first group a table by that day, then run a
 * per-day query through a private helper that maps rows to entity objects. The contact, SMS and
 * call writers check SWITCHER_RECORD, a ledger of source ids per PhoneType, before inserting and
 * add the id afterwards, so a record whose id is already in the ledger is skipped. One lazily
 * created instance holds the helper used by every SQLite access.
 */
package com.eldaren.fileexchange.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.utils.DateUtils;
import com.eldaren.fileexchange.entity.HdAppInfo;
import com.eldaren.fileexchange.entity.HdCallHistory;
import com.eldaren.fileexchange.entity.HdContactRecord;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.entity.HdLocalPdf;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.entity.HdLocalWord;
import com.eldaren.fileexchange.entity.HdLocalZip;
import com.eldaren.fileexchange.entity.HdReceiveFile;
import com.eldaren.fileexchange.entity.HdSmsHistory;
import com.eldaren.fileexchange.entity.PhoneNumInfo;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.PhoneType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Single access point for the exchange tables and the system providers; obtain it through
 * getInstance.
 */
public class HWDBManage {

    /**
     * Table names in the helper's database; the query and insert methods build their SQL from
     * these constants.
     */
    public static final String SWITCHER_VIDEO = "switch_video";
    /**
     * Ledger table of (type, switcher_id) pairs that marks contacts, SMS and calls already written
     * to this device.
     */
    public static final String SWITCHER_RECORD = "switch_record";
    public static final String SWITCHER_IMAGE = "switch_image";
    public static final String SWITCHER_MUSIC = "switch_music";
    public static final String SWITCHER_APP = "switch_app";
    public static final String SWITCHER_WORD = "switch_word";

    /**
     * Set once in the constructor; every SQLite read and write goes through its writable database,
     * including read-only queries.
     */
    private HWSwitcherDBHelper dbHelper = null;

    private static HWDBManage mHWDBManage;

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static HWDBManage getInstance() {
        if (mHWDBManage == null)
            mHWDBManage = new HWDBManage();
        return mHWDBManage;
    }

    /**
     * Needs HdBaseApplication.getApp() to return the application context before the first
     * getInstance call.
     */
    private HWDBManage() {
        dbHelper = HWSwitcherDBHelper.getInstance(HdBaseApplication.getApp());
    }

    /**
     * Two-level query: one grouped row per createDate gives the day and its row count, then each
     * day's rows are loaded and ordered newest createTime first.
     */
    public List<HdReceiveFile<HdAppInfo>> getHdReceiveApp() {
        List<HdReceiveFile<HdAppInfo>> mList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The count comes from the grouped query, so it counts every row of that day. If the add
        // methods stored yyyy-MM-dd strings, text ordering DESC puts the latest day first, for
        // example 2023-05-02 before 2023-04-30.
        Cursor cursor = db.rawQuery("select createDate,count(1) as fileSize from " + SWITCHER_APP + " GROUP BY createDate ORDER BY createDate DESC", null);

        while (cursor.moveToNext()) {
            HdReceiveFile<HdAppInfo> hdReceiveFile = new HdReceiveFile<>();
            String createDate = cursor.getString(cursor.getColumnIndex("createDate"));

            int fileSize = cursor.getInt(cursor.getColumnIndex("fileSize"));
            hdReceiveFile.setCount(fileSize);
            hdReceiveFile.setCreateDate(createDate);

            // The createDate value read above is placed inside quotes in the SQL text, so it must
            // not contain a quote character.
            List<HdAppInfo> mList2 = queryHdReceiveAppFiles("select * from " + SWITCHER_APP + " where createDate='" + createDate + "' ORDER BY createTime DESC");
            if (mList2 != null)
                hdReceiveFile.setReceiveList(mList2);
            mList.add(hdReceiveFile);

        }

        cursor.close();
        return mList;
    }

    /**
     * Maps each app row to an HdAppInfo without checking the file system, unlike the video, image
     * and music helpers.
     */
    private List<HdAppInfo> queryHdReceiveAppFiles(String sql) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<HdAppInfo> mList = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            HdAppInfo appInfo = new HdAppInfo();
            appInfo.setIcon(cursor.getString(cursor.getColumnIndex("appIcon")));
            appInfo.setAppSize(cursor.getInt(cursor.getColumnIndex("size")));
            appInfo.setName(cursor.getString(cursor.getColumnIndex("displayName")));
            appInfo.setPackageName(cursor.getString(cursor.getColumnIndex("packageName")));
            mList.add(appInfo);
        }
        cursor.close();
        return mList;
    }

    /**
     * Builds the list from the external video collection, keeping only rows whose DATA path names
     * an existing file longer than 100 bytes. The result is the provider's returned order
     * reversed.
     */
    public List<HdLocalVideo> getHdVideoList(Context context) {
        List<HdLocalVideo> list = new ArrayList<>();
        // A null projection, selection and sort order request every column and every row in the
        // provider's default order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        if (cursor != null) {

            while (cursor.moveToNext()) {
                int range = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String name = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                String url = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                long duration = cursor
                        .getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // Audio.Media.SIZE is the shared MediaColumns "_size" column, so this reads the
                // video row's own size.
                long filesize = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                if (!TextUtils.isEmpty(url)) {
                    File file = new File(url);
                    // A path of an empty or deleted file is dropped here. A 50-byte file fails the
                    // length test and never reaches the list.
                    if (file.exists() && file.length() > 100) {
                        HdLocalVideo localFile = new HdLocalVideo();
                        localFile.setDuration(duration);
                        localFile.setId(String.valueOf(range));
                        // Falls back to the on-disk length when MediaStore reports 0 or a negative
                        // size.
                        if (filesize > 0)
                            localFile.setSize(filesize);
                        else
                            localFile.setSize(file.length());
                        localFile.setDisplayName(name);
                        localFile.setPath(url);
                        list.add(localFile);
                    }
                }
            }
            cursor.close();
        }

        // Reverses whatever order the unsorted query returned; no explicit sort key is applied.
        Collections.reverse(list);
        return list;
    }

    /**
     * Reads every row of the external audio collection and keeps only files above 800000 bytes
     * whose path is non-empty and exists on disk.
     */
    public List<HdLocalMusic> getHdMusicList(Context context) {
        List<HdLocalMusic> list = new ArrayList<>();
        final String _AUDIO_ID = MediaStore.Audio.Media._ID;

        final String _DATA = MediaStore.Audio.Media.DATA;
        final String _DISPLAY_NAME = MediaStore.Audio.Media.DISPLAY_NAME;
        final String ARTIST = MediaStore.Audio.Media.ARTIST;
        final String DURATION = MediaStore.Audio.Media.DURATION;
        final String _SIZE = MediaStore.Audio.Media.SIZE;

        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HdLocalMusic item = new HdLocalMusic();

                final int _displayName = cursor.getColumnIndexOrThrow(_DISPLAY_NAME);
                String displayName = cursor.getString(_displayName);
                final int artist = cursor.getColumnIndexOrThrow(ARTIST);
                final String singer = cursor.getString(artist);
                final int _data = cursor.getColumnIndexOrThrow(_DATA);
                final String data = cursor.getString(_data);
                final int _duration = cursor.getColumnIndexOrThrow(DURATION);
                int duration2 = cursor.getInt(_duration);
                final int _size = cursor.getColumnIndexOrThrow(_SIZE);
                final long _fileSize = cursor.getLong(_size);
                int _id = cursor.getColumnIndexOrThrow(_AUDIO_ID);
                int id = cursor.getInt(_id);
                item.setSong(displayName);

                item.setSinger(singer);

                item.setPath(data);

                item.setDuration(duration2);

                item.setSize(_fileSize);
                item.setId(String.valueOf(id));

                // The size test uses the MediaStore size, not the file length. A 799999-byte track
                // is dropped even if it exists, while an 800001-byte one with a valid path is
                // kept.
                if (_fileSize > 800000 && !TextUtils.isEmpty(data) && new File(data).exists()) {
                    list.add(item);
                }
            }
            cursor.close();
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * Lists images whose DATA path ends in .jpg, .png or .jpeg and names an existing file longer
     * than 10 bytes.
     */
    public List<HdLocalImage> getHdImageList(Context context) {
        List<HdLocalImage> list = new ArrayList<>();
        // The filter runs in the provider on the _data path suffix, so files with other extensions
        // never reach the loop.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, "(_data LIKE '%.jpg' or _data LIKE '%.png' or _data LIKE '%.jpeg')", null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int range = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String name = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                String url = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Reads the shared "_size" column through the Audio constant. Unlike the video
                // list, a size of 0 is stored as is, with no file-length fallback.
                long filesize = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                if (!TextUtils.isEmpty(url)) {
                    File file = new File(url);
                    if (file.exists() && file.length() > 10) {
                        HdLocalImage localFile = new HdLocalImage();
                        localFile.setId(String.valueOf(range));
                        localFile.setSize(filesize);
                        localFile.setDisplayName(name);
                        localFile.setPath(url);

                        list.add(localFile);
                    }
                }
            }
            cursor.close();
        }

        Collections.reverse(list);
        return list;
    }


    /**
     * Counts call log rows only. Any exception, such as a missing permission, yields 0 instead of
     * propagating.
     */
    public int getHdContentCallLogSize(Context context) {
        int count = 0;
        try {
            Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{
                            CallLog.Calls._ID,
                            CallLog.Calls.CACHED_NAME,//通话记录的联系人
                            CallLog.Calls.DURATION//通话时长
                    },
                    null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            System.out.println("");
        }
        return count;
    }


    /**
     * Converts call log rows into HdCallHistory objects sorted by the provider's default call
     * order, with the date kept both as epoch milliseconds and as a formatted string.
     */
    public List<HdCallHistory> getHdContentCallLog(Context context) {
        List<HdCallHistory> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{
                        CallLog.Calls._ID,
                        CallLog.Calls.CACHED_NAME,//通话记录的联系人
                        CallLog.Calls.NUMBER,
                        CallLog.Calls.TYPE,
                        CallLog.Calls.DATE,//通话时间
                        CallLog.Calls.DURATION//通话时长
                },
                null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HdCallHistory callHistory = new HdCallHistory();
                String id = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
                String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                long dateLong = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                // Formats in the device's default time zone and locale. A new SimpleDateFormat per
                // row avoids sharing one formatter.
                SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = sfd.format(new Date(dateLong));
                SimpleDateFormat formatHM = new SimpleDateFormat("HH:mm");
                String hourHm = formatHM.format(new Date(dateLong));

                int duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
                int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));

                Date date2 = new Date();
                SimpleDateFormat format = new SimpleDateFormat("dd");
                String dataToday = format.format(date2);
                String dataYesterday = "";
                SimpleDateFormat formatYesterday = new SimpleDateFormat("dd");
                dataYesterday = formatYesterday.format(new Date(dateLong));

                callHistory.setName(name);
                callHistory.setType(type);
                callHistory.setNumber(number);
                callHistory.setDate(date);
                callHistory.setDateLong(dateLong);
                callHistory.setDuration(duration);
                callHistory.setId(id);
                // Types 1, 2 and 3 are CallLog.Calls INCOMING_TYPE, OUTGOING_TYPE and MISSED_TYPE.
                // Rows of any other type, for example voicemail, are left out of the list.
                if (type == 1 || type == 2 || type == 3)
                    list.add(callHistory);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Same two-level grouping as getHdReceiveApp, over the video table.
     */
    public List<HdReceiveFile<HdLocalVideo>> getHdReceiveVideo() {
        List<HdReceiveFile<HdLocalVideo>> mList = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select createDate,count(1) as fileSize from " + SWITCHER_VIDEO + " GROUP BY createDate ORDER BY createDate DESC", null);

        while (cursor.moveToNext()) {
            HdReceiveFile<HdLocalVideo> hdReceiveFile = new HdReceiveFile<>();
            String createDate = cursor.getString(cursor.getColumnIndex("createDate"));

            int fileSize = cursor.getInt(cursor.getColumnIndex("fileSize"));
            hdReceiveFile.setCount(fileSize);
            hdReceiveFile.setCreateDate(createDate);

            // Per-day rows are read newest createTime first; the helper then drops entries whose
            // file is gone, so the list can be shorter than the day's count.
            List<HdLocalVideo> mList2 = queryHdReceiveVideoFiles("select * from " + SWITCHER_VIDEO + " where createDate='" + createDate + "' ORDER BY createTime DESC");
            if (mList2 != null)
                hdReceiveFile.setReceiveList(mList2);
            mList.add(hdReceiveFile);

        }

        cursor.close();
        return mList;
    }

    /**
     * Builds HdLocalVideo objects from the stored columns and keeps only those whose path is
     * non-empty and still exists on disk.
     */
    private List<HdLocalVideo> queryHdReceiveVideoFiles(String sql) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<HdLocalVideo> mList = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            HdLocalVideo hdLocalFile = new HdLocalVideo();
            hdLocalFile.setPath(cursor.getString(cursor.getColumnIndex("path")));
            hdLocalFile.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            hdLocalFile.setDisplayName(cursor.getString(cursor.getColumnIndex("displayName")));
            hdLocalFile.setId(cursor.getString(cursor.getColumnIndex("fileId")));
            hdLocalFile.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            // Reads the path back from the object just filled, so the existence check sees exactly
            // the value the caller will get.
            String path = hdLocalFile.getPath();
            if (!TextUtils.isEmpty(path) && new File(path).exists())
                mList.add(hdLocalFile);
        }
        cursor.close();
        return mList;
    }

    /**
     * Same two-level grouping as getHdReceiveApp, over the image table; missing files are filtered
     * in queryHdReceiveImageFiles.
     */
    public List<HdReceiveFile<HdLocalImage>> getHdReceiveImage() {
        List<HdReceiveFile<HdLocalImage>> mList = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select createDate,count(1) as fileSize from " + SWITCHER_IMAGE + " GROUP BY createDate ORDER BY createDate DESC", null);

        while (cursor.moveToNext()) {
            HdReceiveFile<HdLocalImage> hdReceiveFile = new HdReceiveFile<>();
            String createDate = cursor.getString(cursor.getColumnIndex("createDate"));

            int fileSize = cursor.getInt(cursor.getColumnIndex("fileSize"));
            hdReceiveFile.setCount(fileSize);
            hdReceiveFile.setCreateDate(createDate);

            List<HdLocalImage> mList2 = queryHdReceiveImageFiles("select * from " + SWITCHER_IMAGE + " where createDate='" + createDate + "' ORDER BY createTime DESC");
            if (mList2 != null)
                hdReceiveFile.setReceiveList(mList2);
            mList.add(hdReceiveFile);

        }

        cursor.close();
        return mList;
    }

    /**
     * Maps image rows and keeps only entries whose stored path still exists.
     */
    private List<HdLocalImage> queryHdReceiveImageFiles(String sql) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<HdLocalImage> mList = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            HdLocalImage hdLocalFile = new HdLocalImage();
            hdLocalFile.setDisplayName(cursor.getString(cursor.getColumnIndex("displayName")));
            hdLocalFile.setId(cursor.getString(cursor.getColumnIndex("fileId")));
            hdLocalFile.setPath(cursor.getString(cursor.getColumnIndex("path")));
            hdLocalFile.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            String path = hdLocalFile.getPath();
            if (!TextUtils.isEmpty(path) && new File(path).exists())
                mList.add(hdLocalFile);
        }
        cursor.close();
        return mList;
    }

    /**
     * Same two-level grouping as getHdReceiveApp, over the music table.
     */
    public List<HdReceiveFile<HdLocalMusic>> getHdReceiveMusic() {
        List<HdReceiveFile<HdLocalMusic>> mList = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select createDate,count(1) as fileSize from " + SWITCHER_MUSIC + " GROUP BY createDate ORDER BY createDate DESC", null);

        while (cursor.moveToNext()) {
            HdReceiveFile<HdLocalMusic> hdReceiveFile = new HdReceiveFile<>();
            String createDate = cursor.getString(cursor.getColumnIndex("createDate"));

            int fileSize = cursor.getInt(cursor.getColumnIndex("fileSize"));
            hdReceiveFile.setCount(fileSize);
            hdReceiveFile.setCreateDate(createDate);

            List<HdLocalMusic> mList2 = queryHdReceiveMusicFiles("select * from " + SWITCHER_MUSIC + " where createDate='" + createDate + "' ORDER BY createTime DESC");
            if (mList2 != null)
                hdReceiveFile.setReceiveList(mList2);
            mList.add(hdReceiveFile);

        }

        cursor.close();
        return mList;
    }

    /**
     * Maps music rows, including song, singer and duration, and keeps only entries whose stored
     * path still exists.
     */
    private List<HdLocalMusic> queryHdReceiveMusicFiles(String sql) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<HdLocalMusic> mList = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            HdLocalMusic hdLocalFile = new HdLocalMusic();
            hdLocalFile.setSong(cursor.getString(cursor.getColumnIndex("song")));
            hdLocalFile.setPath(cursor.getString(cursor.getColumnIndex("path")));
            hdLocalFile.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            hdLocalFile.setSinger(cursor.getString(cursor.getColumnIndex("singer")));
            hdLocalFile.setId(cursor.getString(cursor.getColumnIndex("fileId")));
            hdLocalFile.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            String path = hdLocalFile.getPath();
            if (!TextUtils.isEmpty(path) && new File(path).exists())
                mList.add(hdLocalFile);
        }
        cursor.close();
        return mList;
    }

    /**
     * Groups only the word-table rows whose fileType equals fileTypeEnum.name(). Callers of
     * addHdSwitchWord must store that same name for rows to appear here.
     */
    public List<HdReceiveFile<HdLocalWord>> getHdReceiveWord(FileTypeEnum fileTypeEnum) {
        List<HdReceiveFile<HdLocalWord>> mList = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The fileType filter sits in both the grouped query and the per-day query, so counts and
        // lists cover the same subset.
        Cursor cursor = db.rawQuery("select createDate,count(1) as fileSize from " + SWITCHER_WORD + " where fileType='" + fileTypeEnum.name() + "' GROUP BY createDate ORDER BY createDate DESC", null);

        while (cursor.moveToNext()) {
            HdReceiveFile<HdLocalWord> hdReceiveFile = new HdReceiveFile<>();
            String createDate = cursor.getString(cursor.getColumnIndex("createDate"));

            int fileSize = cursor.getInt(cursor.getColumnIndex("fileSize"));
            hdReceiveFile.setCount(fileSize);
            hdReceiveFile.setCreateDate(createDate);

            List<HdLocalWord> mList2 = queryHdReceiveWordFiles("select * from " + SWITCHER_WORD + " where fileType='" + fileTypeEnum.name() + "' and createDate='" + createDate + "' ORDER BY createTime DESC");
            if (mList2 != null)
                hdReceiveFile.setReceiveList(mList2);
            mList.add(hdReceiveFile);

        }

        cursor.close();
        return mList;
    }


    /**
     * Maps document rows without a file existence check, so entries for deleted files are still
     * returned.
     */
    private List<HdLocalWord> queryHdReceiveWordFiles(String sql) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<HdLocalWord> mList = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            HdLocalWord hdLocalFile = new HdLocalWord();
            hdLocalFile.setName(cursor.getString(cursor.getColumnIndex("displayName")));
            hdLocalFile.setMimeType(cursor.getString(cursor.getColumnIndex("mimeType")));
            hdLocalFile.setSize(cursor.getInt(cursor.getColumnIndex("size")));
            hdLocalFile.setPath(cursor.getString(cursor.getColumnIndex("path")));
            mList.add(hdLocalFile);
        }
        cursor.close();
        return mList;
    }

    /**
     * Counts rows of the SMS provider; any exception, including a permission failure, yields 0.
     */
    public int getHdSmsFromPhoneSize(Context context) {
        int count = 0;
        try {
            Uri uri = Uri.parse("content://sms/");
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(uri, new String[]{"_id",
                    "address",
                    "body",
                    "date", "person", "type", "read"}, null, null, null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            System.out.println("");
        }
        return count;
    }


    /**
     * Reads every SMS row across all folders of the provider into HdSmsHistory objects, keeping
     * read and type as strings and the date as epoch milliseconds.
     */
    public List<HdSmsHistory> getHdSmsFromPhone(Context context) {
        List<HdSmsHistory> list = new ArrayList<>();
        Uri uri = Uri.parse("content://sms/");
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, new String[]{"_id",
                "address",
                "body",
                "date", "person", "type", "read"}, null, null, null);
        // A null cursor, for example when the provider is unavailable, yields an empty list
        // instead of an exception.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {

            String id = cursor.getString(cursor.getColumnIndex("_id"));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String person = cursor.getString(cursor.getColumnIndex("person"));
            String body = cursor.getString(cursor.getColumnIndex("body"));

            String read = cursor.getString(cursor.getColumnIndex("read"));
            String type = cursor.getString(cursor.getColumnIndex("type"));

            long dateLong = cursor.getLong(cursor.getColumnIndex("date"));
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(dateLong));
            HdSmsHistory smsHistory = new HdSmsHistory();
            smsHistory.setId(id);
            smsHistory.setPerson(person);
            smsHistory.setAddress(address);
            smsHistory.setBody(body);
            smsHistory.setDate(dateLong);
            smsHistory.setRead(read);
            smsHistory.setType(type);

            list.add(smsHistory);
        }
        cursor.close();
        return list;
    }

    /**
     * Counts raw_contacts rows. The list method iterates aggregated Contacts, so the two numbers
     * can differ when several raw contacts are merged into one contact.
     */
    public int getHdContactRecordSize(Context context) {
        int count = 0;
        try {
            // Any exception in the query or count returns 0.
            Uri uri1 = Uri.parse("content://com.android.contacts/raw_contacts");
            Cursor cursor1 = context.getContentResolver().query(uri1, null, null, null, null);
            count = cursor1.getCount();
            cursor1.close();
        } catch (Exception e) {
            System.out.println("");
        }
        return count;
    }

    /**
     * For each aggregated contact id, runs a second query over that contact's Data rows and sorts
     * each row by its MIME type into name, email, organization or phone number.
     */
    public List<HdContactRecord> getHdContactRecord(Context context) {
        List<HdContactRecord> list = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        // Only the _id column is fetched here; all other details come from the per-contact Data
        // query below.
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id"},
                null, null, null);

        if (cursor != null) {//循环遍历
            while (cursor.moveToNext()) {
                HdContactRecord hdContactRecord = new HdContactRecord();
                final int int_ID = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                String ID = cursor.getString(int_ID);
                hdContactRecord.setId(ID);

                // Phone.DATA is the generic first data column, so one projection covers names,
                // numbers, emails and company names depending on the row's MIME type.
                Cursor coudef = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                        new String[]{ContactsContract.Data.CONTACT_ID,
                                ContactsContract.CommonDataKinds.StructuredName.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.DATA}, ContactsContract.Data.CONTACT_ID + "=" + ID, null, null);

                List<PhoneNumInfo> phoneNumInfoList = new ArrayList<>();
                //在这个cursor对象中,根据指定的联系人ID获取联系人其他信息
                while (coudef.moveToNext()) {

                    PhoneNumInfo phoneNumInfo = new PhoneNumInfo();

                    String mimeType = coudef.getString(coudef.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE));

                    // For each row kind the same column holds the value: display name, number,
                    // address or company.
                    String data = coudef.getString(coudef.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));
                    // Matching is by substring of the MIME type. When a contact has several name,
                    // email or organization rows, the last one read wins.
                    if (mimeType.contains("/name")) {//姓名
                        hdContactRecord.setName(data);
                    } else if (mimeType.contains("/im")) {//即时通讯账号
                        System.out.println("聊天(QQ)账号=" + data);
                    } else if (mimeType.contains("/email")) {//电子邮件
                        hdContactRecord.setMailbox(data);

                    } else if (mimeType.contains("/phone")) {//电话。
                        // A fresh PhoneNumInfo is created for every Data row but added to the list
                        // only for phone rows, so each number becomes one list entry.
                        phoneNumInfo.setPhoneNum(data);
                        phoneNumInfoList.add(phoneNumInfo);

                    } else if (mimeType.contains("/postal")) {//地址StructuredPostal
                    } else if (mimeType.contains("/photo")) {//没有显示

                    } else if (mimeType.contains("/group")) {//没有显示

                    } else if (mimeType.contains("/organization")) {//公司名称
                        hdContactRecord.setCompanyName(data);
                    } else {

                        if (mimeType.contains("/email")) {//电子邮件
                            hdContactRecord.setMailbox(data);
                        }
                    }
                    System.out.println(mimeType + "==" + data);
                }
                // Set even when empty, so a contact without numbers carries an empty list rather
                // than null.
                hdContactRecord.setPhoneNumInfos(phoneNumInfoList);
                System.out.println("*********");
                coudef.close();
                list.add(hdContactRecord);
            }
            cursor.close();
        }
        return list;
    }


    /**
     * Logs one received video as a new row stamped with today's date through the yyyy-MM-dd
     * pattern. insert adds a row each call, so logging the same video twice gives two rows.
     */
    public void addHdSwitchVideo(HdLocalVideo hdLocalVideo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("createDate", DateUtils.getDate(new Date(), "yyyy-MM-dd"));
        cv.put("duration", hdLocalVideo.getDuration());
        cv.put("displayName", hdLocalVideo.getDisplayName());
        cv.put("path", hdLocalVideo.getPath());
        cv.put("size", hdLocalVideo.getSize());
        cv.put("fileId", hdLocalVideo.getId());
        db.insert(SWITCHER_VIDEO, null, cv);
    }

    /**
     * Adds a ledger row after a successful write so isHdSwitchId can skip the same source id
     * later.
     */
    public void addHdSwitchId(PhoneType phoneType, String threadId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("type", phoneType.name());
        cv.put("switcher_id", threadId);
        db.insert(SWITCHER_RECORD, null, cv);
    }

    public void addHdSwitchImage(HdLocalImage hdLocalImage) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("createDate", DateUtils.getDate(new Date(), "yyyy-MM-dd"));
        cv.put("displayName", hdLocalImage.getDisplayName());
        cv.put("path", hdLocalImage.getPath());
        cv.put("size", hdLocalImage.getSize());
        cv.put("fileId", hdLocalImage.getId());
        db.insert(SWITCHER_IMAGE, null, cv);
    }

    /**
     * replace is SQLite INSERT OR REPLACE. If the app table defines a unique key, a conflicting
     * row is overwritten; otherwise it behaves like insert.
     */
    public void addHdSwitchApp(HdAppInfo hdAppInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("createDate", DateUtils.getDate(new Date(), "yyyy-MM-dd"));
        cv.put("displayName", hdAppInfo.getName());
        cv.put("packageName", hdAppInfo.getPackageName());
        cv.put("appIcon", hdAppInfo.getIcon());
        cv.put("size", hdAppInfo.getAppSize());
        db.replace(SWITCHER_APP, null, cv);
    }

    public void addHdSwitchMusic(HdLocalMusic hdLocalMusic) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("createDate", DateUtils.getDate(new Date(), "yyyy-MM-dd"));

        cv.put("duration", hdLocalMusic.getDuration());
        cv.put("song", hdLocalMusic.getSong());
        cv.put("singer", hdLocalMusic.getSinger());
        cv.put("path", hdLocalMusic.getPath());
        cv.put("size", hdLocalMusic.getSize());
        cv.put("fileId", hdLocalMusic.getId());

        db.insert(SWITCHER_MUSIC, null, cv);
    }

    /**
     * fileType should be a FileTypeEnum name, since getHdReceiveWord filters on
     * fileTypeEnum.name().
     */
    public void addHdSwitchWord(String path, String displayName, int size, String fileType, String mimeType) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("createDate", DateUtils.getDate(new Date(), "yyyy-MM-dd"));
        cv.put("displayName", displayName);
        cv.put("path", path);
        cv.put("mimeType", mimeType);
        cv.put("fileType", fileType);
        cv.put("size", size);
        // Uses replace like the app table, with the same dependence on the table's unique
        // constraints.
        db.replace(SWITCHER_WORD, null, cv);
    }


    /**
     * Scans MediaStore Files for Office documents by path suffix and returns each as an
     * HdLocalWord with its MediaStore MIME type, title and size.
     */
    public List<HdLocalWord> getHdDocumentWordData() {
        List<HdLocalWord> mList = new ArrayList<>();
        String[] mProjection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
        };


        // Uses the application context from HdBaseApplication instead of a caller-supplied
        // Context.
        ContentResolver cr = HdBaseApplication.getApp().getContentResolver();
        // The provider applies the selection to the _data path, so only .doc, .docx, .ppt, .pptx,
        // .xls and .xlsx paths match.
        Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"), mProjection,
                "(_data LIKE '%.doc' or _data LIKE '%.docx' or _data LIKE '%.ppt' or _data LIKE '%.pptx' or _data LIKE '%.xls' or _data LIKE '%.xlsx')",
                null, null);
        String data = null;
        int dataIndex = 0;
        if (cursor != null) {
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {

                data = cursor.getString(dataIndex);

                int _size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));

                String _type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));


                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));

                HdLocalWord word = new HdLocalWord();
                word.setMimeType(_type);
                word.setName(title);
                word.setPath(data);
                word.setSize(_size);
                mList.add(word);
            }
            cursor.close();
        }

        return mList;
    }


    /**
     * Returns PDF and DWG files found by path suffix. Each item's mimeType is a short tag derived
     * from the extension, not the MediaStore MIME value.
     */
    public List<HdLocalPdf> getHdDocumentPdfData() {
        List<HdLocalPdf> mList = new ArrayList<>();
        String[] mProjection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
        };


        ContentResolver cr = HdBaseApplication.getApp().getContentResolver();
        Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"), mProjection,
                "(_data LIKE '%.pdf' or _data LIKE '%.dwg')",
                null, null);
        String data = null;
        int dataIndex = 0;
        if (cursor != null) {
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {

                data = cursor.getString(dataIndex);

                int _size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));

                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));

                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));

                HdLocalPdf pdf = new HdLocalPdf();
                // The test is on the path's end. A path ending in dwg is tagged "dwg"; every other
                // match, such as report.pdf, is tagged "pdf".
                if (data.endsWith("dwg")) {
                    pdf.setMimeType("dwg");
                } else {
                    pdf.setMimeType("pdf");
                }
                pdf.setName(title);
                pdf.setPath(data);
                pdf.setSize(_size);
                mList.add(pdf);
            }
            cursor.close();
        }

        return mList;
    }


    /**
     * Returns archive files found by .zip, .7z or .rar suffix, skipping any smaller than 1 MiB.
     */
    public List<HdLocalZip> getHdDocumentZipData() {
        List<HdLocalZip> mList = new ArrayList<>();
        String[] mProjection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
        };


        ContentResolver cr = HdBaseApplication.getApp().getContentResolver();
        Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"), mProjection,
                "(_data LIKE '%.zip' or _data LIKE '%.7z' or _data LIKE '%.rar')",
                null, null);
        String data = null;
        int dataIndex = 0;
        if (cursor != null) {
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {

                data = cursor.getString(dataIndex);

                // Integer division sets the cut-off at 1048576 bytes. 1048575 / 1024 is 1023 and
                // is skipped, while 1048576 / 1024 is 1024 and is kept.
                int _size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));

                // 只保留 1MB 及以上的压缩包
                if (_size / 1024 < 1024) {
                    continue;
                }
                String _type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));

                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));

                HdLocalZip zip = new HdLocalZip();

                zip.setSize(_size);
                zip.setMimeType(_type);
                zip.setName(title);
                zip.setPath(data);
                mList.add(zip);

            }
            cursor.close();
        }

        return mList;
    }


    /**
     * Uses a parameterized query on type and id. Any failure, including a database error, returns
     * false, which lets the caller go ahead and write.
     */
    public boolean isHdSwitchId(PhoneType phoneType, String id) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Only the row count matters; more than zero rows means the pair was recorded earlier.
            Cursor cursor = db.rawQuery("select * from " + SWITCHER_RECORD + " where type=? and switcher_id=?", new String[]{phoneType.name(), id});
            boolean exists = cursor.getCount() > 0;
            cursor.close();
            return exists;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creates an empty raw contact, takes its id from the returned URI, and adds name, phone,
     * email and organization Data rows linked to it. The whole sequence is skipped when the source
     * id is already in the ledger.
     */
    public void writeHdContactRecord(HdContactRecord hdContactRecord, Context context) {
        try {
            // The id is recorded only after every provider insert has run, so if an insert throws,
            // the same contact is written again on a later call.
            if (!isHdSwitchId(PhoneType.contact_list, hdContactRecord.getId())) {
                ContentValues values2 = new ContentValues();
                // Inserting empty values creates a raw contact with default account fields; its
                // URI ends in the new row id.
                Uri uri2 = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values2);

                // Every Data row below must carry this id in RAW_CONTACT_ID to attach to the new
                // contact.
                long rawContactId = ContentUris.parseId(uri2);
                values2.clear();
                values2.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values2.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);


                // The full stored name goes into GIVEN_NAME, so it is saved as a given name with
                // no family part.
                values2.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, hdContactRecord.getName());
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values2);


                List<PhoneNumInfo> phoneNumInfoList = hdContactRecord.getPhoneNumInfos();
                if (phoneNumInfoList != null)
                    for (int k = 0; k < phoneNumInfoList.size(); k++) {
                        PhoneNumInfo phoneNumInfo = phoneNumInfoList.get(k);
                        if (phoneNumInfo != null) {
                            values2.clear();
                            values2.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                            values2.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                            values2.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumInfo.getPhoneNum());
                            // Every number is saved as a mobile number whatever its type on the
                            // source device.
                            values2.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                            context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values2);
                        }
                    }


                if (!TextUtils.isEmpty(hdContactRecord.getMailbox())) {
                    values2.clear();
                    values2.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                    values2.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                    values2.put(ContactsContract.CommonDataKinds.Email.DATA, hdContactRecord.getMailbox());
                    // The email is always saved as a work address.
                    values2.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                    context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values2);
                }


                // A row is written when either the company or the department is present; the MIME
                // type is set for both.
                if (!TextUtils.isEmpty(hdContactRecord.getCompanyName()) || !TextUtils.isEmpty(hdContactRecord.getDepartment())) {
                    values2.clear();
                    values2.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                    values2.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                    if (!TextUtils.isEmpty(hdContactRecord.getCompanyName())) {
                        values2.put(ContactsContract.CommonDataKinds.Organization.COMPANY, hdContactRecord.getCompanyName());
                    }
                    if (!TextUtils.isEmpty(hdContactRecord.getDepartment())) {
                        // The department value is saved in the organization's TITLE column.
                        values2.put(ContactsContract.CommonDataKinds.Organization.TITLE, hdContactRecord.getDepartment());
                    }

                    context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values2);
                }
                // Reached only if every insert above returned without throwing.
                addHdSwitchId(PhoneType.contact_list, hdContactRecord.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inserts one message into the SMS provider with the stored person, type, address, body, date
     * and read values, unless its id is already in the ledger.
     */
    public void writeHdSmsHistory(HdSmsHistory smsHistory, Context context) {
        if (!isHdSwitchId(PhoneType.sms_record, smsHistory.getId())) {

            try {
                ContentValues cv = new ContentValues();
                cv.put("person", smsHistory.getPerson());
                cv.put("type", smsHistory.getType());
                cv.put("address", smsHistory.getAddress());
                cv.put("body", smsHistory.getBody());
                cv.put("date", smsHistory.getDate());
                cv.put("read", smsHistory.getRead());
                // The insert goes to the provider root, and the type column decides which folder
                // the message lands in.
                context.getContentResolver().insert(Uri.parse("content://sms"), cv);
                // Recorded only after the insert, so a message whose insert throws is tried again.
                addHdSwitchId(PhoneType.sms_record, smsHistory.getId());
            } catch (Exception e) {
                System.out.println("");
            }
        }

    }

    /**
     * Inserts one call log entry with type, cached name, number, date and duration, unless its id
     * is already recorded.
     */
    public void writeHdCallHistory(HdCallHistory callHistory, Context context) {
        if (!isHdSwitchId(PhoneType.call_phone, callHistory.getId())) {
            // The id is recorded after the insert. Unlike the contact and SMS writers, nothing
            // here catches exceptions, so a provider failure reaches the caller.
            ContentValues cv = new ContentValues();
            // The type is copied unchanged, so it keeps one of the three values that
            // getHdContentCallLog allows through.
            cv.put(CallLog.Calls.TYPE, callHistory.getType());
            cv.put(CallLog.Calls.CACHED_NAME, callHistory.getName());
            cv.put(CallLog.Calls.NUMBER, callHistory.getNumber());
            cv.put(CallLog.Calls.DATE, callHistory.getDateLong());
            cv.put(CallLog.Calls.DURATION, callHistory.getDuration());
            context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, cv);
            addHdSwitchId(PhoneType.call_phone, callHistory.getId());
        }


    }

}
