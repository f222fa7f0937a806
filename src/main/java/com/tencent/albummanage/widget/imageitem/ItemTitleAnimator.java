/*
 * Background loop that asks for 11 title repaints spaced duration / 11 ms apart, then sets
 * animationStep to -1 to mark the checkbox animation finished. Calling reset while the loop runs
 * restarts the count, and an interrupt ends the loop early.
 */
package com.tencent.albummanage.widget.imageitem;

final class ItemTitleAnimator implements Runnable {

    final ImageListItemTitle owner;

    private int remaining;

    private int frameDelay;

    public ItemTitleAnimator(ImageListItemTitle listItemTitle, int duration) {
        this.owner = listItemTitle;
        remaining = 11;
        frameDelay = duration / 11;
    }

    public void reset() {
        remaining = 11;
    }

    @Override
    public void run() {
        while (remaining > 0) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            owner.refreshListItem();
            remaining--;
            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        owner.animationStep = -1;
    }
}
