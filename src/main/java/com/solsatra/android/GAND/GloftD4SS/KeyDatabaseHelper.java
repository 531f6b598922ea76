package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind KeyProvider: one table, glshare, of unique keys and their values.
 */
class KeyDatabaseHelper extends SQLiteOpenHelper {

	KeyDatabaseHelper(Context context) {
		super(context, "glshare.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE glshare (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT UNIQUE, value TEXT)");
	}

	// Only version 1 exists, so there is nothing to upgrade.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
