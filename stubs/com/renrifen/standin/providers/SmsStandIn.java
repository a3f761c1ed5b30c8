// Stand-in for the phone's SMS provider (android.provider.Telephony.Sms, authority "sms"), which the host
// (Robolectric) does not have. The start command and the tests register it under the authority "sms".
// Messages are put in through the provider: ContentResolver.insert(Uri.parse("content://sms"), values) with
// address, body, date (milliseconds), type, read and person, as the program's phone clone writes them.
// It answers content://sms and content://sms/ (every message) and content://sms/<id> (one message).
package com.renrifen.standin.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * One table of messages, stored in a database file of the app.
 */
public class SmsStandIn extends ContentProvider {

    public static final String AUTHORITY = "sms";

    private static final String TABLE = "sms";

    private static final int MESSAGES = 1;
    private static final int MESSAGE_ID = 2;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // "content://sms" and "content://sms/" both name every message: neither has a path segment.
        MATCHER.addURI(AUTHORITY, null, MESSAGES);
        MATCHER.addURI(AUTHORITY, "#", MESSAGE_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "standin_sms.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "address TEXT, "
                        + "person INTEGER, "
                        + "date INTEGER, "
                        + "read INTEGER DEFAULT 0, "
                        + "type INTEGER, "
                        + "body TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != MESSAGES) {
            throw new IllegalArgumentException("Cannot insert into uri: " + uri);
        }
        long id = helper.getWritableDatabase().insertOrThrow(TABLE, "body", values);
        return ContentUris.withAppendedId(Uri.parse("content://" + AUTHORITY), id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, where(uri, selection), selectionArgs);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * The selection, narrowed to one message for content://sms/<id>.
     */
    private static String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case MESSAGES:
                return selection;
            case MESSAGE_ID:
                String byId = "_id=" + ContentUris.parseId(uri);
                return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }
}
