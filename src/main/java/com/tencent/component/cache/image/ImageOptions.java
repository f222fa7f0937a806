/*
 * Mutable per-request decode settings. The defaults are no size bound (-1), no sampling, caching
 * on disk and in memory, keeping the aspect ratio, RGB_565 and no processor. Fields are public and
 * meant to be set directly before a request.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;

public class ImageOptions implements Cloneable
{
	public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
	public static final ImageProcessor DEFAULT_PROCESSOR = null;
	
	public int width;
	public int height;
	public boolean useSampling;
	public boolean cacheOnDisk;
	public boolean cacheInMemory;
	public boolean keepAspect;
	public Bitmap.Config config;
	public ImageProcessor processor;
	
	public ImageOptions()
	{
		this.width = -1;
		this.height = -1;
		this.useSampling = false;
		this.cacheOnDisk = true;
		this.cacheInMemory = true;
		this.keepAspect = true;
		this.config = DEFAULT_CONFIG;
		this.processor = DEFAULT_PROCESSOR;
	}
	
	/**
	 * Final, so equality and hashing stay identity-based for every subclass.
	 */
	public final int hashCode() 
	{
		return super.hashCode();
	}
	
	public final boolean equals(Object another)
	{
		return super.equals(another);
	}
	
	/**
	 * Object.clone makes a shallow field copy, so the copy shares the processor instance with the
	 * original; null is returned if cloning throws.
	 */
	public final ImageOptions copy()
	{
		ImageOptions copy = null;
		try
		{
			copy = (ImageOptions) this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return copy;
	}
}
