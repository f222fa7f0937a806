/*
 * List footer item for encrypted photos that only inflates its layout into itself.
 * LocalAlbumFragmentView adds it above the hidden-album footer, and LocalAlbumFragment attaches
 * its click listener.
 */
package com.tencent.albummanage.module.local.album.local;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.albummanage.R;

public class EncryptListItemView extends FrameLayout {

	private static final String TAG = EncryptListItemView.class.getSimpleName();

	public EncryptListItemView(Context context, Bundle bundle) {
		super(context);
		initViews(bundle);
	}

	private void initViews(Bundle bundle) {
    	LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    	layoutInflater.inflate(R.layout.include_album_encrypt_listitem, this);
    }
}
