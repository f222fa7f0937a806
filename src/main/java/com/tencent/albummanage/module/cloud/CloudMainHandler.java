/*
 * Routes worker results to CloudMainFragment on this handler's looper by message code. Code -1
 * carries a load error code in obj, 1 refreshes the list, 2 carries the unbacked count in obj, and
 * -2 marks a failed search. Code 1906 logs out and, inside MainActivity, switches to the album tab
 * and login.
 */
package com.tencent.albummanage.module.cloud;

import android.os.Handler;
import android.os.Message;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.util.Logger;

class CloudMainHandler extends Handler {
    final CloudMainFragment fragment;

    CloudMainHandler(CloudMainFragment cloudMainFragment) {
        fragment = cloudMainFragment;
    }

    @Override
    public void handleMessage(Message message) {
        Logger.i("CloudMainFragment", "mHandler " + message.what);
        switch (message.what) {
            case -1:
                // obj must be an Integer for codes -1 and 2, or the cast throws.
                fragment.handleLoadError((Integer) message.obj);
                break;
            case 1:
                fragment.refreshCloudList();
                break;
            case 2:
                fragment.onCountLoaded(((Integer) message.obj).intValue());
                break;
            case -2:
                fragment.showSearchFailed();
                break;
            case 1906:
                AlbumLoginManager.getInstance().logout();
                if (fragment.context instanceof MainActivity){
                    ((MainActivity) fragment.context).swapToAlbumAndLogin();
                }
                break;
            default:
                break;
        }
    }
}
