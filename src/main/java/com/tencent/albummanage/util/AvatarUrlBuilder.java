package com.tencent.albummanage.util;

import android.text.TextUtils;

/**
 * The address of a user's avatar picture on the app's server (the server set in the settings).
 */
public final class AvatarUrlBuilder
{
	private AvatarUrlBuilder()
	{
	}

	/** null when no server is set or nobody is signed in. */
	public static String getAvatarUrl(long uin, int size)
	{
		String server = AppSettings.getInstance().getUploadServerWns();
		if (TextUtils.isEmpty(server) || uin <= 0)
			return null;
		return "http://" + server + "/avatar?uin=" + uin + "&s=" + size;
	}
}
