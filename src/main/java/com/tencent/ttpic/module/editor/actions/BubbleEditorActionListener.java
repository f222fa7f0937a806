/*
 * Keyboard done-action handler for the bubble text dialog, with the same body as
 * BubbleOkClickListener's click path. It stores the typed text in the bubble being edited, then
 * reloads the field from the selected bubble, redraws the view in touch mode 1 and dismisses the
 * dialog.
 */
package com.tencent.ttpic.module.editor.actions;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.ttpic.common.InputDialog;

class BubbleEditorActionListener implements TextView.OnEditorActionListener {
    final TextBubbleView bubbleView;
    final EditText editText;
    final InputDialog dialog;

    BubbleEditorActionListener(TextBubbleView v, EditText e, InputDialog inputDialog) {
        this.bubbleView = v;
        this.editText = e;
        this.dialog = inputDialog;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only IME_NULL (the plain Enter key) and IME_ACTION_DONE commit; returning false for any
        // other action lets the default handling run.
        if (actionId != EditorInfo.IME_NULL && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        if (bubbleView.editIndex != -1) {
            String currentText = editText.getText().toString();
            if (TextUtils.isEmpty(currentText)) {
                // An empty field takes the default text from the bubble info keyed by the bubble's
                // label, and that text is written into the field so the next line stores it.
                currentText = bubbleView.bubbleInfos.get(bubbleView.bubbles.get(bubbleView.editIndex).label).defaultText;
                editText.setText(currentText);
            }
            bubbleView.bubbles.get(bubbleView.editIndex).text = editText.getText().toString();
            // updateBubbleText runs after the text is stored, so it sees the new string.
            TextBubbleView.updateBubbleText(bubbleView, bubbleView.bubbleInfos.get(bubbleView.bubbles.get(bubbleView.editIndex).label), bubbleView.bubbles.get(bubbleView.editIndex));
        }

        if (bubbleView.currentIndex != -1) {
            editText.setText(bubbleView.bubbles.get(bubbleView.currentIndex).text);
        } else {
            editText.setText("");
        }

        // A selected bubble at index 0 is not moved; any higher index is shifted by 0.1 in x and y
        // through its matrix.
        if (bubbleView.currentIndex > 0) {
            bubbleView.bubbles.get(bubbleView.currentIndex).translate(0.1f, 0.1f);
        }

        bubbleView.touchMode = 1;
        bubbleView.invalidate();

        dialog.dismiss();
        return true;
    }


}
