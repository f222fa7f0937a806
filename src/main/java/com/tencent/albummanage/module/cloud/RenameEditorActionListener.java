/*
 * Handles the keyboard's action key in the rename dialog, and reports the action according to
 * selection mode when the text is committed.
 */
package com.tencent.albummanage.module.cloud;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class RenameEditorActionListener implements TextView.OnEditorActionListener {
	RenameEditorActionListener(RenameDialog dialog) {
		this.dialog = dialog;
	}

	final RenameDialog dialog;

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String result = v.getText().toString();

		// When the validator accepts, the text is committed through commitName and the dialog closes.
		if (dialog.editValidator.checkEditText(dialog.editText)) {
			dialog.callback.commitName(result);
			dialog.dismiss();

			// 埋点
			if (dialog.selectionMode) {
				// 选择态，系统输入栏完成按钮点击
				CompassReport.report(ReportConfig.云端照片流_选择态_系统输入栏完成按钮点击);
			} else {
				// 默认态，系统输入栏完成按钮点击
				CompassReport.report(ReportConfig.云端照片流_默认态_系统输入栏完成按钮点击);
			}
			return false;
		}

		// A rejected action returns true, which marks it as handled and leaves the dialog open.
		return true;
	}
}
