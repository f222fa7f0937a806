/*
 * Fills the titled dialog's views once the InputDialog is created: the title, the hint and the
 * starting name. It then wires four listeners that share the input field, the OK button and one
 * toast. The length filter and the watcher show and cancel that toast. The watcher enables and
 * disables OK, and the editor action listener checks that state to choose between OK and cancel.
 */
package com.tencent.albummanage.widget.dialog;

import android.text.InputFilter;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.albummanage.R;

class DeviceNameDialogInitializer implements InputDialogInitializer {
    final DeviceNameDialog owner;
    final String title;
    final String name;

    DeviceNameDialogInitializer(DeviceNameDialog owner, String dialogTitle, String deviceName) {
        this.owner = owner;
        this.title = dialogTitle;
        this.name = deviceName;
    }

    @Override
    public void onDialogCreated(InputDialog dialog) {
        TextView titleView = (TextView) dialog
                .findViewById(R.id.input_dialog_title);

        EditText input = (EditText) dialog
                .findViewById(R.id.setting_device_name_editor_input);
        Button okButton = (Button) dialog
                .findViewById(R.id.setting_device_name_editor_ok_button);
        Button cancelButton = (Button) dialog
                .findViewById(R.id.setting_device_name_editor_cancel_button);
        Toast tooManyCharsToast = Toast.makeText(owner.context, "您输入的设备名称太长了", Toast.LENGTH_LONG);
        tooManyCharsToast.setGravity(Gravity.CENTER, 0, 0);

        titleView.setText(title);
        input.setHint("自定义环境(正确的域名和端口)");
        // The name is set before the filter and watcher are installed, so a prefilled name longer
        // than 25 characters is not cut, and the watcher does not see it.
        input.setText(name);
        input.setSelection(input.length());

        input.setOnEditorActionListener(new DeviceNameEditorActionListener(this, okButton, cancelButton));
        input.setFilters(new InputFilter[]{new DeviceNameLengthFilter(this, 25, input, tooManyCharsToast)});
        input.addTextChangedListener(new DeviceNameTextWatcher(this, input, tooManyCharsToast, okButton));



        // Because the watcher missed the initial text, OK stays disabled until the user edits,
        // even when a name is prefilled.
        okButton.setEnabled(false);
        okButton.setOnClickListener(new DeviceNameOkClickListener(this, input));
        cancelButton.setOnClickListener(new DeviceNameCancelClickListener(this));
    }
}
