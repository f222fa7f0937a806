/*
 * Finish listener for filter actions that clears FilterPanel.applying, so applyFilterAction
 * accepts the next action.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.actions.FinishListener;

class FilterActionCallback implements FinishListener {

    final FilterPanel owner;

    FilterActionCallback(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        owner.applying = false;
    }
}
