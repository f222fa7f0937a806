package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lays visible and gone children out left to right in one row. Each child starts after the
 * previous child's right margin. Only vertical centering is honoured; any other vertical gravity
 * leaves the child at the top padding.
 */
public class AlignStableLayout extends FrameLayout
{

    public AlignStableLayout(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public AlignStableLayout(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset, defStyle);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        int childCount = getChildCount();
        int height = bottom - top;
        int bottomEdge = height - getPaddingBottom();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        int childLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for(int index = 0; index < childCount; index++)
        {
            View view = getChildAt(index);
            int offsetTop = 0;
            android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)view.getLayoutParams();
            // Masks the vertical gravity bits. 16 is center_vertical and 80 is bottom; bottom is
            // treated like the default.
            switch(layoutparams.gravity & 0x70)
            {
            case 16:
                offsetTop = (contentHeight - view.getMeasuredHeight()) / 2 + layoutparams.topMargin - layoutparams.bottomMargin;
                break;

            case 80:
            default:
                break;
            }
            // Only the horizontal margins move a child here; the top margin is applied only in the
            // centered case.
            int childX = childLeft + layoutparams.leftMargin;
            int childY = paddingTop + offsetTop;
            int childRight = childX + view.getMeasuredWidth();
            int childBottom = childY + view.getMeasuredHeight();
            view.layout(childX, childY, childRight, childBottom);
            childLeft = childRight + layoutparams.rightMargin;
        }

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int availableWidth = android.view.View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Height starts at the spec size minus padding, so the result is never shorter than that
        // even when every child is smaller.
        int height = android.view.View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int childCount = getChildCount();
        int usedWidth = 0;
        // Mode 0 is UNSPECIFIED: every visible child gets an unbounded width and the row is as
        // wide as their measured widths added up, without margins.
        if(android.view.View.MeasureSpec.getMode(widthMeasureSpec) == 0)
        {
            for(int index = 0; index < childCount; index++)
            {
                View view1 = getChildAt(index);
                if(view1.getVisibility() == 8)
                    continue;
                measureChildWithMargins(view1, android.view.View.MeasureSpec.makeMeasureSpec(availableWidth, 0), 0, heightMeasureSpec, 0);
                usedWidth += view1.getMeasuredWidth();
                height = Math.max(height, view1.getMeasuredHeight());
            }

        } else
        {
            // Measure from the last child back, each one gets the width the later ones left over
            for(int index = childCount - 1; index >= 0; index--)
            {
                View view = getChildAt(index);
                if(view.getVisibility() == 8)
                    continue;
                // 0x80000000 is AT_MOST. usedWidth is passed as already used, so each child may
                // only take what the later children left.
                measureChildWithMargins(view, android.view.View.MeasureSpec.makeMeasureSpec(availableWidth, 0x80000000), usedWidth, heightMeasureSpec, 0);
                height = Math.max(height, view.getMeasuredHeight());
                android.view.ViewGroup.MarginLayoutParams marginlayoutparams = (android.view.ViewGroup.MarginLayoutParams)view.getLayoutParams();
                usedWidth += view.getMeasuredWidth() + marginlayoutparams.leftMargin + marginlayoutparams.rightMargin;
                // Once the row is full, the width is clamped and earlier children are not measured
                // again. For example, available 300 with later children using 200 then 150 gives
                // 350, which is clamped to 300.
                if(usedWidth >= availableWidth)
                {
                    usedWidth = availableWidth;
                    break;
                }
            }

        }
        setMeasuredDimension(getPaddingLeft() + usedWidth + getPaddingRight(), getPaddingTop() + height + getPaddingBottom());
    }
}
