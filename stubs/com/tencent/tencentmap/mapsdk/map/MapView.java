// Stand-in for the Tencent map SDK's MapView. The real map renderer is not rebuilt: this view draws
// a plain background with a coordinate grid, the centre's coordinates, and the overlays (markers
// and their titles) at their projected positions.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    GeoPoint center;
    int zoom = 10;
    private final List<ItemizedOverlay<?>> overlays = new ArrayList<ItemizedOverlay<?>>();
    private final MapController controller = new MapController(this);
    private final Projection projection = new Projection(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapController getController() {
        return controller;
    }

    public Projection getProjection() {
        return projection;
    }

    public void addOverlay(ItemizedOverlay<?> overlay) {
        overlays.add(overlay);
        invalidate();
    }

    /** No administrative data is shipped with the stand-in, so no address is known. */
    public AddressInfo getAdminInfoByLocation(GeoPoint point) {
        return null;
    }

    public void setBuiltInZoomControls(boolean enabled) {
    }

    public void setGoogleMapEnable(boolean enable) {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        overlays.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE8EEF2);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(0xFFC8D2DA);
        paint.setStrokeWidth(density);
        float step = 48 * density;
        for (float x = (getWidth() / 2f) % step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = (getHeight() / 2f) % step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        if (center != null) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(14 * density);
            canvas.drawText(center.toString(), 8 * density, getHeight() - 12 * density, paint);
        }
        for (ItemizedOverlay<?> overlay : overlays) {
            overlay.draw(canvas, this);
        }
    }
}
