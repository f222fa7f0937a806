package com.tencent.component.graphics.drawable;

import android.content.res.Resources;

/**
 * A WrapperDrawable whose child is drawn over the wrapper's whole bounds.
 */
public class ScaleDrawable extends WrapperDrawable {

    ScaleDrawable(ScaleDrawableState state, Resources res) {
        setConstantState(new ScaleDrawableState(state, this, res));
    }
}
