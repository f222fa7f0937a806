package com.tencent.albummanage.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The complete button of the password screen is enabled only while a hint is typed.
 */
class PasswordHintTextWatcher implements TextWatcher
{
	final PasswordKeyboardUtil outer;

	PasswordHintTextWatcher(PasswordKeyboardUtil outer)
	{
		this.outer = outer;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (outer.completeButton != null)
			outer.completeButton.setEnabled(s.toString().trim().length() > 0);
	}
}
