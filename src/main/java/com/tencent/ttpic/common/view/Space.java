package com.tencent.ttpic.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Space defines a space between components. A zero-width or zero-height
 * Space can be used to separate components while a non-zero sized one
 * can be used to add extra padding to a user interface.
 */
public final class Space extends View {
    /**
     * {@inheritDoc}
     */
    public Space(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Space never draws. INVISIBLE keeps it in layout, while a GONE setting from attributes is
        // left as it is.
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Space(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Draw nothing.
     *
     * @param canvas the canvas we don't care about
     */
    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * Unlike the default sizing, AT_MOST shrinks to the minimum rather than growing to the limit.
     * For example, a minimum of 20 under AT_MOST 10 gives 10, under AT_MOST 50 gives 20, and under
     * UNSPECIFIED gives 20.
     */
    private static int resolveDimension(int spaceDimension, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                spaceDimension = Math.min(spaceDimension, specSize);
                break;

            case MeasureSpec.EXACTLY:
                spaceDimension = specSize;
                break;
        }
        return spaceDimension;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes only from the suggested minimums, that is minWidth/minHeight or the
        // background's minimum size.
        int width = resolveDimension(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveDimension(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
