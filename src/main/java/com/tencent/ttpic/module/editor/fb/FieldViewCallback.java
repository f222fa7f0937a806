/*
 * View callbacks; FieldGestureHandler fits the zoom when ready and re-swaps photos on change.
 */
package com.tencent.ttpic.module.editor.fb;

public interface FieldViewCallback {
	void onViewReady();

	void onViewChanged();
}
