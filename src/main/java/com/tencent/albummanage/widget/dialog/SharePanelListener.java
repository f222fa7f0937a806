/*
 * Callback contract through which the share panel reports completed actions, clicked ids, photos
 * picked for moving, and closing.
 */
package com.tencent.albummanage.widget.dialog;

import java.util.List;

/**
 * 分享面板回调接口。
 */
public interface SharePanelListener {
    void onShareDone();

    void onAction(int id);

    void onPhotosPicked(List picked);

    // 面板关闭，needsRefresh 表示是否需要刷新
    void onClosed(boolean needsRefresh);
}
