/*
 * The constructor stores the folder, the context and the rotation, and points filter at this
 * object. process2 loads frame.png through loadFrame, turns it, and draws it onto the saved photo
 * bitmap, either stretched or as four tiled bands, before handing that bitmap to setResult. If the
 * frame or the photo cannot be loaded, the photo is copied through unchanged.
 */
package com.tencent.ttpic.util.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.tencent.view.Photo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A frame material laid over the photo. The material folder (under the app's assets, or a folder
 * on the device) holds frame.png: stretched over the whole photo, or with tinyTile repeated along
 * the four borders as a band one tile high. The frame is turned by rotate degrees first.
 */
public class FilterParam extends EffectFilter {
    private final String folder;
    private final Context context;
    private final float rotate;

    public FilterParam(String folder, int frameIndex, String materialId, Context context, int width, int height, float rotate) {
        this.folder = folder;
        this.context = context;
        this.rotate = rotate;
        this.imageWidth = width;
        this.imageHeight = height;
        this.filter = this;
    }

    @Override
    public void process2(Photo source, Photo result) {
        Bitmap frame = loadFrame();
        Bitmap bitmap = frame == null ? null : source.save();
        if (bitmap == null) {
            result.copy(source);
            return;
        }
        // Any rotation that is not a multiple of 360 turns the frame; createBitmap with a matrix
        // sizes the new bitmap to hold the turned corners.
        if (rotate % 360 != 0) {
            Matrix m = new Matrix();
            m.setRotate(rotate);
            frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), m, true);
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (tinyTile) {
            // The band is the frame's own height, but no more than a quarter of the photo's
            // shorter side and at least 1: a 1200×800 photo with a 300-high frame gives a band of
            // 200.
            int band = Math.max(1, Math.min(Math.min(w, h) / 4, frame.getHeight()));
            // The tile keeps the frame's aspect at band height, so a 600×300 frame with a 200 band
            // becomes 400×200.
            Bitmap tile = Bitmap.createScaledBitmap(frame, Math.max(1, frame.getWidth() * band / frame.getHeight()), band, true);
            paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(0, 0, w, band, paint);
            canvas.drawRect(0, h - band, w, h, paint);
            // The top and bottom bands span the full width, and the side bands fit between them,
            // so no corner is painted twice.
            canvas.drawRect(0, band, band, h - band, paint);
            canvas.drawRect(w - band, band, w, h - band, paint);
        } else {
            // Without tinyTile the frame is stretched to the photo's size, whatever its aspect.
            canvas.drawBitmap(frame, null, new Rect(0, 0, w, h), paint);
        }
        frame.recycle();
        setResult(result, bitmap);
    }

    private Bitmap loadFrame() {
        String name = folder + "/frame.png";
        InputStream in = null;
        try {
            in = name.startsWith("/") ? new FileInputStream(name) : context.getAssets().open(name);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed whether the decode worked or not.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
    }
}
