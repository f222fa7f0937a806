/*
 * Stores rename mode in the fragment's renaming flag, which AlbumListRenderedTask checks before
 * replacing rows. Entering rename mode hides the select, cancel and back controls. Leaving it
 * hands the select and cancel controls back to updateSelectMode and shows the back button again.
 */
package com.tencent.albummanage.module.cloud;

import android.view.View;

import com.tencent.albummanage.util.Logger;

class RenameModeListener implements OnRenameModeListener {
	final CloudMainFragment owner;

	RenameModeListener(CloudMainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRenameModeChanged(boolean isRenaming) {
		Logger.d("CloudMainFragment", "onRenameModeChange " + isRenaming);
		owner.renaming = isRenaming;
		if (isRenaming) {
			owner.selectText.setVisibility(View.INVISIBLE);
			owner.cancelText.setVisibility(View.INVISIBLE);
			owner.backButton.setVisibility(View.GONE);
		} else {
			owner.updateSelectMode();
			owner.backButton.setVisibility(View.VISIBLE);
		}
	}
}
