/*
 * Queued work item that hands its stroke to the processor's applyEraser with selection mode 0;
 * toggleSelection queues it.
 */
package com.tencent.ttpic.module.lazysnap;

import com.tencent.ttpic.module.editor.fb.FieldSelection;

class RestoreEraserTask implements Runnable {
	final FieldSelection stroke;
	final FrontBackProcessor owner;

	RestoreEraserTask(FrontBackProcessor processor, FieldSelection strokeArg) {
		owner = processor;
		stroke = strokeArg;
	}

	@Override
	public void run() {
		owner.applyEraser(stroke, 0);
	}
}
