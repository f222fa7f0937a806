/*
 * Queued work item that hands its stroke to the processor's applyPoints with selection mode 0;
 * removeSelection queues it.
 */
package com.tencent.ttpic.module.lazysnap;

import com.tencent.ttpic.module.editor.fb.FieldSelection;

class RestorePointsTask implements Runnable {
	final FieldSelection stroke;
	final FrontBackProcessor owner;

	RestorePointsTask(FrontBackProcessor processor, FieldSelection strokeArg) {
		owner = processor;
		stroke = strokeArg;
	}

	@Override
	public void run() {
		owner.applyPoints(stroke, 0);
	}
}
