package com.tencent.ttpic.module.editor.fb;

/**
 * One piece of a cut-out stroke in photo pixels: from the previous touch point to the current one,
 * with the brush size. The getters give the five values in the order the selector takes them:
 * getX and getY the current point, getWidth and getHeight the previous one, getMode the brush
 * size.
 */
public class FieldSelection {
    private final int startX;
    private final int startY;
    private final int endX;
    private final int endY;
    private final int size;

    public FieldSelection(int startX, int startY, int endX, int endY, int size) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.size = size;
    }

    public int getX() {
        return endX;
    }

    public int getY() {
        return endY;
    }

    public int getWidth() {
        return startX;
    }

    public int getHeight() {
        return startY;
    }

    public int getMode() {
        return size;
    }
}
