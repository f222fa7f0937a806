package com.tencent.albummanage.business.black;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.favorite.FavoriteHelper;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.PathUtil2;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the paths of the hidden albums in a mark file, beside the favourites' one (download
 * directory and backup directory), so that a new installation hides them again when it builds
 * its database.
 */
public class BlackAlbumHelper {

	private static final String TAG = "BlackAlbumHelper";
	private static final String NAME = ".blackAlbum.txt";
	private static final String DIR_BAK = PathUtil2.getBackupDir() + "/";

	/**
	 * The hidden albums of the mark file, as albums holding only their path. The backup copy is
	 * read only when the download copy does not exist.
	 */
	public static List getBlackAlbumListFromTempFile() {
		List albums = new ArrayList();
		File file = new File(PathUtil.getPhotoDownloadDir() + "/" + NAME);
		if (!file.exists()) {
			file = new File(DIR_BAK + NAME);
		}
		if (file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);
				JSONArray array = new JSONArray(FavoriteHelper.convertStreamToString(fis));
				for (int i = 0; i < array.length(); i++) {
					albums.add(new Album(array.getString(i)));
				}
			} catch (Exception e) {
				Logger.w(TAG, "read black album file error " + e);
			}
		}
		return albums;
	}

	/**
	 * Writes the paths of the albums hidden now to both copies of the mark file.
	 */
	public static void updateBlackAlbum() {
		List<Album> hidden = AlbumHelper.getHiddenAlbumList();
		JSONArray array = new JSONArray();
		if (hidden != null) {
			for (Album album : hidden) {
				array.put(album.getPath());
			}
		}
		FileUtil.writeStringToFile(array.toString(), PathUtil.getPhotoDownloadDir() + "/", NAME);
		FileUtil.writeStringToFile(array.toString(), DIR_BAK, NAME);
	}
}
