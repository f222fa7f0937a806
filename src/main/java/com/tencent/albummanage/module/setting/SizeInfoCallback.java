/*
 * Handles the result of the cloud storage size query. On success it posts the size list to the
 * fragment's handler as an UpdateSizeTask; on failure it asks the fragment to refresh through
 * postRefresh. It also provides formatSize, which UpdateSizeTask uses to format the numbers it
 * displays.
 */
package com.tencent.albummanage.module.setting;

import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;

import java.util.ArrayList;

class SizeInfoCallback extends TransferCallback {
    final SettingMainFragment fragment;

    SizeInfoCallback(SettingMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(Object result) {
        FailData failData = (FailData)result;
        this.showFailure(failData);
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList sizes = (ArrayList)result;
        this.updateSizes(sizes);
    }

    // 超过一万时以“万”为单位，保留两位小数
    String formatSize(long size) {
        String text;
        // For example, 9999 stays "9999". 12345 becomes 1.2345, rounds to 1.23 and shows as
        // "1.23万". 20000 rounds to 2.0, which has no fraction, so it shows as "2万" instead of
        // "2.0万".
        if(size < 10000L) {
            text = String.valueOf(size);
        } else {
            double tenThousands = (double)size / 10000.0D;
            double rounded = (double) Math.round(tenThousands * (double)100) / (double)100;
            int integerPart = (int)rounded;
            if(rounded - (double)integerPart <= 0.0D) {
                text = integerPart + "万";
            } else {
                text = rounded + "万";
            }
        }

        return text;
    }

    public void updateSizes(ArrayList sizes) {
        // Posts to the fragment's handler so the view updates run on that handler's thread instead
        // of the callback's.
        this.fragment.handler.post(new UpdateSizeTask(this, sizes));
    }

    public void showFailure(FailData failData) {
        this.fragment.postRefresh();
    }
}
