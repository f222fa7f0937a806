/*
 * Builds a bar holding two text buttons made in code inside a RelativeLayout: a style button
 * pinned to the left and a compare button pinned to the right. Both buttons are vertically centred
 * and inset by the same dimension resource. Taps on the style button go to
 * BeautyStyleClickListener, and raw touches on the compare button go to DeleteDialogListener; each
 * listener is given this bar. The bar's own touch handling measures offsets from the down point
 * and then falls back to the default RelativeLayout handling, while layout records the bar's right
 * edge.
 */
package com.tencent.ttpic.module.editor.actions;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.albummanage.R;

public class FaceBeautyEditBarView extends RelativeLayout {

    final static String TAG = FaceBeautyEditBarView.class.getSimpleName();

    TextView styleText;
    TextView compareText;
    /**
     * Pixel size from getDimension, truncated to int; sideMargin copies it so the left and right
     * insets match.
     */
    int compareMargin;
    int sideMargin;
    ActionCallback callback;
    /**
     * Starts at 1; nothing shown in this class changes it.
     */
    int stage = 1;

    /**
     * Position of the latest ACTION_DOWN in this view's local coordinates; move, up and cancel
     * events measure their offsets from it.
     */
    private float touchDownX;
    private float touchDownY;
    private RectF bounds = new RectF();

    /**
     * Right edge handed in by the last onLayout pass, in the parent's coordinates.
     */
    int right;

    public FaceBeautyEditBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        styleText = new TextView(context);
        styleText.setGravity(Gravity.CENTER);
        styleText.setText(R.string.beauty_style_middle);
        styleText.setTextColor(context.getResources().getColor(R.color.compare_text_color));
        styleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        styleText.setBackgroundResource(R.drawable.btn_switch_bg);
        // The listener gets a reference to this bar.
        styleText.setOnClickListener(new BeautyStyleClickListener(this));

        compareText = new TextView(context);
        compareText.setGravity(Gravity.CENTER);
        compareText.setText(R.string.compare);
        compareText.setTextColor(context.getResources().getColor(R.color.compare_text_color));
        compareText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        compareText.setBackgroundResource(R.drawable.ic_compare_normal);
        // When the touch listener does not consume an event, the clickable flag lets the default
        // View handling claim the gesture, so the rest of its events still arrive.
        compareText.setClickable(true);

        compareText.setOnTouchListener(new DeleteDialogListener(this));

        compareMargin = (int) context.getResources().getDimension(R.dimen.compare_btn_margin);
        sideMargin = compareMargin;

        // Both buttons wrap their text and background, and each is centred vertically against its
        // parent edge.
        LayoutParams styleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        styleParams.addRule(ALIGN_PARENT_LEFT);
        styleParams.addRule(CENTER_VERTICAL);
        styleParams.leftMargin = sideMargin;
        addView(styleText, styleParams);

        LayoutParams compareParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        compareParams.addRule(ALIGN_PARENT_RIGHT);
        compareParams.addRule(CENTER_VERTICAL);
        compareParams.rightMargin = compareMargin;
        addView(compareText, compareParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so multi-touch pointer actions reach only the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            // Cancel and up share one branch, which measures the final offset from the down point.
            // For example, down at (10,20) and up at (40,25) gives an offset of (30,5).
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float curX1 = event.getX();
                float curY1 = event.getY();
                float offsetX1 = curX1 - touchDownX;
                float offsetY1 = curY1 - touchDownY;
                if (callback != null) {
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                float offsetX = curX - touchDownX;
                float offsetY = curY - touchDownY;
                if (callback != null) {
                }
                break;
            default:
                break;
        }
        // The result comes from the default RelativeLayout handling, so whether the gesture is
        // consumed depends on that handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Stored after super.onLayout, once the children have been positioned.
        this.right = right;
    }
}
