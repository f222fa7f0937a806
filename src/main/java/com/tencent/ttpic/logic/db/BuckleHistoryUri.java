/*
 * Content URI of the provider's buckle_history table, fixed at class load from
 * ResourceProvider.authority.
 */
package com.tencent.ttpic.logic.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class BuckleHistoryUri implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://" + ResourceProvider.authority
			+ "/buckle_history");
}
