/*
 * Adds dpToPx, which passes straight to dipToPx of DensityUtil.
 */
package com.tencent.albummanage.util;

import android.content.Context;

/**
 * Another name of {@link DensityUtil}.
 */
public final class DensityUtil2 extends DensityUtil
{
	private DensityUtil2()
	{
	}

	public static int dpToPx(Context context, double dp)
	{
		return dipToPx(context, dp);
	}
}
