/*
 * Runs when the clockwise rotation action reports back: it clears busy, adds a quarter turn to
 * rotation modulo 360 (270 + 90 = 360 becomes 0), tells the editor and sends a report.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.ResultCallback;

class RotateConfirmCallback implements ResultCallback {
    final RotateEffect owner;

    RotateConfirmCallback(RotateEffect effect){owner = effect;}
    public void onResult(boolean result) {
        owner.busy = false;
        owner.rotation+=90;
        owner.rotation = owner.rotation % 360;
        owner.busy = false;
        owner.editor.onRotateConfirm(owner.rotation);
        owner.reportRotate();
    }
}
