/*
 * Wires up the edit-text dialog once its view exists. It builds the length-limit toast and finds
 * the container, edit field and confirm button. It places the field and button at the start
 * position, then attaches listeners that send confirm, cancel and keyboard actions back to the
 * owning EditTextDialog. Each listener keeps a reference to this setup to reach the owner and the
 * selectMode flag.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.EnvUtil;

class EditDialogSetup implements InputDialogInitializer {
    final EditTextDialog owner;
    final float x;
    final float y;
    final String text;
    final boolean selectMode;

    EditDialogSetup(EditTextDialog dialog, float startX, float startY, String initText, boolean mode) {
        owner = dialog;
        x = startX;
        y = startY;
        text = initText;
        selectMode = mode;
    }

    @Override
    public void onDialogCreated(InputDialog dialog) {
        owner.toast = Toast.makeText(owner.context, "事件名称不能超过30个字符", Toast.LENGTH_LONG);
        owner.toast.setGravity(Gravity.CENTER, 0, 0);
        owner.containerView = dialog.findViewById(R.id.edit_text_container);
        // The drawer is set only when the container is the custom layout, and invalidate redraws
        // it with that drawer.
        if (owner.containerView instanceof EditTextDialogLayout) {
            ((EditTextDialogLayout)owner.containerView).setDrawer(owner.callback);
            owner.containerView.invalidate();
        }
        owner.nameEdit = (EditText)dialog.findViewById(R.id.edit_text);
        owner.confirmButton = dialog.findViewById(R.id.confirmBtn);
        owner.nameEdit.setX(x);
        owner.nameEdit.setY(y);
        // The field spans from x to the short screen edge minus pixelSize. With short edge 1080, x
        // 40 and pixelSize 120, the width is 920, so the field ends at 960, where the confirm
        // button is placed.
        owner.nameEdit.setWidth(EnvUtil.getShortEdge() - (int)x - owner.pixelSize);
        owner.nameEdit.setText(text);
        owner.confirmButton.setX(EnvUtil.getShortEdge() - owner.pixelSize);
        owner.confirmButton.setY(y);
        // Focus, cursor placement and the handler message are posted, so they run on a later pass
        // of the UI queue after this method returns.
        owner.nameEdit.post(new SetupPostRunnable(this));
        owner.nameEdit.setOnEditorActionListener(new EditorActionListener(this));
        owner.nameEdit.addTextChangedListener(new EditTextWatcher(this));
        owner.confirmButton.setOnTouchListener(new ConfirmTouchListener(this));
        owner.nameEdit.setOnTouchListener(new NoOpTouchListener(this));
        owner.containerView.setOnTouchListener(new CancelTouchListener(this));
    }
}
