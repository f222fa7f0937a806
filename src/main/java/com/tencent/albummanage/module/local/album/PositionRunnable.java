package com.tencent.albummanage.module.local.album;

class PositionRunnable implements Runnable {
    final AlbumPhotoListActivity activity;
    final int count;

    PositionRunnable(AlbumPhotoListActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        // Applies the count captured at construction to the multifunction button.
        activity.multiFunctionButton.setNumber(count);
    }
}
