/*
 * Applies one animation frame. When a photo is given, it is set with the showPhoto flag before the
 * display rect; a null photo keeps the current photo, and only the rect changes.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.RectF;

import com.tencent.view.Photo;

class RectRenderTask implements Runnable {
    final PhotoTransitionController owner;
    final Photo photo;
    final boolean showPhoto;
    final RectF rect;

    RectRenderTask(PhotoTransitionController owner, Photo photo, boolean showPhoto, RectF rect) {
        this.owner = owner;
        this.photo = photo;
        this.showPhoto = showPhoto;
        this.rect = rect;
    }

    @Override
    public void run() {
        if (photo != null) {
            owner.photoView.setPhotoAnimated(photo, showPhoto);
        }
        owner.photoView.setDisplayRect(rect);
    }
}
