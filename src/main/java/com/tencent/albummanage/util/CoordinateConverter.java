/*
 * Shifts a WGS-84 latitude and longitude to GCJ-02 by adding offsets from two polynomial-and-sine
 * series taken around 35°N 105°E. Those offsets are turned into degrees by factors that depend on
 * the latitude. Points outside a rough lat/lng rectangle come back unchanged, and transformInPlace
 * writes the result back into the float array.
 */
package com.tencent.albummanage.util;

/**
 * GPS (WGS-84) 坐标转换为国内地图使用的 GCJ-02 坐标；中国境外的坐标不变。
 */
public final class CoordinateConverter
{
	private static final double A = 6378245.0;

	private static final double EE = 0.00669342162296594323;

	private CoordinateConverter()
	{
	}

	/** No location: NaN, 0/0, or outside the valid range (such as the 999 the app uses for "unset"). */
	public static boolean isInvalidLatLng(float lat, float lng)
	{
		return Float.isNaN(lat) || Float.isNaN(lng) || (lat == 0 && lng == 0) || Math.abs(lat) > 90 || Math.abs(lng) > 180;
	}

	/** Converts latLong = {latitude, longitude} from WGS-84 to GCJ-02 in place. */
	public static void transformInPlace(float[] latLong)
	{
		double[] r = wgs84ToGcj02(latLong[0], latLong[1]);
		// Narrowing to float keeps about seven significant digits, so a longitude near 116 keeps
		// only four or five decimals.
		latLong[0] = (float) r[0];
		latLong[1] = (float) r[1];
	}

	static double[] wgs84ToGcj02(double lat, double lng)
	{
		if (outOfChina(lat, lng))
			return new double[] { lat, lng };
		// Both series take offsets from 105°E and 35°N; for lat 40, lng 116 that is x = 11, y = 5.
		double dLat = transformLat(lng - 105.0, lat - 35.0);
		double dLng = transformLng(lng - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * Math.PI;
		double magic = Math.sin(radLat);
		// magic becomes 1 − EE·sin²(lat), the latitude term that both scale factors below share.
		magic = 1 - EE * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new double[] { lat + dLat, lng + dLng };
	}

	private static boolean outOfChina(double lat, double lng)
	{
		// This is a rectangle, not a border: lng 2.35 is outside and is returned as is, while lat
		// 40, lng 116 is inside.
		return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
	}

	private static double transformLat(double x, double y)
	{
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLng(double x, double y)
	{
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}
}
