/*
 * Replaces the overlay on the owner's photo view. It takes the old overlay off and frees it unless
 * it is the current photo itself. When a filter is given and a current photo exists, it renders
 * that photo through the filter into a new photo of the same size and shows the result as the
 * overlay. It then always requests a render.
 */
package com.tencent.ttpic.module.editor;

import com.tencent.ttpic.util.effect.PhotoFilter2;
import com.tencent.view.Photo;

/**
 * Shows the current photo passed through a filter over the view's photo, or with a null filter
 * takes that overlay away again.
 */
class OverlayFilterTask implements Runnable {
    final PhotoHistoryManager owner;
    final PhotoFilter2 filter;
    final boolean animated;

    OverlayFilterTask(PhotoHistoryManager owner, PhotoFilter2 filter, boolean animated) {
        this.owner = owner;
        this.filter = filter;
        this.animated = animated;
    }

    @Override
    public void run() {
        Photo shown = this.owner.photoView.renderer.overlayPhoto;
        this.owner.photoView.setOverlayPhoto(null);
        // The current photo is still in use, so it is freed only when the overlay was a separate
        // photo.
        if (shown != null && shown != this.owner.getCurrentPhoto()) {
            shown.clear();
        }
        if (this.filter != null && this.owner.getCurrentPhoto() != null) {
            Photo current = this.owner.getCurrentPhoto();
            // The target is created with the current photo's width and height, so process2 writes
            // into matching dimensions.
            Photo overlay = Photo.create(current.width(), current.height());
            this.filter.process2(current, overlay);
            this.owner.photoView.setOverlayPhoto(overlay);
        }
        // A render is requested on both paths, so a removed overlay also disappears from the
        // screen.
        this.owner.photoView.requestRender();
    }
}
