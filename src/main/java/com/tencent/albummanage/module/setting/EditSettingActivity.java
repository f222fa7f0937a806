/*
 * Shows a two-option setting for saving edits, stored in AppSettings as editSave. Confirm icons
 * mark the current choice: bindListeners sets them from the stored value, and each option click
 * writes the setting and switches the icons right away.
 */
package com.tencent.albummanage.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.util.AppSettings;

public class EditSettingActivity extends BusinessBaseActivity implements View.OnClickListener {

    private Button newButton;
    private Button overrideButton;
    private ImageView newConfirmIcon;
    private ImageView overrideConfirmIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        // Does nothing beyond super, so the icons are not reread here if the setting changed while
        // this screen was paused.
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        exitAnimation();
    }

    private void initViews() {
        setContentView(R.layout.module_setting_edit_activity);
        
        newButton = (Button) findViewById(R.id.edit_setting_new_button);
        overrideButton = (Button) findViewById(R.id.edit_setting_override_button);
        newConfirmIcon = (ImageView) findViewById(R.id.edit_setting_new_confirm);
        overrideConfirmIcon = (ImageView) findViewById(R.id.edit_setting_override_confirm);
    }

    private void bindListeners() {
        findViewById(R.id.setting_about_return_button).setOnClickListener(this);
        newButton.setOnClickListener(this);
        overrideButton.setOnClickListener(this);
        // Value 0 marks the new option and 1 the override option; any other value leaves both
        // icons as laid out.
        int editSave = AppSettings.getInstance().getEditSave();
        if (editSave == 0) {
            newConfirmIcon.setVisibility(View.VISIBLE);
            overrideConfirmIcon.setVisibility(View.GONE);
        } else if (editSave == 1) {
            newConfirmIcon.setVisibility(View.GONE);
            overrideConfirmIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.setting_about_return_button:
            finish();
            break;
        case R.id.edit_setting_new_button:
            // Writes through resetEditSave or enableEditSave, then sets the icons directly instead
            // of reading the setting back.
            AppSettings.getInstance().resetEditSave();
            newConfirmIcon.setVisibility(View.VISIBLE);
            overrideConfirmIcon.setVisibility(View.GONE);
            break;
        case R.id.edit_setting_override_button:
            AppSettings.getInstance().enableEditSave();
            newConfirmIcon.setVisibility(View.GONE);
            overrideConfirmIcon.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }
}
