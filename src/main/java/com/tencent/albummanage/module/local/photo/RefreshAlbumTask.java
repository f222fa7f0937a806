/*
 * Runnable that logs the album-updated event and makes the fragment reload its photo list, passing
 * null as the reload argument.
 */
package com.tencent.albummanage.module.local.photo;

import com.tencent.albummanage.util.Logger;

class RefreshAlbumTask implements Runnable {

	final LocalPhotoFragment fragment;

	RefreshAlbumTask( final LocalPhotoFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void run( ) {
		Logger.info( "LocalPhotoFragment", "onHiddenChanged albumUpdated" );
		fragment.loadPhotoList( null );
	}
}
