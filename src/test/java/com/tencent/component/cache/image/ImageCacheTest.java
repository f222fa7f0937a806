/*
 * Exercises the shared ImageCache along three paths: a synchronous load of a PNG written to a
 * temporary file, a load whose answer comes through a callback on another thread, and the decoding
 * of an animated GIF built byte by byte. Decoded bitmaps are kept in memory per path and requested
 * size. The assertions compare bitmap identity to tell a memory hit from a fresh decode. The GIF
 * helper packs the LZW codes by hand, so the decoder's colours and delays can be checked pixel by
 * pixel.
 */
package com.tencent.component.cache.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.tencent.component.app.BaseApplication;
import com.tencent.component.cache.image.drawable.AnimatedDrawable;
import com.tencent.component.cache.image.drawable.StaticDrawable;
import com.tencent.component.utils.gif.GifStreamDecoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Local images: decoded to the requested size, then served from memory; GIFs decoded frame by frame. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a solid blue PNG of the given size into the temporary folder and returns its absolute
     * path, the form the cache loads by.
     */
    private String png(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = tmp.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    private static ImageOptions size(int width, int height) {
        ImageOptions options = new ImageOptions();
        options.width = width;
        options.height = height;
        return options;
    }

    /**
     * Throws ClassCastException if the cache returned anything other than a StaticDrawable.
     */
    private static Bitmap bitmapOf(Drawable drawable) {
        return ((StaticDrawable) drawable).getBitmap();
    }

    @Test
    public void fileIsDecodedToTheRequestedSizeThenServedFromMemory() throws Exception {
        String path = png("photo.png", 400, 300);
        ImageCache cache = ImageCache.getInstance(context);

        // A sample of 4 would give 100x75, which is below the requested height, so 2 is the
        // largest sample that keeps both sides.
        Drawable first = cache.load(path, size(100, 100));
        // the largest power-of-two sample that keeps 100x100: 2, giving 200x150
        assertEquals(200, first.getIntrinsicWidth());
        assertEquals(150, first.getIntrinsicHeight());
        // Each lookup wraps the cached bitmap in a new drawable, so the drawables differ while the
        // bitmap is shared.
        Drawable second = cache.loadDrawable(path, size(100, 100));
        assertNotSame(first, second);
        assertSame(bitmapOf(first), bitmapOf(second));
        assertSame(bitmapOf(first), bitmapOf(cache.getCachedDrawable(path, size(100, 100))));
        // Null options ask for no downsampling, so the file decodes at its full 400 pixel width
        // instead of reusing the 200x150 bitmap.
        assertEquals(400, cache.load(path, null).getIntrinsicWidth());

        // Removing by path drops the memory copy, so the next load decodes the file again into a
        // different bitmap.
        cache.remove(path);
        assertNull(cache.getCachedDrawable(path, size(100, 100)));
        assertNotSame(bitmapOf(first), bitmapOf(cache.load(path, size(100, 100))));
    }

    @Test
    public void asyncLoadAnswersThroughTheCallback() throws Exception {
        String path = png("async.png", 64, 64);
        // Capacity 4; add throws if the callbacks fire more often than that.
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(4);
        LoadCallback callback = new LoadCallback() {
            public void onImageLoaded(String p, Drawable drawable) {
                answers.add(drawable);
            }

            public void onImageFailed(String p, Throwable error) {
                answers.add(error);
            }
        };
        ImageCache cache = ImageCache.getInstance(context);

        // The image is not yet in memory, so load returns null and the result arrives only through
        // the callback; a 64 pixel side with 32x32 asked decodes at sample 2, giving 32.
        assertNull(cache.load(path, callback, size(32, 32)));
        Object answer = answers.poll(5, TimeUnit.SECONDS);
        assertEquals(32, ((Drawable) answer).getIntrinsicWidth());
        // The image is now in memory, so the same call returns the drawable at once.
        assertNotNull(cache.load(path, callback, size(32, 32)));

        // A missing file also returns null, and onImageFailed reports a FileNotFoundException.
        assertNull(cache.load(tmp.getRoot() + "/missing.png", callback, null));
        assertTrue(answers.poll(5, TimeUnit.SECONDS) instanceof FileNotFoundException);
        // No further answer arrives within 200 ms, so each request was answered once.
        assertNull(answers.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void gifFramesAreDecodedWithTheirColoursAndDelays() throws Exception {
        File file = tmp.newFile("anim.gif");
        FileOutputStream out = new FileOutputStream(file);
        // Two frames: the first is red, green, green, red in row order and the second is all blue,
        // each with delay 7.
        out.write(gif(new int[][]{{0, 1, 1, 0}, {2, 2, 2, 2}}, 7));
        out.close();

        GifStreamDecoder decoder = new GifStreamDecoder(file.getPath());
        GifStreamDecoder.GifFrame first = decoder.next();
        // GIF delays count hundredths of a second, so 7 comes back as 70 milliseconds.
        assertEquals(70, first.delay);
        assertEquals(Color.RED, first.image.getPixel(0, 0));
        assertEquals(Color.GREEN, first.image.getPixel(1, 0));
        assertEquals(Color.GREEN, first.image.getPixel(0, 1));
        assertEquals(Color.RED, first.image.getPixel(1, 1));
        assertEquals(Color.BLUE, decoder.next().image.getPixel(1, 1));
        // After the last frame, the trailer byte ends the stream and next returns null.
        assertNull(decoder.next());
        decoder.close();

        // The cache recognises the file as a GIF and returns an AnimatedDrawable rather than a
        // StaticDrawable.
        Drawable drawable = ImageCache.getInstance(context).load(file.getPath(), null);
        assertTrue(drawable instanceof AnimatedDrawable);
        assertEquals(2, drawable.getIntrinsicWidth());
    }

    /**
     * A 2x2 GIF with a red, green, blue, black palette, one frame per pixel array. Each pixel is
     * coded after a clear code, so every code stays 3 bits wide.
     */
    private static byte[] gif(int[][] frames, int delay) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('G'); out.write('I'); out.write('F'); out.write('8'); out.write('9'); out.write('a');
        // Screen width and height, each written as a little-endian 16-bit value of 2.
        out.write(2); out.write(0); out.write(2); out.write(0);
        // Flags byte declaring a global palette of four entries, followed by background index and
        // aspect ratio, both 0.
        out.write(0x81); out.write(0); out.write(0);
        int[] palette = {0xff0000, 0x00ff00, 0x0000ff, 0x000000};
        for (int c : palette) {
            // Each palette entry is three bytes, red then green then blue, so index 0 is red, 1 is
            // green, 2 is blue and 3 is black.
            out.write(c >> 16); out.write((c >> 8) & 0xff); out.write(c & 0xff);
        }
        for (int[] pixels : frames) {
            // Graphic control extension whose delay field carries the given value as its low byte
            // and 0 as its high byte; write keeps only the low 8 bits, so a delay above 255 would
            // be truncated.
            out.write(0x21); out.write(0xf9); out.write(4); out.write(0); out.write(delay); out.write(0); out.write(0); out.write(0);
            // Image descriptor at left 0 and top 0, 2x2 in size, with no local palette.
            out.write(0x2c); out.write(0); out.write(0); out.write(0); out.write(0);
            out.write(2); out.write(0); out.write(2); out.write(0); out.write(0);
            // LZW minimum code size 2, which makes 4 the clear code and 5 the end code, both 3
            // bits wide.
            out.write(2);
            int bits = 0, count = 0;
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            // Two codes per pixel, a clear code then the index, plus the end code: 4 pixels give 9
            // codes, or 27 bits.
            int[] codes = new int[pixels.length * 2 + 1];
            for (int i = 0; i < pixels.length; i++) {
                codes[2 * i] = 4;
                codes[2 * i + 1] = pixels[i];
            }
            codes[codes.length - 1] = 5;
            for (int code : codes) {
                // Codes are packed least significant bit first, and each full byte is written out
                // and shifted off, so at most 7 bits wait; the 9 codes fill 3 bytes here and leave
                // 3 bits over.
                bits |= code << count;
                count += 3;
                while (count >= 8) {
                    data.write(bits & 0xff);
                    bits >>= 8;
                    count -= 8;
                }
            }
            // The leftover 3 of the 27 bits become a fourth byte, padded with zeros.
            if (count > 0) data.write(bits & 0xff);
            // One data sub-block: its length byte, the bytes, then a zero-length block that ends
            // the image data; a single length byte limits the data to 255 bytes.
            out.write(data.size());
            out.write(data.toByteArray(), 0, data.size());
            out.write(0);
        }
        // Trailer byte marking the end of the file.
        out.write(0x3b);
        return out.toByteArray();
    }
}
