/*
 * Footer click handler that opens the invisible album list, but only while the list is in NORMAL
 * mode; in edit mode the click does nothing. After opening the list, it clears the new-black-album
 * notice and hides the footer's update icon, so the badge goes away once the list has been
 * visited.
 */
package com.tencent.albummanage.module.local.album.local;

import android.content.Intent;
import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.module.local.album.invisible.InvisibleAlbumListActivity;

class OpenInvisibleAlbumListener implements View.OnClickListener {
    final LocalAlbumFragment fragment;
    final LocalAlbumFragmentView view;

    OpenInvisibleAlbumListener(LocalAlbumFragment fragment, LocalAlbumFragmentView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (LocalAlbumFragmentView.EditMode.NORMAL == view.getEditMode()) {
            Intent intent = new Intent(fragment.getActivity(),
                    InvisibleAlbumListActivity.class);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.nothing);

            //打开黑名单相册列表，更新已读
            AlbumHelper.clearNewBlackAlbumNotified();
            view.getFooterView().hideUpdateIcon();
        }
    }
}
