package com.tencent.ttpic.common.view;

/**
 * How a SegmentSeekBar draws: the ring around the chosen dot (front), the disc behind each dot
 * (back) and the line joining the dots. The doodle and mosaic panels name the same settings
 * differently (frontDotSize or frontSize, showLabels or showLabel ...); SegmentSeekBar reads
 * either.
 */
public class ColorPickerConfig {
    public boolean showLabels = true;
    public boolean showLabel = true;
    public boolean showMarks = true;
    public boolean drawLine = true;
    public int frontDotSize;
    public int frontSize;
    public int frontDotColor;
    public int frontColor;
    public int backDotSize;
    public int backgroundSize;
    public int backDotColor;
    public int backgroundColor;
    public int lineWidth;
    public int lineColor;

    int front() {
        return Math.max(frontDotSize, frontSize);
    }

    int frontColour() {
        return frontDotColor != 0 ? frontDotColor : frontColor;
    }

    int back() {
        return Math.max(backDotSize, backgroundSize);
    }

    int backColour() {
        return backDotColor != 0 ? backDotColor : backgroundColor;
    }

    boolean line() {
        return drawLine && lineWidth > 0;
    }
}
