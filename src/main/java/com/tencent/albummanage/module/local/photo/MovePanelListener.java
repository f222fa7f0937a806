/*
 * Listener for the share and move panel of a photo list fragment. Closing the panel with its close
 * button or finishing a share leaves add-photo mode, picking photos reloads the photo list data
 * from the database, and each action button click is only reported to CompassReport.
 */
package com.tencent.albummanage.module.local.photo;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.module.favorite.FavoritePhotoFragment;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.dialog.SharePanelListener;

import java.util.List;

class MovePanelListener implements SharePanelListener {
  final BasePhotoListFragment owner;

  MovePanelListener(BasePhotoListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClosed(boolean triggerCloseButton) {
    // A close that did not come from the close button keeps the fragment in add-photo mode.
    if (triggerCloseButton) {
      this.owner.exitAddPhotoMode();
    }
  }

  @Override
  public void onPhotosPicked(List pickedPhotos) {
    // pickedPhotos itself is not read; the whole data set is refreshed from the database instead.
    Logger.i("BasePhotoListFragment", "onMovePanelDismiss ");
    PhotoListDataManager.updateDataFromDataBase();
  }

  @Override
  public void onAction(int actionId) {
    switch (actionId) {
      case R.id.shareMoveButton:
        CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_PHOTO, ReportConfig.RESERVES_PHOTO_MOVE);
        break;
      case R.id.encryptPhotoButton:
        // Encrypt reports a different key for the photo list and for favorites, and reports
        // nothing for any other fragment subclass.
        if (owner instanceof LocalPhotoFragment) {
          CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_SELECTION_PHOTOLIST_ENCRYPT);
        } else if (owner instanceof FavoritePhotoFragment) {
          CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_SELECTION_FAV_LIST_ENCRYPT);
        }
        break;
      case R.id.shareWallpaperButton:
        CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_PHOTO, ReportConfig.RESERVES_PHOTO_WALLPAPER);
        break;
      case R.id.shareBackupCloudButton:
        CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_PHOTO, ReportConfig.RESERVES_PHOTO_BACKUP);
        break;
    }
  }

  @Override
  public void onShareDone() {
    this.owner.exitAddPhotoMode();
  }
}
