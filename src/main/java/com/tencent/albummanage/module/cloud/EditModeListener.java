/*
 * Copies the adapter's edit-mode change into the fragment's selectMode, setting it before
 * updateSelectMode runs in both branches.
 */
package com.tencent.albummanage.module.cloud;

class EditModeListener implements OnEditModeListener {
    final CloudMainFragment owner;

    EditModeListener(CloudMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEditModeChanged(boolean isEditable) {
        if (isEditable) {
            owner.selectMode = true;
            owner.updateSelectMode();
        } else {
            owner.selectMode = false;
            owner.updateSelectMode();
        }
    }
}
