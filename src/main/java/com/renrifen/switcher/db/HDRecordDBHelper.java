/*
 * Opens the app's SQLite database, record.db, through a single process-wide helper created on
 * first request. When the database is first created, it builds three tables for screen recordings,
 * screenshots and GIFs, whose names HDDBManage exposes as constants. Each table has an
 * autoincrement id, name, fileId and path columns, plus a createTime filled with local time by
 * default. record_screen also stores a thumbnail and a duration.
 */
package com.renrifen.switcher.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HDRecordDBHelper extends SQLiteOpenHelper {

    private static HDRecordDBHelper dbHelper;

    private final static String DATABASE_NAME = "record.db";

    private final static int DATABASE_VERSION = 1;

    private HDRecordDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The first caller's context builds the helper; contexts passed on later calls are ignored.
     */
    public static HDRecordDBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new HDRecordDBHelper(context);
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when record.db does not exist yet, so table changes here do not reach
        // databases already created.
        db.execSQL("create table record_screen " +
                "(id integer primary key autoincrement," +
                "name text,fileId text ,path text ,thumbnail text ,duration INTEGER ," +
                "createDate date ," +
                "createTime TIMESTAMP default (datetime('now', 'localtime')))");

        db.execSQL("create table screenshot " +
                "(id integer primary key autoincrement," +
                "name text,fileId text ,path text ," +
                "createDate date ," +
                "createTime TIMESTAMP default (datetime('now', 'localtime')))");

        db.execSQL("create table gif " +
                "(id integer primary key autoincrement," +
                "name text,fileId text ,path text ," +
                "createDate date ," +
                "createTime TIMESTAMP default (datetime('now', 'localtime')))");
    }

    /**
     * Called when DATABASE_VERSION exceeds the stored version. The body is empty, so existing
     * tables keep their current schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
