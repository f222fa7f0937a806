/*
 * Text watcher that shows the clear button only while the input field has text. When the field is
 * empty it hides the button with GONE, so the button takes no layout space.
 */
package com.tencent.ttpic.module.editor.actions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class BubbleTextWatcher implements TextWatcher {
    final TextBubbleView bubbleView;
    final EditText editText;
    final ImageView clearButton;

    BubbleTextWatcher(TextBubbleView v, EditText e, ImageView img) {
        this.bubbleView = v;
        this.editText = e;
        this.clearButton = img;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Length is read from the bound field, not from the Editable passed in. A length of 0
        // gives GONE; any other length gives VISIBLE.
        int length = editText.getText().length();
        clearButton.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
    }
}
