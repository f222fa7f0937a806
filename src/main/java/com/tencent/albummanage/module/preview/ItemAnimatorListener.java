/*
 * Listens to the opening transition. While it runs, the tapped thumbnail is marked selected; at
 * the end, control passes to the viewer and the selection is cleared unless closing has begun.
 */
package com.tencent.albummanage.module.preview;

import android.animation.Animator;

import com.tencent.albummanage.widget.imageitem.PhotoThumbItem;

class ItemAnimatorListener implements Animator.AnimatorListener {
    final GalleryViewer owner;
    final PhotoThumbItem item;

    ItemAnimatorListener(GalleryViewer owner, PhotoThumbItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Invalidating only the drawable's bounds redraws just that thumbnail in its selected
        // state.
        item.selected = true;
        owner.rootView.invalidate(item.drawable.getBounds());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.openingAnimation = false;
        // The viewer takes over from the cover once the transition is over.
        owner.requestOpenAnimationEnd(false);
        // Once closing has started, the animator and the selection are left as they are, for the
        // closing path to reset.
        if (!owner.closingAnimation) {
            owner.animator = null;
            item.selected = false;
            owner.rootView.invalidate(item.drawable.getBounds());
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
