/*
 * Identifies one decode of an image file by its path, sample size, mutability, dithering, bitmap
 * config and processor. All of these are folded into a single string at construction, and equals
 * and hashCode compare only that string. The outWidth and outHeight fields, which applyOptions
 * sets later, therefore never affect identity or cache lookups.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;

import com.tencent.component.utils.AssertUtils;
import com.tencent.component.utils.SecurityUtils;

import java.io.File;

public final class DecodeKey
{
	public final String path;
	public final int sampleSize;
	public final boolean mutable;
	public final boolean dither;
	public final Bitmap.Config config;
	public final ImageProcessor processor;

	public int outWidth;
	public int outHeight;

	private final String cacheKey;

	DecodeKey(String path, int sampleSize, boolean mutable, boolean dither, Bitmap.Config config, ImageProcessor processor)
	{
		AssertUtils.assertTrue(path != null);
		this.outWidth = -1;
		this.outHeight = -1;
		// A sample size below 1, such as 0 or -4, becomes 1, so it shares a key with an explicit
		// 1.
		if(sampleSize < 1)
		{
			sampleSize = 1;
		}
		this.path = path;
		this.sampleSize = sampleSize;
		this.mutable = mutable;
		this.dither = dither;
		this.config = config;
		this.processor = processor;
		StringBuilder builder = new StringBuilder(path);
		File file = new File(path);
		// File length and modification time are added only when the file exists, so rewriting the
		// file yields a new key. For example, a missing /a.jpg with sample 2, not mutable,
		// dithered and RGB_565 gives "/a.jpg-2-0-1-RGB_565".
		if(file.exists())
		{
			builder.append('-').append(file.length());
			builder.append('-').append(file.lastModified());
		}
		builder.append('-').append(sampleSize);
		builder.append('-').append(mutable ? 1 : 0);
		builder.append('-').append(dither ? 1 : 0);
		builder.append('-').append(config);
		if(processor != null)
		{
			// Class name plus the processor's own key, so two processors of the same class with
			// equal keys share cached decodes.
			builder.append('-').append(processor.getClass().getName()).append('#').append(processor.getKey());
		}
		this.cacheKey = builder.toString();
	}

	/**
	 * A null options object resets both output dimensions to -1.
	 */
	final void applyOptions(ImageOptions options)
	{
        int width = options == null ? -1 : options.width;
		int height = options != null ? options.height : -1;
		this.outWidth = width;
		this.outHeight = height;
	}

    /**
     * Serialises only the identity string, through SecurityUtils.getBytes.
     */
    final byte[] toBytes()
    {
        return SecurityUtils.getBytes(this.cacheKey);
    }
    
	public boolean equals(Object object)
	{
		boolean equals = false;
		if((object != null) && (object instanceof DecodeKey))
		{
            DecodeKey another = (DecodeKey)object;
			equals = objectsEqual(this.cacheKey, another.cacheKey);
		}
		return equals;
	}

	public int hashCode()
	{
		return objectHash(this.cacheKey);
	}

	private static boolean objectsEqual(Object object, Object other)
	{
		return object != null ? object.equals(other) : other == null;
	}

	private static int objectHash(Object object)
	{
		return object == null ? 0 : object.hashCode();
	}
}
