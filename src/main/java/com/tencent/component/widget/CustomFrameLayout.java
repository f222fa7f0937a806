/*
 * Frame container that measures each visible child against its own specs. It sizes itself from the
 * children that are not match_parent, plus padding, minimum size and foreground size. It then
 * remeasures the collected match_parent children to fit exactly inside the padding, but only when
 * more than one was collected. Whether the API 11 measured-state calls are used is decided once
 * per instance by checkMeasureApi in the constructors; the result is stored in legacyMeasure,
 * which onMeasure reads. Below API 8, layout is done here by gravity; from API 8 on it is left to
 * FrameLayout.
 */
package com.tencent.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * FrameLayout whose match_parent children are measured again to fill the area inside the padding.
 */
public class CustomFrameLayout extends FrameLayout
{
    /**
     * Filled by onMeasure with visible children that are match_parent on either axis, but only
     * when one of the specs is not EXACTLY.
     */
    private final ArrayList matchParentChildren = new ArrayList(1);
    /**
     * While true, match_parent children are left out of the size this layout computes for itself,
     * so a wrap_content frame holding a match_parent child 200 wide and a wrap_content child 80
     * wide measures 80 plus padding.
     */
    private boolean measureMatchParent = true;
    /**
     * True when the measured-state API could not be called; makes onMeasure fall back to
     * resolveSize and skip combining child states.
     */
    private boolean legacyMeasure = false;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // From API 8 on, FrameLayout's own layout is used; the code below only runs on older
        // platforms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        final int count = this.getChildCount();

        final int parentLeft = this.getPaddingLeft();
        final int parentRight = right - left - this.getPaddingRight();

        final int parentTop = this.getPaddingTop();
        final int parentBottom = bottom - top - this.getPaddingBottom();

        for (int index = 0; index < count; index++)
        {
            final View child = this.getChildAt(index);
            if (child.getVisibility() != View.GONE)
            {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();

                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();

                int childLeft;
                int childTop;
                int gravity = lp.gravity;
                // -1 means no gravity was set; it is treated as top-left.
                if (gravity == -1)
                {
                    gravity = Gravity.TOP | Gravity.START;
                }
                final int verticalGravity = (gravity & Gravity.VERTICAL_GRAVITY_MASK);

                switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
                {
                case Gravity.CENTER_HORIZONTAL:
                    // Centers between the paddings, then shifts by leftMargin minus rightMargin;
                    // e.g. left padding 10, inner right edge 210 and width 100 give childLeft 60.
                    childLeft = (parentRight - parentLeft - width) / 2 + parentLeft + lp.leftMargin - lp.rightMargin;
                    break;
                case Gravity.RIGHT:
                    childLeft = parentRight - width - lp.rightMargin;
                    break;
                case Gravity.LEFT:
                default:
                    childLeft = parentLeft + lp.leftMargin;
                }

                switch (verticalGravity)
                {
                case Gravity.TOP:
                    childTop = parentTop + lp.topMargin;
                    break;
                case Gravity.CENTER_VERTICAL:
                    childTop = (parentBottom - parentTop - height) / 2 + parentTop + lp.topMargin - lp.bottomMargin;
                    break;
                case Gravity.BOTTOM:
                    childTop = parentBottom - height - lp.bottomMargin;
                    break;
                // An unknown vertical gravity falls back to the top.
                default:
                    childTop = parentTop + lp.topMargin;
                }
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int count = this.getChildCount();

        // Account for match_parent children
        boolean measureMatchParentChildren = (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY || (MeasureSpec
                .getMode(heightMeasureSpec) != MeasureSpec.EXACTLY));

        // Cleared on every pass so children collected by an earlier measure are not remeasured.
        this.matchParentChildren.clear();

        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;

        for (int i = 0; i < count; i++)
        {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != GONE)
            {
                this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                maxWidth = (measureMatchParent && lp.width == LayoutParams.MATCH_PARENT) ? maxWidth : Math.max(
                        maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);

                maxHeight = (measureMatchParent && lp.height == LayoutParams.MATCH_PARENT) ? maxHeight : Math.max(
                        maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                // Child states are merged only when the API 11 calls are known to work, so the
                // legacy path never calls getMeasuredState here.
                if (!legacyMeasure && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    childState = this.combineMeasuredStates(childState, child.getMeasuredState());
                }
                if (measureMatchParentChildren)
                {
                    if ((lp.width == LayoutParams.MATCH_PARENT) || (lp.height == LayoutParams.MATCH_PARENT))
                    {
                        this.matchParentChildren.add(child);
                    }
                }
            }
        }

        // Account for padding too
        maxWidth += this.getPaddingLeft() + this.getPaddingRight();
        maxHeight += this.getPaddingTop() + this.getPaddingBottom();

        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, this.getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, this.getSuggestedMinimumWidth());

        // Check against our foreground's minimum height and width
        final Drawable drawable = this.getForeground();
        if (drawable != null)
        {
            maxHeight = Math.max(maxHeight, drawable.getMinimumHeight());
            maxWidth = Math.max(maxWidth, drawable.getMinimumWidth());
        }

        // resolveSize carries no state bits, so on this path the parent never receives a too-small
        // flag.
        if (legacyMeasure || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
            this.setMeasuredDimension(this.resolveSize(maxWidth, widthMeasureSpec), this.resolveSize(maxHeight, heightMeasureSpec));
        }
        else
        {
            this.setMeasuredDimension(this.resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                    this.resolveSizeAndState(maxHeight, heightMeasureSpec, childState << View.MEASURED_HEIGHT_STATE_SHIFT));
        }

        count = matchParentChildren.size();
        // The second pass runs only for two or more collected children; a single match_parent
        // child keeps the size from the first pass.
        if (count > 1)
        {
            for (int i = 0; i < count; i++)
            {
                final View child = (View) matchParentChildren.get(i);
                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidthMeasureSpec;
                int childHeightMeasureSpec;

                if (lp.width == LayoutParams.MATCH_PARENT)
                {
                    // The match_parent axis is fixed to this layout's final size minus padding and
                    // margins; e.g. measured width 300, padding 10+10 and margins 5+5 give exactly
                    // 270.
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft()
                            - getPaddingRight() - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
                }
                else
                {
                    // The other axis is measured again from the original spec, as
                    // measureChildWithMargins did in the first pass.
                    childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
                            + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                }

                if (lp.height == LayoutParams.MATCH_PARENT)
                {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop()
                            - getPaddingBottom() - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
                }
                else
                {
                    childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop()
                            + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
                }

                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }

        }
    }

    public CustomFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        checkMeasureApi();
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        checkMeasureApi();
    }

    /**
     * Probes the API 11 methods once; any Throwable, such as a missing method on an older
     * platform, switches this instance to the legacy measure path.
     */
    @SuppressLint("NewApi")
    private void checkMeasureApi()
    {
        try
        {
            getMeasuredState();
            resolveSizeAndState(0, 0, 0);
            legacyMeasure = false;
        }
        catch (Throwable e)
        {
            legacyMeasure = true;
        }
    }
}
