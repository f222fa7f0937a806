/*
 * Animation callback used when a panel hides. When the slide-out starts, it reports the effect
 * done with false and returns the effect view to its rest position. When the slide-in ends, it
 * leaves fullscreen, detaches the panel's content view and reports the animation over.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.ttpic.util.AnimationCallback;
import com.tencent.ttpic.util.AnimationHelper;
import com.tencent.ttpic.util.MediaStoreUtils;

class EffectHideCallback implements AnimationCallback {
    final BaseEditorEffect panel;

    EffectHideCallback(BaseEditorEffect bee) { panel = bee; }

    @Override public void onSlideOutStart() {
        panel.callback.onEffectDone(panel.effectId, false);
        // On API 11 and later the view animates back to translation 0. Otherwise the layout
        // margins are zeroed at once, with no animation.
        if (MediaStoreUtils.isApi11OrLater()) {
            com.nineoldandroids.view.ViewPropertyAnimator.animate(panel.effectView)
                    .setInterpolator(AnimationHelper.decelerateInterpolator)
                    .setDuration(AnimationHelper.slideDuration)
                    .translationY(0.0f)
                    .start();
        } else {
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) panel.effectView.getLayoutParams();
            lp.topMargin = 0;
            lp.bottomMargin = 0;
            panel.effectView.setLayoutParams(lp);
        }
    }

    @Override public void onSlideOutEnd() {}

    @Override public void onSlideInEnd() {
        panel.fullscreenToggle.setFullscreen(false);
        // The content is removed only when its parent is a ViewGroup; the reference is cleared
        // either way.
        if (panel.contentView != null && panel.contentView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) panel.contentView.getParent();
            parent.removeView(panel.contentView);
        }
        panel.contentView = null;
        // Reported last, after the content view is gone.
        panel.callback.onEffectAnimationDone(panel.effectId);
    }
}
