/*
 * Reacts to the filter button row of a FilterPanel. Selecting a button records its index for the
 * current category, sets the intensity for its param type and applies its action. Clicking a
 * button again advances a multi-value action, reapplies it and updates its icon. Both paths skip
 * applying while the panel's applying flag is set.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;
import android.widget.ImageView;

import com.tencent.albummanage.R;
import com.tencent.ttpic.common.view.ButtonSelectListener;
import com.tencent.ttpic.module.editor.actions.MultiStateAction;

class FilterItemListener implements ButtonSelectListener {
    final FilterPanel panel;

    FilterItemListener(FilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onItemSelected(int previousId, int index, View view) {
        // The index is stored before the checks below, so it is kept even when no action is
        // applied.
        panel.selectedIndexByCategory.put(panel.currentCategoryId, index);
        MultiStateAction action = null;
        if (view != null) {
            action = (MultiStateAction) view.getTag();
        }
        if (action != null) {
            // Returns false while an earlier action is still applying, and true in every other
            // case, including a null view or tag.
            if (panel.applying) {
                return false;
            }
            // The param type indexes the panel's 200-entry intensity table, so it must lie between
            // 0 and 199.
            panel.filterEffect.setIntensity(panel.intensities[action.paramType]);
            panel.filterType = action.paramType;
            panel.applyFilterAction(action);
            // The compare button is shown only on the first change after the panel was confirmed
            // or opened.
            if (!panel.modified) {
                panel.editor.showCompareBtn(true);
            }
            panel.modified = true;
        }
        return true;
    }

    @Override
    public void onItemClicked(View view) {
        MultiStateAction action = (MultiStateAction) view.getTag();
        // Only buttons with more than one value react to a repeated click.
        if (action != null && !panel.applying && action.hasMultipleValues()) {
            action.advance();
            panel.filterEffect.setIntensity(panel.intensities[action.paramType]);
            panel.applyFilterAction(action);
            int drawableId = action.currentWeight();
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            // A non-positive weight leaves the current icon unchanged.
            if (imageView != null && drawableId > 0) {
                imageView.setImageResource(drawableId);
            }
        }
    }
}
