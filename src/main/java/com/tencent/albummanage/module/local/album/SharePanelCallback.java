/*
 * Handles share panel events on the album screen. Closing the panel, picking photos and finishing
 * a share update the activity's view. onAction only sends CompassReport events, chosen by the id
 * of the tapped button, and does not change the view.
 */
package com.tencent.albummanage.module.local.album;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.dialog.SharePanelListener;
import com.tencent.albummanage.widget.imageitem.IImageList;

import java.util.List;

class SharePanelCallback implements SharePanelListener {
    final AlbumPhotoListActivity activity;

    SharePanelCallback(AlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed(boolean refresh) {
        // A close with refresh resets the view state first; every close then ends in the default
        // view state.
        if(refresh) {
            activity.resetViewState();
        }

        activity.setViewState(IImageList.ViewState.Default);
    }

    @Override
    public void onPhotosPicked(List photos) {
        Logger.debug("AlbumPhotoListActivity", "onMovePanelDismiss");
        // Picking photos refreshes the album photo list view, passing null as the other callers on
        // this screen do.
        activity.updateAlbumPhotoListView(null);
    }

    @Override
    public void onAction(int resId) {
        // The four share targets report only inside an encrypted album. The encrypt button reports
        // its encrypted-album event in every album. Move, backup and wallpaper each report an
        // album click with their own reserve value. Any other id reports nothing.
        switch (resId) {
            case R.id.shareQQButton: {
                if (activity.isEncrypt) {
                    CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_SELECTION_SHARE_QQ);
                }
                break;
            }
            case R.id.shareWechatButton: {
                if (activity.isEncrypt) {
                    CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_SELECTION_SHARE_WECHAT);
                }
                break;
            }
            case R.id.shareQzoneButton: {
                if (activity.isEncrypt) {
                    CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_SELECTION_SHARE_QZONE);
                }
                break;
            }
            case R.id.shareCirclefriendsButton: {
                if (activity.isEncrypt) {
                    CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_SELECTION_SHARE_WECHAT_ZONE);
                }
                break;
            }
            case R.id.encryptPhotoButton: {
                CompassReport.report(
                        ReportConfig.ENCRYPT_ALBUM_IN_SELECTION_ALBUM_ENCRYPT);
                break;
            }
            case R.id.shareMoveButton: {
                CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_ALBUM, ReportConfig.RESERVES_ALBUM_MOVE);
                break;
            }
            case R.id.shareBackupCloudButton: {
                CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_ALBUM, ReportConfig.RESERVES_ALBUM_BACKUP);
                break;
            }
            case R.id.shareWallpaperButton: {
                CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_ALBUM, ReportConfig.RESERVES_ALBUM_WALLPAPER);
                break;
            }
        }
    }

    @Override
    public void onShareDone() {
        // A finished share resets the view state, as a close with refresh does.
        activity.resetViewState();
    }
}
