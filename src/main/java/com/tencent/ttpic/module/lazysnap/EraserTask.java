/*
 * Queued work item that hands its stroke to the processor's applyEraser with selection mode 1;
 * beginSelection queues it.
 */
package com.tencent.ttpic.module.lazysnap;

import com.tencent.ttpic.module.editor.fb.FieldSelection;

class EraserTask implements Runnable {
	final FieldSelection stroke;
	final FrontBackProcessor owner;

	EraserTask(FrontBackProcessor processor, FieldSelection strokeArg) {
		owner = processor;
		stroke = strokeArg;
	}

	@Override
	public void run() {
		owner.applyEraser(stroke, 1);
	}
}
