package com.tencent.albummanage.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the event name's length on every change; checkLength cuts it at 30 characters.
 */
class EditTextWatcher implements TextWatcher {
    final EditDialogSetup host;

    EditTextWatcher(EditDialogSetup setup) {
        host = setup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        host.owner.checkLength();
    }
}
