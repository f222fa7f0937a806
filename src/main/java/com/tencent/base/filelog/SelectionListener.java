/*
 * Filter AbstractLogger.record asks per entry; DEFAULT accepts every level and tag.
 */
package com.tencent.base.filelog;

/**
 * 决定一条日志是否被记录。
 */
public interface SelectionListener
{
	SelectionListener DEFAULT = new SelectionListener()
	{
		@Override
		public boolean isSelected(int level, String tag)
		{
			return true;
		}
	};

	boolean isSelected(int level, String tag);
}
