/*
 * Callback contract for a photo action: it is told when the action starts, gets a failure message,
 * or gets the resulting photo list.
 */
package com.tencent.albummanage.widget.action;

import java.util.List;

public interface ActionCallback {
	void onStart();

	void onError(String message);

	void onComplete(List photos);
}
