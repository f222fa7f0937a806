package com.tencent.albummanage.util;

import com.tencent.albummanage.model.entity.Photo;

/**
 * 两点间的球面距离（公里），用于判断照片是否拍于同一地点。
 */
public final class GeoDistance
{
	/** Mean earth radius in km. */
	private static final double EARTH_RADIUS_KM = 6371.0088;

	private GeoDistance()
	{
	}

	/** Great-circle (haversine) distance in km between two points given in degrees. */
	public static double distance(double lat1, double lng1, double lat2, double lng2)
	{
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	public static double distanceBetween(Photo a, Photo b)
	{
		return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
	}
}
