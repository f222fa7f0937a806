/*
 * Queued by commitStroke; carries brushMode and moved to updateSelection, which picks the eraser
 * pass, dropping the points, or the lazy update.
 */
package com.tencent.ttpic.module.lazysnap;

class LazyUpdateTask implements Runnable {
	final boolean brushMode;
	final boolean moved;
	final FrontBackProcessor owner;

	LazyUpdateTask(FrontBackProcessor processor, boolean brushMode, boolean moved) {
		owner = processor;
		this.brushMode = brushMode;
		this.moved = moved;
	}

	@Override
	public void run() {
		owner.updateSelection(brushMode, moved);
	}
}
