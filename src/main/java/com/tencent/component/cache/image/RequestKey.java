/*
 * Value key describing a request as the caller made it, the path plus the options that matter for
 * the result. LoadTask uses it to look up the matching DecodeKey in keyCache. Unlike DecodeKey, it
 * never touches the file system, so a file that changes keeps the same RequestKey. Null options
 * map to the ImageOptions defaults. For example, a null options object and a new ImageOptions()
 * produce equal keys.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.component.utils.AssertUtils;

final class RequestKey
{
	final String path;
	final int width;
	final int height;
    final boolean cropToFit;
	final boolean cacheInMemory;
	final boolean keepAspect;
	final Bitmap.Config config;
	final String processorKey;
	
	public RequestKey(String path, ImageOptions options)
	{
		// Checks that the path is neither null nor empty.
		AssertUtils.assertTrue(TextUtils.isEmpty(path) == false);
		this.path = path;
		this.width = (options != null ? options.width : -1);
		this.height = (options != null ? options.height : -1);
        // cropToFit takes its value from useSampling; cacheOnDisk is not captured, so requests
        // differing only in it share a key.
        this.cropToFit = options != null ? options.useSampling : false;
		this.cacheInMemory = options != null ? options.cacheInMemory : true;
		this.keepAspect = options != null ? options.keepAspect : true;
		this.config = options != null ? options.config : ImageOptions.DEFAULT_CONFIG;
		ImageProcessor processor = options != null ? options.processor : ImageOptions.DEFAULT_PROCESSOR;
		// Stored as class name plus processor key rather than the processor itself, so distinct
		// processor instances with the same class and key match.
		this.processorKey = processor != null ? processor.getClass().getName() + "#" + processor.getKey() : null;
	}

	public boolean equals(Object object)
	{
		boolean equals = false;
		if((object != null) && (object instanceof RequestKey))
		{
			RequestKey another = (RequestKey)object;
			// Path, config and processor key are compared null-safely; the remaining fields are
			// compared as primitives.
			equals = objectsEqual(this.path, another.path) &&
					this.width == another.width &&
					this.height == another.height &&
                    this.cropToFit == another.cropToFit &&
					this.cacheInMemory == another.cacheInMemory &&
					this.keepAspect == another.keepAspect &&
					objectsEqual(this.config, another.config) &&
					objectsEqual(this.processorKey, another.processorKey);
		}
		return equals;
	}

	public int hashCode() 
	{
		// Mixes the same fields that equals compares, so equal keys always hash alike.
		int result = 17;
		result = 31 * result + objectHash(this.path); 
		result = 31 * result + this.width;
		result = 31 * result + this.height;
		result = 31 * result + (this.cropToFit ? 1 : 0);
		result = 31 * result + (this.cacheInMemory ? 1 : 0);
		result = 31 * result + (this.keepAspect ? 1 : 0);
		result = 31 * result + objectHash(this.config); 
		result = 31 * result + objectHash(this.processorKey); 
		return result;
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
