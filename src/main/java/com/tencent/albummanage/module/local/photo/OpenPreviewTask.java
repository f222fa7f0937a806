/*
 * Runnable that hands a prepared intent to the gallery viewer's direct-open entry point, so
 * whoever schedules the task decides when opening happens.
 */
package com.tencent.albummanage.module.local.photo;

import android.app.Activity;
import android.content.Intent;

import com.android.gallery3d.app.AbstractGalleryActivity;
import com.tencent.albummanage.module.preview.GalleryViewer;

class OpenPreviewTask implements Runnable {

	final LocalPhotoFragment fragment;
	final Activity activity;
	final Intent intent;

	OpenPreviewTask( final LocalPhotoFragment fragment , final Activity activity, final Intent intent ) {
		this.fragment = fragment;
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run( ) {
		// The stored activity must be an AbstractGalleryActivity at run time, otherwise this cast
		// throws ClassCastException.
		GalleryViewer.openViewerDirect( (AbstractGalleryActivity)activity, intent );
	}
}
