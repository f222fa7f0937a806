/*
 * Handles a tap on the heart shape button, which closes the shape cycle. It shows the none button
 * again, resets the current tilt action to shape index 0, and re-renders behind a progress dialog.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.ttpic.module.editor.actions.TiltAction;

class RegularShapeClickListener implements View.OnClickListener
{
	
	final DepthFieldEffect owner;

	RegularShapeClickListener(DepthFieldEffect owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.hideShapeButtons();
		owner.noneButton.setVisibility(View.VISIBLE);
		if (owner.currentAction instanceof TiltAction)
		{
			TiltAction action = (TiltAction) owner.currentAction;
			owner.shapeIndex = 0;
			action.setSize(owner.shapeIndex);
			// A dialog failure is only printed, so the render still runs.
			try {
				owner.editor.createProgressDialog(owner.container.getHeight(),
						owner.container.getContext().getString(R.string.blur_shape_msg, owner.container.getContext().getString(R.string.toolbar_blur_regular)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			action.render();
		}
	}
}
