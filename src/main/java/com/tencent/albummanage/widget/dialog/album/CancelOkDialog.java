/*
 * Shows a confirmation dialog with a main text, a sub text and cancel, OK and close buttons. A
 * button click only records a Result and dismisses the dialog. The CancelOkDialogDismissListener
 * registered in initViews then calls onOk or onCancel on the callback. The callback therefore runs
 * from the dismissal, whatever caused it.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.R;

public class CancelOkDialog extends Dialog implements View.OnClickListener {
	
	private TextView mainText;
	private TextView subText;
	TextView cancelButton;
	TextView okButton;
	CancelOkCallback callback;
	/**
	 * Starts as Ccancel, so a dismissal before any button press, such as back or an outside touch,
	 * reports onCancel.
	 */
	Result result = Result.Ccancel;
	
	public CancelOkDialog(Context context) {
		super(context, R.style.NetworkChangeDialogTheme);
		initViews();
	}

	private void initViews() {
		// The content view must be set before the findViewById lookups below can succeed.
		setContentView(R.layout.widget_cancel_ok_dialog);
		mainText = (TextView) findViewById(R.id.widget_ok_calcel_dialog_main_text);
		subText = (TextView) findViewById(R.id.widget_ok_calcel_dialog_sub_text);
		View closeButton = findViewById(R.id.widget_ok_calcel_dialog_close_button);
		cancelButton = (TextView) findViewById(R.id.widget_ok_calcel_dialog_cancel_button);
		okButton = (TextView) findViewById(R.id.widget_ok_calcel_dialog_ok_button);
		
		closeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		
		setOnDismissListener(new CancelOkDialogDismissListener(this));
	}

	@Override
	public void onClick(View v) {
		// The close and cancel buttons share one branch and both record Ccancel.
		switch (v.getId()) {
		case R.id.widget_ok_calcel_dialog_close_button:
		case R.id.widget_ok_calcel_dialog_cancel_button:
			result = Result.Ccancel;
			dismiss();
			break;
		case R.id.widget_ok_calcel_dialog_ok_button:
			result = Result.Ok;
			dismiss();
			break;
		}
	}

	/**
	 * Relies on initViews having run, which the constructor guarantees.
	 */
	public void setMessage(String main, String sub) {
		mainText.setText(main);
		subText.setText(sub);
	}
	
	public void setCancelText(String text) {
		cancelButton.setText(text);
	}
	
	public void setOkText(String text) {
		okButton.setText(text);
	}

	public void setCallback(CancelOkCallback callback) {
		this.callback = callback;
	}

	enum Result {
		Ccancel, Ok
	}
}
