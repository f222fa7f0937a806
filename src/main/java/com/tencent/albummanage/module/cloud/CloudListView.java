/*
 * ListView that works only with a CloudAdapter: resetAdapter installs a fresh CloudListAdapter,
 * and the public setAdapter never installs one.
 */
package com.tencent.albummanage.module.cloud;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class CloudListView extends ListView {

	public CloudListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CloudListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Calls super.setAdapter to get past the override below, which installs nothing.
	 */
	public void resetAdapter() {
		super.setAdapter(new CloudListAdapter());
	}

	public void showToast(String message) {
		Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
	}
	
	/** The list's events and their selection: the store of its adapter. */
	public CloudEventManager getEventStore() {
		// Throws ClassCastException if the installed adapter is a CloudAdapter other than
		// CloudListAdapter.
		return ((CloudListAdapter) getCloudAdapter()).store;
	}

	public CloudAdapter getCloudAdapter() {
		ListAdapter adapter = this.getAdapter();
		CloudAdapter wapper;
		// ListView wraps the adapter in a HeaderViewListAdapter when header or footer views are
		// added, so the adapter is unwrapped first.
		if (adapter instanceof HeaderViewListAdapter) {
			HeaderViewListAdapter headerView = (HeaderViewListAdapter) adapter;
			wapper = (CloudAdapter) headerView.getWrappedAdapter();
		}
		else {
			wapper = (CloudAdapter) adapter;
		}
		return wapper;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A CloudAdapter is accepted silently but not installed; any other adapter throws.
		if (adapter instanceof CloudAdapter){
		}
		else{
			throw new RuntimeException("无需设置Adapter,本ListView初始化时候已经设置好了.");
		}
	}
}
