/*
 * Writes usage statistics to the app's log under the tag CompassReport. A single event code is
 * logged as "event=N"; a three-level code is logged as action, subaction and reserves, optionally
 * followed by a photo.
 */
package com.tencent.albummanage.business.report;

import com.tencent.albummanage.util.Logger;

/**
 * 用户操作统计：每条记录写进应用自己的日志，不向外发送。
 */
public final class CompassReport
{
	static final String TAG = "CompassReport";

	private CompassReport()
	{
	}

	/** One event of the single-code kind (ReportConfig's ENCRYPT_*, FAV_*, TIME_RETRIEVAL_* ...). */
	public static void report(int event)
	{
		Logger.i(TAG, "event=" + event);
	}

	public static void report(int action, int subAction, int reserves)
	{
		// Delegates with a null photo, so nothing is appended after the reserves value.
		report(action, subAction, reserves, null);
	}

	public static void report(int action, int subAction, int reserves, ReportPhotoObj photo)
	{
		Logger.i(TAG, "action=" + action + " subaction=" + subAction + " reserves=" + reserves + (photo == null ? "" : " " + photo));
	}
}
