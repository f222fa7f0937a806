/*
 * Draws a zoom transition of a drawable between a small rectangle, fromRect, and a full one,
 * toRect. Entering grows the picture from fromRect to toRect, and exiting carries it from toRect
 * toward fromRect. onDraw chooses a path by the isEntering and isExiting flags. Each path is a
 * state machine: step 1 records the start time, step 2 draws one frame and calls invalidate to get
 * the next, and step 3 notifies the ViewerCallback and clears the flag. Both paths share
 * startTime, duration, direction, the rects and the drawable.
 */
package com.tencent.albummanage.module.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class AnimationView extends View {

    private Rect fromRect, toRect, endRect;

    /**
     * Step 3 is the finished state, so a fresh view starts out idle; exitState starts the same
     * way.
     */
    private int state = 3;

    /**
     * Length of one transition in milliseconds; ratio is elapsed time over this, so 175 ms in
     * gives 0.5.
     */
    private long duration = 350;
    LinearInterpolator linearInterpolator = new LinearInterpolator();
    ProgressInterpolator customInterpolator = new ProgressInterpolator();
    AccelerateDecelerateInterpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();

    private long startTime;

    /**
     * Extra width and height added to fromRect's size, used only by the exit path with direction 1
     * or 2.
     */
    private int offsetX;
    private int offsetY;

    private boolean isEntering;
    private boolean isExiting;

    private Drawable drawable;

    /**
     * On entering, 0 picks the accelerate-decelerate curve and any other value the linear one;
     * exiting always uses customInterpolator.
     */
    private int interpolatorType;

    // 1 scales by the height ratio, 2 by the width ratio, anything else scales each axis on its own
    private int direction;

    /**
     * onStart fires when the enter path finishes and onEnd when the exit path finishes, including
     * the early bail-outs.
     */
    private ViewerCallback listener;

    private int exitState = 3;

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Entering is checked first, so if both flags are set the exit path waits.
        if (isEntering) {
            drawEnter(canvas);
        } else if (isExiting) {
            drawExit(canvas);
        } else
            super.onDraw(canvas);
    }

    boolean started = false;

    private void drawEnter(Canvas canvas) {
        switch (state) {
            case 1: // 准备状态
                // Without both rects and the drawable there is nothing to animate, so the view
                // jumps to finished, notifies and draws normally. With them, case 1 has no break
                // and falls into case 2, so the first frame is drawn in this same call.
                if (fromRect != null && toRect != null && drawable != null) {
                    startTime = SystemClock.uptimeMillis();
                    state = 2;
                } else {
                    state = 3;
                    isEntering = false;
                    if (listener != null) {
                        listener.onStart();
                    }
                    super.onDraw(canvas);
                    return;
                }
            case 2: // 动画执行中
                long currentTime = SystemClock.uptimeMillis();
                float ratio = (float) (currentTime - startTime) / (float) duration;

                // The drawable fades in with ratio, e.g. ratio 0.5 gives alpha 127. Past the end
                // the product can exceed 255, which the next block resets to 255.
                drawable.setAlpha((int) (java.lang.Math.abs(255 * ratio)));
                // Switching to 3 only changes the next onDraw; this call still draws a clamped
                // last frame and invalidates, so case 3 runs once more.
                if (ratio >= 1) {
                    state = 3;
                    drawable.setAlpha(255);
                }

                ratio = Math.min(ratio, 1);
                // moveRatio runs from 1 at the start to 0 at the end. At 1 the transforms below
                // place toRect over fromRect, and at 0 they are the identity, leaving toRect as
                // is.
                float moveRatio = 1 - (interpolatorType == 0 ? (accelerateInterpolator
                        .getInterpolation(ratio))
                        : (linearInterpolator.getInterpolation(ratio)));
                Rect viewBounds = fromRect;
                Rect fullRect = toRect;

                int[] outLocation = new int[2];
                // fromRect is handled in window coordinates and toRect in view coordinates, so
                // toRect is shifted by this view's window position before the two are compared.
                this.getLocationInWindow(outLocation);

                fullRect = new Rect(fullRect.left + outLocation[0],
                        fullRect.top + outLocation[1],
                        fullRect.right + outLocation[0], fullRect.bottom
                        + outLocation[1]);

                int fullWidth = fullRect.width();
                int fullHeight = fullRect.height();

                float viewWidth = viewBounds.width();
                float viewHeight = viewBounds.height();

                // Start scale per axis; for example, a 200-wide fromRect against a 1000-wide
                // toRect gives sx_init 0.2.
                float sx_init = viewWidth / fullWidth;
                float sy_init = viewHeight / fullHeight;

                canvas.save();
                // Uses one scale from the height ratio and clips the right side so only fromRect's
                // width shows. With toRect 1000x1600 and fromRect 200x400, sy_init is 0.25,
                // viewWidth/sy_init is 800, and at moveRatio 1 the clip ends at 800, which scales
                // to 200 pixels.
                if (direction == 1) {
                    canvas.translate(((viewBounds.left - outLocation[0] - (fullRect.left - outLocation[0])* sy_init)) * moveRatio, (viewBounds.top - outLocation[1] - (fullRect.top - outLocation[1])* sy_init) * moveRatio);
                    canvas.scale((1 - (1 - sy_init) * moveRatio), (1 - (1 - sy_init) * moveRatio));
                    canvas.clipRect(fullRect.left - outLocation[0], fullRect.top - outLocation[1], fullRect.right - outLocation[0] - moveRatio * (fullWidth - viewWidth / sy_init), fullRect.bottom - outLocation[1]);
                } else if(direction == 2){
                    canvas.translate(((viewBounds.left - outLocation[0] - (fullRect.left - outLocation[0])* sx_init)) * moveRatio, (viewBounds.top - outLocation[1] - (fullRect.top - outLocation[1])* sx_init) * moveRatio);
                    canvas.scale((1 - (1 - sx_init) * moveRatio), (1 - (1 - sx_init) * moveRatio));
                    canvas.clipRect(fullRect.left - outLocation[0], fullRect.top - outLocation[1], fullRect.right - outLocation[0], fullRect.bottom - outLocation[1] - moveRatio * (fullHeight - viewHeight / sx_init));
                } else {
                    canvas.translate(((viewBounds.left - outLocation[0] - (fullRect.left - outLocation[0])* sx_init)) * moveRatio, (viewBounds.top - outLocation[1] - (fullRect.top - outLocation[1])* sy_init) * moveRatio);
                    canvas.scale((1 - (1 - sx_init) * moveRatio), (1 - moveRatio * (1 - sy_init)));
                }

                // The drawable keeps toRect bounds, and the canvas transform alone moves and sizes
                // it.
                drawable.setBounds(toRect);
                drawable.draw(canvas);
                canvas.restore();
                // Requesting another draw is what keeps the frames coming until the state leaves
                // 2.
                invalidate();

                break;
            // The enter flag is cleared before notifying, so onStart is called once per entry
            // here.
            case 3:
                // 当前状态为“暂停”，绘制在移动结束绘制的画面
                isEntering = false;
                if (listener != null)
                    listener.onStart();

                drawable.setBounds(toRect);
                drawable.draw(canvas);
                canvas.restore();
                // Leaves the drawable on endRect bounds for any drawing after the transition.
                drawable.setBounds(endRect);
                break;
            default:
                break;
        }
    }

    private void drawExit(Canvas canvas) {
        switch (exitState) {
            case 1:
                // Same guard as entering, except that the bail-out draws the view before calling
                // onEnd. No alpha change is made on exit.
                if (fromRect != null && toRect != null && drawable != null) {
                    startTime = SystemClock.uptimeMillis();
                    exitState = 2;
                } else {
                    exitState = 3;
                    isExiting = false;
                    super.onDraw(canvas);
                    if (listener != null)
                        listener.onEnd();
                    return;
                }
            case 2:
                long currentTime = SystemClock.uptimeMillis();
                float ratio = (float) (currentTime - startTime) / (float) duration;

                if (ratio >= 1) {
                    exitState = 3;
                }
                ratio = Math.min(ratio, 1);
                // Here moveRatio is the weight of the fromRect pose: 0 leaves toRect untouched and
                // 1 lands on the enlarged fromRect.
                float moveRatio = customInterpolator.getInterpolation(ratio);

                Rect viewBounds = fromRect;
                Rect fullRect = toRect;
                int[] outLocation = new int[2];
                this.getLocationInWindow(outLocation);
                fullRect = new Rect(fullRect.left + outLocation[0],
                        fullRect.top + outLocation[1],
                        fullRect.right + outLocation[0], fullRect.bottom
                        + outLocation[1]);

                int fullWidth = fullRect.right - fullRect.left;
                int fullHeight = fullRect.bottom - fullRect.top;

                // Offsets enlarge the target, so a 200-wide fromRect with offsetX 20 gives
                // viewWidth 220.
                float viewWidth = viewBounds.right - viewBounds.left + offsetX;
                float viewHeight = viewBounds.bottom - viewBounds.top + offsetY;

                float sx_init = viewWidth / fullWidth;
                float sy_init = viewHeight / fullHeight;

                canvas.save();
                if (direction == 1) {
                    // Subtracting the offsets puts the target's corner offsetX and offsetY up and
                    // left of fromRect's corner. The clip's left and top then move in by the same
                    // offsets, divided by the current scale to turn screen pixels into canvas
                    // units; at scale 0.25 an offset of 20 moves the clip 80 units.
                    canvas.translate(((viewBounds.left - outLocation[0] - offsetX - (fullRect.left - outLocation[0]) * sy_init)) * moveRatio,
                            (viewBounds.top - outLocation[1] - offsetY - (fullRect.top - outLocation[1]) * sy_init) * moveRatio);

                    canvas.scale((1 - (1 - sy_init) * moveRatio), (1 - (1 - sy_init) * moveRatio));
                    canvas.clipRect(fullRect.left - outLocation[0] + moveRatio * offsetX / (1 - (1 - sy_init) * moveRatio),
                            fullRect.top - outLocation[1] + moveRatio * offsetY / (1 - (1 - sy_init) * moveRatio),
                            fullRect.right - outLocation[0] - moveRatio * (fullWidth - viewWidth / sy_init),
                            fullRect.bottom - outLocation[1]);
                } else if(direction == 2){
                    canvas.translate(((viewBounds.left - outLocation[0] - offsetX - (fullRect.left - outLocation[0]) * sx_init)) * moveRatio,
                            (viewBounds.top - outLocation[1] - offsetY - (fullRect.top - outLocation[1]) * sx_init) * moveRatio);

                    canvas.scale((1 - (1 - sx_init) * moveRatio), (1 - (1 - sx_init) * moveRatio));
                    canvas.clipRect(fullRect.left - outLocation[0] + moveRatio * offsetX / (1 - (1 - sx_init) * moveRatio),
                            fullRect.top - outLocation[1] + moveRatio * offsetY / (1 - (1 - sx_init) * moveRatio),
                            fullRect.right - outLocation[0],
                            fullRect.bottom - outLocation[1] - moveRatio *(fullHeight - viewHeight / sx_init));
                } else {
                    canvas.translate(((viewBounds.left - outLocation[0] - (fullRect.left - outLocation[0]) * sx_init)) * moveRatio,
                            (viewBounds.top - outLocation[1] - (fullRect.top - outLocation[1]) * sy_init) * moveRatio);

                    canvas.scale((1 - (1 - sx_init) * moveRatio), (1 - (moveRatio * (1 - sy_init))));
                }

                drawable.setBounds(toRect);
                drawable.draw(canvas);
                canvas.restore();
                invalidate();

                break;
            // onEnd comes before the flag is cleared, and the drawable is left on endRect bounds.
            case 3:

                if (listener != null)
                    listener.onEnd();
                isExiting = false;
                canvas.restore();
                drawable.setBounds(endRect);
                break;
            default:
                break;
        }
    }

}
