package com.tencent.ttpic.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.albummanage.R;

/**
 * The editor's busy indicator: a spinner with an optional message, kept clear of the tool panel
 * at the bottom of the screen.
 */
public class ProgressDialog extends Dialog {
    private final TextView messageView;
    private final View panel;

    public ProgressDialog(Context context) {
        super(context, R.style.editor_progress_dialog);
        setContentView(R.layout.custom_progress_dialog);
        messageView = (TextView) findViewById(R.id.progress_desc);
        panel = findViewById(R.id.progress_container);
    }

    public void showMessage(boolean show) {
        messageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setSpecialStyle(boolean special) {
        panel.setBackgroundResource(special ? R.drawable.editor_toast_special_bg : R.drawable.editor_toast_bg);
    }

    /** Margins of the spinner in pixels; bottom keeps it above a tool panel that high. */
    public void setProgressParams(int left, int top, int right, int bottom) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.x = (left - right) / 2;
            params.y = (top - bottom) / 2;
            window.setAttributes(params);
        }
    }
}
