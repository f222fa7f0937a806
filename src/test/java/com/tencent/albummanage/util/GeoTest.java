package com.tencent.albummanage.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Distances that group photos into events, and the GPS to map (GCJ-02) conversion. */
public class GeoTest
{
	@Test
	public void distanceInKilometres()
	{
		// Beijing to Shanghai, about 1068 km
		assertEquals(1068, GeoDistance.distance(39.9042, 116.4074, 31.2304, 121.4737), 5);
		// 0.01 degree of latitude is about 1.1 km: the same event under PHOTO_TAKEN_DISTANCE (5)
		assertEquals(1.11, GeoDistance.distance(39.90, 116.40, 39.91, 116.40), 0.01);
		assertEquals(0, GeoDistance.distance(10, 20, 10, 20), 1e-9);
	}

	@Test
	public void gpsIsShiftedOnlyInsideChina()
	{
		float[] beijing = { 39.908f, 116.397f };
		CoordinateConverter.transformInPlace(beijing);
		// the GCJ-02 offset in Beijing is some hundreds of metres, north-east
		assertEquals(39.9094, beijing[0], 0.001);
		assertEquals(116.4032, beijing[1], 0.001);

		float[] paris = { 48.8566f, 2.3522f };
		CoordinateConverter.transformInPlace(paris);
		assertArrayEquals(new float[] { 48.8566f, 2.3522f }, paris, 0f);
	}

	@Test
	public void invalidLocations()
	{
		assertTrue(CoordinateConverter.isInvalidLatLng(0f, 0f));
		assertTrue(CoordinateConverter.isInvalidLatLng(999f, 999f));
		assertTrue(CoordinateConverter.isInvalidLatLng(Float.NaN, 1f));
		assertFalse(CoordinateConverter.isInvalidLatLng(0f, 116f));
	}
}
