// Stand-in for the Tencent map SDK: one marker of an ItemizedOverlay.
package com.tencent.tencentmap.mapsdk.map;

public class OverlayItem {
    private final GeoPoint point;
    private final String title;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }
}
