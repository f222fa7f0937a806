/*
 * Builds one file from a day's logs. mergeFiles joins that day's log files in index order into a
 * file named after the day directory, inside the target directory. archiveRange can then zip the
 * result next to it. The result is null when copying or zipping fails.
 */
package com.tencent.base.filelog;

import com.tencent.base.util.FileUtil;
import com.tencent.base.util.IoUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/***
 * 打包某一天的日志文件
 */

public class LogArchiver
{
	public LogArchiver(final LogConfig config) {
		setConfig(config);
	}
	
	private LogConfig config;
	
	/**
	 * 合并指定日期的 log 文件，可选压缩
	 * */
	public File archiveRange(long timestamp, File dir, boolean zip)
	{
		File result = null;
		
		// 合并指定日期的log文件
		File merged = mergeFiles(timestamp, dir);
		
		if (merged != null)
		{
			if (zip)
			{
				File f = new File(merged.getAbsolutePath() + ".zip");
				// The zip is named after the merged file with ".zip" added.
				result = FileUtil.zipFile(merged, f) ? f : null;
			}
			else
			{
				result = merged;
			}
		}
		return result;
	}
	
	/**
	 * 将指定日期的log文件合并
	 */
	private File mergeFiles(long timestamp, File dir)
	{
		File result = null;
		// dirForDate creates the day directory if it is missing, so a day with no logs gives an
		// empty merged file rather than an error.
		File logDir = getConfig().dirForDate(timestamp);
		File[] logFiles = getConfig().listLogFiles(logDir);
		result = new File(dir, logDir.getName() + getConfig().getFileSuffix());
		// Deletes any earlier archive of the same day, since the stream below appends.
		if (result.exists())
			result.delete();
		// listFiles returns null when the directory can't be listed; an empty file is still
		// created, and a failure to create it is ignored.
		if (logFiles == null)
		{
			try
			{				
				result.createNewFile();
			}
			catch (IOException e)
			{
			}
		}
		else
		{
			// Ascending index order, so 1.log is copied before 2.log.
			getConfig().sortFiles(logFiles);
			int bytesRead = 0;
			byte[] buffer = new byte[8192];
			BufferedOutputStream bos = null;
			BufferedInputStream bis = null;
			try
			{
				bos = new BufferedOutputStream(new FileOutputStream(result, true));
				for (File log : logFiles)
				{
					// Closes the previous file's stream before opening the next one.
					IoUtil.closeQuietly(bis);
					bis = new BufferedInputStream(new FileInputStream(log));
					while ((bytesRead = bis.read(buffer, 0, buffer.length)) > 0)
						bos.write(buffer, 0, bytesRead);
				}
				bos.flush();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// A failed copy returns null, though a partly written file may remain.
				result = null;
			}
			finally
			{
				IoUtil.closeQuietly(bos);
				IoUtil.closeQuietly(bis);
			}
		}
		return result;
	}

    public LogConfig getConfig() {
        return config;
    }

    public void setConfig(LogConfig config) {
        this.config = config;
    }
}
