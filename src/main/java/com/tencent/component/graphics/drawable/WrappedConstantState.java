/*
 * Shared state for WrapperDrawable subclasses, holding the wrapped child drawable and
 * configuration flags. When built from another state, it makes a fresh child from the source
 * child's constant state and sets the owner as the child's callback. hasConstantState reports
 * whether this state can be shared, checking the child once and caching the answer.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

abstract class WrappedConstantState extends Drawable.ConstantState
{
    Drawable drawable;
    int changingConfigurations;
    private boolean constantStateReady;
    private boolean constantStateChecked;

    /**
     * With a null state the child stays null and both flags stay false, so the first
     * hasConstantState call queries the child.
     */
    WrappedConstantState(WrappedConstantState state, WrapperDrawable owner, Resources res)
    {
        if (state != null)
        {
            if (res != null)
                this.drawable = state.drawable.getConstantState().newDrawable(res);
            else {
                this.drawable = state.drawable.getConstantState().newDrawable();
            }
            // Routes the child's invalidate and schedule requests to the owning WrapperDrawable.
            this.drawable.setCallback(owner);

            // The child was just produced from a constant state, so it is marked as checked and
            // shareable without querying again.
            this.constantStateChecked = (this.constantStateReady = true);
        }
    }

    public int getChangingConfigurations() {
        return this.changingConfigurations;
    }

    boolean hasConstantState() {
        if (!this.constantStateChecked) {
            this.constantStateReady = (this.drawable.getConstantState() != null);
            this.constantStateChecked = true;
        }

        return this.constantStateReady;
    }
}
