package com.tencent.albummanage.util;

import android.media.ExifInterface;

import com.tencent.component.utils.image.LocalExifInterface;

import java.io.IOException;
import java.util.HashMap;

/**
 * EXIF 读取。
 */
public final class ExifUtil
{
	/** The tags kept with an upload. */
	private static final String[] TAGS = { ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
			ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_IMAGE_WIDTH, ExifInterface.TAG_IMAGE_LENGTH, ExifInterface.TAG_FLASH,
			ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_WHITE_BALANCE, ExifInterface.TAG_EXPOSURE_TIME,
			ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_ISO_SPEED_RATINGS, ExifInterface.TAG_GPS_LATITUDE,
			ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
			ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF };

	private ExifUtil()
	{
	}

	/** The EXIF of a file, or null when it cannot be read. */
	public static LocalExifInterface getExif(String path)
	{
		if (path == null)
			return null;
		try
		{
			return new LocalExifInterface(path);
		}
		catch (IOException e)
		{
			return null;
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	public static ExifInterface getExifInterface(String path)
	{
		return getExif(path);
	}

	public static LocalExifInterface loadLocalExif(String path)
	{
		return getExif(path);
	}

	/** "latitude" and "longitude" (Double) when the EXIF has a GPS position, else an empty map. */
	public static HashMap getExifMap(LocalExifInterface exif)
	{
		HashMap map = new HashMap();
		float[] latLong = new float[2];
		if (exif != null && exif.getLatLong(latLong))
		{
			map.put("latitude", Double.valueOf(latLong[0]));
			map.put("longitude", Double.valueOf(latLong[1]));
		}
		return map;
	}

	/** The tags of TAGS that the EXIF has, by name. */
	public static HashMap<String, String> readExif(LocalExifInterface exif)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		if (exif == null)
			return map;
		for (String tag : TAGS)
		{
			String value = exif.getAttribute(tag);
			if (value != null)
				map.put(tag, value);
		}
		return map;
	}
}
