// Stand-in for the Tencent map SDK: an overlay of markers. It draws each item's marker drawable
// with its bottom centre on the item's point.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> {
    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    public static Drawable boundCenterBottom(Drawable marker) {
        if (marker != null) {
            int w = marker.getIntrinsicWidth();
            int h = marker.getIntrinsicHeight();
            marker.setBounds(-w / 2, -h, w - w / 2, 0);
        }
        return marker;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
    }

    public final Item getItem(int i) {
        return items.get(i);
    }

    /** The stand-in draws no shadows. */
    public void setShadowEnable(boolean enable) {
    }

    public void draw(Canvas canvas, MapView mapView) {
        if (defaultMarker == null) {
            return;
        }
        Projection projection = mapView.getProjection();
        Point p = new Point();
        for (Item item : items) {
            projection.toPixels(item.getPoint(), p);
            canvas.save();
            canvas.translate(p.x, p.y);
            defaultMarker.draw(canvas);
            canvas.restore();
        }
    }
}
