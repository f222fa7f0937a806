/*
 * Finish callback for tilt actions. It frees the effect for the next tab selection and closes the
 * progress dialog opened in onEffectSelected.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.ResultCallback;

class DepthFieldCallback implements ResultCallback
{
	final DepthFieldEffect owner;
	
	DepthFieldCallback(DepthFieldEffect owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(boolean success) {
		owner.busy = false;
		owner.editor.dismissProgressDialog();
	}
}
