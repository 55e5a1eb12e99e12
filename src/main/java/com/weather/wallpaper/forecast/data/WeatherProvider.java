/*
 * Serves two SQLite tables through two URIs. Queries return cursors that watch their URI, and
 * bulkInsert writes a whole array in one transaction, then notifies that URI so those cursors'
 * loaders reload. Single inserts, updates and deletes are refused, so bulkInsert is the only way
 * rows come in. tableFor rejects any URI other than the two paths before the database is touched.
 */
package com.weather.wallpaper.forecast.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.weather.wallpaper.forecast.data.WeatherContract.WeatherEntry;

/**
 * The forecast store over SQLite: the full (3-hourly) rows and the daily rows, each kept once a
 * date. The parsers' ContentValues[] go in through bulkInsert as they are.
 */
public class WeatherProvider extends ContentProvider {
    private static final int CODE_WEATHER = 100;
    private static final int CODE_DAILY = 200;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(WeatherContract.CONTENT_AUTHORITY, WeatherContract.PATH_WEATHER, CODE_WEATHER);
        MATCHER.addURI(WeatherContract.CONTENT_AUTHORITY, WeatherContract.PATH_DAILY, CODE_DAILY);
    }

    private WeatherDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Creating the helper opens nothing; the database file and tables are made on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new WeatherDbHelper(getContext());
        return true;
    }

    private static String tableFor(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CODE_WEATHER:
                return WeatherEntry.TABLE_NAME;
            case CODE_DAILY:
                return WeatherEntry.DAILY_TABLE_NAME;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = dbHelper.getReadableDatabase().query(tableFor(uri), projection, selection,
                selectionArgs, null, null, sortOrder);
        // Registering the request URI is what lets the notifyChange in bulkInsert reach
        // CursorLoaders holding this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = tableFor(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int inserted = 0;
        // All inserts commit together; if one throws, endTransaction without
        // setTransactionSuccessful rolls back the whole batch and the exception goes to the
        // caller.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                // insert reports a failed row, such as one naming a column the table lacks, as -1.
                // Such rows are skipped and left out of the count, while the rest still commit.
                if (db.insert(table, null, value) != -1) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // An empty array or a batch where every row failed notifies no one, so no loader
        // requeries.
        if (inserted > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return inserted;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Use bulkInsert");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not used");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not used");
    }

    static class WeatherDbHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "weather.db";
        private static final int DATABASE_VERSION = 1;

        WeatherDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // UNIQUE on date with ON CONFLICT REPLACE makes a refetched forecast overwrite the row
            // of the same date. The old row is deleted, a new one with a new _id takes its place,
            // and bulkInsert counts it as inserted.
            db.execSQL("CREATE TABLE " + WeatherEntry.TABLE_NAME + " ("
                    + WeatherEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + WeatherEntry.COLUMN_DATE + " INTEGER NOT NULL, "
                    + WeatherEntry.COLUMN_HUMIDITY + " INTEGER, "
                    + WeatherEntry.COLUMN_PRESSURE + " REAL, "
                    + WeatherEntry.COLUMN_WIND + " REAL, "
                    + WeatherEntry.COLUMN_DEGREES + " REAL, "
                    + WeatherEntry.COLUMN_MAX_TEMP + " REAL, "
                    + WeatherEntry.COLUMN_MIN_TEMP + " REAL, "
                    + WeatherEntry.COLUMN_TEMP + " REAL, "
                    + WeatherEntry.COLUMN_WEATHER_ID + " INTEGER, "
                    + WeatherEntry.COLUMN_TYPE + " TEXT, "
                    + "UNIQUE (" + WeatherEntry.COLUMN_DATE + ") ON CONFLICT REPLACE)");
            // The daily table keeps only the date, temperatures, weather id and type, so daily
            // ContentValues must not carry the full table's other columns.
            db.execSQL("CREATE TABLE " + WeatherEntry.DAILY_TABLE_NAME + " ("
                    + WeatherEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + WeatherEntry.COLUMN_DATE + " INTEGER NOT NULL, "
                    + WeatherEntry.COLUMN_MAX_TEMP + " REAL, "
                    + WeatherEntry.COLUMN_MIN_TEMP + " REAL, "
                    + WeatherEntry.COLUMN_WEATHER_ID + " INTEGER, "
                    + WeatherEntry.COLUMN_TYPE + " TEXT, "
                    + "UNIQUE (" + WeatherEntry.COLUMN_DATE + ") ON CONFLICT REPLACE)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade throws away all stored rows and recreates both tables empty.
            db.execSQL("DROP TABLE IF EXISTS " + WeatherEntry.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + WeatherEntry.DAILY_TABLE_NAME);
            onCreate(db);
        }
    }
}
