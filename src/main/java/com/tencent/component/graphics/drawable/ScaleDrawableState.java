/*
 * Constant state for ScaleDrawable. The constructor lets WrappedConstantState clone the wrapped
 * child, and both newDrawable overloads hand this state to a new ScaleDrawable.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

class ScaleDrawableState extends WrappedConstantState
{
    ScaleDrawableState(ScaleDrawableState state, ScaleDrawable owner, Resources res)
    {
        super(state, owner, res);
    }

    public Drawable newDrawable() {
        return new ScaleDrawable(this, null);
    }

    public Drawable newDrawable(Resources res) {
        return new ScaleDrawable(this, res);
    }
}
