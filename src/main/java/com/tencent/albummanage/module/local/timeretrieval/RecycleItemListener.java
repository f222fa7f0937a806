/*
 * Recycler listener that releases a row's loader when the list moves that row to the scrap heap. A
 * recycled row thus gives up its loader before it is bound to another entity.
 */
package com.tencent.albummanage.module.local.timeretrieval;

import android.view.View;
import android.widget.AbsListView;

class RecycleItemListener implements AbsListView.RecyclerListener {

	final TimeRetrievalActivity activity;

	RecycleItemListener( final TimeRetrievalActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onMovedToScrapHeap( View view ) {
		if( view instanceof TimeRetrievalView ) {
			( (TimeRetrievalView)view ).releaseLoader( );
		}
	}
}
