/*
 * Callback taking the albums the user confirmed in the set-normal dialog.
 */
package com.tencent.albummanage.module.local.album.invisible;

import java.util.List;

public interface AlbumSetNormalListener {
    public void onSetNormal(List list);
}
