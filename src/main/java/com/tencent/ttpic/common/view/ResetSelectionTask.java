package com.tencent.ttpic.common.view;

/**
 * Posted when nothing was selected and nothing is selected again: the row goes back to its start.
 */
class ResetSelectionTask implements Runnable {
    final HorizontalButtonView owner;

    ResetSelectionTask(HorizontalButtonView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.smoothScrollTo(0, 0);
    }
}
