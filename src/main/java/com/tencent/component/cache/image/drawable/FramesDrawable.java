/*
 * Plays a frames entry's bitmaps as a frame animation, adding every non-null frame once, in list
 * order, with its delay.
 */
package com.tencent.component.cache.image.drawable;

import com.tencent.component.cache.image.entry.Frame;
import com.tencent.component.cache.image.entry.FramesEntry;
import com.tencent.component.graphics.drawable.FrameAnimationDrawable;

import java.util.Iterator;
import java.util.List;

public class FramesDrawable extends FrameAnimationDrawable {
    private final FramesEntry entry;

    public FramesDrawable(FramesEntry entry) {
        this.entry = entry;
        addFrames();
    }

    private void addFrames() {
        // Frames are read only here, so frames added to the entry later never appear in this
        // drawable, and a null or empty list leaves it without frames.
        List frames = this.entry.getFrames();
        if ((frames != null) && (frames.size() > 0)) {
            Iterator it = frames.iterator();
            while (it.hasNext()) {
                Frame frame = (Frame) it.next();
                if (frame != null)
                    addBitmapFrame(frame.bitmap, frame.delay);
            }
        }
    }
}
