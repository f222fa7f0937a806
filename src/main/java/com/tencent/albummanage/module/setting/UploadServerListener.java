/*
 * Maps the checked upload-server radio button to a setting value from 0 to 6, in the order upload,
 * DB, invent, link1, link2, test and set. It then tells the upload manager to update its upload
 * server.
 */
package com.tencent.albummanage.module.setting;

import android.widget.RadioGroup;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.Logger;

class UploadServerListener implements RadioGroup.OnCheckedChangeListener {
    final AboutActivity activity;

    UploadServerListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Logger.info("AboutActivity", "upload server onCheckedChanged");
        switch(checkedId) {
            case R.id.radio_upload_btn:
                AppSettings.getInstance().setUploadServerUpload(0);
                break;
            case R.id.radio_DB_btn:
                AppSettings.getInstance().setUploadServerUpload(1);
                break;
            case R.id.radio_invent_btn:
                AppSettings.getInstance().setUploadServerUpload(2);
                break;
            case R.id.radio_link_btn1:
                AppSettings.getInstance().setUploadServerUpload(3);
                break;
            case R.id.radio_link_btn2:
                AppSettings.getInstance().setUploadServerUpload(4);
                break;
            case R.id.radio_test_btn:
                AppSettings.getInstance().setUploadServerUpload(5);
                break;
            case R.id.radio_set_btn:
                AppSettings.getInstance().setUploadServerUpload(6);
                break;
            // An id without a case leaves the stored value unchanged, but the upload manager is
            // still told to update.
            default:
                break;
        }

        // Runs after the switch, so the update always comes after the new value has been stored.
        UploadManager.getInstance().updateUploadServer();
    }
}
