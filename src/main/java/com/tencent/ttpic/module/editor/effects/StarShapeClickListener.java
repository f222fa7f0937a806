/*
 * Handles a tap on the circle shape button. It shows the star button in its place, sets shape
 * index 2 on the current tilt action, and re-renders behind a progress dialog with the star
 * message.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.ttpic.module.editor.actions.TiltAction;

class StarShapeClickListener implements View.OnClickListener
{
	final DepthFieldEffect owner;
	
	StarShapeClickListener(DepthFieldEffect owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		// The buttons swap even when no tilt action is current; shapeIndex then keeps its old
		// value.
		owner.hideShapeButtons();
		owner.starButton.setVisibility(View.VISIBLE);
		if (owner.currentAction instanceof TiltAction)
		{  
			TiltAction action = (TiltAction) owner.currentAction;
			owner.shapeIndex = 2;
			action.setSize(owner.shapeIndex);
			try {
				owner.editor.createProgressDialog(owner.container.getHeight(),
						owner.container.getContext().getString(R.string.blur_shape_msg, owner.container.getContext().getString(R.string.toolbar_blur_star)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			action.render();
		}
	}
}
