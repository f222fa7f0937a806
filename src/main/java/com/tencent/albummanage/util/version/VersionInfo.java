package com.tencent.albummanage.util.version;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseApplication;

public final class VersionInfo
{
	private VersionInfo()
	{
	}

	/** The app's versionName, "" when it cannot be read. */
	public static String getVersionName()
	{
		Context context = BusinessBaseApplication.getAppContext();
		try
		{
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return "";
		}
	}

	/** The build this app came from (the "build" string resource). */
	public static String getBuildTaskName()
	{
		return BusinessBaseApplication.getAppContext().getString(R.string.build);
	}
}
