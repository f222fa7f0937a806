/*
 * Holder that pairs a map point with its title, built through create. LocationOverlay reads both
 * public fields when it adds a marker.
 */
package com.tencent.albummanage.module.preview.map;

import com.tencent.tencentmap.mapsdk.map.GeoPoint;

public class PlaceInfo {
    public GeoPoint point;
    public String title;

    private PlaceInfo(GeoPoint point, String title) {
        this.point = point;
        this.title = title;
    }

    public static PlaceInfo create(GeoPoint point, String title) {
        return new PlaceInfo(point, title);
    }
}
