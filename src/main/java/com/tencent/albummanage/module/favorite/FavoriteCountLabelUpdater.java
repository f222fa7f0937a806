/*
 * Runnable, posted to the UI thread, that shows or hides the fragment's footer label with the
 * favorite photo count.
 */
package com.tencent.albummanage.module.favorite;

import android.view.View;

import com.tencent.albummanage.business.favorite.FavoriteHelper;

class FavoriteCountLabelUpdater implements Runnable {

	final FavoritePhotoFragment fragment;

	FavoriteCountLabelUpdater(FavoritePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.footerCountView != null) {
			long photoCount = FavoriteHelper.getFavoritePhotoList().size();
			// Shown when there are more than 16 favorite photos or more than 4 list entries. For
			// example, 10 favorites in 5 entries shows the total of 10, while 10 in 3 entries
			// hides the label.
			if (photoCount > 16 || fragment.mPhotosEntityList.size() > 4) {
				fragment.footerCountView.setVisibility(View.VISIBLE);
				fragment.footerCountView.setText("共" + photoCount + "张");
			} else {
				fragment.footerCountView.setVisibility(View.GONE);
			}
		}
	}

}
