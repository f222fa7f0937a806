/*
 * Stand-in for the QQ connect sign-in SDK (com.tencent.tauth): what the sign-in answers.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
