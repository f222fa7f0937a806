/*
 * Counts local photos that are neither in the cloud nor queued for upload. Each photo's md5 is
 * checked against the cached cloud md5 map, and its uri against the upload task paths. Photos
 * without an md5 get one computed and are collected, so their marks are synced in a single call
 * afterwards. The resulting list is stored through PhotoListDataHelper and its size returned, and
 * a named profiler times the whole run.
 */
package com.tencent.albummanage.business.cloud;

import android.text.TextUtils;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 计算未备份的照片
 */
public class UnBackUpCalculator {
	private static final String TAG = "UnBackUpCalculator";

	public static int countUnBackUpPhotos() {
		Global.getInstance().getProfiler("countUnBackUpPhotos").start();

		List localPhotos = PhotoListDataManager.getPhotoList();
		Logger.verbose(TAG, "local photos count -> " + localPhotos.size());
		List unBackupPhotoEntities = new ArrayList();
		HashMap allCloudMD5 = CloudCache.getMd5List();
		List backupTaskList = UploadManager.getInstance().getAllTaskPath();
		Logger.debug(TAG, "backupTaskList count -> " + backupTaskList.size());
		List markList = new ArrayList();

		Logger.verbose(TAG, "current allCloudMD5 count -> " + allCloudMD5.size());
		for (int i = 0; i < localPhotos.size(); i++) {
			Photo photoEntity = (Photo) localPhotos.get(i);
			if (photoEntity == null)
				continue;
			String md5 = photoEntity.getMd5();
			// md5为空，重新计算并打标
			if (TextUtils.isEmpty(md5)) {
				md5=FileUtil.registerPhotoMd5(photoEntity, true);
				photoEntity.setMd5(md5);
				markList.add(photoEntity);
			}
				

			// A photo counts as not backed up only when no cloud entry exists for its md5 and no
			// upload task has its uri, so photos already queued are left out.
			if (allCloudMD5.get(md5) == null && !backupTaskList.contains(photoEntity.getUri())) {
				unBackupPhotoEntities.add(photoEntity);
			}

		}
		// 集中同步上传标记
		if (markList.size() > 0)
			FileUtil.syncLocalUploadMark(markList);

		Logger.info(TAG, "云端显示,未备份照片张数:" + unBackupPhotoEntities.size());

		PhotoListDataHelper.setUnBackUpPhotoList(unBackupPhotoEntities);

		Global.getInstance().getProfiler("countUnBackUpPhotos").stop();
		return unBackupPhotoEntities.size();
	}
}
