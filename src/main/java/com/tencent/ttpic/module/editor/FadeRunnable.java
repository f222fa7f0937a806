/*
 * Fades the photo view out, swaps in nextPhoto as the overlay, and fades back in, queueing one
 * alpha step every 10 ms and sleeping between steps. The owner's animating flag is set at the
 * start and cleared at the end, and clearing it from elsewhere stops either loop early. Afterwards
 * the overlay is removed and nextPhoto's release is queued as well.
 */
package com.tencent.ttpic.module.editor;

import com.tencent.view.Photo;

class FadeRunnable implements Runnable {
    final PhotoTransitionController owner;
    Photo nextPhoto;
    private Photo currentPhoto;

    FadeRunnable(PhotoTransitionController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.animating = true;
        int alpha = 255;
        // Fade-out queues alpha 255, 245, … 135, which is 13 steps; the next value, 125, is below
        // 127 and ends the loop.
        while (alpha >= 127 && this.owner.animating) {
            this.owner.photoView.queueEvent(new FadeOutStep(this, alpha));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            alpha -= 10;
        }
        // nextPhoto is read only here, so it has to be assigned before run starts for the swap to
        // show it.
        this.currentPhoto = this.nextPhoto;
        this.owner.photoView.setOverlayPhoto(this.currentPhoto);
        alpha = 127;
        // Fade-in restarts at 127 and queues 127, 137, … 247, which is 13 steps; 257 ends the
        // loop.
        while (alpha < 255 && this.owner.animating) {
            this.owner.photoView.queueEvent(new FadeInStep(this, alpha));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            alpha += 10;
        }
        this.owner.photoView.setOverlayPhoto(null);
        if (this.nextPhoto != null) {
            // The next photo is released through the view's event queue, like the alpha steps,
            // rather than directly on this thread.
            this.owner.photoView.queueEvent(new ClearPendingTask(this));
        }
        this.owner.animating = false;
    }
}
