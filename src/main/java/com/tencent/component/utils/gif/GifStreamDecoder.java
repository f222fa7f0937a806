package com.tencent.component.utils.gif;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Decodes a GIF file one frame per next() call, so a long animation never has all its frames in
 * memory.
 */
public class GifStreamDecoder extends GifDecoder {

    public static class GifFrame {
        public Bitmap image;
        public int delay;

        GifFrame(Bitmap image, int delay) {
            this.image = image;
            this.delay = delay;
        }
    }

    private boolean headerRead;

    public GifStreamDecoder(String path) {
        try {
            init(new BufferedInputStream(new FileInputStream(path)));
        } catch (IOException e) {
            init(null);
            status = STATUS_OPEN_ERROR;
        }
    }

    /**
     * The next frame with its delay in milliseconds, or null at the end of the file or on an error.
     */
    public GifFrame next() {
        if (in == null || err()) {
            return null;
        }
        if (!headerRead) {
            headerRead = true;
            readHeader();
        }
        int before = frameCount;
        if (!err() && readFrame() && frameCount > before) {
            return new GifFrame(image, imageDelay);
        }
        return null;
    }

    public void close() {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // nothing more to do
            }
            in = null;
        }
    }
}
