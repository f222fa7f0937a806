package com.tencent.base.util;

/**
 * The name the wns client uses for {@link FileUtil}.
 */
public final class FileUtils extends FileUtil
{
	private FileUtils()
	{
	}
}
