/*
 * Opens AlbumPhotoListActivity in its encrypted-photos listing by putting "ENCRYPT_PHOTOS" under
 * the "type" extra, using the right_in enter animation and the nothing exit animation.
 */
package com.tencent.albummanage.module.local.album.local;

import android.content.Intent;
import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;

class OpenEncryptAlbumListener implements View.OnClickListener {
    final LocalAlbumFragment fragment;

    OpenEncryptAlbumListener(LocalAlbumFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), AlbumPhotoListActivity.class);
        intent.putExtra("type", "ENCRYPT_PHOTOS");
        fragment.startActivity(intent);
        // overridePendingTransition has to come after startActivity to apply to that transition.
        fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.nothing);
    }
}
