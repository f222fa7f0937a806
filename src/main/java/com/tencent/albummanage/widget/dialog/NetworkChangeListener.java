/*
 * Callbacks for the network dialog's pause and continue buttons.
 */
package com.tencent.albummanage.widget.dialog;

public interface NetworkChangeListener {
    /**
     * 点击停止按钮
     */
    public void onPause();

    /**
     * 点击继续按钮
     */
    public void onContinue();

}
