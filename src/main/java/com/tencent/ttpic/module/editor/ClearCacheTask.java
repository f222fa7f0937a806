/*
 * Releases every photo the history manager holds. The view is handed a null photo first; then the
 * source photo, the cached photo and each render-cache slot are cleared if present and set to
 * null. Later null checks, such as ShowPageTask's rebuild of cachedPhoto, then treat them as gone.
 */
package com.tencent.ttpic.module.editor;

class ClearCacheTask implements Runnable {
    final PhotoHistoryManager owner;

    ClearCacheTask(PhotoHistoryManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.photoView.setPhotoAnimated(null, false);
        if (this.owner.sourcePhoto != null) {
            this.owner.sourcePhoto.clear();
        }
        this.owner.sourcePhoto = null;
        if (this.owner.cachedPhoto != null) {
            this.owner.cachedPhoto.clear();
        }
        this.owner.cachedPhoto = null;
        for (int i = 0; i < this.owner.renderCache.length; i++) {
            if (this.owner.renderCache[i] != null) {
                this.owner.renderCache[i].clear();
            }
            this.owner.renderCache[i] = null;
        }
    }
}
