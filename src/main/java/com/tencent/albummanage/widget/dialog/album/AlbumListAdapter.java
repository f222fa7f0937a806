/*
 * Binds an untyped list of Album objects to rows, recycling convertView and filling the name and
 * count views for each row.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.model.entity.Album;

import java.util.List;

/**
 * MovePanel 里可选的目标相册列表。
 */
class AlbumListAdapter extends BaseAdapter {
	final Activity activity;
	final List albums;

	AlbumListAdapter(Activity activity, List albums) {
		this.activity = activity;
		this.albums = albums;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows. getItem indexes the list without a check, so callers must
		// stay within getCount.
		return albums == null ? 0 : albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// A new row is inflated only when no recycled view is offered.
			view = activity.getLayoutInflater().inflate(R.layout.widget_move_panel_album_list_adapter, parent, false);
		}
		// Elements are cast to Album, so any other element type throws ClassCastException here.
		Album album = (Album) getItem(position);
		((TextView) view.findViewById(R.id.album_name)).setText(album.getAliasName());
		((TextView) view.findViewById(R.id.album_count)).setText(album.getCountString());
		return view;
	}
}
