/*
 * Moves and fades text from its start frame to its end frame over the part of its window before
 * progress 0.8, then holds the end frame.
 */
package com.tencent.albummanage.module.animation.sprite;

import android.content.Context;

public class TextFadeSprite extends TextSprite {

    private float fadeEnd = 0.8F;

    public TextFadeSprite(Context context, KeyFrame startFrame, KeyFrame endFrame, float startProgress, float endProgress, String text) {
        super(context, startFrame, endFrame, startProgress, endProgress, text);
    }

    @Override
    public void applyProgress(float progress) {
        if (progress < 0.8F) {
            x = (int)(startX + (endX - startX) * (progress - startProgress) / (fadeEnd - startProgress));
            y = (int)(startY + (endY - startY) * (progress - startProgress) / (fadeEnd - startProgress));
            // Example with startProgress 0.6: progress 0.7 is halfway, since (0.7 - 0.6) / (0.8 -
            // 0.6) = 0.5.
            alpha = (int)(startAlpha + (endAlpha - startAlpha) * (progress - startProgress) / (fadeEnd - startProgress));
        } else {
            x = endX;
            y = endY;
            alpha = endAlpha;
        }
    }

}
