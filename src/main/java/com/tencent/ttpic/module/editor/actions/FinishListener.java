/*
 * Notified through EditAction.notifyFinished, which TiltActionCallback calls when a commit reports
 * ok.
 */
package com.tencent.ttpic.module.editor.actions;

public interface FinishListener {
    void onFinished();
}
