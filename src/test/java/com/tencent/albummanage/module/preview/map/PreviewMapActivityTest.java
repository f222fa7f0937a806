package com.tencent.albummanage.module.preview.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewMapActivityTest {

    @Test
    public void opensCentredOnThePhotoWithItsMarker() {
        Intent intent = new Intent().putExtra("gps", new float[] {22.5431f, 113.9342f})
                .putExtra("title", "Nanshan, Shenzhen");
        PreviewMapActivity activity = Robolectric.buildActivity(PreviewMapActivity.class, intent).setup().get();

        MapView map = (MapView) activity.findViewById(R.id.map_view);
        Point p = map.getProjection().toPixels(new GeoPoint(22543100, 113934200), null);
        assertEquals(map.getWidth() / 2, p.x);
        assertEquals(map.getHeight() / 2, p.y);
        // A point 0.01 degrees east lies to the right at zoom 16.
        assertEquals(true, map.getProjection().toPixels(new GeoPoint(22543100, 113944200), null).x > p.x + 100);
        assertEquals(activity.getText(R.string.take_photo_location),
                ((TextView) activity.findViewById(R.id.top_title_image_viewer)).getText());

        Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(shot));
        int background = shot.getPixel(5, 5);
        // The marker stands with its bottom centre on the point, the title bubble above it.
        assertNotEquals(background, shot.getPixel(p.x, p.y - 5));
        assertNotEquals(background, shot.getPixel(p.x, p.y - (int) (70 * activity.getResources().getDisplayMetrics().density)));
    }
}
