package com.tencent.albummanage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image at a reduced size.
 */
public final class ImageLoadListener
{
	private ImageLoadListener()
	{
	}

	/**
	 * Decodes the file with the largest power-of-two sample size that still leaves it at least
	 * minWidth x minHeight; null when it is not an image.
	 */
	public static Bitmap decodeBitmap(String path, int minWidth, int minHeight)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return null;
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, minWidth, minHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	static int sampleSize(int width, int height, int minWidth, int minHeight)
	{
		int sample = 1;
		while (width / (sample * 2) >= minWidth && height / (sample * 2) >= minHeight)
			sample *= 2;
		return sample;
	}
}
