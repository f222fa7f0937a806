/*
 * Caches the tagged photos in memory, both as a flat list and grouped into PhotosEntity groups,
 * and saves their URIs to disk as a JSON array. update rebuilds both lists from the data provider
 * under a lock on the grouped list. delete removes photos from the flat list and regroups it. Both
 * lists are static and shared, so the getters hand out the live lists rather than copies. The file
 * reader tries the download-directory copy first and falls back to the backup copy.
 */
package com.tencent.albummanage.business.favorite;

import com.tencent.albummanage.business.photo.DataSortor;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.PathUtil2;
import com.tencent.albummanage.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public class FavoriteHelper {

	private static final String TAG = "FavoriteHelper";
	private static final String NAME = ".favorite.txt";
	/**
	 * Backup directory with a trailing slash, resolved once at class load.
	 */
	private static final String DIR_BAK = PathUtil2.getBackupDir() + "/";

	/**
	 * Every photo of every group in mPhotoListEntities, in group order; rebuilt whenever that list
	 * is.
	 */
	private static final List mPhotoList = new ArrayList();
	/**
	 * Grouped form of the tagged photos; also the lock that guards both lists.
	 */
	private static final List mPhotoListEntities = new ArrayList();

	/**
	 * Regroups on every call, so the result is fresh but each call costs a full rebuild.
	 */
	public static List getFavoritePhotoList() {
		update();
		return mPhotoList;
	}

	public static List getFavoriteViewPhotoList() {
		update();
		return mPhotoList;
	}

	/**
	 * With isRefresh false, returns whatever the last update or delete left, which is empty if
	 * neither has run yet.
	 */
	public static List getFavoritePhotoEntities(boolean isRefresh) {
		if (isRefresh) {
			update();
		}
		return mPhotoListEntities;
	}

	public static final void update() {
		synchronized (mPhotoListEntities) {
			mPhotoListEntities.clear();
			mPhotoListEntities.addAll(DataSortor.getPhotoEntitiesByGroup(DataProvider.getInstance().getTaggedPhotoList()));
			mPhotoList.clear();
			// The flat list is filled from the groups, so its order follows the grouping and not
			// the provider's order.
			for (PhotosEntity entity : (List<PhotosEntity>) mPhotoListEntities) {
				mPhotoList.addAll(entity.getPhotoList());
			}
		}
	}

	/**
	 * Reads back the array written by updateMarkFile as path strings; if neither file exists or
	 * reading or parsing fails, the list is empty or partial and the error is only printed.
	 */
	public static List getFavoritePhotoListFromTempFile() {
		List taggedPhotoPaths = new CopyOnWriteArrayList<String>();

		File taggedPhotoPathsFile = new File(PathUtil.getPhotoDownloadDir() + "/" + NAME);
		if (!taggedPhotoPathsFile.exists()) {
			taggedPhotoPathsFile = new File(DIR_BAK + NAME);
		}

		if (taggedPhotoPathsFile.exists()) {
			try {
				FileInputStream fis = new FileInputStream(taggedPhotoPathsFile);
				String str = convertStreamToString(fis);
				fis.close();

				JSONArray array;
				array = new JSONArray(str);
				for (int i = 0; i < array.length(); i++) {
					// toString is used on each element, so non-string entries come back in their
					// text form.
					String photoPath = array.get(i).toString();
					taggedPhotoPaths.add(photoPath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return taggedPhotoPaths;
	}

	/**
	 * Re-appends "\n" after each line, so non-empty output always ends in a newline and CR LF line
	 * ends become LF; closing the reader also closes the given stream.
	 */
	public static String convertStreamToString(InputStream inputStream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

		StringBuilder stringBuilder = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			stringBuilder.append(line + "\n");
		}

		reader.close();
		return stringBuilder.toString();
	}

	/**
	 * Serializes the provider's current tagged photos by URI; two photos give ["uriA","uriB"], and
	 * an empty list gives [].
	 */
	public static void updateMarkFile() {
		List photos = DataProvider.getInstance().getTaggedPhotoList();
		JSONArray array = new JSONArray();
		for (Photo photo : (List<Photo>) photos) {
			array.put(photo.getUri());
		}
		final String taggedPhotoPaths = array.toString();
		Logger.debug(TAG, "photo file size: " + array.length());
		writeToFile(taggedPhotoPaths);
	}

	/**
	 * The same text goes to both places, so the reader can fall back to the backup.
	 */
	private static void writeToFile(String taggedPhotoPaths) {
		// 保存到photodownload目录下
		FileUtil.writeStringToFile(taggedPhotoPaths, PathUtil.getPhotoDownloadDir() + "/", NAME);
		// 保存到备份目录下
		FileUtil.writeStringToFile(taggedPhotoPaths, DIR_BAK, NAME);
	}

	/**
	 * Only the cached flat list changes, matched with Photo equality; the provider is untouched,
	 * so the next update brings back any photo it still tags.
	 */
	public static void delete(List photos) {
		if (photos.isEmpty()) {
			return;
		}

		synchronized (mPhotoListEntities) {
			for (int i = 0; i < photos.size(); i++) {
				Photo photo = (Photo) photos.get(i);
				mPhotoList.remove(photo);
			}

			mPhotoListEntities.clear();
			mPhotoListEntities.addAll(DataSortor.getPhotoEntitiesByGroup(mPhotoList));
		}
	}
}
