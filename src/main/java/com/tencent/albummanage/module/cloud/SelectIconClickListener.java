/*
 * The edit icon shown in selection mode reuses the adapter's nameClickListener with the same view,
 * so the view's tag must hold the position; the click is then reported.
 */
package com.tencent.albummanage.module.cloud;

import android.view.View;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

/**
 * 选择态，输入icon
 */
class SelectIconClickListener implements View.OnClickListener {
	SelectIconClickListener(CloudListAdapter adapter) {
		this.adapter = adapter;
	}

	final CloudListAdapter adapter;

	@Override
	public void onClick(View v) {
		adapter.nameClickListener.onClick(v);
		// 选择态，输入icon点击
		CompassReport.report(ReportConfig.云端照片流_选择态_输入icon点击);
	}
}
