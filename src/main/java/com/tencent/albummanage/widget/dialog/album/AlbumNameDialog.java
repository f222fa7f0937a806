/*
 * Wraps an InputDialog that asks for an album name, either to create a new album or to rename an
 * existing one. The constructor picks a CreateDialogCallback or a RenameDialogCallback. That
 * callback wires the text watcher, editor-action and button listeners once the InputDialog builds
 * its views. Those listeners call validateInput while the user types and report the outcome to the
 * AlbumNameResultCallback given to setResultListener. The helper classes reach shared state
 * through the package-private fields. show() also queues message 1 for SoftInputHandler, which
 * toggles the soft keyboard.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.content.Context;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.widget.dialog.InputDialog;
import com.tencent.albummanage.widget.dialog.InputDialogInitializer;

public class AlbumNameDialog {
	final private int layoutRes = R.layout.widget_input_dialog;
	final private int themeRes = R.style.common_dialog;
	final private int dialogType = 1;

	final private String overLengthMessage = "相册名称不能超过20个字符";
	final private String invalidCharMessage = "相册名称不支持标点符号哦";

	private InputDialogInitializer dialogCallback;
	Context context;
	AlbumNameResultCallback resultListener;
	InputDialog baseDialog;

	/**
	 * Tracks whether the last validateInput call rewrote the text; while it is true, the next
	 * clean pass leaves the toast showing and only resets the flag.
	 */
	private boolean hasError = false;
	boolean isRename = false;
	Album album = null;
	
	/**
	 * Rename mode: album must be non-null, because RenameDialogCallback reads its alias name when
	 * the dialog views are created.
	 */
	public AlbumNameDialog(Context context, boolean isRename, Album album) {
		this.isRename = isRename;
		this.context = context;
		this.album = album;
		initRenameDialog();
	}

	/**
	 * Create mode; album stays null.
	 */
	public AlbumNameDialog(Context context) {
		this.context = context;
		this.isRename = false;
		initCreateDialog();
	}

	public void setResultListener(AlbumNameResultCallback resultListener) {
		this.resultListener = resultListener;

	}

	/**
	 * Field initialisers run before the constructor bodies, so the handler exists before show()
	 * can be called; it is bound to the constructing thread's looper.
	 */
	private Handler handler = new SoftInputHandler(this);

	public void show() {
		baseDialog.show();
		// Message 1 is the only code SoftInputHandler acts on; queuing it lets the keyboard toggle
		// run after show() returns.
		handler.sendEmptyMessage(1);
	}

	public void dismiss() {
		// Makes dismiss a no-op when the dialog is not showing.
		if (baseDialog.isShowing()) {
			baseDialog.dismiss();
		}
	}

	/**
	 * Both modes use the same layout and theme; only the InputDialogInitializer passed to
	 * setCreateListener differs.
	 */
	private void initRenameDialog() {
		dialogCallback = new RenameDialogCallback(this);
		baseDialog = new InputDialog(context, layoutRes, themeRes);
		baseDialog.setCreateListener(dialogCallback);
	}

	private void initCreateDialog() {
		dialogCallback = new CreateDialogCallback(this);
		baseDialog = new InputDialog(context, layoutRes, themeRes);
		baseDialog.setCreateListener(dialogCallback);
	}

	/**
	 * Shows a toast for a name error code. It returns false only for -2 and -5, the
	 * invalid-character and over-length cases. Every other code returns true, and any unlisted
	 * code falls to the long generic failure toast.
	 */
	public boolean showErrorToast(int error) {
		boolean ok = true;
		switch (error) {
		case -6:
			Toast.makeText(context, "磁盘不足，请清理磁盘", Toast.LENGTH_SHORT).show();
			break;
		case -2:
			Toast.makeText(context, "相册名不能包含特殊字符或只用空格", Toast.LENGTH_SHORT).show();
			ok = false;
			break;
		case -3:
			Toast.makeText(context, "相册名已存在", Toast.LENGTH_SHORT).show();
			break;
		case -5:
			Toast.makeText(context, "相册名不能超过20字", Toast.LENGTH_SHORT).show();
			ok = false;
			break;
		case -1:
			Toast.makeText(context, "SD卡未装载", Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(context, "相册创建失败", Toast.LENGTH_LONG).show();
			break;
		}
		return ok;
	}

	/**
	 * Runs on every text change. Input longer than 20 characters is cut to its first 20 (a
	 * 23-character paste keeps indexes 0 to 19) and gets the over-length toast. Otherwise every
	 * character matching [^\w\s] is removed ("a,b!" becomes "ab") and gets the punctuation toast.
	 * Only input left unchanged returns true.
	 */
	final boolean validateInput(EditText view, Toast toast) {
		String input = view.getText().toString();
		boolean isValid = false;
		if (input.length() > 20) {
			// setText fires the text watcher again, so validateInput re-runs on the shortened text
			// before hasError is set below; the toast is then shown by this outer call.
			view.setText(input.substring(0, 20));
			view.setSelection(view.length());
			hasError = true;
			toast.setText(overLengthMessage);
			toast.show();
		} else {
			String filter = "[^\\w\\s]";
			String filtered = input.replaceAll(filter, "");
			if (!filtered.equals(input)) {
				view.setText(filtered);
				view.setSelection(view.length());
				hasError = true;
				toast.setText(invalidCharMessage);
				toast.show();
			} else {
				// A clean pass cancels the shared toast only when the previous pass found no
				// error.
				if (hasError == false)
					toast.cancel();
				hasError = false;
				isValid = true;
			}
		}
		return isValid;
	}
}
