/*
 * Content provider backed by one SQLite table holding an auto-increment id and a boolean
 * QZONE_MARK column. The nested helper creates the table when the database is first opened. Each
 * operation passes the caller's selection straight to that table. insert also notifies observers
 * with the new row's uri, and query registers the caller's uri for change notifications, so its
 * cursors see later notifyChange calls on that uri.
 */
package com.tencent.albummanage.business.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class AlbumManageContentProvider extends ContentProvider {

	private SQLiteDatabase mSqlDB;
	private DatabaseHelper mDBHelper;

	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "ContentProvider";
	private static final String DATABASE_NAME = "AlbumManagerCP.db";

	/**
	 * 创建数据库
	 * */
	static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("Create table " + TABLE_NAME + "( " + ContentProviderInfo._ID
							+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + ContentProviderInfo.QZONE_MARK + " BOOLEAN);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Upgrading drops the table and recreates it empty, so any stored mark is lost when
			// DATABASE_VERSION rises.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int result = mDBHelper.getReadableDatabase().delete(TABLE_NAME, selection, selectionArgs);
		return result;
	}

	@Override
	public String getType(Uri uri) {
		// Every uri gets the same MIME type string.
		return "com.tencent.albummanage.AlbumManagerContentProvider/QZONE_MARK";
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		mSqlDB = mDBHelper.getWritableDatabase();
		long rowId = mSqlDB.insert(TABLE_NAME, "", initialValues);

		// SQLiteDatabase.insert returns -1 on failure, which falls through to the exception below;
		// a positive id becomes CONTENT_URI with that id appended.
		if (rowId > 0) {
			Uri rowUri = ContentUris.appendId(
					ContentProviderInfo.CONTENT_URI.buildUpon(), rowId).build();
			getContext().getContentResolver().notifyChange(rowUri, null);
			return rowUri;
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() {
		mDBHelper = new DatabaseHelper(getContext());
		// This is always true, because a constructor call never yields null; the database itself
		// opens only on the first operation that requests it.
		return (mDBHelper == null) ? false : true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		sqlBuilder.setTables(TABLE_NAME);

		Cursor c = sqlBuilder.query(db, projection, selection, selectionArgs, null,
				null, sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		String table = TABLE_NAME;
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		int result = db.update(table, values, selection, selectionArgs);
		return result;
	}

}
