/*
 * Slides the pulled header down to a top margin of 0 in 10 px steps. It then marks the view as
 * refreshing and posts the listener call.
 */
package com.tencent.albummanage.widget.listview;

import android.os.AsyncTask;

class RefreshStartTask extends AsyncTask<Void, Integer, Void> {
	final RefreshableView view;
	
	RefreshStartTask(RefreshableView view) {
		this.view = view;
	}
	
	@Override
	protected Void doInBackground(Void... topMargin) {
		int topMargin1 = view.headerParams.topMargin;
		while (true) {
			topMargin1 = topMargin1 - 10;
			if (topMargin1 > 0) {
				publishProgress(topMargin1);
				view.sleep(10);
			} else {
				break;
			}
		}
		// State is set before publishing 0, so the text update for that step shows the refreshing
		// text.
		view.state = RefreshableView.STATE_REFRESHING;
		publishProgress(0);
		if (this.view.refreshListener != null) {
			// Posting through the view runs onRefresh on the UI thread, not on this worker thread.
			view.postDelayed(new ResetHeaderRunnable(this), 0);
		}
		return null;
	}
	
	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		applyMargin(topMargin);
	}
	
	protected void applyMargin(Integer... topMargin) {
		// The header text is refreshed before every margin step.
		view.updateHeaderText();
		view.headerParams.topMargin = topMargin[0];
		view.header.setLayoutParams(view.headerParams);
	}
}
