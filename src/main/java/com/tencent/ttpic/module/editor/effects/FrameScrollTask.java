/*
 * Smoothly scrolls the frame list to a position, posted after a delay by
 * FramePanel.restoreSelection.
 */
package com.tencent.ttpic.module.editor.effects;

class FrameScrollTask implements Runnable {
    final FramePanel panel;
    final int position;

    FrameScrollTask(FramePanel framePanel, int position) {
        panel = framePanel;
        this.position = position;
    }

    @Override
    public void run() {
        panel.frameList.smoothScrollToPosition(position);
    }
}
