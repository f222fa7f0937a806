/*
 * Animates a zoom between two photos on a PhotoView. animateTransition maps both rects, given as
 * fractions of the view, onto the area the fitted photo occupies. It then shows the end photo as
 * an overlay at the start rect and runs RectAnimator on a new thread. Each animator step goes
 * through renderRect, which posts a RectRenderTask so the view applies the rect. FadeRunnable sets
 * and clears the animating flag around its fade.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;

import com.tencent.view.Photo;

public class PhotoTransitionController {

    private static final String TAG = PhotoTransitionController.class.getSimpleName();
    private static final RectF FULL_RECT = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
    FadeRunnable fadeRunner;
    Handler handler;
    PhotoView photoView;
    RectAnimator rectAnimator;
    boolean animating = false;

    PhotoTransitionController(PhotoView photoView) {
        this.photoView = photoView;
        this.handler = new Handler();
        this.fadeRunner = new FadeRunnable(this);
        this.rectAnimator = new RectAnimator(this);
    }

    void renderRect(RectF rect, Photo photo, boolean showPhoto) {
        // A copy is posted because RectAnimator keeps changing one rect between steps; posting
        // that same object could let a queued task render a later step's values.
        RectF renderRect = new RectF(rect);
        photoView.postRunnable(new RectRenderTask(this, photo, showPhoto, renderRect));
    }

    /**
     * Scales each edge of a view-fraction rect by the fitted photo's share of the view and shifts
     * it by half the empty margin, so 0..1 covers just the photo's on-screen area. For example, a
     * 1000x500 photo in a 1000x1000 view fits as 1000x500, so top 0 maps to 0.25 and bottom 1 maps
     * to 0.75, while left and right stay 0 and 1.
     */
    public void mapRectToPhoto(RectF rect, RectF mappedRect, Photo photo) {
        int viewHeight = photoView.getHeight();
        int viewWidth = photoView.getWidth();
        RectF photoRect = new RectF(0.0F, 0.0F, (float) photo.width(), (float) photo.height());
        Matrix transform = new Matrix();
        RectF onScreenPhotoRect = new RectF();
        // CENTER scales the photo uniformly and centers it. If setRectToRect returns false, the
        // on-screen rect stays empty, and with zero width and height every edge maps to 0.5.
        if (transform.setRectToRect(photoRect, new RectF(0.0F, 0.0F, (float) photoView.getWidth(), (float) photoView.getHeight()), Matrix.ScaleToFit.CENTER)) {
            transform.mapRect(onScreenPhotoRect, photoRect);
        }
        mappedRect.left = ((onScreenPhotoRect.width() * rect.left / (float) viewWidth) + ((((float) viewWidth) - onScreenPhotoRect.width()) / (((float) viewWidth) * 2.0F)));
        mappedRect.right = (1.0F - ((onScreenPhotoRect.width() * (1.0F - rect.right) / (float) viewWidth) + ((((float) viewWidth) - onScreenPhotoRect.width()) / (2.0F * ((float) viewWidth)))));
        mappedRect.top = ((onScreenPhotoRect.height() * rect.top / (float) viewHeight) + ((((float) viewHeight) - onScreenPhotoRect.height()) / (((float) viewHeight) * 2.0F)));
        mappedRect.bottom = (1.0F - ((onScreenPhotoRect.height() * (1.0F - rect.bottom) / (float) viewHeight) + ((((float) viewHeight) - onScreenPhotoRect.height()) / (2.0F * ((float) viewHeight)))));
    }

    /**
     * The display rect is set to the mapped start rect before the animator thread starts, so the
     * overlay first appears at the start position.
     */
    public void animateTransition(RectF startRect, Photo startPhoto, RectF endRect, Photo endPhoto) {
        RectF mappedStartRect = new RectF();
        mapRectToPhoto(startRect, mappedStartRect, startPhoto);
        RectF mappedEndRect = new RectF();
        mapRectToPhoto(endRect, mappedEndRect, endPhoto);
        this.photoView.setOverlayPhoto(endPhoto);
        this.photoView.setDisplayRect(mappedStartRect);
        this.rectAnimator.setTransition(mappedStartRect, mappedEndRect, endPhoto);
        new Thread(this.rectAnimator).start();
    }
}
