/*
 * Shows a toast when typing or pasting would push an event name past 30 characters, then lets the
 * standard length filter truncate the input.
 */
package com.tencent.albummanage.module.cloud;

import android.text.InputFilter;
import android.text.Spanned;

class EventNameLengthFilter extends InputFilter.LengthFilter {
	EventNameLengthFilter(RenameEditSetup owner, int maxLength) {
		super(maxLength);
		this.owner = owner;
	}

	final RenameEditSetup owner;

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Example: with 28 characters present and 5 pasted, the sum is 33, so the toast shows and
		// the parent filter, set to 30 by RenameEditSetup, keeps only 2 of the 5.
		if (dest.length() + (end - start) > 30) {
			owner.outer.outer.adapter.showToast(owner.outer.eventNameView.getContext(), "事件名称不能超过30个字符");
		}

		return super.filter(source, start, end, dest, dstart, dend);
	}
}
