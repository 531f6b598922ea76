/*
 * Content provider that exposes one SQLite table, glshare, through the single URI CONTENT_URI.
 * Each operation matches the URI against uriMatcher, throws IllegalArgumentException for anything
 * else, and passes the caller's selection, projection and values unchanged to the matching
 * SQLiteDatabase call. Writes notify observers of the URI, and cursors from query are registered
 * on that URI so they receive those notifications.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class KeyProvider extends ContentProvider {

    private static final String AUTHORITY = "com.solsatra.android.GAND.GloftD4SS.KeyProvider";
    private static final String KEY_PATH = "key";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + KEY_PATH);
    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/mt-key";
    public static final int MATCH_KEY = 1;
    
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {

		uriMatcher.addURI(AUTHORITY, KEY_PATH, MATCH_KEY);
	}

    private KeyDatabaseHelper dbHelper;
    
	@Override
	public boolean onCreate() {
		// Only the helper is created here; the database itself opens on first use through
		// getReadableDatabase or getWritableDatabase.
		dbHelper = new KeyDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		qBuilder.setTables("glshare");		
		int uriType = uriMatcher.match(uri);
		switch (uriType) {
		case MATCH_KEY:
	
			break;
		default: throw new IllegalArgumentException("Unknown URI");
		
		}
     	SQLiteDatabase db = dbHelper.getReadableDatabase();
        // No grouping or having clause is used; the caller's sort order is passed through.
        Cursor cursor = qBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case MATCH_KEY:
			return CONTENT_TYPE_DIR;
		// Unknown URIs give null here rather than an exception, unlike the other operations.
		default: return null;
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int uriType = uriMatcher.match(uri);
		// The writable database is opened before the URI is checked, so an invalid URI still opens
		// it before the exception is thrown.
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();		
		int rowsDeleted = 0;	
		switch(uriType) {
		case MATCH_KEY:
			rowsDeleted = sqlDB.delete("glshare", selection, selectionArgs);
			break;
		default: throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
		}
		// Observers are notified even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int uriType = uriMatcher.match(uri);
		long id = 0;
		switch (uriType) {
		case MATCH_KEY:
			id = dbHelper.getWritableDatabase().insert("glshare", null, values);
			break;
		default: throw new IllegalArgumentException("Invalid URI for insert");
		}
		// SQLiteDatabase.insert returns -1 on failure. A positive id, such as 7, becomes
		// CONTENT_URI/7, while the notification goes to the base URI.
		if (id > 0) {
			Uri newUri = ContentUris.withAppendedId(uri, id);
			getContext().getContentResolver().notifyChange(uri, null);
			return newUri;
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		int  updatedRows = 0;
		switch (uriType) {
		case MATCH_KEY:
			updatedRows = sqlDB.update("glshare", values, selection, selectionArgs);
			break;
		default: throw new IllegalArgumentException("Unknown URI");
		}
		getContext().getContentResolver().notifyChange(uri, null);		
		return updatedRows;
	}
	
}
