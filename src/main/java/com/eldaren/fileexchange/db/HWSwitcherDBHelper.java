/*
 * Shared SQLite helper for switcher.db at schema version 1. getInstance lazily builds one helper
 * and returns it on every later call. onCreate lays out one record table and five tables for
 * videos, music, images, apps and documents, each with an autoincrement id and a createTime that
 * SQLite fills from the local clock. onUpgrade has an empty body.
 */
package com.eldaren.fileexchange.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HWSwitcherDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "switcher.db";

    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file to choose
     * between onCreate and onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    private static HWSwitcherDBHelper dbHelper = null;

    private HWSwitcherDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Keeps the first Context it is given; later calls return that same helper whatever context
     * they pass.
     */
    public static HWSwitcherDBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new HWSwitcherDBHelper(context);
        }
        return dbHelper;
    }

    /**
     * Runs only when the database file is first created. switch_app marks packageName UNIQUE, so a
     * second row for the same package conflicts, while the other tables accept duplicate rows.
     * createDate is a text column that callers fill, separate from the automatic createTime.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //记录表
        db.execSQL("create table switch_record (id integer primary key autoincrement,type text,switcher_id text ,createTime TIMESTAMP default (datetime('now', 'localtime')))");

        //视频表
        db.execSQL("create table switch_video (id integer primary key autoincrement,createDate text,duration INTEGER,displayName text,path text,size INTEGER,fileId text,createTime TIMESTAMP default (datetime('now', 'localtime')))");

        //音乐表
        db.execSQL("create table switch_music (id integer primary key autoincrement,createDate text,duration INTEGER,song text,singer text,path text,size INTEGER,fileId text,createTime TIMESTAMP default (datetime('now', 'localtime')))");

        //图片表
        db.execSQL("create table switch_image (id integer primary key autoincrement,createDate text,displayName text,path text,size INTEGER,fileId text,createTime TIMESTAMP default (datetime('now', 'localtime')))");

        //应用表
        db.execSQL("create table switch_app (id integer primary key autoincrement,createDate text,displayName text,appIcon text,packageName text UNIQUE,size INTEGER,fileId text,createTime TIMESTAMP default (datetime('now', 'localtime')))");

        //文档表
        db.execSQL("create table switch_word (id integer primary key autoincrement,createDate text,displayName text,path text,mimeType text,fileType text,size INTEGER,createTime TIMESTAMP default (datetime('now', 'localtime')))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
