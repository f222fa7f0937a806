/*
 * Orders log files by the numeric index in their names, ascending, so 2.log sorts before 10.log,
 * unlike plain name order.
 */
package com.tencent.base.filelog;

import java.io.File;
import java.util.Comparator;

/**
 * 日志文件的index比较
 * */
class LogFileComparator implements Comparator
{
	public LogFileComparator(final LogConfig owner) {
		mOwner = owner;
	}
	private final LogConfig mOwner;
	
	@Override
	public int compare(Object object1, Object object2)
	{
		File a = (File) object1;
		File b = (File) object2;
		// 按index升序排列
		return compareIndex(a, b);
	}

	public int compareIndex(File f1, File f2)
	{
		// A file whose index can't be parsed counts as -1 and sorts first.
		return LogConfig.parseIndex(f1) - LogConfig.parseIndex(f2);
	}
	
}
