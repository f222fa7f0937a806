/*
 * Stand-in for it.sephiroth.android.library.widget.HListView of the HListView library (a
 * horizontal list), which no registry serves: lays the items of AbsHListView out left to right,
 * each as wide as it wants and as high as the list.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HListView extends AbsHListView {

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
