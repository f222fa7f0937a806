/*
 * Callback for the album-name dialog. On confirmation it closes the dialog, creates the album,
 * switches MainActivity to the photo tab, and posts a "photolist" event with code 4105 carrying
 * the album name. On error it only shows the dialog's error toast and leaves the dialog open. The
 * fragment's activity must be MainActivity, because it is cast to that type.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.MainActivity.MainTab;
import com.tencent.albummanage.widget.dialog.album.AlbumNameDialog;
import com.tencent.albummanage.widget.dialog.album.AlbumNameResultCallback;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.Event.EventRank;
import com.tencent.component.utils.eventoriginal.NamedEvent;

class CreateAlbumListener implements AlbumNameResultCallback {
    final LocalAlbumFragment fragment;

    CreateAlbumListener(LocalAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNameConfirmed(AlbumNameDialog dialog, String albumName) {
        //确定创建相册
        dialog.dismiss();
        AlbumHelper.createAlbum(albumName);
        //跳转到图片
        ((MainActivity) fragment.getActivity()).swapCategory(MainTab.PHOTO, MainTab.ALBUM);
        //通知对应的picture更新
        EventBus.instance.post(new NamedEvent("photolist"), 4105, EventRank.NORMAL, albumName);
    }

    @Override
    public void onNameError(AlbumNameDialog dialog, String albumName, int errorCode) {
        dialog.showErrorToast(errorCode);
    }
}
