/*
 * Parsing runs from read through init, readHeader and readContents. Each image that readFrame
 * finds goes through readBitmap, which picks the colour table, then decodeImageData for the LZW
 * indices, setPixels for composing and resetFrame. No reader throws: each one sets status, and
 * every loop and step checks err(), so a failure ends parsing and keeps the frames decoded so far.
 * Graphic control values wait in fields until the next image uses them, and the canvas, LZW tables
 * and pixels buffer are reused across frames.
 */
package com.tencent.component.utils.gif;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a GIF stream into ARGB frames. read() parses the whole stream; readFrame() parses the
 * blocks up to the next image, so a subclass can decode one frame at a time. Frames are composed
 * on a canvas of the logical screen size, honouring transparency and the disposal methods.
 */
public class GifDecoder {
    /**
     * These are the results of read(); any status but STATUS_OK makes err() true and halts every
     * parsing loop.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    /**
     * LZW codes are at most 12 bits wide, so the dictionary never exceeds 4096 entries.
     */
    private static final int MAX_CODES = 4096;

    protected InputStream in;
    protected int status;

    protected int width;
    protected int height;
    protected int[] gct;
    protected int[] lct;
    /**
     * Points at lct or gct itself, not a copy, so readBitmap's masking of the transparent entry
     * changes that table and must be undone afterwards.
     */
    protected int[] act;
    protected int bgIndex;
    protected int loopCount = 1;

    // current image descriptor
    protected int ix, iy, iw, ih;
    protected boolean interlace;

    // graphic control extension of the next image
    protected int dispose;
    /**
     * Holds the disposal of the frame just drawn; setPixels applies it to lastX, lastY, lastW and
     * lastH before drawing the next frame.
     */
    protected int lastDispose;
    protected boolean transparency;
    protected int transIndex;
    protected int delay;

    /**
     * A sub-block's size is one byte, so 256 bytes always hold the largest one, which is 255.
     */
    protected byte[] block = new byte[256];
    protected int blockSize;

    protected int frameCount;
    protected Bitmap image;
    protected int imageDelay;
    private Bitmap firstImage;
    private int[] canvas;
    private int[] savedCanvas;
    private int lastX, lastY, lastW, lastH;

    private short[] prefix;
    private byte[] suffix;
    private byte[] pixelStack;
    private byte[] pixels;

    /**
     * Reads the whole stream; the first frame is then available from getBitmap.
     */
    public int read(InputStream is) {
        // init runs even for a null stream, so no state from an earlier read survives.
        init(is);
        if (is == null) {
            status = STATUS_OPEN_ERROR;
        } else {
            readHeader();
            if (!err()) {
                readContents();
                // A valid header with no image before the trailer counts as a format error.
                if (frameCount == 0) {
                    status = STATUS_FORMAT_ERROR;
                }
            }
        }
        try {
            if (is != null) is.close();
        } catch (IOException e) {
            // the frames are already decoded
        }
        return status;
    }

    public Bitmap getBitmap() {
        return firstImage;
    }

    public int getLoopCount() {
        return loopCount;
    }

    protected void init(InputStream is) {
        in = is;
        status = STATUS_OK;
        frameCount = 0;
        image = firstImage = null;
        gct = lct = null;
        dispose = lastDispose = 0;
        canvas = savedCanvas = null;
    }

    protected boolean err() {
        return status != STATUS_OK;
    }

    /**
     * One byte of the stream, or 0 with a format error at its end.
     */
    protected int read() {
        // End of stream returns 0 rather than -1, so callers can keep using the value; it is the
        // status change that stops them.
        try {
            int b = in.read();
            if (b < 0) {
                status = STATUS_FORMAT_ERROR;
                return 0;
            }
            return b;
        } catch (IOException e) {
            status = STATUS_FORMAT_ERROR;
            return 0;
        }
    }

    protected int readShort() {
        return read() | (read() << 8);
    }

    /**
     * Reads one data sub-block into block; returns its size, 0 for the block terminator.
     */
    protected int readBlock() {
        // blockSize keeps the declared size even when fewer bytes arrive, and the skip loops test
        // it.
        blockSize = read();
        int n = 0;
        try {
            while (n < blockSize) {
                int count = in.read(block, n, blockSize - n);
                if (count < 0) break;
                n += count;
            }
        } catch (IOException e) {
            // handled below
        }
        if (n < blockSize) {
            status = STATUS_FORMAT_ERROR;
        }
        return n;
    }

