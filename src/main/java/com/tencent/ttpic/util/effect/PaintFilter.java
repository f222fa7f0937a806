package com.tencent.ttpic.util.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.tencent.ttpic.module.editor.effects.MosaicEffect;
import com.tencent.view.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Mosaic: the strokes (DrawParams from the mosaic's touch view) paint a pixelated copy of the photo
 * over the photo; eraser strokes (which clear) take it away again. The blocks are BLOCK_RATIO of the photo's longer side, as the touch view shows
 * them.
 */
public class PaintFilter extends PhotoFilter2 {
    public static final float BLOCK_RATIO = 0.05F;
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
        Bitmap mosaic = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        MosaicEffect.pixelate(mosaic, Math.max(1, Math.round(BLOCK_RATIO * Math.max(w, h))), w, h);
        // Strokes go on a layer of their own, so that eraser strokes (which clear) only take
        // mosaic away again.
        Bitmap layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        for (Object o : paths) {
            DrawParams stroke = (DrawParams) o;
            if (stroke.path == null) {
                continue;
            }
            Matrix toPhoto = scaleTo(stroke, w, h);
            Paint paint = new Paint(stroke.paint);
            if (paint.getXfermode() == null) {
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
        mosaic.recycle();
        setResult(result, bitmap);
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
