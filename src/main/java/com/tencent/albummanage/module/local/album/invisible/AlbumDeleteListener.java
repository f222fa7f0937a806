/*
 * Callback taking the list of albums the user confirmed for deletion.
 */
package com.tencent.albummanage.module.local.album.invisible;

import java.util.List;

public interface AlbumDeleteListener {
    public void onDelete(List list);
}
