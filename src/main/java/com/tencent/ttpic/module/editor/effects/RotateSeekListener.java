/*
 * Turns user drags on the rotate seek bar into angle changes on seekAction and records the new
 * angle.
 */
package com.tencent.ttpic.module.editor.effects;

import android.widget.SeekBar;

class RotateSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RotateEffect owner;

    RotateSeekListener(RotateEffect effect) {
        owner = effect;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Only drags count, since setProgress calls from RotateAngleListener or onClick arrive
        // with fromUser false and so do not feed back. Progress 71 gives (71 - 50) / 2 = 10.5
        // degrees, which is sent with the previous angle before being stored.
        if ((owner.seekAction != null) && fromUser) {
        float currentAngle = (progress - 50) / 2f;
        owner.seekAction.translate(currentAngle, owner.angle);
        owner.angle = currentAngle;
        owner.changed = true;
        }
    }
}
