/*
 * Settings and file layout for the file logger. Logs live in one directory per day under the root,
 * named in yyyy-MM-dd form. Each holds files named by a numeric index plus the suffix, such as
 * 1.log. currentFile picks the file to write now. It moves to the next index when the newest file
 * passes the maximum length and deletes the oldest files beyond the daily count. cleanExpired
 * deletes day directories older than the maximum age.
 */
package com.tencent.base.filelog;

import com.tencent.base.AppContext;
import com.tencent.base.util.DateUtil;
import com.tencent.base.util.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Comparator;

/**
 * log文件的配置项
 * 
 * */

public class LogConfig
{
	private File rootDir; // log文件的根目录
	private String threadName = "Tracer.File"; // 写日志线程的名称
	private int maxFileLength = Integer.MAX_VALUE; // 单个日志文件最大的size
	private int maxFileCount = Integer.MAX_VALUE; // 单天最大日志文件数
	private int bufferSize = 4 * 1024; // 日志缓冲区的大小
	private long flushIntervalMs = 10 * 1000; // log刷新的间隔
	private int threadPriority = 10; // 写日志线程的优先级
	private String fileSuffix = ".log"; // 文件的后缀
	private long maxAgeMs = Long.MAX_VALUE; // 日志目录的存活时间

	public File currentFile()
	{
		return pickFileForTime(System.currentTimeMillis());
	}

	private File pickFileForTime(long target)
	{
		return selectLogFile(dirForDate(target));
	}

	public File dirForDate(long target)
	{
		// Creates the day directory as a side effect, unlike hasDir.
		File f = dateDir(target);
		if (!f.exists())
			f.mkdirs();
		return f;
	}

	/**
	 * 指定日期的log目录是否存在
	 * */
	public boolean hasDir(long tm)
	{
		File f = dateDir(tm);
		return f.exists();
	}

	/**
	 * 根据传入的时间戳，构建一个dir对象
	 * 
	 * @return  对应的日志文件dir
	 * */
	private File dateDir(long timestamp)
	{
		DateFormat format = DateUtil.getFormat("yyyy-MM-dd");
		String dateStr = format.format(timestamp);
		File dir = new File(getRootDir(), dateStr);
		return dir;
	}

	/***
	 * 返回指定dir下所有的logs文件
	 * 
	 * @param dir 
	 * @return 指定dir下所有的log文件
	 */
	public File[] listLogFiles(File dir)
	{
		// Only files with the configured suffix and a numeric index pass; returns null if the
		// directory can't be listed.
		return dir.listFiles(s_LogFileFilter);
	}

	// 日志文件的过滤器
	private FileFilter s_LogFileFilter = new LogFileFilter(this);
	/**
	 * Orders files by ascending index.
	 */
	private Comparator fileComparator = new LogFileComparator(this);

	/**
	 * 选择当前要写入的日志文件
	 * 
	 * @param dir 指定日期的log目录
	 * @return 选择的日志文件
	 */
	private File selectLogFile(File dir)
	{
		File result = null;
		// Number of the oldest files to delete; when it is zero or negative, none are deleted.
		int discard;
		File [] files = listLogFiles(dir);
		// An empty or unlistable day directory starts at index 1.
		if (files == null || files.length == 0)
		{
			result = new File(dir, "1" + getFileSuffix());
		}
		else
		{
			sortFiles(files);
			result = files[files.length - 1];
			// Example: files 1 to 5, a maximum count of 3, and 5.log over the length limit.
			// discard is 5 - 3 = 2, then 3 with the new file. Files 1, 2 and 3 are deleted and
			// 6.log is returned, leaving three files.
			discard = files.length - getMaxFileCount();
			if ((int) result.length() > getMaxFileLength())
			{
				int index = parseIndex(result) + 1;
				result = new File(dir, index + getFileSuffix());
				discard++;
			}
			for (int i = 0; i < discard; ++i)
			{
				// Files are sorted ascending, so the lowest indexes are deleted first.
				files[i].delete();
			}
		}
		return result;
	}

	private static FileFilter dirFilter = new LogDirFilter();

