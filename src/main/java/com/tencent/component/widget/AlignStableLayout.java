/*
 * Lays children out in one horizontal row, each starting after the previous child's right edge and
 * right margin, with vertical centering as the only vertical gravity honoured. When the width is
 * bounded, onMeasure hands out width starting from the last child, so trailing children keep their
 * natural width and leading ones are squeezed into what remains. onLayout then stacks the measured
 * widths from the left padding. The height is at least the spec size minus vertical padding, or
 * the tallest measured child if that is larger.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class AlignStableLayout extends FrameLayout
{

    public AlignStableLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AlignStableLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Places children left to right using only their measured sizes; every gravity other than
     * CENTER_VERTICAL, BOTTOM included, pins the child's top to the top padding.
     */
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
            android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams)view.getLayoutParams();
            switch(layoutParams.gravity & Gravity.VERTICAL_GRAVITY_MASK)
            {
            case Gravity.CENTER_VERTICAL:
                // Centers within the padded height, then shifts by topMargin minus bottomMargin;
                // e.g. content height 100, child 40 and no margins give offset 30, so the child's
                // top sits 30px below the top padding.
                offsetTop = (contentHeight - view.getMeasuredHeight()) / 2 + layoutParams.topMargin - layoutParams.bottomMargin;
                break;

            case Gravity.BOTTOM:
            default:
                break;
            }
            int childX = childLeft + layoutParams.leftMargin;
            int childY = paddingTop + offsetTop;
            int childRight = childX + view.getMeasuredWidth();
            int childBottom = childY + view.getMeasuredHeight();
            view.layout(childX, childY, childRight, childBottom);
            // The next child starts after this child's right edge plus its right margin.
            childLeft = childRight + layoutParams.rightMargin;
        }

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int availableWidth = android.view.View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = android.view.View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int childCount = getChildCount();
        int usedWidth = 0;
        // With an unbounded width every visible child is measured at its natural width, and the
        // widths are summed without margins.
        if(android.view.View.MeasureSpec.getMode(widthMeasureSpec) == android.view.View.MeasureSpec.UNSPECIFIED)
        {
            for(int index = 0; index < childCount; index++)
            {
                View child = getChildAt(index);
                if(child.getVisibility() == View.GONE)
                    continue;
                measureChildWithMargins(child, android.view.View.MeasureSpec.makeMeasureSpec(availableWidth, android.view.View.MeasureSpec.UNSPECIFIED), 0, heightMeasureSpec, 0);
                usedWidth += child.getMeasuredWidth();
                height = Math.max(height, child.getMeasuredHeight());
            }

        } else
        {
            // Measure from the last child back, each one gets the width the later ones left over
            for(int index = childCount - 1; index >= 0; index--)
            {
                View view = getChildAt(index);
                if(view.getVisibility() == View.GONE)
                    continue;
                // widthUsed carries the width already taken by later children, so each child is
                // limited to what is left; with zero padding and margins, a width of 300 and
                // trailing children of 100 and 150, the first child gets at most 50.
                measureChildWithMargins(view, android.view.View.MeasureSpec.makeMeasureSpec(availableWidth, android.view.View.MeasureSpec.AT_MOST), usedWidth, heightMeasureSpec, 0);
                height = Math.max(height, view.getMeasuredHeight());
                android.view.ViewGroup.MarginLayoutParams marginLayoutParams = (android.view.ViewGroup.MarginLayoutParams)view.getLayoutParams();
                usedWidth += view.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                // Once the row is full the total is clamped, and earlier children are not measured
                // in this pass.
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
