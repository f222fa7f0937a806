package com.tencent.albummanage.module.animation.sprite;

// A single keyframe with sprite properties
public class KeyFrame {

    public int x = 0;

    public int y = 0;

    public float scale = 1.0F;

    public float rotation = 0.0F;

    /**
     * Alpha uses the 0-255 range that sprites pass to Paint.setAlpha.
     */
    public int alpha = 255;

}
