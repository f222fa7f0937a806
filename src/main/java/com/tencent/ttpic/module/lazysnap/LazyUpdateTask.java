package com.tencent.ttpic.module.lazysnap;

class LazyUpdateTask implements Runnable {
	final boolean flag;
	final boolean drawing;
	final FrontBackProcessor owner;

	LazyUpdateTask(FrontBackProcessor paintActivity, boolean flagArg, boolean drawingArg) {
		owner = paintActivity;
		flag = flagArg;
		drawing = drawingArg;
	}

	@Override
	public void run() {
		// Hands commitStroke's two flags unchanged to updateSelection on the worker.
		owner.updateSelection(flag, drawing);
	}
}
