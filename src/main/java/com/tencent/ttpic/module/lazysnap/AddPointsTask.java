/*
 * Queued work item that hands its stroke to the processor's applyPoints with selection mode 1;
 * addSelection queues it.
 */
package com.tencent.ttpic.module.lazysnap;

import com.tencent.ttpic.module.editor.fb.FieldSelection;

class AddPointsTask implements Runnable {
	final FieldSelection stroke;
	final FrontBackProcessor owner;

	AddPointsTask(FrontBackProcessor processor, FieldSelection strokeArg) {
		owner = processor;
		stroke = strokeArg;
	}

	@Override
	public void run() {
		owner.applyPoints(stroke, 1);
	}
}
