/*
 * Drawable that forwards drawing, bounds, state, level, alpha, filters, padding and size to a
 * child drawable held in a WrappedConstantState. As the child's callback, it re-raises the child's
 * invalidate and schedule requests as its own. setConstantState must supply the state before any
 * delegating method runs. getConstantState exposes the shared state only when the child can be
 * shared.
 */
package com.tencent.component.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class WrapperDrawable extends Drawable
        implements Drawable.Callback
{
    private WrappedConstantState state;
    private boolean mutated;

    public void invalidateDrawable(Drawable who)
    {
        invalidateSelf();
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    public void draw(Canvas canvas)
    {
        this.state.drawable.draw(canvas);
    }

    public int getChangingConfigurations() {
        // Combines this drawable's own flags, the stored state flags and the child's flags.
        return super.getChangingConfigurations() | this.state.changingConfigurations | this.state.drawable.getChangingConfigurations();
    }

    public boolean getPadding(Rect padding)
    {
        return this.state.drawable.getPadding(padding);
    }

    /**
     * Returns this drawable's own visibility change result; the child's result is ignored.
     */
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        this.state.drawable.setVisible(visible, restart);
        return changed;
    }

    public void setAlpha(int alpha) {
        this.state.drawable.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter cf) {
        this.state.drawable.setColorFilter(cf);
    }

    public void setDither(boolean dither) {
        this.state.drawable.setDither(dither);
    }

    public int getOpacity() {
        return this.state.drawable.getOpacity();
    }

    public boolean isStateful() {
        return this.state.drawable.isStateful();
    }

    /**
     * After passing the state down, re-applies the current bounds so the child's layout follows
     * the new state.
     */
    protected boolean onStateChange(int[] state) {
        boolean changed = this.state.drawable.setState(state);
        onBoundsChange(getBounds());
        return changed;
    }

    /**
     * Always reports a change and invalidates, even if the child's level was already the same.
     */
    protected boolean onLevelChange(int level) {
        this.state.drawable.setLevel(level);
        invalidateSelf();
        return true;
    }

    protected void onBoundsChange(Rect bounds) {
        this.state.drawable.setBounds(bounds);
    }

    public int getIntrinsicWidth() {
        return this.state.drawable.getIntrinsicWidth();
    }

    public int getIntrinsicHeight() {
        return this.state.drawable.getIntrinsicHeight();
    }

    public int getMinimumWidth()
    {
        // Gives 0 when there is no child; most other methods have no such check.
        return this.state.drawable != null ? this.state.drawable.getMinimumWidth() : 0;
    }

    public int getMinimumHeight() {
        return this.state.drawable != null ? this.state.drawable.getMinimumHeight() : 0;
    }

    /**
     * Refreshes the stored flags before returning the state, so drawables built from it keep the
     * current combined configuration mask.
     */
    public ConstantState getConstantState() {
        if (this.state.hasConstantState()) {
            this.state.changingConfigurations = getChangingConfigurations();
            return this.state;
        }
        return null;
    }

    /**
     * Mutates the child at most once, and only when the base mutate returns this drawable.
     */
    public Drawable mutate()
    {
        if ((!this.mutated) && (super.mutate() == this)) {
            this.state.drawable.mutate();
            this.mutated = true;
        }
        return this;
    }

    protected void setConstantState(WrappedConstantState state) {
        this.state = state;
    }
}
