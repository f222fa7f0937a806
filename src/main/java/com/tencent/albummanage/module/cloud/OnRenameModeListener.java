/*
 * Callback reporting whether rename mode is on; RenameModeListener stores the value in the
 * fragment.
 */
package com.tencent.albummanage.module.cloud;

public interface OnRenameModeListener {

    void onRenameModeChanged(boolean isRenaming);
}
