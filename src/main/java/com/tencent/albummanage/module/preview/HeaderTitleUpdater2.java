/*
 * Runnable that logs and then writes the viewer's page counter into owner.titleView, using the
 * index and total fixed when it was built.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.util.Logger;

class HeaderTitleUpdater2 implements Runnable {
    final GalleryViewer owner;
    final int index;
    final int total;

    HeaderTitleUpdater2(GalleryViewer owner, int index, int total) {
        this.owner = owner;
        this.index = index;
        this.total = total;
    }

    @Override
    public void run() {
        Logger.info("GalleryViewer", " updateHeaderTitle " + index + " total " + total);
        // For example, index 3 and total 12 show "3/12". Because it updates a view, it has to run
        // on the UI thread.
        owner.titleView.setText(index + "/" + total);
    }
}
