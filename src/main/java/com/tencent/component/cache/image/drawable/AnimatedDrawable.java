/*
 * Shows a GIF entry's frames one at a time by swapping in each decoded bitmap as it arrives. It
 * subscribes its FrameHandler to the entry while visible and unsubscribes it when hidden or
 * finalized, so the entry decodes only while some drawable wants frames.
 */
package com.tencent.component.cache.image.drawable;

import com.tencent.component.cache.image.entry.GifEntry;
import com.tencent.component.graphics.drawable.DynamicBitmapDrawable;

public class AnimatedDrawable extends DynamicBitmapDrawable {
    private final GifEntry entry;
    /**
     * The entry's listener list holds this handler rather than the drawable itself, so the
     * drawable can still be collected while it is subscribed.
     */
    private final FrameHandler handler = new FrameHandler(this);

    public AnimatedDrawable(GifEntry entry) {
        super(null, entry.getWidth(), entry.getHeight());
        this.entry = entry;
        if (isVisible())
            this.entry.addListener(this.handler);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        this.entry.removeListener(this.handler);
        this.handler.cancel();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (changed) {
            // Decode frames only while the drawable is visible
            if (visible) {
                this.entry.addListener(this.handler);
            } else {
                this.entry.removeListener(this.handler);
            }
        }
        return changed;
    }
}
