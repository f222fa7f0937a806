/*
 * Stand-in for com.tencent.view.Photo of the photo editor's native GL renderer, which cannot be had.
 * A Photo here keeps its pixels in a Bitmap instead of a GL texture; its texture id is the key under
 * which RendererUtils keeps that Bitmap, so the filters that hand texture ids to RendererUtils work
 * on the pixels.
 */
package com.tencent.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Photo {
    private int texture;
    private int width;
    private int height;

    private Photo(int texture, int width, int height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    /** Takes the bitmap over: like an upload to a texture, the caller's bitmap is used up. */
    public static Photo create(Bitmap bitmap) {
        Photo photo = createWithoutRecycle(bitmap);
        bitmap.recycle();
        return photo;
    }

    public static Photo createWithoutRecycle(Bitmap bitmap) {
        return new Photo(RendererUtils.createTexture(bitmap), bitmap.getWidth(), bitmap.getHeight());
    }

    public static Photo create(int width, int height) {
        return new Photo(RendererUtils.createTexture(width, height), width, height);
    }

    /** A new photo holding a copy of the given photo's pixels. */
    public static Photo create(Photo photo) {
        Photo copy = create(photo.width, photo.height);
        copy.copy(photo);
        return copy;
    }

    public int texture() {
        return texture;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public boolean matchDimension(Photo photo) {
        return photo.width == width && photo.height == height;
    }

    public void changeDimension(int width, int height) {
        if (this.width != width || this.height != height) {
            RendererUtils.clearTexture(texture);
            texture = RendererUtils.createTexture(width, height);
            this.width = width;
            this.height = height;
        }
    }

    public void setTexture(int texture) {
        if (texture == this.texture) {
            return;
        }
        RendererUtils.clearTexture(this.texture);
        this.texture = texture;
        Bitmap bitmap = RendererUtils.getBitmap(texture);
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }

    /** Copies the pixels of the given photo into this one, taking its size. */
    public void copy(Photo photo) {
        changeDimension(photo.width, photo.height);
        Bitmap from = RendererUtils.getBitmap(photo.texture);
        Bitmap to = RendererUtils.getBitmap(texture);
        if (from != null && to != null && from != to) {
            to.eraseColor(0);
            new Canvas(to).drawBitmap(from, 0, 0, null);
        }
    }

    public void swap(Photo photo) {
        int t = texture, w = width, h = height;
        texture = photo.texture;
        width = photo.width;
        height = photo.height;
        photo.texture = t;
        photo.width = w;
        photo.height = h;
    }

    /** A copy of the pixels that belongs to the caller, or null once cleared. */
    public Bitmap save() {
        Bitmap bitmap = RendererUtils.getBitmap(texture);
        return bitmap == null || bitmap.isRecycled() ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void clear() {
        RendererUtils.clearTexture(texture);
        texture = 0;
        width = 0;
        height = 0;
    }
}
