package com.tencent.albummanage.util;

import com.tencent.albummanage.model.entity.Photo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内的运行期键值表（不持久化），例如首次扫描的标记、下载完成照片的缓存。
 */
public final class ConfigManager
{
	private static final ConfigManager instance = new ConfigManager();

	private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<String, Object>();

	private ConfigManager()
	{
	}

	public static ConfigManager getInstance()
	{
		return instance;
	}

	public Object get(String key)
	{
		return values.get(key);
	}

	/** A null value removes the key. */
	public void put(String key, Object value)
	{
		if (value == null)
			values.remove(key);
		else
			values.put(key, value);
	}

	public void setValue(String key, Object value)
	{
		put(key, value);
	}

	public void putString(String key, String value)
	{
		put(key, value);
	}

	/** Keeps a downloaded photo under its local path until the media scan picks the file up. */
	public void updatePhoto(String path, Photo photo)
	{
		put(path, photo);
	}

	public Object remove(String key)
	{
		return values.remove(key);
	}
}
