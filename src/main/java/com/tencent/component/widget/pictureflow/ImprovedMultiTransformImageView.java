/*
 * Image view that sends all touch input to a PictureFlowTouchHandler built in the constructor,
 * passing itself so the handler can act on this view. Click, scroll and touch-enable settings are
 * forwarded to that handler, and the ViewPager reference is only stored for callers to read.
 */
package com.tencent.component.widget.pictureflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImprovedMultiTransformImageView extends ImprovedTransformImageView
{

	public ImprovedMultiTransformImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ImprovedMultiTransformImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initTouchHandler(context);
	}

	private ViewPager viewPager;
	private PictureFlowTouchHandler touchHandler;

	public void initTouchHandler(Context context)
	{
		touchHandler = new PictureFlowTouchHandler(context);
	}

	public void setViewPager(ViewPager viewPager)
	{
		this.viewPager = viewPager;
	}

	public ViewPager getViewPager()
	{
		return viewPager;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Plain ImageView handling is used only if no handler exists; the constructor creates one
		// through initTouchHandler.
		return touchHandler == null ? super.onTouchEvent(event) : touchHandler.onTouchEvent(this, event);
	}

	public void setOnItemClickListener(ItemClickListener listener)
	{
		if (touchHandler != null)
			touchHandler.setOnItemClickListener(listener);
	}

	public void setOnScrollListener(ScrollListener listener)
	{
		if (touchHandler != null)
			touchHandler.setOnScrollListener(listener);
	}

	public void setTouchEnabled(boolean isTouchEnabled)
	{
		if (touchHandler != null)
			touchHandler.setTouchEnabled(isTouchEnabled);
	}
}
