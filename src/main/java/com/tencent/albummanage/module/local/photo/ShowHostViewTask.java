/*
 * Runnable that makes the photo list view visible, reaching it through the owner held by the given
 * delayed-init task.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;

class ShowHostViewTask implements Runnable {

	final DelayedInitTask host;

	ShowHostViewTask( final DelayedInitTask host ) {
		this.host = host;
	}

	@Override
	public void run( ) {
		host.owner.photoListView.setVisibility( View.VISIBLE );
	}
}
