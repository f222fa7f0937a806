/*
 * Handles the photo list returned for one event. Photos are keyed by original remote URL and
 * handed to DownloadManager in one batch. Photos sharing a URL collapse to the last one, and an
 * empty list starts no download. A failure only shows a toast through the fragment, with no retry.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DownloadResponseCallback extends TransferCallback<CloudPhoto.BackData> {
    final DownloadEventsTask parentTask;

    DownloadResponseCallback(DownloadEventsTask downloadEventsTask) {
        parentTask = downloadEventsTask;
    }

    @Override
    public void onFail(FailData obj) {
        handleDownloadFailure(obj);
    }

    @Override
    public void onSuccess(CloudPhoto.BackData obj) {
        handleDownloadData(obj);
    }

    public void handleDownloadData(CloudPhoto.BackData backData) {
        Logger.i("CloudMainFragment", "download response " + backData.list.size());
        // A map of 5 photos with 2 sharing a URL holds 4 entries, so only 4 downloads are
        // requested.
        Map map = new HashMap();
        for (CloudPhoto cloudPhoto : (List<CloudPhoto>)backData.list) {
            map.put(cloudPhoto.getOriginalRemoteUrl(), cloudPhoto);
        }
        if (map.size() > 0) {
            Logger.i("CloudMainFragment", "download size " + map.size());
            DownloadManager.getInstance().downloadPhotos(map);
        }

    }

    public void handleDownloadFailure(FailData failData) {
        Logger.i("CloudMainFragment", "download onFail");
        parentTask.downloadListener.fragment.showToast("下载失败");
    }
}
