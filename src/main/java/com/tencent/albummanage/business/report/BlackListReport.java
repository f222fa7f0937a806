package com.tencent.albummanage.business.report;

import com.tencent.albummanage.model.BlackListProvider;
import com.tencent.albummanage.util.Logger;

import java.util.List;

/**
 * 记录隐藏（黑名单）目录，写进应用自己的日志。
 */
public final class BlackListReport
{
	private BlackListReport()
	{
	}

	/**
	 * @param defaultOnly true to record only the default black list, false for every hidden folder
	 * @return the folders recorded
	 */
	public static List reportBlackDirs(boolean defaultOnly)
	{
		BlackListProvider provider = BlackListProvider.getInstance();
		List dirs = defaultOnly ? provider.getDefaultBlackList() : provider.getBlackList();
		Logger.i(CompassReport.TAG, "blackDirs(" + dirs.size() + ")=" + dirs);
		return dirs;
	}
}
