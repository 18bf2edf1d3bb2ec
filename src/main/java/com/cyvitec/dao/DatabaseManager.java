/*
 * Shares one writable database among callers by counting open() calls: the first opens it through
 * DatabaseHelper, after the asset copy made in the constructor, and the matching last close()
 * closes it.
 */
package com.cyvitec.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
	public DatabaseHelper helper;
	public SQLiteDatabase database;

	private int openCount;

	public DatabaseManager(Context context) {
		helper = new DatabaseHelper(context);
		helper.copyDatabaseIfNeeded();
		openCount = 0;
	}

	public synchronized DatabaseManager open() {
		if (openCount == 0) {
			database = helper.getWritableDatabase();
		}
		openCount++;
		return this;
	}

	public synchronized void close() {
		openCount--;
		if (openCount == 0) {
			database.close();
			helper.close();
		}
	}
}
