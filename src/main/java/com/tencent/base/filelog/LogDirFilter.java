/*
 * Accepts only directories whose names parse as a yyyy-MM-dd date to a positive timestamp;
 * cleanExpired uses it to skip other entries.
 */
package com.tencent.base.filelog;

import java.io.File;
import java.io.FileFilter;

/**
 * log dir过滤器
 * */

final class LogDirFilter implements FileFilter
{
	@Override
	public boolean accept(File pathname)
	{
		return pathname.isDirectory() && LogConfig.parseTimestamp(pathname) > 0;
	}
}
