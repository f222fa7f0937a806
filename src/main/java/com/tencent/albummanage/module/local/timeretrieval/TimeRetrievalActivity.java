/*
 * Screen that lists photo entities with a sticky month title above them, and shows a blank layout
 * when there is nothing to show. onCreate finds the views, binds the scroll, recycler and back
 * listeners, then loads the entities into the adapter. An optional url extra scrolls to the entity
 * that contains that photo. Lifecycle callbacks pause, resume or release the loaders of the rows
 * currently attached. The listener and updater classes read the package-private fields directly.
 */
package com.tencent.albummanage.module.local.timeretrieval;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.timeretrieval.TimeRetrievalDataHelper;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.Logger;

import java.util.List;

public class TimeRetrievalActivity extends BusinessBaseActivity {
	private View backButton;

	ListView listView;

	TimeRetrievalListItemTitle titleView;

	RelativeLayout blankLayout;

	/**
	 * These are the entities backing the adapter. The field stays null when loading finds no
	 * photos, and the scroll listener and title updater index into it by list position.
	 */
	List photoEntities;

	/**
	 * Photo uri taken from the launching intent's url extra. It is matched ignoring case to pick
	 * the starting row.
	 */
	private String targetUrl;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.module_timeretrieval_activity );

		listView = (ListView) findViewById( R.id.photo_list_view );
		backButton = findViewById( R.id.backButton );
		titleView = (TimeRetrievalListItemTitle) findViewById( R.id.time_list_item_title );
		blankLayout = (RelativeLayout) findViewById( R.id.blank_Relative );

		targetUrl = getIntent( ).getStringExtra( "url" );
		bindListeners( );
		loadData( );
		Logger.debug( "TimeRetrievalActivity", "[TimeRetrievalActivityInit][" + Global.getInstance( ).getProfiler( "TimeRetrievalActivityInit" ).stop( ) + "]" );
	}

	@Override
	protected void onResume( ) {
		super.onResume( );
		resumeItemViews( );
	}

	@Override
	protected void onPause( ) {
		pauseItemViews( );
		super.onPause( );
	}

	@Override
	protected void onStop( ) {
		super.onStop( );
	}

	@Override
	protected void onDestroy( ) {
		releaseItemViews( );
		super.onDestroy( );
	}

	/**
	 * Row loaders are released after finish is requested, and the zoom animations replace the
	 * default exit transition. onDestroy releases again over whatever rows are still attached.
	 */
	@Override
	public void finish( ) {
		super.finish( );
		releaseItemViews( );
		overridePendingTransition( R.anim.zoom_out, R.anim.zoom_in );
	}

	/**
	 * Only rows currently attached as children are visited; rows moved to the scrap heap are
	 * handled by the recycler listener.
	 */
	private void pauseItemViews( ) {
		if( listView == null ) {
			return;
		}
		for( int i = 0; i < listView.getChildCount( ); i++ ) {
			View tmp = listView.getChildAt( i );
			if( tmp == null ) {
				continue;
			}
			if( tmp instanceof TimeRetrievalView ) {
				( (TimeRetrievalView)tmp ).pauseLoader( );
			}
		}
	}

	private void resumeItemViews( ) {
		if( listView == null ) {
			return;
		}
		for( int i = 0; i < listView.getChildCount( ); i++ ) {
			View tmp = listView.getChildAt( i );
			if( tmp == null ) {
				continue;
			}
			if( tmp instanceof TimeRetrievalView ) {
				( (TimeRetrievalView)tmp ).resumeLoader( );
			}
		}
	}

	private void releaseItemViews( ) {
		if( listView == null ) {
			return;
		}
		for( int i = 0; i < listView.getChildCount( ); i++ ) {
			View tmp = listView.getChildAt( i );
			if( tmp == null ) {
				continue;
			}
			if( tmp instanceof TimeRetrievalView ) {
				( (TimeRetrievalView)tmp ).releaseLoader( );
			}
		}
	}

	private void bindListeners( ) {
		listView.setOnScrollListener( new ScrollStickyTitleListener( TimeRetrievalActivity.this ) );
		listView.setRecyclerListener( new RecycleItemListener( TimeRetrievalActivity.this ) );
		backButton.setOnClickListener( new BackClickListener( TimeRetrievalActivity.this ) );
	}

	private void loadData( ) {
		Logger.info( "TimeRetrievalActivity", "initData" );
		Global.getInstance( ).getProfiler( "initData" ).start( );
		List photoList = TimeRetrievalDataHelper.getPhotosEntityByMonth( );
		// Null or empty data shows the blank layout and leaves photoEntities and the adapter
		// unset.
		if( photoList == null || photoList.size( ) == 0 ) {
			Logger.info( "TimeRetrievalActivity", "no photos found !!" );
			showEmptyView( true );
		}
		else {
			PhotosEntity entity = null;

			photoEntities = photoList;
			showEmptyView( false );
			listView.setAdapter( new TimeRetrievalAdapter( TimeRetrievalActivity.this, TimeRetrievalActivity.this, photoEntities ) );
			// The title is filled 50 ms later from the first visible row rather than immediately.
			listView.postDelayed( new DelayedTitleUpdater( TimeRetrievalActivity.this ), 50 );
			if( !TextUtils.isEmpty( targetUrl ) ) {
				// scroll to the month that contains the requested photo
				for( int i = 0; i < photoEntities.size( ); i++ ) {
					entity = (PhotosEntity)photoEntities.get( i );
					for( int j = 0; j < entity.getPhotoList( ).size( ); j++ ) {
						Photo photo = (Photo)entity.getPhotoList( ).get( j );
						if( photo == null ) {
							continue;
						}
						// The first entity holding a photo whose uri matches ignoring case is
						// scrolled to the top of the list, and the search stops there.
						if( targetUrl.equalsIgnoreCase( photo.getUri( ) ) ) {
							listView.setSelectionFromTop( i, 0 );
							return;
						}
					}
				}
			}
		}
		Global.getInstance( ).getProfiler( "initData" ).stop( );
	}

	private void showEmptyView( boolean show ) {
		Logger.warn( "TimeRetrievalActivity", "showEmptyView" );
		// Visibility changes always go through runOnUiThread, which runs the task at once when
		// already on the UI thread.
		runOnUiThread( new EmptyStateUpdater( TimeRetrievalActivity.this, show ) );
	}
}
