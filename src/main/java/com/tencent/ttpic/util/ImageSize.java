/*
 * The width and height of an image, held as two public ints.
 */
package com.tencent.ttpic.util;

public class ImageSize {
    public int width;
    public int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
