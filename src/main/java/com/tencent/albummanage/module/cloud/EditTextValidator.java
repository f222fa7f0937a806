/*
 * Contract for checking an EditText, answering with a boolean.
 */
package com.tencent.albummanage.module.cloud;

import android.widget.EditText;

public interface EditTextValidator {

	boolean checkEditText(EditText editText);
}
