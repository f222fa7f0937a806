/*
 * Checks the folder paths from PathUtil2 against the external storage root as Robolectric reports
 * it. It also checks that PathUtil treats the thumbnail and preview folders as outside the photo
 * scan while a camera folder passes. getWallpaperUri is expected to create the wallpaper folder as
 * a side effect.
 */
package com.tencent.albummanage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The app's own folders: thumbnails stay out of the media scan, the wallpaper folder can be made. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PathTest
{
	@Test
	public void appFolders()
	{
		String root = Environment.getExternalStorageDirectory().getPath();
		assertTrue(PathUtil2.getBackupDir().startsWith(root + "/"));
		assertFalse(PathUtil.isValidPath(PathUtil2.getThumbDir() + "/1.jpg"));
		assertFalse(PathUtil.isValidDir(PathUtil2.getPreviewDir()));
		assertFalse(PathUtil.isValidDir(PathUtil2.getThumbCacheDir()));
		assertTrue(PathUtil.isValidDir(root + "/DCIM/Camera"));
		// An empty path is not a valid folder.
		assertFalse(PathUtil.isValidDir(""));

		// getWallpaperUri makes only the last folder level
		assertNotNull(PathUtil.getWallpaperUri("/sdcard/DCIM/a.jpg"));
		// The getWallpaperUri call above must have created this folder.
		assertTrue(new File(PathUtil2.getWallpaperDir()).isDirectory());
		// The wallpaper file is named by the source path's String.hashCode plus .jpg, so the same
		// photo path gives the same file name.
		assertEquals(PathUtil2.getWallpaperDir() + "/" + "/sdcard/DCIM/a.jpg".hashCode() + ".jpg",
				PathUtil.getWallpaperUri("/sdcard/DCIM/a.jpg").getPath());
	}
}
