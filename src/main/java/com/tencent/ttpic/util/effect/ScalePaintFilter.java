package com.tencent.ttpic.util.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.tencent.view.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Doodle: the strokes (DrawParams from the doodle's touch view, eraser strokes clearing) are drawn
 * on a layer that is then laid over the photo.
 */
public class ScalePaintFilter extends PhotoFilter2 {
    private List paths = new ArrayList();

    public void setPaths(List paths) {
        this.paths = new ArrayList(paths);
        markChanged();
    }

    @Override
    public void process2(Photo source, Photo result) {
        Bitmap bitmap = paths.isEmpty() ? null : source.save();
        if (bitmap == null) {
            result.copy(source);
            return;
        }
        draw(paths, bitmap);
        setResult(result, bitmap);
    }

    /** Draws the strokes over the photo's bitmap. */
    void draw(List paths, Bitmap bitmap) {
        drawStrokes(paths, bitmap, null);
    }

    /**
     * Draws the strokes on a layer of their own that is then laid over the bitmap, so that eraser
     * strokes (which clear) take away only what strokes drew. With a mosaic, the other strokes paint it.
     */
    static void drawStrokes(List paths, Bitmap bitmap, Bitmap mosaic) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        for (Object o : paths) {
            DrawParams stroke = (DrawParams) o;
            if (stroke.path == null) {
                continue;
            }
            Matrix toPhoto = scaleTo(stroke, w, h);
            Paint paint = stroke.paint;
            if (mosaic != null && paint.getXfermode() == null) {
                paint = new Paint(paint);
                Matrix inverse = new Matrix();
                toPhoto.invert(inverse);
                BitmapShader shader = new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shader.setLocalMatrix(inverse);
                paint.setShader(shader);
            }
            canvas.save();
            canvas.concat(toPhoto);
            canvas.drawPath(stroke.path, paint);
            canvas.restore();
        }
        new Canvas(bitmap).drawBitmap(layer, 0, 0, null);
        layer.recycle();
    }

    /** Maps the stroke from the bitmap it was drawn on (size in point) to a w x h photo. */
    static Matrix scaleTo(DrawParams stroke, int w, int h) {
        Matrix m = new Matrix();
        if (stroke.point != null && stroke.point.x > 0 && stroke.point.y > 0) {
            m.setScale(w / stroke.point.x, h / stroke.point.y);
        }
        return m;
    }
}
