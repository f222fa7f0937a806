/*
 * Size(width, height) passes both values unchanged to ImageSize's constructor.
 */
package com.tencent.component.utils;

public class Size extends ImageSize {
    public Size(int width, int height) { super(width, height); }
}
