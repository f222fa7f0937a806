/*
 * Handles the rename-mode confirm click. When AlbumHelper.isOkRenameAlbum returns 0, it builds an
 * alias from the album path's directory plus the new name. It then stores the alias in the Album,
 * records it in RenameHelper's display-name map and persists the album. Finally it reports the
 * alias to the result listener.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.rename.RenameHelper;
import com.tencent.albummanage.util.Logger;

class RenameConfirmListener implements View.OnClickListener {

	final RenameDialogCallback parent;
	final EditText editText;
	
	RenameConfirmListener(RenameDialogCallback participant, EditText text) {
		parent = participant;
		editText = text;
	}

	@Override
	public void onClick(View v) {
		String name = null;
		if (editText != null && editText.getText() != null) {
			name = String.valueOf(editText.getText());
		}
		if (!TextUtils.isEmpty(name)) {
			int result = AlbumHelper.isOkRenameAlbum(name);
			// The alias update and persistence happen only when a result listener is set.
			if (result == 0) {
				if (parent.parent.resultListener != null) {
					String aliasPath = parent.parent.album.getPath();
					// Keeps the path up to and including the last "/", so "/sdcard/DCIM/Camera"
					// renamed to "Trip" gives "/sdcard/DCIM/Trip". A path with no "/" gives "",
					// and the alias is just the name.
					String pPath = aliasPath.substring(0, aliasPath.lastIndexOf("/") + 1);
					parent.parent.album.setAlias(pPath + name);
					RenameHelper.setDisplayNameMap(
							parent.parent.album.getPath(),
							parent.parent.album.getAlias());
					// A failed update is logged and swallowed, and onNameConfirmed is still called
					// with the new alias.
					try {
						AlbumHelper.updateAlbum(parent.parent.album);
						RenameHelper.updateAliasName();
					} catch (Exception e) {
						Logger.d("update date ->", "update album fail...");
						e.printStackTrace();
					}
					parent.parent.resultListener.onNameConfirmed(parent.parent, parent.parent.album.getAlias());
				}
			} else {
				// The error reports the album's current alias, not the typed name.
				if (parent.parent.resultListener != null) {
					parent.parent.resultListener.onNameError(parent.parent,
							parent.parent.album.getAlias(), result);
				}
			}
		}
	}
}
