/*
 * Per-label bubble settings: position, size, z-order, default text, rotation and a transform. The
 * bubble dialog listeners read defaultText from it when the user leaves a bubble's text empty.
 */
package com.tencent.ttpic.module.editor.actions;

class TextBubbleInfo {
    private static float defaultScale = 1.0f;
    private boolean visible;
    private float scale;
    private int width;
    private int height;
    private String label;

    int id;
    int zIndex;
    int x;
    int y;
    int size;
    String defaultText;
    float rotation;
    BubbleTransform transform;

    public boolean getVisible() {
        return visible;
    }

    public float getScale() {
        return scale;
    }

    public int getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getSize() {
        return size;
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
