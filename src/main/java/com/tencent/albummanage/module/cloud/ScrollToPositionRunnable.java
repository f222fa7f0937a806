/*
 * Scrolls the list so the given position sits at the top, over offsets[0] milliseconds, which
 * EventRenameClickListener sets to 100.
 */
package com.tencent.albummanage.module.cloud;

class ScrollToPositionRunnable implements Runnable {
	ScrollToPositionRunnable(EventRenameClickListener outer, int position, int[] outOffset) {
		this.outer = outer;
		this.position = position;
		this.offsets = outOffset;
	}

	final EventRenameClickListener outer;
	final int position;
	/**
	 * Read when the runnable runs, not when it is built.
	 */
	final int[] offsets;

	@Override
	public void run() {
		// 滚动指定项位置
		outer.adapter.listView.smoothScrollToPositionFromTop(position, 0, offsets[0]);
	}
}
