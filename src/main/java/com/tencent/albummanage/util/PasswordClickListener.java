/*
 * Routes clicks from the return button and the complete button of the password screen to the
 * PasswordKeyboardUtil that created it, choosing by view id; other ids are ignored.
 */
package com.tencent.albummanage.util;

import android.view.View;

import com.tencent.albummanage.R;

class PasswordClickListener implements View.OnClickListener {
    final PasswordKeyboardUtil outer;

    PasswordClickListener(PasswordKeyboardUtil keyboardUtil) {
        outer = keyboardUtil;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.setting_about_return_button:
            outer.onBackPressed();
            break;

        case R.id.setting_password_complete:
            outer.savePassword();
            break;
        }
    }
}
