package com.tencent.component.graphics.drawable;

import android.content.res.Resources;

/**
 * Draws a bitmap scaled into its bounds; its intrinsic size is the bitmap's. The drawing is
 * SizedBitmapDrawable's, over a state with no size of its own that shares this state's bitmap
 * and paint.
 */
public class PlainBitmapDrawable extends SizedBitmapDrawable {

    PlainBitmapDrawable(BitmapConstantState state, Resources res) {
        super(sized(state), res);
    }

    private static BitmapDrawableState sized(BitmapConstantState state) {
        BitmapDrawableState sized = new BitmapDrawableState(state.bitmap, 0, 0);
        sized.paint = state.paint;
        sized.density = state.density;
        sized.changingConfigurations = state.changingConfigurations;
        return sized;
    }
}
