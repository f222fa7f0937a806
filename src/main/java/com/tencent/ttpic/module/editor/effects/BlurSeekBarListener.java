/*
 * Maps the blur seek bar onto the current tilt action. While the bar is dragged, only the stored
 * level and the action's ratio change. When it is released, a progress dialog opens and the action
 * re-renders once.
 */
package com.tencent.ttpic.module.editor.effects;

import android.widget.SeekBar;

import com.tencent.ttpic.module.editor.actions.TiltAction;

class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final DepthFieldEffect owner;
	
	BlurSeekBarListener(DepthFieldEffect owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (owner.currentAction instanceof TiltAction) {
			try {
				owner.editor.createProgressDialog(owner.container.getHeight(), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			TiltAction action = (TiltAction) owner.currentAction;
			action.render();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (owner.currentAction instanceof TiltAction) {
			// Progress is divided by 100, so 75 gives a ratio of 0.75. The stored level is applied
			// again when another tilt tab is chosen.
			owner.blurLevel = (float) progress / 100;
			TiltAction action = (TiltAction) owner.currentAction;
			action.setRatio(owner.blurLevel);
		}
	}
}
