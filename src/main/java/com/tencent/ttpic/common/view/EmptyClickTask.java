package com.tencent.ttpic.common.view;

/**
 * Posted when code selected an id that has no button: the row goes back to its start.
 */
class EmptyClickTask implements Runnable {
    final HorizontalButtonView owner;

    EmptyClickTask(HorizontalButtonView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.smoothScrollTo(0, 0);
    }
}
