/*
 * Receives the delete flow's events: the confirmed selection before deletion, the deleted photos,
 * and error messages.
 */
package com.tencent.albummanage.widget.dialog;

import java.util.List;

/**
 * 删除回调
 *
 */
public interface DeleteCallback {

    void onMessage(String msg);

    void onPhotosDeleted(List items);

    void onConfirmed(List uploadingItems, List photos);
}