    protected int[] readColorTable(int entries) {
        byte[] rgb = new byte[3 * entries];
        int n = 0;
        try {
            while (n < rgb.length) {
                int count = in.read(rgb, n, rgb.length - n);
                if (count < 0) break;
                n += count;
            }
        } catch (IOException e) {
            // handled below
        }
        if (n < rgb.length) {
            status = STATUS_FORMAT_ERROR;
            return null;
        }
        // The table always has 256 entries whatever size is declared, so any byte index is in
        // range; unused entries stay 0 and are drawn as transparent.
        int[] table = new int[256];
        for (int i = 0, j = 0; i < entries; i++) {
            int r = rgb[j++] & 0xff, g = rgb[j++] & 0xff, b = rgb[j++] & 0xff;
            // Forcing alpha to 0xff makes every real colour nonzero, which lets setPixels use 0 to
            // mean transparent.
            table[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    protected void readHeader() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            id.append((char) read());
        }
        // Only the first three bytes are checked, so both the 87a and 89a versions pass.
        if (!id.toString().startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        width = readShort();
        height = readShort();
        int packed = read();
        bgIndex = read();
        read(); // pixel aspect ratio
        if ((packed & 0x80) != 0 && !err()) {
            // The low three bits give the table size as 2 << n: 0 means 2 entries and 7 means 256.
            gct = readColorTable(2 << (packed & 7));
        }
        if (width <= 0 || height <= 0) {
            status = STATUS_FORMAT_ERROR;
        }
    }

    /**
     * Reads every block up to the trailer.
     */
    protected void readContents() {
        while (readFrame()) {
            // one more frame decoded
        }
    }

    /**
     * Reads blocks until an image has been decoded (true) or the trailer or an error is reached
     * (false).
     */
    protected boolean readFrame() {
        while (!err()) {
            int code = read();
            switch (code) {
                case 0x2C: // image separator
                    readBitmap();
                    return !err();
                case 0x21: // extension
                    code = read();
                    if (code == 0xf9) {
                        readGraphicControlExt();
                    } else if (code == 0xff) {
                        readBlock();
                        String app = new String(block, 0, Math.min(blockSize, 11));
                        if ("NETSCAPE2.0".equals(app)) {
                            readNetscapeExt();
                        } else {
                            skip();
                        }
                    } else {
                        skip();
                    }
                    break;
                case 0x3b: // trailer
                    return false;
                case 0x00: // stray padding
                    break;
                default:
                    status = STATUS_FORMAT_ERROR;
            }
        }
        return false;
    }

    protected void readGraphicControlExt() {
        read(); // block size
        int packed = read();
        // Disposal is bits 2 to 4 and transparency is bit 0, so packed 0x09 gives dispose 2 with
        // transparency.
        dispose = (packed & 0x1c) >> 2;
        transparency = (packed & 1) != 0;
        // The delay is stored in hundredths of a second, so 10 becomes 100 ms.
        delay = readShort() * 10;
        transIndex = read();
        read(); // block terminator
    }

    protected void readNetscapeExt() {
        do {
            readBlock();
            if (blockSize >= 3 && block[0] == 1) {
                loopCount = (block[1] & 0xff) | ((block[2] & 0xff) << 8);
            }
        } while (blockSize > 0 && !err());
    }

    /**
     * Skips data sub-blocks up to the block terminator.
     */
    protected void skip() {
        do {
            readBlock();
        } while (blockSize > 0 && !err());
    }

    protected void readBitmap() {
        ix = readShort();
        iy = readShort();
        iw = readShort();
        ih = readShort();
        int packed = read();
        interlace = (packed & 0x40) != 0;
        if ((packed & 0x80) != 0) {
            lct = readColorTable(2 << (packed & 7));
            act = lct;
        } else {
            act = gct;
        }
        if (act == null) {
            status = STATUS_FORMAT_ERROR;
        }
        if (err()) {
            return;
        }
        int saved = 0;
        if (transparency) {
            // Zeroing the transparent entry makes its pixels 0, and setPixels leaves those
            // undrawn.
            saved = act[transIndex];
            act[transIndex] = 0;
        }
        decodeImageData();
        // unless the data's block terminator has been read already, skip up to it
        if (blockSize != 0) {
            skip();
        }
        if (err()) {
            return;
        }
        setPixels();
        if (transparency) {
            act[transIndex] = saved;
        }
        frameCount++;
        imageDelay = delay;
        if (firstImage == null) {
            firstImage = image;
        }
        // Graphic control values apply to one image only, so they are cleared here, and the
        // finished frame's bounds and disposal move into the last fields.
        resetFrame();
    }

    private void resetFrame() {
        lastDispose = dispose;
        lastX = ix;
        lastY = iy;
        lastW = iw;
        lastH = ih;
        dispose = 0;
        transparency = false;
        delay = 0;
        lct = null;
    }

    /**
     * Composes the decoded indices onto the canvas and makes the frame's bitmap.
     */
    private void setPixels() {
        if (canvas == null) {
            canvas = new int[width * height];
        }
        // disposal of the previous frame
        if (lastDispose == 2) {
            // Disposal 2 clears the previous frame's rectangle to 0, clamped to the screen.
            for (int y = Math.max(lastY, 0); y < Math.min(lastY + lastH, height); y++) {
                for (int x = Math.max(lastX, 0); x < Math.min(lastX + lastW, width); x++) {
                    canvas[y * width + x] = 0;
                }
            }
        } else if (lastDispose == 3 && savedCanvas != null) {
            System.arraycopy(savedCanvas, 0, canvas, 0, canvas.length);
        }
        if (dispose == 3) {
            // For disposal 3 on the current frame, keep the canvas as it was before this frame is
            // drawn.
            savedCanvas = canvas.clone();
        }
        // Interlaced rows come in four passes: every 8th row from 0, every 8th from 4, every 4th
        // from 2 and every 2nd from 1; for ih 10 the rows fill in the order 0, 8, 4, 2, 6, 1, 3,
        // 5, 7, 9.
        int pass = 1, inc = 8, iline = 0;
        for (int i = 0; i < ih; i++) {
            int line = i;
            if (interlace) {
                if (iline >= ih) {
                    pass++;
                    switch (pass) {
                        case 2: iline = 4; break;
                        case 3: iline = 2; inc = 4; break;
                        case 4: iline = 1; inc = 2; break;
                        default: break;
                    }
                }
                line = iline;
                iline += inc;
            }
            line += iy;
            if (line < 0 || line >= height) {
                continue;
            }
            int dx = line * width + ix;
            // Clips at the right edge of the canvas row, so a wide image does not wrap into the
            // next row.
            int dlim = Math.min(dx + iw, (line + 1) * width);
            int sx = i * iw;
            for (; dx < dlim; dx++, sx++) {
                if (dx < line * width) continue;
                int c = act[pixels[sx] & 0xff];
                // Zero is a transparent or unused entry, so the canvas underneath shows through.
                if (c != 0) {
                    canvas[dx] = c;
                }
            }
        }
        image = Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * LZW decoding of one image's indices into pixels (iw * ih).
     */
    private void decodeImageData() {
        int npix = iw * ih;
        if (pixels == null || pixels.length < npix) {
            pixels = new byte[npix];
        }
        if (prefix == null) {
            prefix = new short[MAX_CODES];
            suffix = new byte[MAX_CODES];
            pixelStack = new byte[MAX_CODES + 1];
        }
        // Minimum code size: with dataSize 2, clear is 4, end-of-information 5 and the first free
        // code 6, and codes start 3 bits wide with mask 7.
        int dataSize = read();
        int clear = 1 << dataSize;
        int endOfInfo = clear + 1;
        int available = clear + 2;
        int oldCode = -1;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        for (int code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }
        int datum = 0, bits = 0, count = 0, first = 0, top = 0, pi = 0, bi = 0;
        for (int i = 0; i < npix; ) {
            // Pixels still on the stack are popped first; a new code is read only when the stack
            // is empty.
            if (top == 0) {
                if (bits < codeSize) {
                    if (count == 0) {
                        count = readBlock();
                        if (count <= 0) break;
                        bi = 0;
                    }
                    datum += (block[bi] & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A code beyond the next free one cannot be decoded, and end-of-information also
                // ends decoding.
                if (code > available || code == endOfInfo) break;
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = -1;
                    continue;
                }
                // The first code after a clear is output as it is and adds no dictionary entry.
                if (oldCode == -1) {
                    pixelStack[top++] = suffix[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int inCode = code;
                // This is the code being defined right now: its string is the previous string plus
                // that string's first index.
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                // Walks the prefix chain pushing suffixes, so the stack pops them in forward
                // order.
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                // A full dictionary stops decoding rather than growing past 4096 entries.
                if (available >= MAX_CODES) break;
                pixelStack[top++] = (byte) first;
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                // The width grows when the next free code needs one more bit: at width 3,
                // available reaching 8 gives width 4 and mask 7 + 8 = 15.
                if ((available & codeMask) == 0 && available < MAX_CODES) {
                    codeSize++;
                    codeMask += available;
                }
                oldCode = inCode;
            }
            top--;
            pixels[pi++] = pixelStack[top];
            i++;
        }
        // Pixels the data did not supply become index 0.
        for (int i = pi; i < npix; i++) {
            pixels[i] = 0;
        }
    }
}
