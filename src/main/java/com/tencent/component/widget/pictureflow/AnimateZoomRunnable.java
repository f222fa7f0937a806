package com.tencent.component.widget.pictureflow;

/**
 * One frame of an animated zoom of an ImprovedTransformImageView from startScale to endScale
 * around a fixed pivot; it reposts itself until the duration has passed.
 */
class AnimateZoomRunnable implements Runnable
{
    final ImprovedTransformImageView view;

    final long startTime;

    final float duration;

    final float startScale;

    final float endScale;

    final float pivotX;

    final float pivotY;

    AnimateZoomRunnable(ImprovedTransformImageView view, long startTime, float duration, float startScale,
            float endScale, float pivotX, float pivotY)
    {
        this.view = view;
        this.startTime = startTime;
        this.duration = duration;
        this.startScale = startScale;
        this.endScale = endScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void run()
    {
        float t = (System.currentTimeMillis() - startTime) / duration;
        boolean more = t < 1f;
        t = Math.max(0f, Math.min(t, 1f));
        t = view.interpolator.getInterpolation(t);
        view.scaleAtPoint(startScale + t * (endScale - startScale), pivotX, pivotY);
        if (more)
        {
            view.post(this);
        }
    }
}
