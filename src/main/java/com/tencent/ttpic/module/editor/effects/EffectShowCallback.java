/*
 * Animation callback used when a panel shows. It does the same steps as the hide callback, except
 * that onEffectDone receives true. When the slide-out starts, the effect view returns to its rest
 * position. When the slide-in ends, fullscreen is left, the content view is detached and the
 * animation is reported over.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.ttpic.util.AnimationCallback;
import com.tencent.ttpic.util.AnimationHelper;
import com.tencent.ttpic.util.MediaStoreUtils;

class EffectShowCallback implements AnimationCallback {
    final BaseEditorEffect panel;

    EffectShowCallback(BaseEditorEffect bee) { panel = bee; }

    @Override public void onSlideOutStart() {
        panel.callback.onEffectDone(panel.effectId, true);
        // On API 11 and later the view animates back to translation 0. Otherwise the layout
        // margins are zeroed at once, with no animation.
        if (MediaStoreUtils.isApi11OrLater()) {
            com.nineoldandroids.view.ViewPropertyAnimator.animate(panel.effectView)
                    .setInterpolator(AnimationHelper.decelerateInterpolator)
                    .setDuration(AnimationHelper.slideDuration)
                    .translationY(0.0f)
                    .start();
        } else {
            RelativeLayout.LayoutParams rl =
                    (RelativeLayout.LayoutParams) panel.effectView.getLayoutParams();
            rl.topMargin = 0;
            rl.bottomMargin = 0;
            panel.effectView.setLayoutParams(rl);
        }
    }

    @Override public void onSlideOutEnd() {}

    @Override public void onSlideInEnd() {
        panel.fullscreenToggle.setFullscreen(false);
        // The content is removed only when its parent is a ViewGroup; the reference is cleared
        // either way.
        if (panel.contentView != null && panel.contentView.getParent() instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) panel.contentView.getParent();
            vg.removeView(panel.contentView);
        }
        panel.contentView = null;
        panel.callback.onEffectAnimationDone(panel.effectId);
    }
}
