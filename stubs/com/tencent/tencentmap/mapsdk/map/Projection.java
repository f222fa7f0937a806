// Stand-in for the Tencent map SDK: maps a GeoPoint to view pixels around the stand-in MapView's
// centre, in Web Mercator at 256 pixels per tile and the view's zoom level.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;

public class Projection {
    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    public Point toPixels(GeoPoint point, Point out) {
        if (out == null) {
            out = new Point();
        }
        GeoPoint center = mapView.center != null ? mapView.center : new GeoPoint(0, 0);
        double worldSize = 256.0 * Math.pow(2, mapView.zoom);
        out.x = (int) Math.round(mapView.getWidth() / 2.0 + (worldX(point) - worldX(center)) * worldSize);
        out.y = (int) Math.round(mapView.getHeight() / 2.0 + (worldY(point) - worldY(center)) * worldSize);
        return out;
    }

    private static double worldX(GeoPoint p) {
        return (p.getLongitudeE6() / 1E6 + 180.0) / 360.0;
    }

    private static double worldY(GeoPoint p) {
        double sin = Math.sin(Math.toRadians(p.getLatitudeE6() / 1E6));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
