/*
 * Scroll listener that positions the sticky month title over the list by changing its top margin.
 * The first visible row decides whether the title hides above the list or sits at zero showing
 * that row's entity. A following row that has its own title then pushes the sticky title up as it
 * approaches.
 */
package com.tencent.albummanage.module.local.timeretrieval;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.tencent.albummanage.model.entity.PhotosEntity;

class ScrollStickyTitleListener implements AbsListView.OnScrollListener {

	final TimeRetrievalActivity activity;

	ScrollStickyTitleListener( final TimeRetrievalActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged( AbsListView view, int scrollState ) {

	}

	@Override
	public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount ) {
		// There is nothing to position without visible rows.
		if( visibleItemCount <= 0 ) {
			return;
		}
		int titleViewHeight = activity.titleView.getHeight( );

		View first = view.getChildAt( 0 );
		int offset = 0;
		if( first != null ) {
			offset = first.getTop( );
		}

		int firstVisiblePosition = view.getFirstVisiblePosition( );
		PhotosEntity entity = (PhotosEntity)activity.photoEntities.get( firstVisiblePosition );

		// This stays zero unless the first row is a year header, in which case it becomes minus
		// that header's height. With a 100 px header and a 40 px title, a row top of -30 gives
		// margin -140 (hidden), and a row top of -120 gives margin 0.
		int yearHeaderHeight = 0;
		if( first != null ) {
			if( entity.isHeader( ) ) {
				yearHeaderHeight = 0 - ( (TimeRetrievalView)first ).getYearHeaderHeight( );
			}
		}

		if( yearHeaderHeight <= offset ) {
			RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)activity.titleView.getLayoutParams( );
			if( layoutParam != null ) {
				layoutParam.topMargin = yearHeaderHeight - titleViewHeight;
			}
			activity.titleView.setLayoutParams( layoutParam );
		}
		if( yearHeaderHeight > offset ) {
			RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)activity.titleView.getLayoutParams( );
			if( layoutParam != null ) {
				layoutParam.topMargin = 0;
			}
			activity.titleView.setLayoutParams( layoutParam );
			activity.titleView.setEntity( entity );
		}
		if( 1 >= visibleItemCount ) {
			return;
		}
		if( activity.photoEntities.size( ) == 0 ) {
			return;
		}
		// push the sticky title up while the next month's title approaches it
		View second = view.getChildAt( 1 );
		// The index is capped at the last entry, so no index past the final entity is ever read.
		int pos = Math.min( view.getFirstVisiblePosition( ) + 1, activity.photoEntities.size( ) - 1 );
		PhotosEntity nextEntity = (PhotosEntity)activity.photoEntities.get( pos );
		if( nextEntity == null ) {
			return;
		}
		if( !nextEntity.isShowTitle( ) ) {
			return;
		}
		int top = 0;
		if( second != null ) {
			top = second.getTop( );
		}
		// The push applies only within one title height of the top. With a 40 px title and the
		// next row's top at 25, the margin becomes -15 and the title slides up with the row.
		if( top <= titleViewHeight ) {
			RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)activity.titleView.getLayoutParams( );
			if( layoutParam != null ) {
				layoutParam.topMargin = top - titleViewHeight;
			}
			activity.titleView.setLayoutParams( layoutParam );
		}
	}
}
