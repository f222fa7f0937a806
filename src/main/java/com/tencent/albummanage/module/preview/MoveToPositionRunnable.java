package com.tencent.albummanage.module.preview;

class MoveToPositionRunnable implements Runnable {
        final GalleryViewer viewer;
        private final int p;

        MoveToPositionRunnable(GalleryViewer viewer, int i) {
            this.viewer = viewer;
            this.p = i;
        }

        public void run() {
            // With no photo page, nothing moves and pendingIndexUpdate keeps its current value.
            if (viewer.photoPage != null) {
                viewer.photoPage.moveTo(p);
                viewer.pendingIndexUpdate = false;
            }
        }
    }
