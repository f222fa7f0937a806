/*
 * Listens to the activity's share panel. Closing the panel clears the shared selection, and
 * picking photos updates the activity and broadcasts the picked list. Each known action button
 * files a usage report, and share completion does nothing.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.dialog.SharePanelListener;
import com.tencent.albummanage.widget.imageitem.SelectionManager;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.List;

class PhotoMenuListener implements SharePanelListener {
        final ImageViewerActivity activity;

        PhotoMenuListener(ImageViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClosed(boolean cancel) {
            Logger.log("ImageViewerActivity", "onDismiss");
            // Clears the singleton's selected URIs whether or not cancel is true.
            SelectionManager.getInstance().clearSelectedUris();
        }

        @Override
        public void onShareDone() {

        }

        @Override
        public void onPhotosPicked(List list) {
            // The activity is told first, and then the same list is posted as an "albumphotolist"
            // event; ViewerMenuListener does these two steps in the opposite order.
            activity.onPhotosMoved(list);
            EventBus.instance.post(new NamedEvent("albumphotolist"), 8192, Event.EventRank.NORMAL, list);
        }

        @Override
        public void onAction(int id) {
            // Each share button maps to its own reserve code under the photo share action. The
            // backup button instead uses the click action with the photo sub-action, and any other
            // id files no report.
            switch (id) {
                case R.id.shareQQButton:
                    CompassReport.report(ReportConfig.ACTION_PHOTO, ReportConfig.SUBACTION_SHARE,
                            ReportConfig.RESERVES_SHARE_FRIENDS);
                    break;
                case R.id.shareQzoneButton:
                    CompassReport.report(ReportConfig.ACTION_PHOTO, ReportConfig.SUBACTION_SHARE,
                            ReportConfig.RESERVES_SHARE_QZONE);
                    break;
                case R.id.shareWechatButton:
                    CompassReport.report(ReportConfig.ACTION_PHOTO, ReportConfig.SUBACTION_SHARE,
                            ReportConfig.RESERVES_SHARE_WEBCHAT);
                    break;
                case R.id.shareCirclefriendsButton:
                    CompassReport.report(ReportConfig.ACTION_PHOTO, ReportConfig.SUBACTION_SHARE,
                            ReportConfig.RESERVES_SHARE_WX_FRIENDS);
                    break;
                case R.id.shareBackupCloudButton:
                    CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_PHOTO,
                            ReportConfig.RESERVES_PHOTO_BACKUP);
                    break;
                default:
                    break;
            }
        }
    }
