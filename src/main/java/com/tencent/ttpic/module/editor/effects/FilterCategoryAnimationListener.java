/*
 * Finishes a category switch in FilterPanel once the button list's fade-out animation ends. It
 * rebuilds the list from the presets of the chosen category and fades it back in. The start and
 * repeat callbacks do nothing.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.albummanage.R;

import java.util.Vector;

class FilterCategoryAnimationListener implements Animation.AnimationListener {
    final FilterPanel panel;
    final int categoryId;

    FilterCategoryAnimationListener(FilterPanel p, int id) {
        panel = p;
        categoryId = id;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // getPresetsFor returns null for ids other than the classic and face tabs, and
        // populateButtons then shows an empty row.
        Vector filter = panel.getPresetsFor(categoryId);
        panel.populateButtons(panel.buttonList, filter);
        Animation fadein = AnimationUtils.loadAnimation(panel.buttonList.getContext(), R.anim.fade_in);
        panel.buttonList.startAnimation(fadein);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
