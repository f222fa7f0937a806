/*
 * Reads a video file's width, height and duration through MediaMetadataRetriever, returning zeros
 * instead of throwing when the file or a value cannot be read. Each call opens its own retriever
 * and releases it in finally.
 */
package com.tencent.albummanage.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

public class VideoMetaDataUtil {

    public static int[] getVideoSize(String path) {
        int[] wh = new int[2];
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Both values must be present, otherwise the result stays {0, 0}; a non-numeric height
            // after a good width leaves e.g. {1920, 0}, since the parse error is caught as a
            // RuntimeException.
            if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                wh[0] = Integer.parseInt(width);
                wh[1] = Integer.parseInt(height);
            }
            Logger.i("VideoMetaDataUtil", "path: " + path + " width: " + width + " height: " + height);
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
        } finally {
            try {
                // Release runs on every path, and its own failures are ignored so the result is
                // still returned.
                try { mediaMetadataRetriever.release(); } catch (Exception ignored) { }
            } catch (RuntimeException ex) {
            }
        }
        return wh;
    }

    public static long getVideoDuration(final String path) {
        long duration = 0L;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The value is in milliseconds; a missing or unparsable value leaves 0.
            if (!TextUtils.isEmpty(durationStr)) {
                // duration in millisecond
                duration = Long.parseLong(durationStr);
            }
            Logger.i("VideoMetaDataUtil", "path: " + path + " videoDuration: " + duration);
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
        } finally {
            try {
                try { mediaMetadataRetriever.release(); } catch (Exception ignored) { }
            } catch (RuntimeException ex) {
            }
        }
        return duration;
    }

    public static int getVideoRotation(String path) {
        int rotation = -1;
        return rotation;
    }
}
