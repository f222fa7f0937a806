package com.tencent.component.utils;

/** Another name PhotoThumbnails uses for PlatformUtil. */
public class SelectionListener extends PlatformUtil {
}
