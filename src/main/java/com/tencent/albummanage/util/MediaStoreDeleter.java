package com.tencent.albummanage.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves an image through the media library: drops the library's old row of the file, then
 * inserts a new one and writes the content through the provider.
 */
public class MediaStoreDeleter
{
	private final ContentResolver resolver;

	private final File file;

	private Uri uri;

	public MediaStoreDeleter(ContentResolver resolver, File file)
	{
		this.resolver = resolver;
		this.file = file;
		resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?",
				new String[] { file.getAbsolutePath() });
	}

	/** Inserts the new row (a JPEG at the file's path) and opens its content for writing. */
	public OutputStream openOutputStream() throws IOException
	{
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
		values.put(MediaStore.MediaColumns.TITLE, file.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
		uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		if (uri == null)
			throw new IOException("media row for " + file + " not created");
		OutputStream out = resolver.openOutputStream(uri);
		if (out == null)
			throw new IOException("cannot write " + uri);
		return out;
	}

	/** The new row, once openOutputStream has made it. */
	public Uri getUri()
	{
		return uri;
	}
}
