/*
 * Completion callback of AlbumHelper.setToBlack. It builds a result message, ends edit mode with
 * it, re-renders both the visible and the invisible album lists, and sends a CompassReport event.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.model.entity.Album;

import java.util.List;

class SetToBlackCallback implements AlbumHelper.Callback {

    final SetToBlackListener parent;
    final List albums;

    SetToBlackCallback(SetToBlackListener parent, List albums) {
        this.parent = parent;
        this.albums = albums;
    }

    @Override
    public void done() {
        String resultInfo;
        // A single album gets its alias name in the message; more albums, for example 5, give
        // "5个相册已设为不常用相册". At least one album is expected, since get(0) is read whenever the size
        // is not above one.
        if (albums.size() <= 1) {
            resultInfo = ((Album) albums.get(0)).getAliasName() + " 已设为不常用相册";
        } else {
            resultInfo = albums.size() + "个相册已设为不常用相册";
        }
        parent.fragment.getFragmentView().endEditMode(resultInfo);

        parent.fragment.renderVisibleAlbums(parent.fragment.getFragmentView());

        parent.fragment.renderInvisibleAlbums(parent.fragment.getFragmentView());

        CompassReport.report(ReportConfig.ACTION_CLOUD, ReportConfig.SUBACTION_CLOUD_DELETE, ReportConfig.RESERVES_CLOUD_DELETE);
    }
}
