/*
 * Reacts to a server-environment radio choice. It empties the activity's static server map, then
 * shows a long toast naming the chosen environment.
 */
package com.tencent.albummanage.module.setting;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.tencent.albummanage.R;

class ServerEnvironmentCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ServerEnviromentSettingNot activity;

    ServerEnvironmentCheckListener(ServerEnviromentSettingNot activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The map is a static field on the activity class, so clearing it affects every reader of
        // that class. The null and size checks leave a missing or already empty map alone.
        if (ServerEnviromentSettingNot.serverHashMap != null && ServerEnviromentSettingNot.serverHashMap.size() > 0) {
            ServerEnviromentSettingNot.serverHashMap.clear();
        }
        // Each known radio id has its own toast text. An id not listed here shows no toast, but
        // the map has already been cleared.
        if (checkedId == R.id.radio_upload_btn) {
            Toast.makeText(this.activity, "上传正式环境", Toast.LENGTH_LONG).show();
        } else if (checkedId == R.id.radio_DB_btn) {
            Toast.makeText(this.activity, "DB环境", Toast.LENGTH_LONG).show();
        } else if (checkedId == R.id.radio_invent_btn) {
            Toast.makeText(this.activity, "开发环境", Toast.LENGTH_LONG).show();
        } else if (checkedId == R.id.radio_link_btn1) {
            Toast.makeText(this.activity, "联调1", Toast.LENGTH_LONG).show();
        } else if (checkedId == R.id.radio_link_btn2) {
            Toast.makeText(this.activity, "联调2", Toast.LENGTH_LONG).show();
        } else if (checkedId == R.id.radio_test_btn) {
            Toast.makeText(this.activity, "测试环境", Toast.LENGTH_LONG).show();
        }
    }
}
