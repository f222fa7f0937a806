/*
 * Click handler that empties the bound text field and leaves the bubble view and its bubbles
 * unchanged.
 */
package com.tencent.ttpic.module.editor.actions;

import android.view.View;
import android.widget.EditText;

class BubbleClearClickListener implements View.OnClickListener {
    final TextBubbleView bubbleView;
    final EditText editText;

    BubbleClearClickListener(TextBubbleView v, EditText e) {
        this.bubbleView = v;
        this.editText = e;
    }

    @Override
    public void onClick(View view) {
        editText.setText("");
    }

}
