/*
 * List adapter that binds each entity to a TimeRetrievalView row, reusing rows through a
 * ViewHolder kept in the view's tag. Each bind sizes the row from the entity's photo count and its
 * title and header flags, then hands the entity to the row.
 */
package com.tencent.albummanage.module.local.timeretrieval;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tencent.albummanage.model.entity.PhotosEntity;

import java.util.List;

class TimeRetrievalAdapter extends BaseAdapter {

	final TimeRetrievalActivity activity;

	private Context context;
	private List entities;

	@Override
	public Object getItem( int position ) {
		return getEntity( position );
	}

	public TimeRetrievalAdapter( final TimeRetrievalActivity activity, Context context, List list ) {
		this.activity = activity;
		this.context = context;
		this.entities = list;
	}

	@Override
	public int getCount( ) {
		return entities.size( );
	}

	public PhotosEntity getEntity( int position ) {
		return (PhotosEntity)entities.get( position );
	}

	@Override
	public long getItemId( int position ) {
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		ViewHolder holder = null;
		if( convertView == null ) {
			holder = new ViewHolder( );
			holder.itemView = new TimeRetrievalView( context );
			holder.itemView.setTag( holder );
		}
		else {
			// The holder is taken from the tag of a row this adapter created earlier.
			holder = (ViewHolder)convertView.getTag( );
		}
		PhotosEntity entity = getEntity( position );
		int height = holder.itemView.computeContentHeight( entity.getPhotoList( ).size( ), entity.isShowTitle( ), entity.isHeader( ) );
		// A fresh row has no layout params yet, so new ones are made with the computed height; a
		// recycled row's params are only resized.
		AbsListView.LayoutParams p = (AbsListView.LayoutParams)holder.itemView.getLayoutParams( );
		if( p == null ) {
			p = new AbsListView.LayoutParams( AbsListView.LayoutParams.MATCH_PARENT, height );
		}
		else {
			p.height = height;
		}
		holder.itemView.setLayoutParams( p );
		holder.itemView.setPhotos( entity );
		return holder.itemView;
	}
}
