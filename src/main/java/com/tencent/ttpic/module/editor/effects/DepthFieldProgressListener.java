/*
 * Progress listener given to each tilt action in onEffectSelected. When the action reports, it
 * reopens the progress dialog, but only while the current action is still a tilt action.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.actions.FinishListener;
import com.tencent.ttpic.module.editor.actions.TiltAction;

class DepthFieldProgressListener implements FinishListener
{
	final DepthFieldEffect owner;
	
	DepthFieldProgressListener(DepthFieldEffect owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFinished() {
		if (owner.currentAction instanceof TiltAction) {
			try {
				owner.editor.createProgressDialog(owner.container.getHeight(), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
