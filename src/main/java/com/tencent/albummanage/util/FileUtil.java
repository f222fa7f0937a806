package com.tencent.albummanage.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.albummanage.business.cloud.CloudCache;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.base.util.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 相册的文件操作：读写、删除、移动（同步媒体库），以及照片 MD5 的登记。
 */
public final class FileUtil
{
	private static final String TAG = "FileUtil";

	private static final String[] IMAGE_EXTENSIONS = { ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" };

	/** Characters a file or album name may not contain. */
	private static final String ILLEGAL_NAME_CHARS = "\\/:*?\"<>|";

	private FileUtil()
	{
	}

	public static boolean fileExists(String path)
	{
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}

	/** True when the directory exists afterwards. */
	public static boolean makeDirs(File dir)
	{
		return dir.isDirectory() || dir.mkdirs();
	}

	public static boolean isStorageAvailable()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** A usable file or album name: not blank, not hidden (leading '.'), without \ / : * ? " < > | or control characters. */
	public static boolean isValidFileName(String name)
	{
		if (name == null || name.trim().length() == 0 || name.startsWith("."))
			return false;
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (c < 0x20 || ILLEGAL_NAME_CHARS.indexOf(c) >= 0)
				return false;
		}
		return true;
	}

	public static boolean isImageFile(File file)
	{
		if (file == null || !file.isFile())
			return false;
		String name = file.getName().toLowerCase(Locale.US);
		for (String ext : IMAGE_EXTENSIONS)
		{
			if (name.endsWith(ext))
				return true;
		}
		return false;
	}

	/** Whether a photo or video is small enough to back up (PathUtil's size limit). */
	public static boolean isSizeWithinLimit(Photo photo)
	{
		return photo.getSize() <= PathUtil.sizeLimit;
	}

	public static int countVideos(List photos)
	{
		int count = 0;
		for (Object o : photos)
		{
			if (((Photo) o).isVideo())
				count++;
		}
		return count;
	}

