/*
 * Runnable that makes the fragment's photo list view visible, so that the reveal can be posted to
 * run later.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;

class ShowFragmentViewTask implements Runnable {

	final LocalPhotoFragment fragment;

	ShowFragmentViewTask( final LocalPhotoFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void run( ) {
		fragment.photoListView.setVisibility( View.VISIBLE );
	}
}
