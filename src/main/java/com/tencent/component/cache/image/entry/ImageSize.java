package com.tencent.component.cache.image.entry;

/** The component ImageSize under the entry package's name. */
public class ImageSize extends com.tencent.component.utils.ImageSize {
}
