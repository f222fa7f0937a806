/*
 * Lists the root paths of mounted volumes through the system StorageManager. The primary volume
 * goes to index 0 and the rest keep the manager's order. The list is never empty.
 */
package com.tencent.albummanage.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.tencent.albummanage.global.base.BusinessBaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The mounted storage volumes, the primary one first.
 */
public final class StorageVolumes
{
	private StorageVolumes()
	{
	}

	public static List<String> getVolumePaths()
	{
		List<String> paths = new ArrayList<String>();
		StorageManager sm = (StorageManager) BusinessBaseApplication.getAppContext().getSystemService(Context.STORAGE_SERVICE);
		if (sm != null)
		{
			for (StorageVolume volume : sm.getStorageVolumes())
			{
				File dir = volume.getDirectory();
				// Volumes with no directory, or not in the mounted state, are skipped, so
				// unmounted cards never appear.
				if (dir == null || !Environment.MEDIA_MOUNTED.equals(volume.getState()))
					continue;
				if (volume.isPrimary())
					paths.add(0, dir.getPath());
				else
					paths.add(dir.getPath());
			}
		}
		// If the service is missing or no volume qualifies, this falls back to the legacy external
		// storage directory, so callers can always take element 0.
		if (paths.isEmpty())
			paths.add(Environment.getExternalStorageDirectory().getPath());
		return paths;
	}
}
