package com.tencent.albummanage.util.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public final class DialogUtil
{
	private DialogUtil()
	{
	}

	/** Shows a spinning progress dialog that the back key does not close. */
	public static ProgressDialog showProgressDialog(Context context, String title, String message)
	{
		return ProgressDialog.show(context, title, message, true, false);
	}
}
