package com.elravex.pedo.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.elravex.pedo.common.DBConstants;
import com.elravex.pedo.data.DBTables;

/**
 * The pedometer table in SQLite, behind PEDO_CONTENT_URI. Selections reach SQLite through
 * SQLiteQueryBuilder, which puts them in parentheses; DBUtils's GROUP BY selections rely on that.
 * Every change is announced on the URI, so content observers hear it.
 */
public class PedoProvider extends ContentProvider {

    /**
     * The table name appended to the authority URI; checkUri accepts only this exact path.
     */
    public static final Uri PEDO_CONTENT_URI = Uri.withAppendedPath(DBConstants.AUTHORITY_URI,
            DBTables.PEDOMETER_TABLE.TABLE_NAME);

    /**
     * A higher number would make SQLiteOpenHelper call onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;
    private static final int PEDOMETER = 1;
    /**
     * Only the table path is registered, so row URIs such as the one insert returns are rejected
     * by checkUri.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sUriMatcher.addURI(DBConstants.AUTHORITY, DBTables.PEDOMETER_TABLE.TABLE_NAME, PEDOMETER);
    }

    /**
     * Created in onCreate; the helper opens the file on its first get...Database call, and again
     * after closeDatabase.
     */
    private DatabaseHelper mHelper;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DBTables.DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is new; AUTOINCREMENT keeps row ids from being
            // reused after deletes.
            db.execSQL("CREATE TABLE " + DBTables.PEDOMETER_TABLE.TABLE_NAME + " ("
                    + DBTables.PEDOMETER_TABLE.KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + DBTables.PEDOMETER_TABLE.KEY_CREATE_DATE + " INTEGER, "
                    + DBTables.PEDOMETER_TABLE.KEY_UPDATE_TIME + " INTEGER DEFAULT 0, "
                    + DBTables.PEDOMETER_TABLE.KEY_STEP_COUNT + " INTEGER DEFAULT 0, "
                    + DBTables.PEDOMETER_TABLE.KEY_RUN_STEP + " INTEGER DEFAULT 0, "
                    + DBTables.PEDOMETER_TABLE.KEY_WALK_STEP + " INTEGER DEFAULT 0, "
                    + DBTables.PEDOMETER_TABLE.KEY_CALORIE + " REAL DEFAULT 0, "
                    + DBTables.PEDOMETER_TABLE.KEY_DISTANCE + " REAL DEFAULT 0, "
                    + DBTables.PEDOMETER_TABLE.KEY_GOALSTEP + " INTEGER DEFAULT 0, "
                    + DBTables.PEDOMETER_TABLE.KEY_GOALSTEP_WEEK + " INTEGER DEFAULT 0, "
                    + DBTables.PEDOMETER_TABLE.KEY_GOALSTEP_MONTH + " INTEGER DEFAULT 0, "
                    + DBTables.PEDOMETER_TABLE.KEY_GOALSTEP_YEAR + " INTEGER DEFAULT 0, "
                    + DBTables.PEDOMETER_TABLE.KEY_WALK_TIME + " INTEGER DEFAULT 0, "
                    + DBTables.PEDOMETER_TABLE.KEY_SPEED + " REAL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists.
        }
    }

    @Override
    public boolean onCreate() {
        mHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Closes the database file, so it can be copied whole; the next call opens it again.
     */
    public void closeDatabase() {
        mHelper.close();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkUri(uri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(DBTables.PEDOMETER_TABLE.TABLE_NAME);
        // No GROUP BY or HAVING is passed here, so any grouping must come in through the
        // selection.
        Cursor c = qb.query(mHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // Cursors from this query are told of changes notified on the table URI, including changes
        // to its row URIs.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkUri(uri);
        // SQLiteDatabase.insert returns -1 on failure rather than throwing, hence the check.
        long rowId = mHelper.getWritableDatabase().insert(DBTables.PEDOMETER_TABLE.TABLE_NAME, null, values);
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }
        Uri rowUri = ContentUris.withAppendedId(PEDO_CONTENT_URI, rowId);
        // Announced on the new row's URI, which lies under the table URI that cursors watch.
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkUri(uri);
        int count = mHelper.getWritableDatabase().update(DBTables.PEDOMETER_TABLE.TABLE_NAME, values, selection, selectionArgs);
        // Observers hear nothing when no row matched.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkUri(uri);
        int count = mHelper.getWritableDatabase().delete(DBTables.PEDOMETER_TABLE.TABLE_NAME, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        checkUri(uri);
        // A single directory type, since only the table URI matches.
        return "vnd.android.cursor.dir/vnd.elravex.pedometer";
    }

    private static void checkUri(Uri uri) {
        if (sUriMatcher.match(uri) != PEDOMETER) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }
}
