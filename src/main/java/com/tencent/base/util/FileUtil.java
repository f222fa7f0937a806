package com.tencent.base.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件删除与 zip 打包。
 */
public class FileUtil
{
	protected FileUtil()
	{
	}

	/** Deletes a file, or a directory with everything in it. */
	public static boolean delete(File file)
	{
		if (file == null || !file.exists())
			return false;
		File[] children = file.isDirectory() ? file.listFiles() : null;
		if (children != null)
		{
			for (File child : children)
				delete(child);
		}
		return file.delete();
	}

	/** Zips one file into dest. */
	public static boolean zipFile(File src, File dest)
	{
		return compress(new File[] { src }, dest);
	}

	/**
	 * Zips the files, each under its own name, into dest. Null entries are skipped; false when no
	 * entry could be written or on any I/O error, in which case dest is removed.
	 */
	public static boolean compress(File[] files, File dest)
	{
		if (files == null || dest == null)
			return false;
		ZipOutputStream zos = null;
		int written = 0;
		try
		{
			zos = new ZipOutputStream(new FileOutputStream(dest));
			byte[] buffer = new byte[8192];
			for (File f : files)
			{
				if (f == null || !f.isFile())
					continue;
				zos.putNextEntry(new ZipEntry(f.getName()));
				InputStream in = new BufferedInputStream(new FileInputStream(f));
				try
				{
					int n;
					while ((n = in.read(buffer)) > 0)
						zos.write(buffer, 0, n);
				}
				finally
				{
					IoUtil.closeQuietly(in);
				}
				zos.closeEntry();
				written++;
			}
			zos.finish();
		}
		catch (IOException e)
		{
			written = 0;
		}
		finally
		{
			IoUtil.closeQuietly(zos);
		}
		if (written == 0)
			dest.delete();
		return written > 0;
	}
}
