/*
 * Runnable that switches between the photo list and the blank placeholder layout. The activity
 * runs it on the UI thread through showEmptyView.
 */
package com.tencent.albummanage.module.local.timeretrieval;

import android.view.View;

import com.tencent.albummanage.util.Logger;

class EmptyStateUpdater implements Runnable {

	final TimeRetrievalActivity activity;
	final boolean showEmpty;

	EmptyStateUpdater( final TimeRetrievalActivity activity, final boolean showEmpty ) {
		this.activity = activity;
		this.showEmpty = showEmpty;
	}

	@Override
	public void run( ) {
		// Without a blank layout neither view is touched and only a warning is logged.
		if( activity.blankLayout != null ) {
			if( showEmpty ) {
				activity.listView.setVisibility( View.GONE );
				activity.blankLayout.setVisibility( View.VISIBLE );
			}
			else {
				activity.listView.setVisibility( View.VISIBLE );
				activity.blankLayout.setVisibility( View.GONE );
			}
		}
		else {
			Logger.warn( "TimeRetrievalActivity", "mBlankViewLayout is null!!" );
		}
	}
}
