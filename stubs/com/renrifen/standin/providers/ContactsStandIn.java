// Stand-in for the phone's contacts provider (android.provider.ContactsContract, authority
// "com.android.contacts"), which the host (Robolectric) does not have. The start command and the tests
// register it under the authority "com.android.contacts". Contacts are put in through the provider, as the
// program's phone clone does: insert a raw contact (RawContacts.CONTENT_URI), then its data rows
// (Data.CONTENT_URI with raw_contact_id, mimetype and data1..).
// It answers the uris the program uses: raw_contacts, contacts and data. Each raw contact is its own
// contact; nothing is joined.
package com.renrifen.standin.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

/**
 * Tables contacts, raw_contacts and data, stored in a database file of the app.
 */
public class ContactsStandIn extends ContentProvider {

    public static final String AUTHORITY = ContactsContract.AUTHORITY;

    private static final String CONTACTS = "contacts";
    private static final String RAW_CONTACTS = "raw_contacts";
    private static final String DATA = "data";
    /** Data rows with the contact_id of their raw contact, which is what Data queries select on. */
    private static final String DATA_VIEW = "view_data";

    private static final int CONTACTS_DIR = 1;
    private static final int CONTACTS_ID = 2;
    private static final int RAW_CONTACTS_DIR = 3;
    private static final int RAW_CONTACTS_ID = 4;
    private static final int DATA_DIR = 5;
    private static final int DATA_ID = 6;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "contacts", CONTACTS_DIR);
        MATCHER.addURI(AUTHORITY, "contacts/#", CONTACTS_ID);
        MATCHER.addURI(AUTHORITY, "raw_contacts", RAW_CONTACTS_DIR);
        MATCHER.addURI(AUTHORITY, "raw_contacts/#", RAW_CONTACTS_ID);
        MATCHER.addURI(AUTHORITY, "data", DATA_DIR);
        MATCHER.addURI(AUTHORITY, "data/#", DATA_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "standin_contacts.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The contacts table holds only _id, so a projection or selection naming a contact
                // column such as display_name fails here, while the phone's provider fills those
                // columns.
                db.execSQL("CREATE TABLE " + CONTACTS + " ("
                        + ContactsContract.Contacts._ID + " INTEGER PRIMARY KEY AUTOINCREMENT)");
                // Raw contacts keep only _id and contact_id, so values carrying account_name,
                // account_type or another raw contact column make the insert fail, though the
                // phone's provider accepts them.
                db.execSQL("CREATE TABLE " + RAW_CONTACTS + " ("
                        + ContactsContract.RawContacts._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + ContactsContract.RawContacts.CONTACT_ID + " INTEGER)");
                StringBuilder data = new StringBuilder("CREATE TABLE " + DATA + " ("
                        + ContactsContract.Data._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + ContactsContract.Data.RAW_CONTACT_ID + " INTEGER NOT NULL, "
                        + ContactsContract.Data.MIMETYPE + " TEXT NOT NULL");
                // Data rows get data1 to data15 only; columns such as is_primary, which the
                // phone's provider stores, are not defined here.
                for (int i = 1; i <= 15; i++) {
                    data.append(", data").append(i).append(" TEXT");
                }
                db.execSQL(data.append(")").toString());
                db.execSQL("CREATE VIEW " + DATA_VIEW + " AS SELECT " + DATA + ".*, "
                        + RAW_CONTACTS + "." + ContactsContract.RawContacts.CONTACT_ID + " AS "
                        + ContactsContract.Data.CONTACT_ID + " FROM " + DATA + " JOIN " + RAW_CONTACTS
                        + " ON " + DATA + "." + ContactsContract.Data.RAW_CONTACT_ID + " = "
                        + RAW_CONTACTS + "." + ContactsContract.RawContacts._ID);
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
        String table;
        switch (MATCHER.match(uri)) {
            case CONTACTS_DIR:
            case CONTACTS_ID:
                table = CONTACTS;
                break;
            case RAW_CONTACTS_DIR:
            case RAW_CONTACTS_ID:
                table = RAW_CONTACTS;
                break;
            case DATA_DIR:
            case DATA_ID:
                table = DATA_VIEW;
                break;
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        return helper.getReadableDatabase().query(table, projection, withId(uri, selection),
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS_DIR: {
                // A new raw contact gets a contact of its own.
                db.beginTransaction();
                try {
                    long contactId = db.insertOrThrow(CONTACTS, ContactsContract.Contacts._ID, null);
                    ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
                    row.put(ContactsContract.RawContacts.CONTACT_ID, contactId);
                    long rawContactId = db.insertOrThrow(RAW_CONTACTS, null, row);
                    db.setTransactionSuccessful();
                    return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId);
                } finally {
                    db.endTransaction();
                }
            }
            case DATA_DIR: {
                if (values == null || TextUtils.isEmpty(values.getAsString(ContactsContract.Data.MIMETYPE))) {
                    throw new IllegalArgumentException(ContactsContract.Data.MIMETYPE + " is required");
                }
                if (values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID) == null) {
                    throw new IllegalArgumentException(ContactsContract.Data.RAW_CONTACT_ID + " is required");
                }
                ContentValues row = new ContentValues(values);
                fillDisplayName(row);
                long dataId = db.insertOrThrow(DATA, null, row);
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId);
            }
            default:
                throw new IllegalArgumentException("Cannot insert into uri: " + uri);
        }
    }

    /**
     * A name row written with its parts only (given and family name) gets its display name
     * (data1) built from them, as the phone's provider does.
     */
    private static void fillDisplayName(ContentValues row) {
        if (!ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(
                row.getAsString(ContactsContract.Data.MIMETYPE))
                || !TextUtils.isEmpty(row.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME))) {
            return;
        }
        // Only the given and family name go into the display name here; the phone's provider also
        // uses prefix, middle name and suffix, and splits a display name given alone into those
        // parts, which this stub does not do.
        String given = row.getAsString(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
        String family = row.getAsString(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(given)) {
            name.append(given);
        }
        if (!TextUtils.isEmpty(family)) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(family);
        }
        if (name.length() > 0) {
            row.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name.toString());
        }
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table;
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS_DIR:
            case RAW_CONTACTS_ID:
                table = RAW_CONTACTS;
                break;
            case DATA_DIR:
            case DATA_ID:
                table = DATA;
                break;
            default:
                throw new IllegalArgumentException("Cannot update uri: " + uri);
        }
        return helper.getWritableDatabase().update(table, values, withId(uri, selection), selectionArgs);
    }

    /**
     * Deleting a raw contact takes its data rows and its contact with it.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        switch (MATCHER.match(uri)) {
            case DATA_DIR:
            case DATA_ID:
                return db.delete(DATA, withId(uri, selection), selectionArgs);
            case RAW_CONTACTS_DIR:
            case RAW_CONTACTS_ID: {
                String where = withId(uri, selection);
                if (where == null) {
                    where = "1";
                }
                db.beginTransaction();
                try {
                    db.delete(DATA, ContactsContract.Data.RAW_CONTACT_ID + " IN (SELECT "
                            + ContactsContract.RawContacts._ID + " FROM " + RAW_CONTACTS + " WHERE "
                            + where + ")", selectionArgs);
                    // Rows are removed at once, while the phone's provider, unless called as a
                    // sync adapter, only marks the raw contact deleted.
                    int count = db.delete(RAW_CONTACTS, where, selectionArgs);
                    db.delete(CONTACTS, ContactsContract.Contacts._ID + " NOT IN (SELECT "
                            + ContactsContract.RawContacts.CONTACT_ID + " FROM " + RAW_CONTACTS + ")", null);
                    db.setTransactionSuccessful();
                    return count;
                } finally {
                    db.endTransaction();
                }
            }
            default:
                throw new IllegalArgumentException("Cannot delete uri: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // The phone's provider gives the MIME type of each uri; this stub gives null for all of
        // them.
        return null;
    }

    /**
     * The selection, narrowed to the row of an item uri (".../#").
     */
    private static String withId(Uri uri, String selection) {
        int match = MATCHER.match(uri);
        if (match != CONTACTS_ID && match != RAW_CONTACTS_ID && match != DATA_ID) {
            return selection;
        }
        String byId = "_id=" + ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }
}
