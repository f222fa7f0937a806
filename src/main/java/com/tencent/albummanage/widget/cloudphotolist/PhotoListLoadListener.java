/*
 * Called by the list when a released pull passes its trigger height.
 */
package com.tencent.albummanage.widget.cloudphotolist;

public interface PhotoListLoadListener {
    void onRefresh();
    void onLoadMore();
}
