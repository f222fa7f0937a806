/*
 * Runnable that shows or hides the fragment's footer photo count, based on the global photo list
 * size and the fragment's entity list.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;

import com.tencent.albummanage.business.data.PhotoListDataManager;

class UpdatePhotoCountTask implements Runnable {

	final LocalPhotoFragment fragment;

	UpdatePhotoCountTask( final LocalPhotoFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void run( ) {
		if( fragment.footerCountView == null ) {
			return;
		}
		long photoNumberTotal = PhotoListDataManager.getPhotoList().size();
		// The footer is hidden only for small libraries: 16 photos with 4 entities hides it, while
		// 17 photos or a fifth entity shows the total.
		if( photoNumberTotal <= 16L && (fragment.mPhotosEntityList).size() <= 4 ) {
			fragment.footerCountView.setVisibility( View.GONE );
		}
		else {
			fragment.footerCountView.setVisibility( View.VISIBLE );
			fragment.footerCountView.setText( "共" + String.valueOf( photoNumberTotal ) + "张" );
		}
	}
}
