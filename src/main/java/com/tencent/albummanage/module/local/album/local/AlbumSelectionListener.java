/*
 * Callback that receives the album and its new checked state whenever a row's checkbox changes.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.model.entity.Album;

public interface AlbumSelectionListener {
    void onItemCheckChanged(Album bean, boolean isChecked);
}
