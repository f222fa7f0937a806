package com.tencent.ttpic.common.view;

import android.view.View;

/**
 * Posted after a button was selected from code: scrolls the row so that the button is centred.
 */
class ItemClickTask implements Runnable {
    final HorizontalButtonView owner;
    final View button;

    ItemClickTask(HorizontalButtonView owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void run() {
        View row = (View) button.getParent();
        int left = row != null ? row.getLeft() + button.getLeft() : button.getLeft();
        owner.smoothScrollTo(Math.max(0, left + button.getWidth() / 2 - owner.getWidth() / 2), 0);
    }
}
