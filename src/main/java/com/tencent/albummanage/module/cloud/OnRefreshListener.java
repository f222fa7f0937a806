/*
 * Callback with no arguments; SelectionRefreshListener uses it to update the selection buttons.
 */
package com.tencent.albummanage.module.cloud;

public interface OnRefreshListener {

    void onRefresh();
}