	/**
	 * 清理过期的日志目录
	 * */
	public void cleanExpired()
	{
		if (getRootDir() == null)
			return;

		// Only date-named directories are looked at; other entries under the root are left alone.
		File[] dirs = getRootDir().listFiles(dirFilter);

		if (dirs == null)
			return;

		for (File dir : dirs)
		{
			long ts = parseTimestamp(dir);
			// The age is the current time minus the time the directory name parses to.
			if (System.currentTimeMillis() - ts > getMaxAgeMs())
			{
				FileUtil.delete(dir);
			}
		}
	}

	public File[] sortFiles(File[] files)
	{
		Arrays.sort(files, fileComparator);
		return files;
	}

	static int parseIndex(File log)
	{
		int result = -1;
		try
		{
			String fn = log.getName();
			// Takes the text before the first dot: "12.log" gives 12, while "a.log" or a name with
			// no dot gives -1.
			String indexStr = fn.substring(0, fn.indexOf('.'));
			result = Integer.parseInt(indexStr);
		}
		catch (Exception e)
		{

		}
		return result;
	}

	public static long parseTimestamp(File dir)
	{
		long ts = -1L;
		try
		{
			DateFormat format = DateUtil.getFormat("yyyy-MM-dd");
			// A name that is not in yyyy-MM-dd form makes parse throw, leaving -1.
			ts = format.parse(dir.getName()).getTime();
		}
		catch (Exception e)
		{
		}

		return ts;
	}

	/**
	 * 初始化日志文件配置项
	 * 
	 * @param rootDir
	 *            日志文件的根目录
	 * @param maxFileCount
	 *            单天最大的日志文件数
	 * @param maxFileLength
	 *            单个日志文件的最大size
	 * @param bufferSize
	 *            日志缓冲区的大小
	 * @param threadName
	 *            写日志线程的名称
	 * @param flushIntervalMs
	 *            刷新log文件的间隔
	 * @param threadPriority
	 *            写日志线程的优先级
	 * @param fileSuffix
	 *            日志文件的后缀
	 * @param maxAgeMs
	 *            日志目录存活时间*/
	public LogConfig(File rootDir, int maxFileCount, int maxFileLength, int bufferSize, String threadName, long flushIntervalMs, int threadPriority,
			String fileSuffix, long maxAgeMs)
	{
		// Every field is set here, which replaces the defaults in the declarations.
		setRootDir(rootDir);
		setMaxFileCount(maxFileCount);
		setMaxFileLength(maxFileLength);
		setBufferSize(bufferSize);
		setThreadName(threadName);
		setFlushIntervalMs(flushIntervalMs);
		setThreadPriority(threadPriority);
		setFileSuffix(fileSuffix);
		setMaxAgeMs(maxAgeMs);
	}

	public String getThreadName()
	{
		return threadName;
	}

	public void setThreadName(String threadName)
	{
		this.threadName = threadName;
	}

	public int getMaxFileLength()
	{
		return maxFileLength;
	}

	public void setMaxFileLength(int maxFileLength)
	{
		this.maxFileLength = maxFileLength;
	}

	public int getMaxFileCount()
	{
		// When AppContext.isDebug() is true there is no file count limit, so selectLogFile deletes
		// no old files.
		return AppContext.isDebug() ? Integer.MAX_VALUE : maxFileCount;
	}

	public void setMaxFileCount(int maxFileCount)
	{
		this.maxFileCount = maxFileCount;
	}

	public int getBufferSize()
	{
		return bufferSize;
	}

	public void setBufferSize(int bufferSize)
	{
		this.bufferSize = bufferSize;
	}

	public long getFlushIntervalMs()
	{
		return flushIntervalMs;
	}

	public void setFlushIntervalMs(long flushIntervalMs)
	{
		this.flushIntervalMs = flushIntervalMs;
	}

	public File getRootDir()
	{
		return rootDir;
	}

	public void setRootDir(File rootDir)
	{
		this.rootDir = rootDir;
	}

	public int getThreadPriority()
	{
		return threadPriority;
	}

	public void setThreadPriority(int threadPriority)
	{
		this.threadPriority = threadPriority;
	}

	public String getFileSuffix()
	{
		return fileSuffix;
	}

	public void setFileSuffix(String fileSuffix)
	{
		this.fileSuffix = fileSuffix;
	}

	public long getMaxAgeMs()
	{
		return maxAgeMs;
	}

	public void setMaxAgeMs(long maxAgeMs)
	{
		this.maxAgeMs = maxAgeMs;
	}
}
