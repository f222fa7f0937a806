/*
 * Runnable that reads the app profiler's launch timing, sends a stat report stamped with the
 * current time, logs the timing and may then show the event guide.
 */
package com.tencent.albummanage.module.local.photo;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StatReporter;
import com.tencent.albummanage.widget.dialog.EventGuideHelper;

class ReportLaunchTimeTask implements Runnable {

	final LocalPhotoFragment fragment;

	ReportLaunchTimeTask( final LocalPhotoFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void run( ) {
		double launchTime = Global.getInstance( ).getProfiler( "APP" ).getTime( "首屏展示" );
		StatReporter.report( "177-1-169", 7, System.currentTimeMillis( ) );
		Logger.info( "LocalPhotoFragment", "[launchTime][" + launchTime + "]" );

		// The guide is shown only when it has never been shown and at least one photo-list entity
		// exists; the request flag is set before showing it.
		if ( !EventGuideHelper.isGuideShown() && !PhotoListDataManager.getPhotoListEntities().isEmpty() ) {
			EventGuideHelper.eventGuideRequested = true;
			EventGuideHelper.showEventGuide(fragment.getContext());
		}
	}
}
