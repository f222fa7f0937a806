/*
 * Stand-in for com.tencent.view.RendererUtils, the GL helper of the photo editor's native renderer,
 * which cannot be had. There is no GL here: a texture id names a Bitmap kept in this class, the
 * screen-side calls (fit, rotate, flip, scale, alpha, background, drawing a texture) only keep the
 * state they are given, and renderTexture2FBO, the one call that reads and writes pixels, draws the
 * source Bitmap into the target Bitmap along the quad the filter program describes, so flips and
 * turns happen on the pixels. Shader code and its uniforms are not run.
 */
package com.tencent.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;

public class RendererUtils {
    private static final SparseArray<Bitmap> textures = new SparseArray<Bitmap>();
    private static int nextTexture = 1;
    /** The texture drawn last by renderTexture: what the screen shows. */
    public static int shownTexture;

    public static class RenderContext {
        public int photoWidth, photoHeight, viewWidth, viewHeight;
        public float degree, flipX, flipY;
        public int alpha = 255;
        public final RectF scaleRect = new RectF(0, 0, 1, 1);
    }

    public static class FilterContext {
        public int shaderProgram;
        public float[] vertexCoords;
        public float[] textureCoords;
    }

    public static synchronized int createTexture(Bitmap bitmap) {
        return putTexture(bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    public static synchronized int createTexture(int width, int height) {
        return putTexture(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
    }

    private static int putTexture(Bitmap bitmap) {
        int id = nextTexture++;
        textures.put(id, bitmap);
        return id;
    }

    public static synchronized Bitmap getBitmap(int texture) {
        return textures.get(texture);
    }

    public static synchronized void clearTexture(int texture) {
        Bitmap bitmap = textures.get(texture);
        textures.remove(texture);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public static void createFrame() {
    }

    public static void deleteFrame() {
    }

    public static RenderContext createProgram() {
        return new RenderContext();
    }

    public static FilterContext createFilterProgram(String vertexShader, String fragmentShader,
            float[] vertexCoords, float[] textureCoords) {
        FilterContext context = new FilterContext();
        context.vertexCoords = vertexCoords;
        context.textureCoords = textureCoords;
        return context;
    }

    public static void setRenderToFit(RenderContext context, int photoWidth, int photoHeight, int viewWidth, int viewHeight) {
        if (context == null) {
            return;
        }
        context.photoWidth = photoWidth;
        context.photoHeight = photoHeight;
        context.viewWidth = viewWidth;
        context.viewHeight = viewHeight;
        context.degree = 0;
        context.flipX = 0;
        context.flipY = 0;
        context.scaleRect.set(0, 0, 1, 1);
    }

    public static void setRenderToRotate(RenderContext context, int photoWidth, int photoHeight, int viewWidth, int viewHeight, float degree) {
        setRenderToFit(context, photoWidth, photoHeight, viewWidth, viewHeight);
        if (context != null) {
            context.degree = degree;
        }
    }

    public static void setRenderToFlip(RenderContext context, int photoWidth, int photoHeight, int viewWidth, int viewHeight, float flipX, float flipY) {
        setRenderToFit(context, photoWidth, photoHeight, viewWidth, viewHeight);
        if (context != null) {
            context.flipX = flipX;
            context.flipY = flipY;
        }
    }

    public static void setRenderToScale(RenderContext context, RectF rect) {
        if (context != null) {
            context.scaleRect.set(rect);
        }
    }

    public static void setRenderToAlpha(RenderContext context, int alpha) {
        if (context != null) {
            context.alpha = alpha;
        }
    }

    public static void renderBackground(int color) {
    }

    public static void renderTexture(RenderContext context, int texture, int viewWidth, int viewHeight) {
        shownTexture = texture;
    }

    /**
     * Draws the source texture into the target texture at width x height. Vertex i of the quad (in
     * -1..1) shows texture coordinate i (in 0..1); both count rows from the first one, so three
     * corners give the mapping from source pixels to target pixels.
     */
    public static synchronized void renderTexture2FBO(FilterContext context, int srcTexture, int dstTexture, int width, int height) {
        Bitmap src = textures.get(srcTexture);
        if (src == null || src.isRecycled() || width <= 0 || height <= 0) {
            return;
        }
        if (src == textures.get(dstTexture)) {
            src = src.copy(Bitmap.Config.ARGB_8888, false);
        }
        Bitmap dst = textures.get(dstTexture);
        if (dst == null || dst.getWidth() != width || dst.getHeight() != height) {
            if (dst != null) {
                dst.recycle();
            }
            dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            textures.put(dstTexture, dst);
        }
        float[] from = new float[6];
        float[] to = new float[6];
        for (int i = 0; i < 3; i++) {
            from[2 * i] = context.textureCoords[2 * i] * src.getWidth();
            from[2 * i + 1] = context.textureCoords[2 * i + 1] * src.getHeight();
            to[2 * i] = (context.vertexCoords[2 * i] + 1f) / 2f * width;
            to[2 * i + 1] = (context.vertexCoords[2 * i + 1] + 1f) / 2f * height;
        }
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(from, 0, to, 0, 3);
        dst.eraseColor(0);
        new Canvas(dst).drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
