/*
 * Runnable that asks the JVM for garbage collection twice in a row; each System.gc call is only a
 * request.
 */
package com.tencent.albummanage.module.preview;

class GcRunnable implements Runnable {
        final ImageViewerActivity activity;

        GcRunnable(ImageViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            System.gc();
            System.gc();
        }
    }
