package com.tencent.albummanage.widget.listview;

/**
 * Called on the view's thread once the header reaches the refreshing position.
 */
public interface RefreshListener {
	void onRefresh();
}
