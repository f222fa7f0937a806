/*
 * Syncs the rotate seek bar and the effect's angle when the rotation action reports a new angle.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.actions.AngleListener;

class RotateAngleListener implements AngleListener {
    final RotateEffect owner;

    RotateAngleListener(RotateEffect effect) {
    owner = effect;
    }

    @Override
    public void onAngleChanged(float newAngle) {
    // Angles above 180 become negative, so 350 becomes -10 and then progress (int)(-10 × 2 + 50) =
    // 30. This is the inverse of RotateSeekListener's mapping, and the SeekBar clamps any result
    // outside 0..100.
    if (newAngle > 180f) {
    newAngle -= 360f;
    }
    int equivalentProgress = (int) (newAngle * 2 + 50);
    owner.seekBar.setProgress(equivalentProgress);
    owner.angle = newAngle;
    owner.changed = true;
    }
}
