/*
 * Accepts files whose names end with the config's suffix and start with a numeric index, such as
 * 3.log; a name like notes.log is rejected.
 */
package com.tencent.base.filelog;

import java.io.File;
import java.io.FileFilter;

/**
 * log文件的过滤器
 * */
class LogFileFilter implements FileFilter
{
	public LogFileFilter(final LogConfig owner) {
		mOwner = owner;
	}
	
	/**
	 * The suffix is read from the owner on every call, so it follows later setFileSuffix changes.
	 */
	private final LogConfig mOwner;
	
	@Override
	public boolean accept(File pathname)
	{
		// 以指定后缀结尾 && 从日志文件名中解析index有效
		if (pathname.getName().endsWith(mOwner.getFileSuffix()) && LogConfig.parseIndex(pathname) != -1)
			return true;
		return false;
	}
}
