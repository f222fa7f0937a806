/*
 * Maps the checked WNS server radio button to a setting value of 1 to 4, then submits the stored
 * value to the WNS client.
 */
package com.tencent.albummanage.module.setting;

import android.widget.RadioGroup;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.component.WnsRequestDispatcher;

class WnsServerListener implements RadioGroup.OnCheckedChangeListener {
    final AboutActivity activity;

    WnsServerListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Logger.info("AboutActivity", "wns server onCheckedChanged");
        switch(checkedId) {
            case R.id.radio_wns_db_btn:
                AppSettings.getInstance().setUploadServerWns(2);
                break;
            case R.id.radio_wns_test_btn:
                AppSettings.getInstance().setUploadServerWns(3);
                break;
            case R.id.radio_wns_set_btn:
                AppSettings.getInstance().setUploadServerWns(4);
                break;
            default:
                // Any id without its own case stores 1, so 1 is the fallback value.
                AppSettings.getInstance().setUploadServerWns(1);
        }

        // Reads the value back from the settings instead of using a local variable, so the client
        // receives exactly what was stored.
        WnsRequestDispatcher.getWnsClient().submit(AppSettings.getInstance().getUploadServerWns());
    }
}
