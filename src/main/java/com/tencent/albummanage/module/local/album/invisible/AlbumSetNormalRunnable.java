/*
 * Passes the albums to AlbumHelper.setToWhite and, once AlbumHelper calls back done(), shows a
 * result toast, reloads the hidden list and sends a report.
 */
package com.tencent.albummanage.module.local.album.invisible;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.model.entity.Album;

import java.util.List;

class AlbumSetNormalRunnable implements Runnable, AlbumHelper.Callback {

    final AlbumSetNormalCallback callback;
    final List albums;

    AlbumSetNormalRunnable(AlbumSetNormalCallback parent, List list) {
        callback = parent;
        albums = list;
    }

    @Override
    public void run() {
        // setToWhite writes on a thread of its own; the list is reloaded from done(), once the albums are set.
        AlbumHelper.setToWhite(albums, this);
    }

    @Override
    public void done() {
        String toastMessage;
        // On the path shown the list is never empty, because ConfirmSetNormalAction returns before
        // showing its dialog for an empty selection; one album puts its alias name in the message,
        // while three albums put the count 3 at its start.
        if(albums.size() <= 1) {
            toastMessage = ((Album)albums.get(0)).getAliasName() + " 已设为常用相册";
        } else {
            toastMessage = albums.size() + "个相册已设为常用相册";
        }

        callback.activity.contentView.showToast(toastMessage);
        callback.activity.loadAlbums();

        CompassReport.report(ReportConfig.ACTION_CLOUD,
                ReportConfig.SUBACTION_CLOUD_DELETE,
                ReportConfig.RESERVES_CLOUD_DELETE);
    }
}
