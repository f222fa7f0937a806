package com.tencent.component.cache.image;

/**
 * The size and type of an image file as read from its header.
 */
public class ImageInfo {
    public int width;
    public int height;
    public String mimeType;
}
