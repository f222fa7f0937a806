/*
 * Builds a new ImageDownloader on the application context of the given context.
 */
package com.tencent.component.network;

import android.content.Context;

import com.tencent.component.network.downloader.ImageDownloader;

public final class ImageDownloaderFactory {

    public static ImageDownloader create(Context context) {
        return new ImageDownloader(context.getApplicationContext());
    }
}
