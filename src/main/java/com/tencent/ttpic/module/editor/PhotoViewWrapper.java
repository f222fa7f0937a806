/*
 * A RelativeLayout that wraps the photo area, reports finger travel from the touch-down point to a
 * GestureCallback, and holds a compare button pinned to its bottom-right corner. The button is
 * attached with addView when shown. Fades run through ViewPropertyAnimator, each with a listener
 * object built with this wrapper. The button's bottom margin is a base dimension plus a margin the
 * caller passes in.
 */
package com.tencent.ttpic.module.editor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tencent.albummanage.R;

public class PhotoViewWrapper extends RelativeLayout {
    static final String TAG = PhotoViewWrapper.class.getSimpleName();
    int layoutBottom;
    TextView compareButton;
    int marginBottom;
    int marginRight;
    private GestureCallback scrollListener;
    private float touchDownX;
    private float touchDownY;
    private RectF mappedRect = new RectF();

    public PhotoViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, so the button stays detached until showButton adds it with
        // its own layout params.
        this.compareButton = (TextView) LayoutInflater.from(context).inflate(R.layout.compare_button, null);
        this.compareButton.setGravity(Gravity.CENTER);
        this.compareButton.setTextColor(context.getResources().getColor(R.color.compare_text_color));
        this.compareButton.setClickable(true);
        this.compareButton.setOnTouchListener(new CompareTouchListener(this));
        this.marginBottom = (int) context.getResources().getDimension(R.dimen.compare_btn_margin);
        // The right margin reuses the same dimension as the bottom margin.
        this.marginRight = this.marginBottom;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setScrollListener(GestureCallback listener) {
        this.scrollListener = listener;
    }

    /**
     * true calls onDown and false calls onUp; with no listener set, nothing happens.
     */
    public void setPressedState(boolean pressed) {
        if (this.scrollListener != null) {
            if (pressed) {
                this.scrollListener.onDown();
            } else {
                this.scrollListener.onUp();
            }
        }
    }

    /**
     * Fits rect centred into this view's size and stores the result in mappedRect. For example,
     * 2000×1000 into a 1000×1000 view gives (0, 250, 1000, 750). If setRectToRect fails,
     * mappedRect keeps its previous value.
     */
    public void mapRectToView(RectF rect) {
        Matrix mapMatrix = new Matrix();
        if (mapMatrix.setRectToRect(rect, new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight()), Matrix.ScaleToFit.CENTER)) {
            mapMatrix.mapRect(this.mappedRect, rect);
        }
    }

    public void setButtonVisible(boolean state, int margin) {
        if (state) {
            showButtonAnimated(margin);
        } else {
            hideButton();
        }
    }

    /**
     * Distances are measured from the ACTION_DOWN point, not from the previous event, so onMove
     * and onScrolled both get totals; a down at (100, 200) and an up at (160, 150) report (60,
     * −50). The method always returns true, so later events of the gesture keep reaching this
     * view.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = ev.getX();
                this.touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is reported through onScrolled just like UP.
            case MotionEvent.ACTION_CANCEL:
                float disX = ev.getX();
                float disY = ev.getY();
                float xDiff = disX - this.touchDownX;
                float yDiff = disY - this.touchDownY;
                if (this.scrollListener != null) {
                    this.scrollListener.onScrolled(xDiff, yDiff, getHeight());
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float disX2 = ev.getX();
                float disY2 = ev.getY();
                float xDiff2 = disX2 - this.touchDownX;
                float yDiff2 = disY2 - this.touchDownY;
                if (this.scrollListener != null) {
                    this.scrollListener.onMove(xDiff2, yDiff2, getHeight());
                    break;
                }
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.layoutBottom = r;
    }

    /**
     * Rule 11 is ALIGN_PARENT_RIGHT, rule 12 is ALIGN_PARENT_BOTTOM, and −1 is
     * RelativeLayout.TRUE. The button must have no parent here, because addView throws for a child
     * that already has one.
     */
    final void showButton(int margin) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.addRule(11, -1);
        p.addRule(12, -1);
        p.bottomMargin = this.marginBottom + margin;
        p.rightMargin = this.marginRight;
        addView(this.compareButton, p);
        // The fade runs from the button's current alpha, which a previous hide left at 0, up to 1.
        ViewPropertyAnimator.animate(this.compareButton).alpha(1.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new FadeInListener(this)).start();
    }

    private void showButtonAnimated(int margin) {
        // An attached button is faded out first, and the new margin is handed to
        // RemoveAndShowListener; a detached button is added right away.
        if (this.compareButton.getParent() != null) {
            ViewPropertyAnimator.animate(this.compareButton).alpha(0.0f).setInterpolator(new DecelerateInterpolator()).setListener(new RemoveAndShowListener(this, margin)).start();
        } else {
            showButton(margin);
        }
    }

    /**
     * Only an attached button is changed; a detached one gets the margin the next time showButton
     * runs.
     */
    public void updateButtonMargin(int margin) {
        if (this.compareButton.getParent() != null) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) this.compareButton.getLayoutParams();
            p.bottomMargin = this.marginBottom + margin;
            this.compareButton.setLayoutParams(p);
        }
    }

    /**
     * Moves the photo area up into the top bar's place, keeping tabHeight of it clear; with the
     * whole top bar kept it is back where it is laid out. immersive tools keep none.
     */
    public void adjustLayout(boolean immersive, int tabHeight) {
        // For example, with a top of 120 and tabHeight 40 the translation is −80; in immersive
        // mode it is −120, which lifts the view to its parent's top.
        setTranslationY((immersive ? 0 : tabHeight) - getTop());
    }

    private void hideButton() {
        // The fade-out starts whether or not the button is attached, and RemoveViewListener
        // receives its end.
        ViewPropertyAnimator.animate(this.compareButton).alpha(0.0f).setInterpolator(new DecelerateInterpolator()).setListener(new RemoveViewListener(this)).start();
    }
}
