/*
 * Scroll listener that also gets onScrolled on pull-resize and scroll-back animation frames.
 */
package com.tencent.albummanage.widget.cloudphotolist;

import android.widget.AbsListView;

public interface PhotoListScrollListener extends AbsListView.OnScrollListener {

    void onScrolled(AbsListView listView, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount);
}
