package com.tencent.albummanage.module.local.album;

import com.tencent.albummanage.model.entity.Album;

/**
 * Implemented by screens that can report their current Album.
 */
public interface CurrentAlbumProvider {
    Album getCurrentAlbum();
}
