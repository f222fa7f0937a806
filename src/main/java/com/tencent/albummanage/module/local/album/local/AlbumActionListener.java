/*
 * Receives the albums that a confirmed bottom-bar action should apply to.
 */
package com.tencent.albummanage.module.local.album.local;

import java.util.List;

public interface AlbumActionListener {
    void onAction(List albums);
}
