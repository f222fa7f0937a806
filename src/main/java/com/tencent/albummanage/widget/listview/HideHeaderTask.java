/*
 * Slides the refresh header back to hidden on a background thread, lowering its top margin 10 px
 * every 10 ms. Each step is applied on the UI thread, and the end sets the exact hidden margin and
 * the done state.
 */
package com.tencent.albummanage.widget.listview;

import android.os.AsyncTask;

class HideHeaderTask extends AsyncTask<Void, Integer, Integer> {
	final RefreshableView view;
	
	HideHeaderTask(RefreshableView view) {
		this.view = view;
	}
	
	@Override
	protected Integer doInBackground(Void... topMargins) {
		int topMargin = view.headerParams.topMargin;
		while(true) {
			// With margin 25 and hidden margin -60, steps 15, 5 … -55 are published, -65 ends the
			// loop, and onPostExecute then sets -60 exactly.
			topMargin = topMargin - 10;
			if (topMargin > view.hiddenMargin) {
				publishProgress(topMargin);
				view.sleep(10);
			} else {
				break;
			}
		}
		return view.hiddenMargin;
	}
	
	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		updateMargin(topMargin[0]);
	}
	
	@Override
	protected void onPostExecute(Integer topMargin) {
		finishReset(topMargin);
	}
	
	protected void updateMargin(Integer topMargin) {
		view.headerParams.topMargin = topMargin;
		view.header.setLayoutParams(view.headerParams);
	}
	
	protected void finishReset(Integer topMargin) {
		view.headerParams.topMargin = topMargin;
		view.header.setLayoutParams(view.headerParams);
		view.state = RefreshableView.STATE_DONE;
	}
	
}
