/*
 * Result callback for filter actions: it clears FilterPanel.applying whatever the result and
 * closes the progress dialog.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.ResultCallback;

class FilterProgressListener implements ResultCallback {
    final FilterPanel owner;

    FilterProgressListener(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean flag) {
        owner.applying = false;
        owner.editor.dismissProgressDialog();
    }
}
