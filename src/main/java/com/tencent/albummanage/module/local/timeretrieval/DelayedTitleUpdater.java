/*
 * Runnable that points the sticky title at the entity in the list's first visible position and
 * then redraws the list. The activity posts it 50 ms after attaching the adapter.
 */
package com.tencent.albummanage.module.local.timeretrieval;

import com.tencent.albummanage.model.entity.PhotosEntity;

class DelayedTitleUpdater implements Runnable {

	final TimeRetrievalActivity activity;

	DelayedTitleUpdater( final TimeRetrievalActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void run( ) {
		int pos = activity.listView.getFirstVisiblePosition( );
		PhotosEntity entity = (PhotosEntity)activity.photoEntities.get( pos );
		activity.titleView.setEntity( entity );
		activity.listView.invalidate( );
	}
}
