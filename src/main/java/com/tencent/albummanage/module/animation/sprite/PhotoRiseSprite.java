/*
 * Moves a photo straight up and back down. It rises by a fixed distance until progress 0.8, then
 * falls back to its start height by progress 1.
 */
package com.tencent.albummanage.module.animation.sprite;

import android.content.Context;

public class PhotoRiseSprite extends PhotoSprite {

    private float splitPoint = 0.8F;

    private int riseDistance;

    public PhotoRiseSprite(Context context, KeyFrame startFrame, KeyFrame endFrame, float startProgress, float endProgress, int index) {
        super(context, startFrame, endFrame, startProgress, endProgress, index);
        riseDistance = dpToPx(170);
    }

    @Override
    public void applyProgress(float progress) {
        if (progress < splitPoint) {
            y = (int)(startY - riseDistance * progress / this.splitPoint);
        } else {
            // Example at density 2, where riseDistance is 340 pixels: progress 0.9 gives startY -
            // 340 + 170 = startY - 170.
            y = (int)(startY - riseDistance + riseDistance * (progress - splitPoint) / (1 - splitPoint));
        }
    }

}
