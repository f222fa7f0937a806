package com.tencent.ttpic.util.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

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
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        for (Object o : paths) {
            DrawParams stroke = (DrawParams) o;
            if (stroke.path != null) {
                canvas.save();
                canvas.concat(PaintFilter.scaleTo(stroke, w, h));
                canvas.drawPath(stroke.path, stroke.paint);
                canvas.restore();
            }
        }
        new Canvas(bitmap).drawBitmap(layer, 0, 0, null);
        layer.recycle();
        setResult(result, bitmap);
    }
}
