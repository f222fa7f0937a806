/*
 * Delayed callback that opens the photo viewer for the path the hosting main activity reports from
 * its launch intent.
 */
package com.tencent.albummanage.module.local.photo;

import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.widget.delay.DelayCallback;

class LaunchPathHandler implements DelayCallback {

	final LocalPhotoFragment fragment;

	LaunchPathHandler( final LocalPhotoFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void fire( Object... args ) {
		MainActivity activity = (MainActivity) fragment.activity;
		String path = activity.getIntentPath();
		// A finishing activity gets no viewer, even when a path is present.
		if( activity.isFinishing() ) {
			return;
		}
		if( path != null ) {
			fragment.openPhotoViewer( path );
		}
	}
}
