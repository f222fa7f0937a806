/*
 * Acts only when the undo stack is non-empty and its last action is applied. It then clears and
 * drops cachedPhoto and shows the render-cache slot that otherIndex returns for the last stack
 * position. Otherwise nothing changes.
 */
package com.tencent.ttpic.module.editor;

import com.tencent.ttpic.module.editor.actions.EditAction;

class ShowLastPageTask implements Runnable {
    final PhotoHistoryManager owner;

    ShowLastPageTask(PhotoHistoryManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!this.owner.undoStack.isEmpty() && (this.owner.undoStack.isEmpty() || ((EditAction) this.owner.undoStack.get(this.owner.undoStack.size() - 1)).isApplied())) {
            if (this.owner.cachedPhoto != null) {
                this.owner.cachedPhoto.clear();
            }
            this.owner.cachedPhoto = null;
            this.owner.photoView.setPhotoAnimated(this.owner.renderCache[this.owner.otherIndex(this.owner.undoStack.size() - 1)], true);
        }
    }
}
