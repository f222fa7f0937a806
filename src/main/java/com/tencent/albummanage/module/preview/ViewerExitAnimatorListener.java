/*
 * Listens to the closing transition. While it runs, the thumbnail stays highlighted; at the end,
 * the listener hides the cover images, background, header and footer, recycles both cover images
 * and releases the viewer's resources.
 */
package com.tencent.albummanage.module.preview;

import android.animation.Animator;
import android.view.View;

import com.tencent.albummanage.widget.imageitem.PhotoThumbItem;

class ViewerExitAnimatorListener implements Animator.AnimatorListener {
    final GalleryViewer owner;
    final PhotoThumbItem item;

    ViewerExitAnimatorListener(GalleryViewer owner, PhotoThumbItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        item.selected = true;
        owner.rootView.invalidate(item.drawable.getBounds());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animator = null;
        item.selected = false;
        owner.rootView.invalidate(item.drawable.getBounds());
        owner.coverView.setVisibility(View.GONE);
        owner.closeCoverView.setVisibility(View.GONE);
        owner.coverBg.setVisibility(View.GONE);
        // Alpha is reset to 1 before hiding, so the header and footer are fully opaque the next
        // time they are shown.
        owner.header.setAlpha(1.0f);
        owner.header.setVisibility(View.GONE);
        owner.footer.setAlpha(1.0f);
        owner.footer.setVisibility(View.GONE);
        // The covers are recycled only after they are hidden, and the viewer's resources are
        // released last.
        owner.recycleImageView(owner.coverView);
        owner.recycleImageView(owner.closeCoverView);
        owner.releaseViewerResources();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
