/*
 * Lets the confirm listeners report either an error code or the accepted name or path.
 */
package com.tencent.albummanage.widget.dialog.album;

public interface AlbumNameResultCallback {
	
	void onNameError(AlbumNameDialog dialog, String name, int error);

	void onNameConfirmed(AlbumNameDialog dialog, String name);
}
