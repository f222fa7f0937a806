/*
 * Receives a CancelOkDialog's outcome from its dismiss listener.
 */
package com.tencent.albummanage.widget.dialog.album;

public interface CancelOkCallback {
	void onOk();

	void onCancel();
}
