package com.tencent.albummanage.util;

import android.content.Context;

import com.tencent.component.utils.ImageSize;
import com.tencent.component.utils.Size;

/**
 * dp 与像素的换算、尺寸缩放，以及日志用的小工具。
 */
public class DensityUtil
{
	protected DensityUtil()
	{
	}

	public static int dipToPx(Context context, double dip)
	{
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5);
	}

	public static int dipDoubleToPx(Context context, double dip)
	{
		return dipToPx(context, dip);
	}

	/**
	 * Shrinks size in place to fit within max, keeping its aspect ratio; a size that already fits,
	 * or has no area, is left alone.
	 */
	public static void scaleToFit(ImageSize size, ImageSize max)
	{
		if (size.width <= 0 || size.height <= 0 || max.width <= 0 || max.height <= 0)
			return;
		double scale = Math.min((double) max.width / size.width, (double) max.height / size.height);
		if (scale >= 1)
			return;
		size.width = Math.max(1, (int) Math.round(size.width * scale));
		size.height = Math.max(1, (int) Math.round(size.height * scale));
	}

	public static void fitSize(Size size, Size max)
	{
		scaleToFit(size, max);
	}

	/** An event code for the log: decimal and hex, e.g. "4112(0x1010)". */
	public static String describe(int code)
	{
		return code + "(0x" + Integer.toHexString(code) + ")";
	}

	public static String getClsName(int code)
	{
		return describe(code);
	}

	public static String formatEventCode(int code)
	{
		return describe(code);
	}

	public static String eventName(int code)
	{
		return describe(code);
	}
}
