package com.tencent.ttpic.util.effect;

/**
 * The parameters of a tilt-shift blur: the sharp area's centre and radius in 0..1 of the photo and
 * its angle in degrees (from TiltTouchView), its form by strength (1 ellipse, 2 band, 3 circle, 0
 * nothing), the blur level ratio (0..1), and the shape index and pad flag of the panel.
 */
public class ImageLoadListener {
    public boolean enabled = true;
    public boolean isPad;
    public float ratio = 0.5F;
    public int size;
    public int strength = 3;
    public float centerX = 0.5F;
    public float centerY = 0.5F;
    public float radius = 0.25F;
    public float angle;
}
