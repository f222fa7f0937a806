package com.tencent.component.cache.key;

/**
 * The image request an ImageLoadListener hears about.
 */
public class ImageRequest {
    public final String url;

    ImageRequest(String url) {
        this.url = url;
    }
}
