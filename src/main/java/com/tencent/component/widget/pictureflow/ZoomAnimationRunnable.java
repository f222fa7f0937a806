/*
 * Animates a zoom one frame per run. The elapsed fraction of duration is clamped to 0..1, passed
 * through the view's interpolator, and used to blend start and end scale, which scaleTo applies
 * about a fixed pivot.
 */
package com.tencent.component.widget.pictureflow;

class ZoomAnimationRunnable implements Runnable
{
    final TransformImageView view;

    final long startTime;

    final float duration;

    final float startScale;

    final float endScale;

    final float pivotX;

    final float pivotY;

    ZoomAnimationRunnable(TransformImageView mAnimatedImageView, long startTime, float duration, float oldScale, float newScale,
            float pivotX, float pivotY) {
        view = mAnimatedImageView;
        this.startTime = startTime;
        this.duration = duration;
        startScale = oldScale;
        endScale = newScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void run()
    {
        float t = (System.currentTimeMillis() - startTime) / duration;
        // Decided before clamping, so the frame that passes the end still applies exactly endScale
        // and then stops reposting. E.g. 1 to 2 over 200 with 100 elapsed and an identity
        // interpolator gives t 0.5 and scale 1.5.
        boolean canChangeScale = t < 1f;
        t = Math.min(t, 1f);
        t = Math.max(t, 0f);
        float realScale = 0f;
        t = view.interpolator.getInterpolation(t);
        realScale = (startScale + t * (endScale - startScale));

        view.scaleTo(realScale, pivotX, pivotY);
        if (canChangeScale)
            view.post(this);
    }

}
