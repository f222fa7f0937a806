/*
 * Stand-in for com.microrapid.opencv.LazyPaintSelect, the native OpenCV lazy-snapping cut-out used by
 * the editor's cut-out brush, which cannot be had. It keeps the selection as a mask over the photo:
 * strokes mark foreground (selection mode 1) or background (0) seeds, updateLazy grows the foreground
 * from its seeds over pixels whose colour is nearer the foreground seeds than the background ones,
 * the eraser paints the mask directly, and every update can be undone and redone.
 */
package com.microrapid.opencv;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class LazyPaintSelect {
    private int width;
    private int height;
    private int[] pixels;
    private boolean[] mask;
    private boolean[] seedFront;
    private boolean[] seedBack;
    private int selectionMode = 1;
    private final List<boolean[]> undoList = new ArrayList<boolean[]>();
    private final List<boolean[]> redoList = new ArrayList<boolean[]>();

    public LazyPaintSelect(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        mask = new boolean[width * height];
        seedFront = new boolean[width * height];
        seedBack = new boolean[width * height];
    }

    /** Leaves a fully transparent pixel transparent and makes every other one opaque. */
    public static void FormatAlphaBitmap(Bitmap bitmap) {
        if (bitmap == null || !bitmap.isMutable()) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] p = new int[w * h];
        bitmap.getPixels(p, 0, w, 0, 0, w, h);
        for (int i = 0; i < p.length; i++) {
            p[i] = Color.alpha(p[i]) == 0 ? 0 : (p[i] | 0xFF000000);
        }
        bitmap.setPixels(p, 0, w, 0, 0, w, h);
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
    }

    /**
     * Marks the stroke from x1, y1 to x2, y2, size wide, as foreground (selection mode 1) or
     * background seeds.
     */
    public void addPoints(int x1, int y1, int x2, int y2, int size) {
        stroke(selectionMode == 1 ? seedFront : seedBack, x1, y1, x2, y2, size / 2, true);
        stroke(selectionMode == 1 ? seedBack : seedFront, x1, y1, x2, y2, size / 2, false);
    }

    /** Selection mode 1 erases the selection under the stroke, mode 0 restores it. */
    public void addEraser(int x1, int y1, int x2, int y2, int size) {
        if (!eraserStarted) {
            pushUndo();
            eraserStarted = true;
        }
        stroke(mask, x1, y1, x2, y2, size / 2, selectionMode != 1);
    }

    private boolean eraserStarted;

    public void updateEraser() {
        eraserStarted = false;
    }

    public void resetPoints() {
        java.util.Arrays.fill(seedFront, false);
        java.util.Arrays.fill(seedBack, false);
    }

    /** Grows the foreground from its seeds and adds it to the selection. */
    public void updateLazy() {
        pushUndo();
        eraserStarted = false;
        float[] front = meanColour(seedFront);
        float[] back = meanColour(seedBack);
        if (front == null) {
            back = null;
        }
        float limit = back == null ? 60f : Float.MAX_VALUE;
        ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
        boolean[] grown = new boolean[mask.length];
        for (int i = 0; i < mask.length; i++) {
            if (seedFront[i]) {
                grown[i] = true;
                queue.add(i);
            }
        }
        while (!queue.isEmpty()) {
            int i = queue.poll();
            int x = i % width, y = i / width;
            int[] next = { x > 0 ? i - 1 : -1, x < width - 1 ? i + 1 : -1, y > 0 ? i - width : -1, y < height - 1 ? i + width : -1 };
            for (int n : next) {
                if (n < 0 || grown[n] || seedBack[n]) {
                    continue;
                }
                float df = distance(pixels[n], front);
                if (df > limit || (back != null && df >= distance(pixels[n], back))) {
                    continue;
                }
                grown[n] = true;
                queue.add(n);
            }
        }
        for (int i = 0; i < mask.length; i++) {
            if (grown[i]) {
                mask[i] = true;
            } else if (seedBack[i]) {
                mask[i] = false;
            }
        }
        resetPoints();
    }

    /** Writes the source pixels of the selection into result, the rest transparent. */
    public void updateProcess(Bitmap result) {
        if (result == null || result.isRecycled()) {
            return;
        }
        int[] out = new int[pixels.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = mask[i] ? pixels[i] | 0xFF000000 : 0;
        }
        result.setPixels(out, 0, width, 0, 0, Math.min(width, result.getWidth()), Math.min(height, result.getHeight()));
    }

    /** True unless the photo is mostly red, so that a red tint shows the selection. */
    public boolean CheckRedBack() {
        float[] mean = meanColour(null);
        return mean == null || !(mean[0] > mean[1] + 40 && mean[0] > mean[2] + 40);
    }

    public Rect getSelectRect() {
        Rect rect = new Rect();
        for (int i = 0; i < mask.length; i++) {
            if (mask[i]) {
                rect.union(i % width, i / width, i % width + 1, i / width + 1);
            }
        }
        return rect;
    }

    public boolean canUndo() {
        return !undoList.isEmpty();
    }

    public boolean canRedo() {
        return !redoList.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            redoList.add(mask);
            mask = undoList.remove(undoList.size() - 1);
        }
    }

    public void redo() {
        if (canRedo()) {
            undoList.add(mask);
            mask = redoList.remove(redoList.size() - 1);
        }
    }

    public void dispose() {
        pixels = new int[0];
        mask = new boolean[0];
        undoList.clear();
        redoList.clear();
    }

    private void pushUndo() {
        undoList.add(mask.clone());
        redoList.clear();
    }

    private void stroke(boolean[] target, int x1, int y1, int x2, int y2, int radius, boolean value) {
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(x2 - x1, y2 - y1) / Math.max(1, radius / 2)));
        for (int i = 0; i <= steps; i++) {
            paint(target, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps, radius, value);
        }
    }

    private void paint(boolean[] target, int cx, int cy, int radius, boolean value) {
        radius = Math.max(1, radius);
        for (int y = Math.max(0, cy - radius); y <= Math.min(height - 1, cy + radius); y++) {
            for (int x = Math.max(0, cx - radius); x <= Math.min(width - 1, cx + radius); x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius) {
                    target[y * width + x] = value;
                }
            }
        }
    }

    /** Mean r, g, b of the marked pixels (all pixels for null), or null when none is marked. */
    private float[] meanColour(boolean[] marked) {
        long r = 0, g = 0, b = 0, n = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (marked == null || marked[i]) {
                r += Color.red(pixels[i]);
                g += Color.green(pixels[i]);
                b += Color.blue(pixels[i]);
                n++;
            }
        }
        return n == 0 ? null : new float[] { (float) r / n, (float) g / n, (float) b / n };
    }

    private static float distance(int colour, float[] mean) {
        float dr = Color.red(colour) - mean[0], dg = Color.green(colour) - mean[1], db = Color.blue(colour) - mean[2];
        return (float) Math.sqrt(dr * dr + dg * dg + db * db);
    }
}
