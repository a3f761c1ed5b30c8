// Stand-in for the phone's media store (android.provider.MediaStore, authority "media"), which the host
// (Robolectric) does not have. The start command and the tests register it under the authority "media".
// Its rows are the files lying in the emulated external storage (Environment.getExternalStorageDirectory()),
// found again before every query as the phone's media scanner would; put files there to give it input.
// It answers the uris the program queries: MediaStore.Files.getContentUri("external") (every file) and the
// EXTERNAL_CONTENT_URI of Images, Video and Audio (the rows of that media type).
package com.renrifen.standin.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One table of files, rebuilt from the storage folder before each query. A path keeps its _id as
 * long as the file stays; a file that is gone loses its row.
 */
public class MediaStoreStandIn extends ContentProvider {

    public static final String AUTHORITY = "media";

    private static final String TABLE = "files";

    private static final int FILES = 1;
    private static final int FILES_ID = 2;
    private static final int IMAGES = 3;
    private static final int IMAGES_ID = 4;
    private static final int VIDEO = 5;
    private static final int VIDEO_ID = 6;
    private static final int AUDIO = 7;
    private static final int AUDIO_ID = 8;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "external/file", FILES);
        MATCHER.addURI(AUTHORITY, "external/file/#", FILES_ID);
        MATCHER.addURI(AUTHORITY, "external/images/media", IMAGES);
        MATCHER.addURI(AUTHORITY, "external/images/media/#", IMAGES_ID);
        MATCHER.addURI(AUTHORITY, "external/video/media", VIDEO);
        MATCHER.addURI(AUTHORITY, "external/video/media/#", VIDEO_ID);
        MATCHER.addURI(AUTHORITY, "external/audio/media", AUDIO);
        MATCHER.addURI(AUTHORITY, "external/audio/media/#", AUDIO_ID);
    }

    /** Shown for an audio file whose artist cannot be read, as the phone does. */
    private static final String UNKNOWN_ARTIST = "<unknown>";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // No file name: the table lives in memory, the storage folder is the lasting record.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + MediaStore.Files.FileColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + MediaStore.Files.FileColumns.DATA + " TEXT UNIQUE, "
                        + MediaStore.Files.FileColumns.DISPLAY_NAME + " TEXT, "
                        + MediaStore.Files.FileColumns.TITLE + " TEXT, "
                        + MediaStore.Files.FileColumns.SIZE + " INTEGER, "
                        + MediaStore.Files.FileColumns.DATE_ADDED + " INTEGER, "
                        + MediaStore.Files.FileColumns.DATE_MODIFIED + " INTEGER, "
                        + MediaStore.Files.FileColumns.MIME_TYPE + " TEXT, "
                        + MediaStore.Files.FileColumns.MEDIA_TYPE + " INTEGER, "
                        + MediaStore.MediaColumns.DURATION + " INTEGER, "
                        + MediaStore.MediaColumns.ARTIST + " TEXT, "
                        + MediaStore.Images.ImageColumns.DESCRIPTION + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Before Android 11 the program puts "limit .. offset .." after the sort column; SQLite
        // takes it as it stands at the end of ORDER BY.
        return queryRows(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    /**
     * From Android 11 on the program passes selection, sort, limit and offset as query arguments.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs,
                        CancellationSignal cancellationSignal) {
        if (queryArgs == null) {
            queryArgs = Bundle.EMPTY;
        }
        String sortOrder = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        if (sortOrder == null) {
            String[] columns = queryArgs.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
            if (columns != null && columns.length > 0) {
                boolean descending = queryArgs.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_ASCENDING)
                        == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
                sortOrder = TextUtils.join(", ", columns) + (descending ? " DESC" : " ASC");
            }
        }
        String limit = null;
        if (queryArgs.containsKey(ContentResolver.QUERY_ARG_LIMIT)
                || queryArgs.containsKey(ContentResolver.QUERY_ARG_OFFSET)) {
            // SQLite's "offset,count" form, the one SQLiteDatabase.query accepts as a limit.
            limit = queryArgs.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) + ","
                    + queryArgs.getInt(ContentResolver.QUERY_ARG_LIMIT, Integer.MAX_VALUE);
        }
        return queryRows(uri, projection,
                queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                sortOrder, limit);
    }

    private synchronized Cursor queryRows(Uri uri, String[] projection, String selection,
                                          String[] selectionArgs, String sortOrder, String limit) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        rescan(db);
        List<String> where = new ArrayList<>();
        int mediaType = mediaTypeOf(match);
        if (mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_NONE) {
            where.add(MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + mediaType);
        }
        if (match == FILES_ID || match == IMAGES_ID || match == VIDEO_ID || match == AUDIO_ID) {
            where.add(MediaStore.Files.FileColumns._ID + "=" + Long.parseLong(uri.getLastPathSegment()));
        }
        if (!TextUtils.isEmpty(selection)) {
            where.add("(" + selection + ")");
        }
        Cursor cursor = db.query(TABLE, projection,
                where.isEmpty() ? null : TextUtils.join(" AND ", where), selectionArgs,
                null, null, sortOrder, limit);
        // Reads the rows now, before a later scan can change the table under the cursor.
        cursor.getCount();
        return cursor;
    }

    private static int mediaTypeOf(int match) {
        switch (match) {
            case IMAGES:
            case IMAGES_ID:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case VIDEO:
            case VIDEO_ID:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            case AUDIO:
            case AUDIO_ID:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            default:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        }
    }

    /**
     * Brings the table in line with the files under the storage folder: rows of files that are
     * gone are dropped, changed files are read again, new files get a new row.
     */
    private void rescan(SQLiteDatabase db) {
        Map<String, File> found = new HashMap<>();
        File root = Environment.getExternalStorageDirectory();
        ArrayDeque<File> folders = new ArrayDeque<>();
        if (root != null && root.isDirectory()) {
            folders.push(root);
        }
        // Apps' own folders are not scanned, as on the phone since Android 11.
        File appData = new File(root, "Android/data");
        File appObb = new File(root, "Android/obb");
        // The app's own cache folder is one of those, wherever the host puts it.
        File appCache = getContext().getExternalCacheDir();
        while (!folders.isEmpty()) {
            File[] children = folders.pop().listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    if (!child.equals(appData) && !child.equals(appObb) && !child.equals(appCache)) {
                        folders.push(child);
                    }
                } else if (child.isFile()) {
                    found.put(child.getAbsolutePath(), child);
                }
            }
        }

        db.beginTransaction();
        try {
            Cursor known = db.query(TABLE, new String[]{MediaStore.Files.FileColumns._ID,
                            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE,
                            MediaStore.Files.FileColumns.DATE_MODIFIED},
                    null, null, null, null, null);
            try {
                while (known.moveToNext()) {
                    long id = known.getLong(0);
                    File file = found.remove(known.getString(1));
                    if (file == null) {
                        db.delete(TABLE, MediaStore.Files.FileColumns._ID + "=" + id, null);
                    } else if (file.length() != known.getLong(2)
                            || file.lastModified() / 1000 != known.getLong(3)) {
                        db.update(TABLE, readFile(file), MediaStore.Files.FileColumns._ID + "=" + id, null);
                    }
                }
            } finally {
                known.close();
            }
            long now = System.currentTimeMillis() / 1000;
            for (File file : found.values()) {
                ContentValues values = readFile(file);
                values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.Files.FileColumns.DATE_ADDED, now);
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The columns the scanner takes from the file itself.
     */
    private static ContentValues readFile(File file) {
        ContentValues values = new ContentValues();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String mimeType = extension.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        int mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        if (mimeType != null) {
            if (mimeType.startsWith("image/")) {
                mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            } else if (mimeType.startsWith("video/")) {
                mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            } else if (mimeType.startsWith("audio/")) {
                mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            }
        }
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Files.FileColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
        values.put(MediaStore.Files.FileColumns.SIZE, file.length());
        values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                || mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
            readMetadata(file, mediaType, values);
        }
        return values;
    }

    /**
     * Duration (milliseconds) of audio and video, and the artist of audio, from the file's own
     * metadata; 0 and "<unknown>" when the file does not tell.
     */
    private static void readMetadata(File file, int mediaType, ContentValues values) {
        long duration = 0;
        String artist = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String text = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (text != null) {
                duration = Long.parseLong(text.trim());
            }
            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        } catch (RuntimeException e) {
            // Not a readable media file: it keeps the honest defaults.
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing left to free.
            }
        }
        values.put(MediaStore.MediaColumns.DURATION, duration);
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
            values.put(MediaStore.MediaColumns.ARTIST, TextUtils.isEmpty(artist) ? UNKNOWN_ARTIST : artist);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Rows come only from the files in the storage folder: put a file there instead.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The media store stand-in lists the files in "
                + "external storage; put the file there instead of inserting " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in lists the files in "
                + "external storage; delete the file instead of " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in lists the files in "
                + "external storage; change the file instead of " + uri);
    }
}
