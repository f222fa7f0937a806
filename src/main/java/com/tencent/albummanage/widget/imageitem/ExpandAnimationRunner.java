/*
 * When the list has a fade-out animation, this starts it on the scrollbar panel, sets the panel
 * state to 0 and lays the panel out again; otherwise it does nothing.
 */
package com.tencent.albummanage.widget.imageitem;

class ExpandAnimationRunner implements Runnable {

    final ExpandableListView listView;

    ExpandAnimationRunner(ExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        if (listView.fadeOutAnimation != null) {
            ((ExpandableListView) listView).scrollbarPanel.startAnimation(listView.fadeOutAnimation);
            listView.panelState = 0;
            listView.relayoutScrollbarPanel();
        }
    }
}
