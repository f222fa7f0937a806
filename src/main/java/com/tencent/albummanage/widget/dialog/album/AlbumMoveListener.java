package com.tencent.albummanage.widget.dialog.album;

import java.util.List;

/**
 * MovePanel 关闭时回调；photos 为移动后的照片，取消或解密时为 null。
 */
public interface AlbumMoveListener {
	void onListChanged(List photos);
}
