/*
 * Sees each key event InputDialog dispatches; it returns nothing, so it cannot consume them.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.KeyEvent;

/**
 * Dialog按键监听器
 */
public interface KeyEventListener {

    void onKey(KeyEvent event);
}
