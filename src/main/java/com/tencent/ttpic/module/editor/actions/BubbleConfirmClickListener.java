/*
 * Click handler that abandons the current edit. It puts the selected bubble's stored text back
 * into the field, sets the bubble view's touch mode to 1, redraws and closes the input dialog.
 */
package com.tencent.ttpic.module.editor.actions;

import android.view.View;
import android.widget.EditText;

import com.tencent.ttpic.common.InputDialog;

class BubbleConfirmClickListener implements View.OnClickListener {
    final TextBubbleView bubbleView;
    final EditText editText;
    final InputDialog dialog;

    BubbleConfirmClickListener(TextBubbleView v, EditText e, InputDialog inputDialog) {
        this.bubbleView = v;
        this.editText = e;
        this.dialog = inputDialog;
    }

    @Override
    public void onClick(View view) {
        // -1 means no bubble is selected. Nothing typed is written back to any bubble here.
        if (bubbleView.currentIndex != -1) {
            editText.setText(bubbleView.bubbles.get(bubbleView.currentIndex).text);
        }

        bubbleView.touchMode = 1;
        bubbleView.invalidate();
        dialog.dismiss();
    }

}
