/*
 * Links the tilt view to its TiltAction. A commit re-renders with the view's current params and,
 * when ok is true, notifies the finish listener. A reset renders the same params with strength
 * forced to 0.
 */
package com.tencent.ttpic.module.editor.actions;

class TiltActionCallback implements TiltCallback {
    final TiltAction action;

    TiltActionCallback(TiltAction action) {
        this.action = action;
    }

    @Override
    public void onCommit(boolean ok) {
        this.action.prepareParams();
        this.action.renderer.setParams(this.action.renderParams);
        this.action.applyRender(this.action.renderer, true, true);
        if (ok) {
            this.action.notifyFinished();
        }

    }

    @Override
    public void onReset() {
        this.action.prepareParams();
        // Set after prepareParams, so the zero is what gets rendered.
        this.action.renderParams.strength = 0;
        this.action.renderer.setParams(this.action.renderParams);
        this.action.applyRender(this.action.renderer, true, true);
    }
}
