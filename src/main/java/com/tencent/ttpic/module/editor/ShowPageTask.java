/*
 * Chooses the photo the view shows for the history manager, but only when the undo stack is
 * non-empty and its last action is applied. With next set, it shows the source photo with
 * showResult as the flag. If scaled is also set, it shows instead a cached copy processed with a
 * scalefact parameter of 0.9. Without next, it shows the source photo when the stack holds one
 * action, otherwise the render-cache slot opposite otherIndex's result.
 */
package com.tencent.ttpic.module.editor;

import com.tencent.ttpic.module.editor.actions.EditAction;
import com.tencent.ttpic.util.effect.ImageProcessor;
import com.tencent.view.Photo;

import java.util.HashMap;
import java.util.Map;

class ShowPageTask implements Runnable {
    final boolean next;
    final PhotoHistoryManager owner;
    final boolean scaled;

    ShowPageTask(PhotoHistoryManager owner, boolean next, boolean scaled) {
        this.owner = owner;
        this.next = next;
        this.scaled = scaled;
    }

    @Override
    public void run() {
        if (!this.owner.undoStack.isEmpty() && (this.owner.undoStack.isEmpty() || ((EditAction) this.owner.undoStack.get(this.owner.undoStack.size() - 1)).isApplied())) {
            int index = this.owner.otherIndex(this.owner.undoStack.size() - 1);
            if (this.next) {
                if (!this.scaled) {
                    this.owner.photoView.setPhotoAnimated(this.owner.sourcePhoto, this.owner.showResult);
                } else {
                    // The processed copy is built once and reused until cachedPhoto is cleared and
                    // nulled, as ShowLastPageTask and ClearCacheTask do.
                    if (this.owner.cachedPhoto == null) {
                        ImageProcessor processor = new ImageProcessor(125);
                        this.owner.cachedPhoto = Photo.create(this.owner.sourcePhoto);
                        Map params = new HashMap<>();
                        params.put("scalefact", Float.valueOf(0.9f));
                        processor.setParams(params);
                        processor.process(this.owner.sourcePhoto, this.owner.cachedPhoto);
                        params.clear();
                    }
                    this.owner.photoView.setPhotoAnimated(this.owner.cachedPhoto, this.owner.showResult);
                }
            } else if (this.owner.undoStack.size() - 1 == 0) {
                this.owner.photoView.setPhotoAnimated(this.owner.sourcePhoto, true);
            } else {
                this.owner.photoView.setPhotoAnimated(this.owner.renderCache[index ^ 1], true);
            }
        }
    }
}
