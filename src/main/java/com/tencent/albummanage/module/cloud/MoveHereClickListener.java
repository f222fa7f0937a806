/*
 * Moves the selected photos into the tapped item's event. The selection and the target event are
 * read before the store's mergeGroupPhotos runs, and both go to moveListener together with the
 * merge's returned list.
 */
package com.tencent.albummanage.module.cloud;

import android.view.View;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.model.entity.CloudEvent;

import java.util.List;

/**
 * 选择态，移到这里点击
 */
class MoveHereClickListener implements View.OnClickListener {

	MoveHereClickListener(CloudListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (int) v.getTag();
		if (adapter.moveListener != null) {
			List sourceList = adapter.getSelectedItems();
			CloudEvent event = adapter.getEventItem(position).getEvent();
			List oldEvents = adapter.store.mergeGroupPhotos(position);

			adapter.moveListener.onMovePhotos(sourceList, event, oldEvents);
		}

		// Edit mode ends even when no moveListener is set.
		adapter.setEditable(false);
		CompassReport.report(ReportConfig.云端照片流_选择态_移到这里点击);
	}

	final CloudListAdapter adapter;
}
