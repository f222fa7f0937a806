/*
 * Transform image view that sends every touch event to a TransformTouchHandler built in its
 * constructor, passing itself so the handler can act on this view. Plain handling is used only if
 * no handler exists; a ViewPager reference is exposed for reading.
 */
package com.tencent.component.widget.pictureflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MultiTransformImageView extends TransformImageView {

	public MultiTransformImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiTransformImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchHandler(context);
	}

	private ViewPager viewPager;
	private TransformTouchHandler touchHandler;

	public void initTouchHandler(Context context) {
		touchHandler = new TransformTouchHandler(context);
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return touchHandler == null ? super.onTouchEvent(event) : touchHandler.onTouchEvent(this, event);
	}
}
