/*
 * Listens to the gallery viewer's share panel. Closing clears the shared selection, and picking
 * photos broadcasts the list as an "albumphotolist" event before telling the viewer. Each known
 * action id files a usage report, and the detail button also toggles the EXIF panel. Most reports
 * switch to encrypted-album codes when viewer.isEncrypted is true, and share completion is
 * ignored.
 */
package com.tencent.albummanage.module.preview;

import android.app.Fragment;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.business.report.ReportPhotoObj;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.favorite.FavoritePhotoFragment;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.module.local.photo.LocalPhotoFragment;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.dialog.SharePanelListener;
import com.tencent.albummanage.widget.imageitem.SelectionManager;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.List;

class ViewerMenuListener implements SharePanelListener {
    final GalleryViewer viewer;

    ViewerMenuListener(GalleryViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClosed(boolean cancel) {
        Logger.log("GalleryViewer", "onDismiss");
        // Runs on every close, cancelled or not.
        SelectionManager.getInstance().clearSelectedUris();
    }

    @Override
    public void onPhotosPicked(List list) {
        // Here the post comes before onPhotosMoved, the reverse of the order in PhotoMenuListener.
        EventBus.instance.post(new NamedEvent("albumphotolist"), 8192, Event.EventRank.NORMAL, list);
        viewer.onPhotosMoved(list);
    }

    @Override
    public void onShareDone() {
    }

    @Override
    public void onAction(int id) {
        switch (id) {
            case R.id.photoDetailInfoButton:
                // The viewer's end-of-open step runs first, and then the EXIF panel is toggled.
                viewer.onOpenAnimationEnd();
                viewer.toggleExifPanel();
                if (viewer.isEncrypted) {
                    CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_VIEWER_DETAIL);
                } else {
                    // The plain report carries a ReportPhotoObj built from the current photo,
                    // while the encrypted report sends only its code.
                    CompassReport.report(ReportConfig.ACTION_PHOTO, ReportConfig.SUBACTION_BIGIMG,
                            ReportConfig.RESERVES_BIGIMG_INFO, new ReportPhotoObj(viewer.getCurrentPhoto()));
                }
                break;
            case R.id.encryptPhotoButton:
                // The encrypt report depends on which activity hosts the viewer. In MainActivity
                // it follows the current fragment: the local photo list and favorites each have
                // their own code, and any other fragment sends nothing. In AlbumPhotoListActivity
                // it uses the album code, and any other host reports nothing.
                if (viewer.activity instanceof MainActivity) {
                    Fragment currentFragment = ((MainActivity) viewer.activity).getCurrentFragment();
                    if (currentFragment instanceof LocalPhotoFragment) {
                        CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_VIEWER_PHOTOLIST_ENCRYPT);
                    } else if (currentFragment instanceof FavoritePhotoFragment) {
                        CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_VIEWER_FAV_LIST_ENCRYPT);
                    }
                } else if (viewer.activity instanceof AlbumPhotoListActivity) {
                    CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_VIEWER_ALBUM_ENCRYPT);
                }
                break;
            case R.id.shareQQButton:
                // Each share button has a pair of codes: an encrypted-album code when isEncrypted
                // is true, and otherwise the photo share action with that button's reserve code.
                if (viewer.isEncrypted) {
                    CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_VIEWER_SHARE_QQ);
                } else {
                    CompassReport.report(ReportConfig.ACTION_PHOTO, ReportConfig.SUBACTION_SHARE,
                            ReportConfig.RESERVES_SHARE_FRIENDS);
                }
                break;
            case R.id.shareQzoneButton:
                if (viewer.isEncrypted) {
                    CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_VIEWER_SHARE_QZONE);
                } else {
                    CompassReport.report(ReportConfig.ACTION_PHOTO, ReportConfig.SUBACTION_SHARE,
                            ReportConfig.RESERVES_SHARE_QZONE);
                }
                break;
            case R.id.shareWechatButton:
                if (viewer.isEncrypted) {
                    CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_VIEWER_SHARE_WECHAT);
                } else {
                    CompassReport.report(ReportConfig.ACTION_PHOTO, ReportConfig.SUBACTION_SHARE,
                            ReportConfig.RESERVES_SHARE_WEBCHAT);
                }
                break;
            case R.id.shareCirclefriendsButton:
                if (viewer.isEncrypted) {
                    CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_VIEWER_SHARE_WECHAT_ZONE);
                } else {
                    CompassReport.report(ReportConfig.ACTION_PHOTO, ReportConfig.SUBACTION_SHARE,
                            ReportConfig.RESERVES_SHARE_WX_FRIENDS);
                }
                break;
            case R.id.shareBackupCloudButton:
                // Backup always files the same click report, whether or not the viewer is
                // encrypted; unknown ids leave the switch with no report.
                CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_PHOTO,
                        ReportConfig.RESERVES_PHOTO_BACKUP);
                break;
        }
    }
}
