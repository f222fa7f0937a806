/*
 * Handles a tap on the none shape button, which starts the shape cycle. It shows the circle button
 * in its place, sets shape index 1 on the current tilt action, and re-renders behind a progress
 * dialog.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.ttpic.module.editor.actions.TiltAction;

class CircleShapeClickListener implements View.OnClickListener
{	
	final DepthFieldEffect owner;
	
	CircleShapeClickListener(DepthFieldEffect owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{  
		// Hiding all four buttons first keeps exactly one shape button visible.
		owner.hideShapeButtons();
		owner.circleButton.setVisibility(View.VISIBLE);
		if (owner.currentAction instanceof TiltAction) {
			TiltAction action = (TiltAction) owner.currentAction;
			// Stored on the owner so that switching tilt tabs reapplies this shape.
			owner.shapeIndex = 1;
			action.setSize(owner.shapeIndex);
			try {
				owner.editor.createProgressDialog(owner.container.getHeight(),
						owner.container.getContext().getString(R.string.blur_shape_msg, owner.container.getContext().getString(R.string.toolbar_blur_circle)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			action.render();
		}
	}
}