	/**
	 * "size", "lastModified" (Long), "dir" (the parent folder), "rootDir" (that folder relative to
	 * the storage root) and "width"/"height" (Integer, decoded from the image only when needSize,
	 * else 0); null when the file does not exist.
	 */
	public static HashMap<String, Object> getFileInfo(String path, boolean needSize)
	{
		if (TextUtils.isEmpty(path))
			return null;
		File file = new File(path);
		if (!file.isFile())
			return null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("size", Long.valueOf(file.length()));
		map.put("lastModified", Long.valueOf(file.lastModified()));
		String dir = file.getParent();
		map.put("dir", dir);
		map.put("rootDir", dir == null ? "" : PathUtil.getRelativePath(dir, true));
		int width = 0, height = 0;
		if (needSize)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			width = Math.max(0, options.outWidth);
			height = Math.max(0, options.outHeight);
		}
		map.put("width", Integer.valueOf(width));
		map.put("height", Integer.valueOf(height));
		return map;
	}

	/** Writes the text (UTF-8) as dir + name, creating dir; dir ends with a separator. */
	public static boolean writeFile(String content, String dir, String name)
	{
		File folder = new File(dir);
		if (!makeDirs(folder))
			return false;
		Writer writer = null;
		try
		{
			writer = new OutputStreamWriter(new FileOutputStream(new File(folder, name)), "UTF-8");
			writer.write(content == null ? "" : content);
			return true;
		}
		catch (IOException e)
		{
			Logger.e(TAG, "write " + dir + name + " failed", e);
			return false;
		}
		finally
		{
			IoUtil.closeQuietly(writer);
		}
	}

	public static boolean writeStringToFile(String content, String dir, String name)
	{
		return writeFile(content, dir, name);
	}

	/**
	 * Deletes a file and its media library row. A file that is already gone counts as deleted.
	 *
	 * @param showToast tell the user with a toast when the file cannot be deleted
	 */
	public static boolean deleteFileWithMediaStore(String path, boolean showToast)
	{
		File file = new File(path);
		boolean deleted = !file.exists() || file.delete();
		if (deleted)
		{
			try
			{
				resolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[] { path });
			}
			catch (RuntimeException e)
			{
				Logger.w(TAG, "media row of " + path + " not deleted", e);
			}
		}
		else if (showToast)
		{
			new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(BusinessBaseApplication.getAppContext(), "删除文件失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
		return deleted;
	}

	/** Deletes each path (file and media row); the listener, if any, hears whether all went. */
	public static void deleteFiles(List paths, StateChangeListener listener)
	{
		boolean all = true;
		for (Object p : paths)
		{
			if (!deleteFileWithMediaStore((String) p, false))
				all = false;
		}
		if (listener != null)
			listener.onStateChanged(all);
	}

	/**
	 * Moves the file into dir under its own name and points its media row at the new place. Fails,
	 * moving nothing, when dir already has a file of that name.
	 */
	public static boolean moveFileToDir(String path, String dir)
	{
		File src = new File(path);
		File folder = new File(dir);
		File dest = new File(folder, src.getName());
		if (!src.isFile() || dest.exists() || !makeDirs(folder))
			return false;
		if (!src.renameTo(dest))
		{
			if (!copy(src, dest))
			{
				dest.delete();
				return false;
			}
			src.delete();
		}
		try
		{
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, dest.getAbsolutePath());
			resolver().update(MediaStore.Files.getContentUri("external"), values, MediaStore.MediaColumns.DATA + "=?",
					new String[] { path });
		}
		catch (RuntimeException e)
		{
			Logger.w(TAG, "media row of " + path + " not moved", e);
		}
		return true;
	}

	private static boolean copy(File src, File dest)
	{
		InputStream in = null;
		OutputStream out = null;
		try
		{
			in = new FileInputStream(src);
			out = new FileOutputStream(dest);
			byte[] buf = new byte[64 * 1024];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
		finally
		{
			IoUtil.closeQuietly(in);
			IoUtil.closeQuietly(out);
		}
	}

	/** The media library uri of a file:// uri (an image row with that path); other uris, or files without a row, as given. */
	public static Uri fileUriToMediaUri(Uri uri, ContentResolver resolver)
	{
		if (uri == null || !ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
			return uri;
		Cursor cursor = null;
		try
		{
			cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.MediaColumns._ID },
					MediaStore.MediaColumns.DATA + "=?", new String[] { uri.getPath() }, null);
			if (cursor != null && cursor.moveToFirst())
				return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return uri;
	}

	/**
	 * Makes sure the photo knows the MD5 its file stands for (FileHashUtil.getMd5) and returns it
	 * (null when the file cannot be read).
	 *
	 * @param computeOnly true to leave the photo table alone, for callers that save in a batch
	 *            later (syncLocalUploadMark)
	 */
	public static String registerPhotoMd5(Photo photo, boolean computeOnly)
	{
		String md5 = photo.getMd5();
		if (TextUtils.isEmpty(md5))
		{
			md5 = FileHashUtil.getMd5(new File(photo.getUri()));
			if (md5 == null)
				return null;
			photo.setMd5(md5);
			if (!computeOnly)
				syncLocalUploadMark(single(photo));
		}
		return md5;
	}

	/**
	 * For a photo just backed up: saves its MD5 and marks that MD5 as in the current user's cloud,
	 * so the photo counts as backed up.
	 */
	public static String registerPhotoMd5(Photo photo)
	{
		String md5 = registerPhotoMd5(photo, false);
		if (md5 != null)
		{
			// pushMd5List reads only the keys and marks them for the signed-in user
			HashMap<String, Long> marks = new HashMap<String, Long>();
			marks.put(md5, null);
			CloudCache.pushMd5List(marks);
		}
		return md5;
	}

	/** Computes the missing MD5s of the photos and saves them in one batch. */
	public static void registerMd5ForPhotos(List photos)
	{
		List<Photo> changed = new ArrayList<Photo>();
		for (Object o : photos)
		{
			Photo p = (Photo) o;
			if (TextUtils.isEmpty(p.getMd5()) && registerPhotoMd5(p, true) != null)
				changed.add(p);
		}
		syncLocalUploadMark(changed);
	}

	/** Saves the MD5s of the photos into the photo table. */
	public static void syncLocalUploadMark(List photos)
	{
		if (photos == null || photos.isEmpty())
			return;
		List<Photo> list = new ArrayList<Photo>(photos.size());
		for (Object o : photos)
			list.add((Photo) o);
		DataProvider.getInstance().updatePhotoMd5Values(list);
	}

	private static List<Photo> single(Photo photo)
	{
		List<Photo> list = new ArrayList<Photo>(1);
		list.add(photo);
		return list;
	}

	private static ContentResolver resolver()
	{
		Context context = BusinessBaseApplication.getAppContext();
		return context.getContentResolver();
	}
}
