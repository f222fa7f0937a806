/*
 * Finishes loading the editing photo once the history manager reports whether its source was set.
 * It records the outcome in photoLoaded and closes the dialog. On success it starts loading the
 * original and picks one start-up path: open tool 3 directly, open the initial tool, or fade the
 * photo in with the effect bar. It then decides on the action bar, refreshes the tool controller
 * and clears pendingSource.
 */
package com.tencent.ttpic.module.editor;

class EditSetPhotoCallback implements ResultCallback {
    final EditBitmapDecodeCallback parent;

    EditSetPhotoCallback(EditBitmapDecodeCallback decodeCallback) {
        this.parent = decodeCallback;
    }

    @Override
    public void onResult(boolean success) {
        // photoLoaded is set before the dialog closes; GuardedShowProgressRunnable reads it and
        // shows no further dialog once it is true.
        parent.editor.photoLoaded = success;
        parent.editor.dismissProgressDialog();
        // Everything below runs only on success; after a failure photoLoaded stays false and
        // pendingSource keeps its value.
        if (success) {
            PhotoEditor.loadOriginal(parent.editor, parent.editor.photoUri);
            com.tencent.albummanage.util.Logger.log(PhotoEditor.TAG,
                "photo edit setPhotosrc end =" + System.currentTimeMillis());
            // Direct tool mode enables input and renders before opening tool 3, with no fade-in
            // and no effect bar.
            if (parent.editor.directToolMode) {
                parent.editor.photoView.inputEnabled = true;
                parent.editor.photoView.requestRender();
                parent.editor.toolController.openTool(3);
            } else if (parent.editor.initialToolId > 0) {
                PhotoEditor.openInitialTool(parent.editor, parent.editor.initialToolId);
            } else {
                if (!parent.editor.toolController.isToolActive()) {
                    parent.editor.showEffectBarAnimation();
                }

                // Starts a 500 ms fade from alpha 0 to 1; input is enabled at once, not when the
                // fade ends.
                parent.editor.photoView.animateAlpha(0.0F, 1.0F, 500L, null);
                parent.editor.photoView.inputEnabled = true;
                parent.editor.photoView.requestRender();
                com.tencent.albummanage.util.Logger.log(PhotoEditor.TAG,
                    "photo edit render end =" + System.currentTimeMillis());
            }

            // In direct tool mode the action bar shows unless a sub tool is open; otherwise it
            // shows unless any tool is open.
            if ((parent.editor.directToolMode && !parent.editor.toolController.isSubToolActive())
                || (!parent.editor.directToolMode && !parent.editor.toolController.isToolActive())) {
                parent.editor.showActionBar();
            }

            parent.editor.toolController.refresh();
            // Cleared only here, on success.
            parent.editor.pendingSource = null;
        }
    }
}
