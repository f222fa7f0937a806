package com.tencent.ttpic.common.view;

/**
 * One dot of a SegmentSeekBar: its colour and its diameter in pixels.
 */
public class ColorPickerItem {
    public int color;
    public int size;
}
