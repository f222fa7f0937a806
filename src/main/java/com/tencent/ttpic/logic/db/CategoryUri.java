/*
 * Content URI of the provider's category table, fixed at class load from
 * ResourceProvider.authority.
 */
package com.tencent.ttpic.logic.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class CategoryUri implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://" + ResourceProvider.authority
			+ "/category");
}
