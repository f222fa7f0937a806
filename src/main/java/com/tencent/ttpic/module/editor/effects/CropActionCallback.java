/*
 * Finish callback for crop actions. Clearing busy lets CropEffect.onActionSelected accept the next
 * crop option.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.ResultCallback;

class CropActionCallback implements ResultCallback
{
	final CropEffect cropEffect;
	
	CropActionCallback(CropEffect cropEffect) {
		this.cropEffect = cropEffect;
	}
	
	@Override
	public void onResult(boolean success) {
		cropEffect.busy = false;
	}
}
