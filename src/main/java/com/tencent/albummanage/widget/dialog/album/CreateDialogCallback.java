/*
 * Sets up create mode once the InputDialog's views exist. It picks which title and confirm button
 * are visible, then attaches the listener objects. Those listeners validate input, enable the
 * confirm buttons and handle the editor action and clicks. Each listener keeps this object as
 * parent and reaches the AlbumNameDialog through parent.parent.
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

class CreateDialogCallback implements InputDialogInitializer {
	
	final AlbumNameDialog parent;

	CreateDialogCallback(AlbumNameDialog up) {
		parent = up;
	}

	@Override
	public void onDialogCreated(InputDialog dialog) {
		EditText editText = (EditText) dialog.findViewById(R.id.input_dialog_edit_text);
		Button confirmButton = (Button) dialog.findViewById(R.id.input_dialog_confirm_button);
		Button renameConfirmButton = (Button) dialog.findViewById(R.id.input_dialog_renameconfim_button);
		TextView titleText = (TextView) dialog.findViewById(R.id.input_dialog_title);
		TextView renameTitleText = (TextView) dialog.findViewById(R.id.input_dialog_renametitle);
		Button cancelButton = (Button) dialog.findViewById(R.id.input_dialog_cancel_button);
		
		// The visible title and confirm button are chosen from the AlbumNameDialog's isRename
		// flag.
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
		// One toast is created here and shared with the text watcher, so validateInput replaces
		// its text and reshows it instead of creating a new toast per error.
		final Toast toast = Toast.makeText(parent.context, "相册名称不能超过20个字符", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		
		// The editor-action listener is given the create confirm button, so Done or Go clicks it
		// when it is enabled.
		editText.setOnEditorActionListener(new CreateEditorActionListener(this, confirmButton, cancelButton));

		// The watcher toggles both confirm buttons, although only one of them is visible.
		editText.addTextChangedListener(new CreateTextWatcher(this, editText,
				toast, confirmButton, renameConfirmButton));

		// Confirm starts disabled; the watcher enables it once the field holds text.
		confirmButton.setEnabled(false);

		confirmButton.setOnClickListener(new CreateConfirmListener(this, editText));

		cancelButton.setOnClickListener(new CreateCancelListener(this));
	}

}
