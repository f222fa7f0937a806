/*
 * Closes the album screen for AlbumUiCallback: it dismisses the pop menu first, then finishes and
 * plays the exit animation.
 */
package com.tencent.albummanage.module.local.album;

class ExitActivityRunnable implements Runnable {
    final AlbumUiCallback owner;

    ExitActivityRunnable(AlbumUiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.dismissPopMenu();
        owner.activity.finish();
        owner.activity.exitAnimation();
    }
}
