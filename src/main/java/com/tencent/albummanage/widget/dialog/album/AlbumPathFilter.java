/*
 * Accepts an album as a move target only when it is non-null, has a path, and is not a video
 * album.
 */
package com.tencent.albummanage.widget.dialog.album;

import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.util.Matcher;

/**
 * 过滤掉当前相册和视频相册，剩下的才能作为移动的目标。
 */
class AlbumPathFilter implements Matcher {
	final MovePanel panel;
	final Album currentAlbum;

	AlbumPathFilter(MovePanel panel, Album currentAlbum) {
		this.panel = panel;
		this.currentAlbum = currentAlbum;
	}

	@Override
	public boolean match(Object obj) {
		Album album = (Album) obj;
		if (album == null || album.getPath() == null || album.isVideoAlbum()) {
			return false;
		}
		// With no current album, every remaining album qualifies. Otherwise paths are compared by
		// string equality.
		return currentAlbum == null || !album.getPath().equals(currentAlbum.getPath());
	}
}
