/*
 * Exposes ImageView's protected setFrame so callers can place this view at the given bounds
 * directly.
 */
package com.tencent.ttpic.module.editor.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateBgImageView extends ImageView {
	
	public RotateBgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void updateFrame(int left, int top, int right, int bottom) {
		setFrame(left, top, right, bottom);
	}
}
