/*
 * Sets up rename mode once the InputDialog's views exist. It pre-fills the field with the album's
 * alias name and chooses the visible title and confirm button. It then attaches the rename
 * listeners, which share one toast for validation messages.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.widget.dialog.InputDialog;
import com.tencent.albummanage.widget.dialog.InputDialogInitializer;

class RenameDialogCallback implements InputDialogInitializer {
	final AlbumNameDialog parent;

	RenameDialogCallback(AlbumNameDialog up) {
		parent = up;
	}

	@Override
	public void onDialogCreated(InputDialog dialog) {
		EditText editText = (EditText) dialog
				.findViewById(R.id.input_dialog_edit_text);
		Button confirmButton = (Button) dialog
				.findViewById(R.id.input_dialog_confirm_button);
		Button renameConfirmButton = (Button) dialog
				.findViewById(R.id.input_dialog_renameconfim_button);
		TextView titleText = (TextView) dialog.findViewById(R.id.input_dialog_title);
		TextView renameTitleText = (TextView) dialog.findViewById(R.id.input_dialog_renametitle);
		Button cancelButton = (Button) dialog
				.findViewById(R.id.input_dialog_cancel_button);
		// The text is set before the watcher is attached, so the pre-filled name is not validated;
		// setSelection puts the cursor at its end.
		editText.setText(parent.album.getAliasName());
		editText.setSelection(editText.length());
		if (parent.isRename) {
			renameConfirmButton.setVisibility(View.VISIBLE);
			renameTitleText.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
		} else {
			renameConfirmButton.setVisibility(View.GONE);
			renameTitleText.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.VISIBLE);
		}
		final Toast toastr = Toast.makeText(parent.context,
				"相册名称不能超过20个字符", Toast.LENGTH_LONG);
		toastr.setGravity(Gravity.CENTER, 0, 0);
		// The editor-action listener is given the rename confirm button, so Done or Go clicks it
		// when it is enabled.
		editText.setOnEditorActionListener(new RenameEditorActionListener(this, renameConfirmButton, cancelButton));

		// The rename watcher toggles only the rename confirm button.
		editText.addTextChangedListener(new RenameTextWatcher(this, editText, toastr, renameConfirmButton));

		// The button starts disabled even though the field already holds the old name; the first
		// edit that leaves text enables it.
		renameConfirmButton.setEnabled(false);

		renameConfirmButton.setOnClickListener(new RenameConfirmListener(this, editText));

		cancelButton.setOnClickListener(new RenameCancelListener(this));
	}

}
