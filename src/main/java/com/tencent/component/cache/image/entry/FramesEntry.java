/*
 * Holds an animation as a list of prebuilt frames and builds FramesDrawable instances over them.
 * It is never static, and it measures itself as the sum of its frames' bitmap memory.
 */
package com.tencent.component.cache.image.entry;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.component.cache.image.DecodeKey;
import com.tencent.component.cache.image.drawable.FramesDrawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FramesEntry
        extends BitmapHolder
{
    private ArrayList frames = new ArrayList();
    private int frameCount = 0;
    private boolean recycled = false;

    @Override
    public int getByteSize()
    {
        int byteSize = 0;

        Iterator iterator = this.frames.iterator();
        while (iterator.hasNext())
        {
            Frame frame = (Frame)iterator.next();
            // Recycled or missing bitmaps count as zero, so the total shrinks as frames are
            // recycled.
            byteSize += frameBytes(frame);
        }
        return byteSize;
    }

    @Override
    public boolean isRecycled()
    {
        return this.recycled;
    }

    @Override
    public boolean isStatic()
    {
        return false;
    }

    @Override
    public Drawable createDrawable(DecodeKey key)
    {
        FramesDrawable drawable = new FramesDrawable(this);

        // No drawable is returned when the entry has no usable frames, so callers must handle
        // null.
        if (drawable.getNumberOfFrames() <= 0)
            return null;
        return drawable;
    }

    public void addFrame(Frame frame)
    {
        // Null frames are ignored and not counted, while a duplicate frame is stored again.
        if (frame == null)
            return;
        this.frames.add(frame);
        this.frameCount += 1;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List getFrames() {
        return this.frames;
    }

    private int frameBytes(Frame frame) {
        Bitmap bitmap = null;
        if (frame != null)
            bitmap = frame.bitmap;
        if ((bitmap == null) || (bitmap.isRecycled()))
            return 0;

        int rowBytes = bitmap.getRowBytes();
        return rowBytes * bitmap.getHeight();
    }
}
