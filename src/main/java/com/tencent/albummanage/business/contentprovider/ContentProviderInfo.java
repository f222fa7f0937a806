package com.tencent.albummanage.business.contentprovider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * AUTHORITY must equal the authority the provider is registered under. CONTENT_URI has no path, so
 * every uri built from it reaches the one table.
 */
public final class ContentProviderInfo implements BaseColumns {
	/** The authority for this provider */
	public static final String AUTHORITY = "com.tencent.albummanage.AlbumManageContentProvider";
	/** The content URI for this table. */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	public static final String QZONE_MARK = "QZONE_MARK";
}
