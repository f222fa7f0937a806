/*
 * A text bubble placed on the image. Each translate, rotate or scale is posted to the bubble's
 * matrix, then followed by the same refresh: map the corners, rebuild the outline path, recompute
 * the center. The owner view supplies the text paint used for layout.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.text.Layout;

public class BubbleItem {
    public String label;
    public Bitmap bitmap;
    public Matrix matrix;
    public Point center;
    public float scale;
    public float[] mappedCorners;
    public float[] corners;
    public Path outline;
    public String text;
    public float offsetX;
    public float rotation;
    public float lineSpacing;
    public com.tencent.ttpic.common.view.TextLayout textLayout;
    TextBubbleView owner;

    /**
     * Builds a new layout from the text as it is now, using the owner's text paint, so owner must
     * be set; later text changes show only after this is called again.
     */
    public void rebuildLayout(int width, int height) {
        textLayout = new com.tencent.ttpic.common.view.TextLayout(text, owner.textPaint, width, height, Layout.Alignment.ALIGN_CENTER, 0f, 0f, 1.0f, 100f);
        textLayout.applyPaint(owner.textPaint);
    }

    /**
     * Traces the quad through the four (x,y) pairs at corners[0..7] in order and closes it back to
     * the first pair.
     */
    private void updatePath() {
        outline.reset();
        outline.moveTo(corners[0], corners[1]);
        for (int i = 1; i < 4; ++i) {
            outline.lineTo(corners[i * 2], corners[i * 2 + 1]);
        }
        outline.close();
    }

    /**
     * Center is the midpoint of the diagonal pairs at indices 0,1 and 4,5, truncated to int. For
     * example, (10,20) and (50,61) give (30,40).
     */
    private void updateCenter() {
        center.x = (int) ((corners[0] + corners[4]) / 2.0f);
        center.y = (int) ((corners[1] + corners[5]) / 2.0f);
    }

    /**
     * mapPoints writes into corners and reads from mappedCorners, so mappedCorners must hold the
     * untransformed 8 floats. The path and the center both read corners, so this step runs first.
     */
    private void mapCorners() {
        matrix.mapPoints(corners, mappedCorners);
    }

    void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        mapCorners();
        updatePath();
        updateCenter();
    }

    void rotate(float angle, float px, float py) {
        matrix.postRotate(angle, px, py);
        mapCorners();
        updatePath();
        updateCenter();
    }

    /**
     * Clamping keeps the cumulative scale within [0.05, 10] by shrinking deltaScale to whatever
     * reaches the bound. At scale 0.1, a delta of 0.25 would give 0.025, so the delta becomes 0.5
     * and scale becomes 0.05.
     */
    public void scaleBy(float deltaScale, float px, float py) {
        // 缩小时
        if (scale * deltaScale < 0.05f) {
            deltaScale = 0.05f / scale;
            scale = 0.05f;
        } else if (scale * deltaScale > 10.0f) {
            deltaScale = 10.0f / scale;
            scale = 10.0f;
        } else {
            scale *= deltaScale;
        }
        matrix.postScale(deltaScale, deltaScale, px, py);
        mapCorners();
        updatePath();
        updateCenter();
    }

    /**
     * Wraps by a single 360 step: 350 + 20 gives 10, and 10 - 30 gives 340. An exact 360 is kept
     * as is.
     */
    public void addRotation(float angle) {
        this.rotation += angle;
        if (rotation > 360.0f) {
            rotation -= 360.0f;
        } else if (rotation < 0.0f) {
            rotation += 360.0f;
        }
    }

}
