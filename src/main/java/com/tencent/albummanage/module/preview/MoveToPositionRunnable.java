/*
 * Moves the viewer's photo page to the stored position and clears pendingIndexUpdate. If photoPage
 * is still null, it does nothing and the flag stays as it was.
 */
package com.tencent.albummanage.module.preview;

class MoveToPositionRunnable implements Runnable {
        final GalleryViewer viewer;
        private final int position;

        MoveToPositionRunnable(GalleryViewer viewer, int position) {
            this.viewer = viewer;
            this.position = position;
        }

        public void run() {
            if (viewer.photoPage != null) {
                viewer.photoPage.moveTo(position);
                viewer.pendingIndexUpdate = false;
            }
        }
    }
