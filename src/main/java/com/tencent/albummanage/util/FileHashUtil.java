package com.tencent.albummanage.util;

import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件内容的 MD5（小写十六进制），云端用它识别已备份的照片。
 */
public final class FileHashUtil
{
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private FileHashUtil()
	{
	}

	/** The MD5 of the file's content, or null when it cannot be read. */
	public static String computeMd5(File file)
	{
		if (file == null || !file.isFile())
			return null;
		InputStream in = null;
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buf = new byte[64 * 1024];
			int n;
			while ((n = in.read(buf)) > 0)
				md.update(buf, 0, n);
			byte[] digest = md.digest();
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++)
			{
				out[2 * i] = HEX[(digest[i] >> 4) & 0xF];
				out[2 * i + 1] = HEX[digest[i] & 0xF];
			}
			return new String(out);
		}
		catch (IOException e)
		{
			return null;
		}
		catch (NoSuchAlgorithmException e)
		{
			return null;
		}
		finally
		{
			com.tencent.base.util.IoUtil.closeQuietly(in);
		}
	}

	/**
	 * The MD5 the file stands for: the one its EXIF Software tag records ("md5:..."), as a download
	 * or a private photo brought back out writes it, else the file's own.
	 */
	public static String getMd5(File file)
	{
		ExifInterface exif = file == null ? null : ExifUtil.getExif(file.getPath());
		String tag = exif == null ? null : exif.getAttribute(ExifInterface.TAG_SOFTWARE);
		return tag != null && tag.startsWith("md5:") ? tag.substring(4) : computeMd5(file);
	}

	public static String computeHash(File file)
	{
		return computeMd5(file);
	}
}
