/*
 * Reads and writes one boolean mark through a content resolver, with false as the default.
 * getQzoneMark reads the first row returned for CONTENT_URI with id 1, and inserts a false row
 * when none exists. setQzoneMark calls it first, so the row exists before the update, and it
 * writes only when the value changes. Both methods lock on the class, so the read, compare and
 * write steps do not interleave within this process.
 */
package com.tencent.albummanage.business.contentprovider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.util.Logger;

public class ContentProviderHelper {

	private static final String TAG = "ContentProviderHelper";
	
	//获得QZone标记
	public static synchronized boolean getQzoneMark(Context context) {
		boolean result = false; // 默认关闭
		ContentResolver resolver = null;
		// A null context falls back to the application context.
		if (context != null)
			resolver = context.getContentResolver();
		else
			resolver = BusinessBaseApplication.getAppContext()
					.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ContentProviderInfo.CONTENT_URI,
				1);
		Cursor cursor = resolver.query(uri, null, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() == 0) {
				ContentValues values = new ContentValues();
				values.put(ContentProviderInfo.QZONE_MARK, false);
				resolver.insert(ContentProviderInfo.CONTENT_URI, values);
			} else {
				cursor.moveToNext();
				int ntmp = cursor.getInt(cursor.getColumnIndex(ContentProviderInfo.QZONE_MARK));
				// The column holds the boolean as an integer, so any non-zero value reads as true.
				result = (ntmp != 0);
			}
			cursor.close();
		}
		
		return result;
	}
	
	//修改QZone标记
	public static synchronized void setQzoneMark(Context context, boolean isOpen) {
		if(isOpen != getQzoneMark(context))
		{
			ContentResolver contentResolver = null;
			if (context != null)
				contentResolver = context.getContentResolver();
			else
				contentResolver = BusinessBaseApplication.getAppContext()
						.getContentResolver();
	
			ContentValues values = new ContentValues();
			values.put(ContentProviderInfo.QZONE_MARK, isOpen);
			Uri insertUri = ContentUris.withAppendedId(
					ContentProviderInfo.CONTENT_URI, 1);
			try {
				contentResolver.update(insertUri, values, null, null);
			} catch (IllegalArgumentException e) {
				// An update rejected with IllegalArgumentException is only logged, and the mark
				// keeps its previous value.
				Logger.debug(TAG, "contentResolver.update failed " + e.getMessage());
			}
		}
	}
}
