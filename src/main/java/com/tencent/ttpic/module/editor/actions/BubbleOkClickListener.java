/*
 * OK-button handler that runs the same commit as BubbleEditorActionListener's done action, then
 * redraws the bubble view and dismisses the dialog.
 */
package com.tencent.ttpic.module.editor.actions;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.ttpic.common.InputDialog;

class BubbleOkClickListener implements View.OnClickListener {
    final TextBubbleView bubbleView;
    final EditText editText;
    final InputDialog dialog;

    BubbleOkClickListener(TextBubbleView v, EditText e, InputDialog inputDialog) {
        this.bubbleView = v;
        this.editText = e;
        this.dialog = inputDialog;
    }

    @Override
    public void onClick(View view) {
        // editIndex is the bubble being edited; -1 means there is nothing to commit.
        if (bubbleView.editIndex != -1) {
            String currentText = editText.getText().toString();
            // Empty input is not saved as empty. The field receives the default text from the
            // bubble info that matches the bubble's label.
            if (TextUtils.isEmpty(currentText)) {
                currentText = bubbleView.bubbleInfos.get(bubbleView.bubbles.get(bubbleView.editIndex).label).defaultText;
                editText.setText(currentText);
            }
            bubbleView.bubbles.get(bubbleView.editIndex).text = editText.getText().toString();
            TextBubbleView.updateBubbleText(bubbleView, bubbleView.bubbleInfos.get(bubbleView.bubbles.get(bubbleView.editIndex).label), bubbleView.bubbles.get(bubbleView.editIndex));
        }

        // The field is reloaded from the selected bubble's text, or emptied when currentIndex is
        // -1.
        if (bubbleView.currentIndex != -1) {
            editText.setText(bubbleView.bubbles.get(bubbleView.currentIndex).text);
        } else {
            editText.setText("");
        }

        // Only a selected index above 0 gets the 0.1 offset; index 0 stays in place.
        if (bubbleView.currentIndex > 0) {
            bubbleView.bubbles.get(bubbleView.currentIndex).translate(0.1f, 0.1f);
        }

        bubbleView.touchMode = 1;
        bubbleView.invalidate();
        dialog.dismiss();
    }
}
