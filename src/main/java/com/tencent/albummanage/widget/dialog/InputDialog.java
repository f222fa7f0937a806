/*
 * Dialog whose content layout and theme come from the caller. onCreate inflates the layout and
 * stretches the window to match its parent in both directions. Only then does it call the
 * initializer, so that the initializer's findViewById calls find the inflated views. An optional
 * KeyEventListener sees every key event before normal dispatch but cannot consume it.
 */
package com.tencent.albummanage.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tencent.albummanage.R;

/**
 * 输入对话框
 */
public class InputDialog extends Dialog {

    private final int layoutId = R.layout.widget_input_dialog;
    private int layoutResId = 0;
    private Context context = null;
    private InputDialogInitializer createListener = null;
    private KeyEventListener keyListener = null;

    public InputDialog(Context context, int layoutId, int theme) {
        super(context, theme);
        this.context = context;
        this.layoutResId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // onCreate runs once per dialog, so the initializer must be set before the first show to
        // take effect.
        if (this.createListener != null) {
            this.createListener.onDialogCreated(this);
        }
    }


    public void setCreateListener(InputDialogInitializer createListener) {
        this.createListener = createListener;
    }

    public void setKeyListener(KeyEventListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        if (this.keyListener != null) {
            this.keyListener.onKey(ev);
        }
        return super.dispatchKeyEvent(ev);
    }
}
