package com.tencent.albummanage.util;

import java.io.File;

/**
 * The app's own folders on external storage, under Tencent/AlbumManager. The working folders
 * start with '.', so the media scan (PathUtil.isValidPath) leaves them out.
 */
public final class PathUtil2
{
	private PathUtil2()
	{
	}

	/** The app's base folder, created when missing. */
	static String getAppDir()
	{
		File dir = new File(PathUtil.getExternalRoot(), "Tencent/AlbumManager");
		dir.mkdirs();
		return dir.getPath();
	}

	/** The folder, created when missing: thumbnails are written straight into it. */
	private static String made(String dir)
	{
		new File(dir).mkdirs();
		return dir;
	}

	/** Mark files (favourites, aliases, groups, hidden albums) kept across reinstalls. */
	public static String getBackupDir()
	{
		return getAppDir() + "/.backup";
	}

	public static String getWallpaperDir()
	{
		return getAppDir() + "/.wallpaper";
	}

	public static String getThumbDir()
	{
		return made(getAppDir() + "/.thumb");
	}

	public static String getPreviewDir()
	{
		return made(getAppDir() + "/.preview");
	}

	public static String getThumbCacheDir()
	{
		return made(getAppDir() + "/.thumbcache");
	}
}
