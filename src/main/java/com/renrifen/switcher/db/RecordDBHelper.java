/*
 * Owns the app's SQLite database file record.db at version 1 and hands out one lazily created
 * instance through getInstance. On first creation, onCreate builds three tables named from
 * DBManage's constants. The screen-record table also stores a thumbnail and a duration; the
 * screenshot and gif tables hold only name, fileId, path and dates.
 */
package com.renrifen.switcher.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "record.db"; // 数据库的名字
    private static final int DATABASE_VERSION = 1; // 数据库的版本号
    private static RecordDBHelper dbHelper = null;

    private RecordDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Only the first caller's context builds the helper; contexts passed on later calls are
     * ignored.
     */
    public static RecordDBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new RecordDBHelper(context);
        }
        return dbHelper;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {


        // createTime defaults to the device's local time via datetime('now', 'localtime') when an
        // insert omits it.
        db.execSQL("create table "+ DBManage.RECORD_SCREEN+" (id integer primary key autoincrement," +
                "name text," +
                "fileId text ," +
                "path text ," +
                "thumbnail text ," +
                "duration INTEGER ," +
                "createDate date ," +
                "createTime TIMESTAMP default (datetime('now', 'localtime')))");


        db.execSQL("create table "+DBManage.SCREENSHOT+" (id integer primary key autoincrement," +
                "name text," +
                "fileId text ," +
                "path text ," +
                "createDate date ," +
                "createTime TIMESTAMP default (datetime('now', 'localtime')))");


        db.execSQL("create table "+DBManage.GIF+" (id integer primary key autoincrement," +
                "name text," +
                "fileId text ," +
                "path text ," +
                "createDate date ," +
                "createTime TIMESTAMP default (datetime('now', 'localtime')))");


    }

    /**
     * Does nothing, so raising DATABASE_VERSION leaves existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
