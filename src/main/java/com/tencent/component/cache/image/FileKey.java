/*
 * Identifies a file by its path plus the length and last-modified time read when the key is built.
 * A key made before a file changes therefore differs from one made after. A missing file reads as
 * length 0 and time 0.
 */
package com.tencent.component.cache.image;

import com.tencent.component.utils.AssertUtils;

import java.io.File;

final class FileKey
{
	private final String path;
	private final long length;
	private final long lastModified;
	
	public FileKey(String path)
	{
		AssertUtils.assertTrue(path != null);
		this.path = path;
		File file = new File(path);
		this.length = file.length();
		this.lastModified = file.lastModified();
	}
	
	@Override
	public int hashCode()
	{
		int result = 17;
		result = 31 * result + this.path.hashCode();
		// Folds each 64-bit value into an int by XOR-ing its high and low halves.
		result = 31 * result + (int)(this.length ^ (this.length >>> 32));
		result = 31 * result + (int)(this.lastModified ^ (this.lastModified >>> 32));
		return result;
	}

	public boolean equals(Object object)
	{
		boolean equals = false;
		if((this != object) && (object != null) && (object instanceof FileKey))
		{
			FileKey key = (FileKey)object;
			equals = (this.path.equals(key.path)) && (this.length == key.length) && (this.lastModified == key.lastModified);
		}
		else
		{
			// Reached for the same instance, which is equal, or for null or another type, which
			// are not.
			equals = this == object;
		}
		return equals;
	}
}
