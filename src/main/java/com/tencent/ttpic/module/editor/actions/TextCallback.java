/*
 * Callback that reports either the confirmed input text or that the input was dismissed.
 */
package com.tencent.ttpic.module.editor.actions;

public interface TextCallback {
    void onTextConfirmed(String inputText);

    void onDismiss();
}
