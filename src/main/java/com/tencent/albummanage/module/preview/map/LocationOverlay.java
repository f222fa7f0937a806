/*
 * Map overlay that shows each place as a marker, with its title in a nine-patch bubble above it.
 * addItem wraps a PlaceInfo in an OverlayItem and calls populate, so the base class reads the
 * items through size and createItem. draw paints the bubble and text for each item with a
 * non-empty title, then lets the base class draw the markers over them. The density, the bubble
 * bitmap and its nine-patch are loaded on first use and cached.
 */
package com.tencent.albummanage.module.preview.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.tencentmap.mapsdk.map.ItemizedOverlay;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;
import com.tencent.tencentmap.mapsdk.map.Projection;

import java.util.ArrayList;
import java.util.List;

public class LocationOverlay extends ItemizedOverlay {

    private List items = new ArrayList();
    /**
     * These sizes are in dp and are multiplied by density before use.
     */
    private float textSize = 12f;
    private float anchorOffset = 36f;
    private float bubbleHeight = 50f;
    private float paddingX = 20f;
    private float margin = 8f;

    private float density;
    private Bitmap bubbleBitmap;
    private NinePatch bubblePatch;
    private int screenWidth;

    public LocationOverlay(Drawable marker) {
        // boundCenterBottom places the marker's bounds so that its bottom centre sits on the geo
        // point.
        super(ItemizedOverlay.boundCenterBottom(marker));
        setShadowEnable(false);
    }

    @Override
    protected OverlayItem createItem(int i) {
        return (OverlayItem) items.get(i);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void draw(final Canvas canvas, final MapView mapView) {
        Projection projection = mapView.getProjection();
        Context context = mapView.getContext();
        if (context != null) {
            // The loop runs from the last item down, so earlier items are drawn last and end up on
            // top.
            for (int i = size() - 1; i >= 0; --i) {
                OverlayItem item = getItem(i);
                String title = item.getTitle();
                Point markerAnchor = projection.toPixels(item.getPoint(), null);

                if (!"".equals(title)) {
                    Paint paint = new Paint();
                    paint.setColor(context.getResources().getColor(R.color.text_color_default));
                    paint.setTextSize(textSize * density);
                    paint.setTypeface(EnvUtil.getTypeface("Droid_Sans"));
                    float measureW = paint.measureText(title);

                    drawBubble(context, canvas, markerAnchor, measureW);
                    // The text starts paddingX inside the bubble's left edge. At density 2, with
                    // the anchor at (500, 800) and 100 px of text, the bubble spans x 394 to 574,
                    // the text runs from 434 to 534, and the baseline is at y=672.
                    canvas.drawText(title, markerAnchor.x - measureW / 2 - margin * density, markerAnchor.y
                            - (anchorOffset + paddingX + margin) * density, paint);
                }
            }
        }

        super.draw(canvas, mapView);
    }

    // 绘制气泡背景
    private void drawBubble(Context context, Canvas canvas, Point pt, float w) {
        if (context == null || canvas == null || pt == null) {
            return;
        }

        if (density == 0.0f) {
            density = EnvUtil.getDensity(context);
        }

        if (bubbleBitmap == null) {
            bubbleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.location_popup_bg);
        }

        if (bubblePatch == null && bubbleBitmap != null) {
            bubblePatch = new NinePatch(bubbleBitmap, bubbleBitmap.getNinePatchChunk(), null);
        }

        if (screenWidth == 0) {
            // 获取屏幕总尺寸;
            screenWidth = (Integer)EnvUtil.getScreenSizeMap().get("width");
        }

        // The bubble is the text width plus paddingX on each side, shifted left by margin. Its
        // bottom sits anchorOffset plus margin above the point; at density 2 with anchor y=800,
        // the bottom is 712 and the top is 612.
        float left = pt.x - w / 2 - paddingX * density - margin * density;
        float bottom = pt.y - anchorOffset * density - margin * density;
        float top = bottom - bubbleHeight * density;
        float right = left + w + paddingX * 2 * density;
        RectF dst = new RectF(left, top, right, bottom);

        if (bubblePatch != null) {
            bubblePatch.draw(canvas, dst);
        }
    }

    public void addItem(PlaceInfo placeInfo) {
        OverlayItem item =
                new OverlayItem(placeInfo.point, placeInfo.title,
                		"\u6211\u5728\u8fd9\u91cc");
        // populate must follow each add so the base class picks up the new item count.
        items.add(item);
        populate();
    }
}
