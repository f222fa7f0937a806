package com.tencent.albummanage.module.cloud;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Remembers what is typed in the rename dialog (TitleHolder.rememberName), so that an event shown
 * without a name opens with it next time.
 */
class RenameTextWatcher implements TextWatcher {
    final RenameDialog dialog;

    RenameTextWatcher(RenameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.callback.rememberName(s.toString().trim());
    }
}
