/*
 * Runs a before-and-after compare for a PaintEffectPanel when the compare button is clicked. It
 * sets the owner's lock, shows the photo view, prepares the bokeh actions and disables the action
 * bar. It then posts a CompareDismissTask to end the compare step 100 ms later. The pen and eraser
 * listeners release the lock.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;

class CompareClickListener implements View.OnClickListener {
    final PaintEffectPanel owner;

    CompareClickListener(PaintEffectPanel p) {
        owner = p;
    }

    @Override
    public void onClick(View view) {
        // While the lock is held, further clicks do nothing until a pen or eraser click clears it.
        if (!owner.locked) {
            owner.clearSelection();
            view.setSelected(true);
            owner.locked = true;
            owner.editor.createProgressDialog(owner.toolbarView.getHeight(), null);
            owner.photoView.setVisibility(View.VISIBLE);
            owner.bokehActions.prepareCompare();
            owner.actionBar.setButtonsEnabled(false);
            owner.editor.createProgressDialog(owner.toolbarView.getHeight(), null);
            CompareDismissTask dismiss = new CompareDismissTask(this);
            // Posting on the photo view runs the dismiss task on that view's thread after the view
            // has been made visible.
            owner.photoView.postDelayed(dismiss, 100L);
        }
    }
}
