/*
 * Runnable that smoothly scrolls the list until the given position is at its top, using offsets[0]
 * as the scroll duration, read when it runs.
 */
package com.tencent.albummanage.widget.imageitem;

import android.widget.ListView;

class ScrollToPositionTask implements Runnable {
	final ImageListItemTitle title;
	final ListView listView;
	final int position;
	final int[] offsets;
	
	ScrollToPositionTask(ImageListItemTitle title, ListView listView, int position, int[] offsets) {
		this.title = title;
		this.listView = listView;
		this.position = position;
		this.offsets = offsets;
	}
	
	public void run() {
		listView.smoothScrollToPositionFromTop(position, 0, offsets[0]);
	}
}
