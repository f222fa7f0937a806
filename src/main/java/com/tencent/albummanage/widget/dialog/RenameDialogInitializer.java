/*
 * Fills the untitled rename dialog once the InputDialog is created, starting with the current
 * name. It adds an editor action listener, a 25-character length filter and a text watcher, which
 * share the input field, the OK button and one toast. Unlike the titled version, it sets no title
 * or hint.
 */
package com.tencent.albummanage.widget.dialog;

import android.text.InputFilter;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.albummanage.R;

class RenameDialogInitializer implements InputDialogInitializer {
    final DeviceNameDialog owner;
    final String name;

    RenameDialogInitializer(DeviceNameDialog owner, String deviceName) {
        this.owner = owner;
        this.name = deviceName;
    }

    @Override
    public void onDialogCreated(InputDialog dialog) {
        EditText input = (EditText) dialog
                .findViewById(R.id.setting_device_name_editor_input);
        Button okButton = (Button) dialog
                .findViewById(R.id.setting_device_name_editor_ok_button);
        Button cancelButton = (Button) dialog
                .findViewById(R.id.setting_device_name_editor_cancel_button);
        Toast tooManyCharsToast = Toast.makeText(
                this.owner.context, "您输入的设备名称太长了", Toast.LENGTH_LONG);
        tooManyCharsToast.setGravity(Gravity.CENTER, 0, 0);

        // Set before the filter and watcher are added, so a longer name is not cut to 25
        // characters and the watcher misses it, leaving OK disabled until the user edits.
        input.setText(this.name);
        input.setSelection(input.length());
        input.setOnEditorActionListener(new RenameEditorActionListener(this, okButton, cancelButton));
        input.setFilters(new InputFilter[]{new RenameLengthFilter(this, 25, input, tooManyCharsToast)});
        input.addTextChangedListener(new RenameTextWatcher(this, input, tooManyCharsToast, okButton));

        okButton.setEnabled(false);
        okButton.setOnClickListener(new RenameOkClickListener(this, input));
        cancelButton.setOnClickListener(new RenameCancelClickListener(this));
    }
}
