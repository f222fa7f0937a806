/*
 * Swaps the visible panel of an AdjustPanel after a fade-out ends. It hides the given old view,
 * which may be null, and all three owner panels. It then shows the new view and fades the
 * container in.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.albummanage.R;

/**
 * 切换面板
 */
class PanelSwitchListener implements Animation.AnimationListener {
    final View showView;
    final View hideView;
    final AdjustPanel owner;

    PanelSwitchListener(AdjustPanel p, View toHide, View toShow) {
        owner = p;
        hideView = toHide;
        showView = toShow;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (hideView != null) {
            hideView.setVisibility(View.GONE);
        }
        // All three panels are hidden before showView appears, so only that view stays visible
        // even if it is one of them.
        owner.toolPanel.setVisibility(View.GONE);
        owner.sliderPanel.setVisibility(View.GONE);
        owner.presetPanel.setVisibility(View.GONE);
        // showView must not be null, as it is used without a check.
        showView.setVisibility(View.VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(owner.panelContainer.getContext(), R.anim.fade_in);
        owner.panelContainer.startAnimation(fadeIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
