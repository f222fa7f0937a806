/*
 * Callback fired by CloudListAdapter.setEditable with the new edit-mode state.
 */
package com.tencent.albummanage.module.cloud;

public interface OnEditModeListener {

    void onEditModeChanged(boolean isEditable);
}
