package com.tencent.albummanage.module.local.album;

class PositionRunnable implements Runnable {
    final AlbumPhotoListActivity activity;
    final int position;

    PositionRunnable(AlbumPhotoListActivity apl, int pos) {
        activity = apl;
        position = pos;
    }

    @Override
    public void run() {
        // Applies the position captured at construction to the multifunction button.
        activity.multiFunctionButton.setNumber(position);
    }
}
