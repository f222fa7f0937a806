/*
 * Holds two ImageView fields, first and second, both null until set.
 */
package com.tencent.ttpic.util.imagepair;

import android.widget.ImageView;

public class ImageViewPair
{
	/**
	 * 第一张图
	 */
	public ImageView first;
	/**
	 * 第二张图
	 */
	public ImageView second;
}
