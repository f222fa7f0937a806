/*
 * Handles the result of a cloud overview request from the transfer layer. onSuccess and onFail
 * cast the raw data to CloudOverview or FailData and forward it to the matching handler. Both
 * paths end by posting a message to CloudBackUpHelper: code 4 with the overview on success, and -4
 * with the WNS error code on failure. Failures are also written to the profiler and to the debug
 * log, with the WNS code, code and message taken from the error struct.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.backup.CloudBackUpHelper;
import com.tencent.albummanage.business.cloud.structure.CloudOverview;
import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;

class CloudAlbumListCallback extends TransferCallback {

    final LocalAlbumFragment fragment;

    CloudAlbumListCallback(LocalAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(Object data) {
        // The cast expects the transfer layer to pass a FailData here; any other type throws
        // ClassCastException.
        onOverviewFailed((FailData) data);
    }

    @Override
    public void onSuccess(Object data) {
        onOverviewLoaded((CloudOverview) data);
    }

    public void onOverviewLoaded(CloudOverview overview) {
        Logger.log("LocalAlbumFragment",
                "getCloudAlbumList size:" + overview.getPhotoNum());

        // 更新云备份信息
        CloudBackUpHelper.sendMessage(4, overview);
    }

    public void onOverviewFailed(FailData failData) {
        Global.getInstance().getProfiler("云端相册").log(
                "获取云端相册列表失败: " + "wnsCode:"
                        + failData.getErrorStruct().getWnsCode() + " code:"
                        + failData.getErrorStruct().getCode() + " msg:"
                        + failData.getErrorStruct().getMessage());
        Logger.d("LocalAlbumFragment",
                "Get Album List Error,WnsCode:" + failData.getErrorStruct().getWnsCode() + " code:"
                        + failData.getErrorStruct().getCode());
        CloudBackUpHelper.sendMessage(-4,
                failData.getErrorStruct().getWnsCode());
    }
}
