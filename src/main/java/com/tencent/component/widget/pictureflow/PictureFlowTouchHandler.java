/*
 * Interprets each MotionEvent the view forwards to onTouchEvent and keeps gesture state across
 * calls, so events must arrive in order, beginning with a down. Timed decisions go through
 * GestureMessageHandler: a down queues a tap-confirm message and, when long press is enabled, a
 * long-press message, and later moves, a second down or the up cancel them. Pans move the image
 * through translateBy, swipes and edge overscroll go to the view's ViewPager, and pinches call
 * scaleAtPoint. A pan release starts a Scroller fling that FlingRunnable plays back, sharing lastX
 * and lastY with this class.
 */
package com.tencent.component.widget.pictureflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;
import com.tencent.component.utils.PlatformUtil;

/**
 * Turns touches on an ImprovedMultiTransformImageView into tap, double tap, long press, image pan and
 * fling, pinch zoom, and ViewPager drags. gestureState is 0 until a gesture is chosen, then
 * MODE_PAN (pan, flung on release), MODE_PINCH or SWIPE_MODE_DRAG.
 */
public class PictureFlowTouchHandler
{
    /**
     * Long press fires tapTimeout + longPressTimeout after the down time. E.g. with 100 and 500 ms
     * it fires 600 ms after the finger lands.
     */
    private static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();

    private static final int tapTimeout = ViewConfiguration.getTapTimeout();

    /**
     * Used twice: as the delay of the tap-confirm message, and as the longest allowed gap between
     * the first up and the second down of a double tap.
     */
    private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    /**
     * Copy of the latest down, owned here and recycled when the next down replaces it.
     * GestureMessageHandler and onLongPressTimeout pass it to listeners.
     */
    MotionEvent lastDownEvent;

    /**
     * Copy of the latest up, read by isDoubleTap for the gap to the next down.
     */
    private MotionEvent previousUpEvent;

    /**
     * Obtained lazily on the first event, fed every event, and recycled on up and cancel.
     */
    private VelocityTracker velocityTracker;

    private static final int SWIPE_MODE_DRAG = 3;

    private static final int MODE_PAN = 1;

    private static final int MODE_PINCH = 2;

    /**
     * Reset to 0 only at up; a move or pointer-down sets it for the rest of the gesture.
     */
    int gestureState = 0;

    private float initialPinchDistance;

    /**
     * Pinch target scale is current spacing / initialPinchDistance * initialPinchScale, with both
     * captured when the second finger lands.
     */
    private float initialPinchScale;

    /**
     * True from down to up; the tap-confirm message is ignored while it is true.
     */
    boolean pressed;

    /**
     * Set by the long-press timeout. While it is set, moves are ignored and the up reports neither
     * tap nor fling.
     */
    private boolean longPressed;

    /**
     * True from down until the finger moves beyond touch slop; an up while it is still true
     * reports onSingleTap.
     */
    private boolean tapPending;

    /**
     * Cleared if the first tap moves more than tapMoveThresholdSquared. Each down sets it again
     * only after isDoubleTap has read it, so it carries the previous tap's movement.
     */
    private boolean doubleTapPossible;

    /**
     * Set on the second down of a double tap and consumed by its up, which runs the auto zoom.
     */
    private boolean doubleTapDetected;

    /**
     * Two-finger midpoint at pinch start; it stays the zoom pivot while the fingers move.
     */
    private PointF pinchCenter = new PointF();

    /**
     * 20 pixels, squared so it can be compared with squared distances without a square root.
     */
    private int tapMoveThresholdSquared = 20 * 20;

    /**
     * lastX and lastY change meaning with the mode. They hold the view-relative touch point while
     * undecided or panning, raw screen X during a pager drag, and the scroller position during a
     * fling.
     */
    float lastX;

    float lastY;

    /**
     * Created on the first fling and reused; stopFling removes it from the view's queue.
     */
    Runnable flingRunnable;

    Scroller scroller;

    GestureMessageHandler handler;

    DoubleTapListener doubleTapListener;

    GestureListener gestureListener;

    FlingListener flingListener;

    /**
     * Off by default; while it is false no long-press message is queued.
     */
    boolean longPressEnabled;

    /**
     * When on, a double tap animates the scale to 1 if it is anything else, or to 2 if it is
     * exactly 1.
     */
    boolean autoZoomEnabled = true;

    private boolean touchEnabled = true;

    /**
     * Density-scaled from ViewConfiguration in the constructor. The squared forms are compared
     * with squared move distances.
     */
    private int touchSlop;

    private int touchSlopSquared;

    private int doubleTapSlopSquared;

    private int minFlingVelocity;

    private int maxFlingVelocity;

    public PictureFlowTouchHandler(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
        handler = new GestureMessageHandler(this);

        int doubleTapSlop = configuration.getScaledDoubleTapSlop();
        touchSlopSquared = touchSlop * touchSlop;
        doubleTapSlopSquared = doubleTapSlop * doubleTapSlop ;
    }

    /**
     * Distance between pointers 0 and 1; called only when the event has two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * With one pointer the point itself is used; otherwise the average of pointers 0 and 1.
     */
    private void computeMidpoint(PointF point, MotionEvent event) {
        if (event.getPointerCount() == 1) {
            point.set(event.getX(), event.getY());
        } else {
            point.set((event.getX(1) + event.getX(0)) / 2f, (event.getY(1) + event.getY(0)) / 2f);
        }
    }

    /**
     * Velocities are in pixels per second. The scroller starts at 0 and may travel only the
     * image's overhang in the direction of the velocity. E.g. a 1500-wide display rect in a
     * 1000-wide view flung at -3000 gets the X range -500 to 0.
     */
    public void fling(ImprovedMultiTransformImageView view, int velocityX, int velocityY)
    {
        // Returns without scrolling when both vertical and horizontal speed are under the minimum.
        if (Math.abs(velocityY) < minFlingVelocity &&  Math.abs(velocityX) < minFlingVelocity)
        {
            return;
        }

        // Without a display rect there is nothing to fling.
        RectF target = view.getDisplayRect();

        if (target == null)
        {
            return;
        }

        // Overhang is 0 on an axis where the image fits, which pins the scroller on that axis.
        int overhangX = (int)Math.max(0, target.width()  - view.getWidth());
        int overhangY = (int)Math.max(0, target.height() - view.getHeight());
        int startX, maxX, minX;
        int startY, maxY, minY;
        if (velocityX <= 0)
        {
            startX = 0;
            maxX = 0;
            minX = -overhangX;
        }
        else
        {
            startX = 0;
            maxX = overhangX;
            minX = 0;
        }

        if (velocityY <= 0)
        {
            startY = 0;
            maxY = 0;
            minY = -overhangY;
        }
        else
        {
            startY = 0;
            maxY = overhangY;
            minY = 0;
        }

        if (flingRunnable == null)
        {
            flingRunnable = new FlingRunnable(this, view);
        }

        // Zeroed to match the scroller's start, so FlingRunnable's first delta is measured from 0.
        lastX = 0;
        lastY = 0;

        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);

        view.post(flingRunnable);

        // onFlingEnd comes from FlingRunnable when the scroller finishes. A fling cut short by
        // stopFling removes the runnable first, so it reports no end.
        if (flingListener != null)
        {
            flingListener.onFlingStart();
        }
    }

    /**
     * One ItemClickListener receives the press, release, tap and long-press callbacks as well as
     * the confirmed-tap and double-tap callbacks.
     */
    public void setOnItemClickListener(ItemClickListener listener)
    {
        gestureListener = listener;
        doubleTapListener = listener;
    }

    public void setOnScrollListener(ScrollListener listener)
    {
        flingListener = listener;
    }

    /**
     * While disabled, touches are left to the view's own handling.
     */
    public void setTouchEnabled(boolean enabled)
    {
        touchEnabled = enabled;
    }

    /**
     * Force-finishing makes computeScrollOffset return false, and removing the queued runnable
     * stops further frames. Each accepted down calls this.
     */
    public void stopFling(ImprovedMultiTransformImageView view)
    {
        scroller.forceFinished(true);
        if (flingRunnable != null)
        {
            view.removeCallbacks(flingRunnable);
        }
    }

    private void addVelocityTrackerMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Returns false when touch is disabled, for a down or pointer-down while the pager is
     * dragging, for a cancel, and for any action not handled here. Up and pointer-up always return
     * true; a move returns false after a long press.
     */
    @SuppressLint("InlinedApi")
    public boolean onTouchEvent(ImprovedMultiTransformImageView view, MotionEvent event)
    {
        if (!touchEnabled)
        {
            return false;
        }
        float x = 0, y = 0;
        boolean handled = false;
        MotionEvent newEvent;
        // Every event, the down included, feeds the velocity tracker before dispatch, so the up
        // sees the whole gesture.
        addVelocityTrackerMovement(event);
        int action;
        // From Eclair on, the mask strips the pointer index so pointer down and pointer up match
        // their cases.
        if(PlatformUtil.getSdkVersion() >= Build.VERSION_CODES.ECLAIR)
        {
            action = event.getAction() & MotionEvent.ACTION_MASK;
        }
        else
        {
            action = event.getAction();
        }

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                // A down that lands while the pager is dragging is left entirely to the pager: no
                // state is reset and false is returned.
                if(!view.getViewPager().isDragging())
                {
                    view.getViewPager().abortScroll();
                    if (doubleTapListener != null) {
                        // 3: 单击确认消息
                        boolean hadTapMessage = handler.hasMessages(3);
                        if (hadTapMessage) {
                            handler.removeMessages(3);
                        }
                        // E.g. with a 300 ms timeout: down at 0, up at 100 and a second down near
                        // the first at 250 keep message 3 pending and give a 150 ms gap, so this
                        // is a double tap.
                        if ((lastDownEvent != null && previousUpEvent != null) && hadTapMessage
                                && isDoubleTap(lastDownEvent, previousUpEvent, event)) {
                            doubleTapDetected = true;
                            doubleTapListener.onDoubleTap(event);

                        } else {
                            handler.sendEmptyMessageDelayed(3, doubleTapTimeout);
                        }
                    }
                    // The caller owns the incoming event, so a copy is kept and the previous copy
                    // is recycled.
                    if (lastDownEvent != null) {
                        lastDownEvent.recycle();
                    }
                    lastDownEvent = MotionEvent.obtain(event);
                    tapPending = true;
                    doubleTapPossible = true;
                    pressed = true;
                    longPressed = false;

                    // The message time is an absolute uptime taken from the down time, so any
                    // earlier long-press message is removed first.
                    if (longPressEnabled) {
                        // 2: 长按消息
                        handler.removeMessages(2);
                        handler.sendEmptyMessageAtTime(2,
                                lastDownEvent.getDownTime() + tapTimeout + longPressTimeout);
                    }

                    if (gestureListener != null)
                    {
                        gestureListener.onDown(event);
                    }

                    // Moves are measured from the down point until slop is crossed.
                    lastX = event.getX();
                    lastY = event.getY();
                    stopFling(view);

                    handled = true;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN:
            {
                if(!view.getViewPager().isDragging())
                {
                    // Only a move to exactly two pointers with a drawable starts a pinch, which
                    // then replaces pan or undecided state; a third finger changes nothing.
                    if (event.getPointerCount() == 2 && view.getDrawable() != null) {
                        gestureState = MODE_PINCH;
                        initialPinchDistance = spacing(event);
                        initialPinchScale = view.getScale();
                        computeMidpoint(pinchCenter, event);
                        handled = true;
                        break;
                    }
                    handled = true;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            {
                // The pointer count still includes the lifting finger, so 2 means going from two
                // fingers to one. An out-of-range scale springs back to the nearest limit over
                // 200, pivoting on the view center. gestureState stays MODE_PINCH, so the
                // remaining finger neither pans nor flings.
                if (event.getPointerCount() == 2 && gestureState == MODE_PINCH) {

                    if (view.getScale() < view.getMinScale()) {
                        view.animateZoom(view.getMinScale(), (int)(view.getWidth() / 2), (int)(view.getHeight() /2), 200.0f);
                    } else if (view.getScale() > view.getMaxScale()) {
                        view.animateZoom(view.getMaxScale(), (int)(view.getWidth() / 2), (int)(view.getHeight() /2), 200.0f);
                    }
                 }
                 handled = true;
                 break;
            }
            case MotionEvent.ACTION_UP:
            {
                // Ends a pager drag with the raw X change since the last move.
                if(view.getViewPager().isDragging())
                {
                    float dX = event.getRawX() - lastX;
                    view.getViewPager().endDrag(dX);
                }

                if (gestureListener != null)
                {
                    gestureListener.onRelease(event);
                }

                pressed = false;
                // Copied now and stored below as previousUpEvent for the next down's double-tap
                // check.
                newEvent = MotionEvent.obtain(event);

                // Only the first matching case runs: double tap, then long press, then tap, then
                // pan fling. onDoubleTap is called here again with the up event, after its call at
                // the second down.
                if (doubleTapDetected)
                {
                    doubleTapListener.onDoubleTap(event);

                    if (autoZoomEnabled && view.getDrawable() != null)
                    {
                        // Exact float comparison: a scale of 1.0001 counts as zoomed and goes back
                        // to 1.
                        if (view.getScale() > 1.0f || view.getScale() < 1.0f )
                        {
                            view.animateZoom(1.0f, (int)(view.getWidth() / 2), (int)(view.getHeight() /2), 200.0f);
                        }
                        else
                        {
                            view.animateZoom(2.0f, (int)(view.getWidth() / 2), (int)(view.getHeight() /2), 200.0f);
                        }
                    }
                }
                else if (longPressed)
                {
                    // The long press was already reported, so there is no tap or fling, and the
                    // flag is cleared for the next gesture.
                    handler.removeMessages(3);
                    longPressed = false;
                }
                else if (tapPending)
                {
                    // onSingleTap fires at once on up. onSingleTapConfirmed waits for message 3,
                    // so it comes only if no second down follows.
                    if (gestureListener != null)
                    {
                        gestureListener.onSingleTap(event);
                    }
                }
                else if (gestureState == MODE_PAN)
                {
                    // Units of 1000 give pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    fling(view, (int)velocityTracker.getXVelocity(), (int)velocityTracker.getYVelocity());
                }
                if (previousUpEvent != null)
                {
                    previousUpEvent.recycle();
                }

                previousUpEvent = newEvent;
                doubleTapDetected = false;
                // Message 3 is left queued, so a tap can still be confirmed after the finger
                // lifts.
                handler.removeMessages(1);
                handler.removeMessages(2);
                gestureState = 0;
                recycleVelocityTracker();
                handled = true;
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                if (longPressed)
                {
                    break;
                }

                x = event.getX();
                y = event.getY();

                float deltaX = (float) (x - lastX);
                float deltaY = (float) (y - lastY);

                float absDX = Math.abs(deltaX);
                float absDY = Math.abs(deltaY);
                // Squared distance from lastX/lastY, truncated to int. E.g. touch slop 16 gives
                // 256; a move of (10, 13) scores 269 and starts a drag.
                int distanceSquared = (int) (absDX * absDX + absDY * absDY);

                // Check if we have moved far enough for this to be a drag
                // rather than a tap
                if (tapPending)
                {
                    //将tap的待触发状态修改为false
                    if (distanceSquared > touchSlopSquared)
                    {
                        // The deltas for this event were computed before this reset, so a pan
                        // chosen now applies the whole move since the down.
                        lastX = x;
                        lastY = y;
                        tapPending = false;
                        handler.removeMessages(3);//防止拖动图片时出现handler的双击消息
                        handler.removeMessages(2); //防止拖动图片时出现handler的长按消息
                    }

                    // If still need to consider whether this is a double tap,
                    // check if
                    // user dragged his finger too far to be a double tap
                    if (distanceSquared > tapMoveThresholdSquared)
                    {
                        doubleTapPossible = false;
                    }
                }

                //未指定移动模式时，判断是拖动Viewpager还是移动图片
                if (gestureState == 0 && distanceSquared > touchSlopSquared)
                {
                    if (view.getDisplayRect() == null
                            || (view.getDisplayRect().width() <= view.getWidth() && absDX > absDY))
                    {
                        gestureState = SWIPE_MODE_DRAG;
                        //通知Viewpager和ImageFlow可能拖动Viewpager，停止自身滚动
                        lastX = x;
                        view.getViewPager().startDrag();
                    }
                    else 
                    {
                        if (view.getDrawable() != null)
                        {
                            gestureState = MODE_PAN;
                        }   
                    }
                }

                if (gestureState == MODE_PAN)
                {
                    lastX = x;
                    lastY = y;
                    // translateBy returns edge flags. A mostly horizontal move over touchSlop toward an
                    // edge the image already touches hands the gesture to the pager, and lastX
                    // switches to raw X for it.
                    int edges = view.translateBy(deltaX, deltaY);
                    if (absDX > touchSlop && absDX > absDY
                            && ((deltaX > 0 && (ImprovedMultiTransformImageView.EDGE_LEFT & edges) != 0) ||
                            (deltaX < 0 && (ImprovedMultiTransformImageView.EDGE_RIGHT & edges) != 0)))
                    {
                        gestureState = SWIPE_MODE_DRAG;
                        lastX = event.getRawX();
                        view.getViewPager().startDrag(); //通知viewpager和imageflow可能拖动viewpager，停止自身滚动
                    }
                }
                else if (gestureState == SWIPE_MODE_DRAG)
                {
                    // Raw screen X is tracked, and the change since the previous event goes to
                    // dragBy. startDrag is called again if the pager has stopped dragging.
                    float dX = event.getRawX() - lastX;
                    lastX = event.getRawX();
                    if(!view.getViewPager().isDragging())
                    {
                        view.getViewPager().startDrag(); //通知viewpager和imageflow可能拖动viewpager，停止自身滚动
                    }
                    view.getViewPager().dragBy(dX);
                }
                else if (gestureState == MODE_PINCH && event.getPointerCount() == 2)
                {
                    // E.g. start spacing 200 at scale 1.5 and current spacing 300 give 300 / 200 *
                    // 1.5 = 2.25, applied at the original pinch center.
                    float newDistance = spacing(event);
                    float finalScale = newDistance / initialPinchDistance * initialPinchScale;
                    view.scaleAtPoint(finalScale, pinchCenter.x, pinchCenter.y);
                }
                handled = true;
                break;
            }

            // Ends any pager drag as up does, then clears tap, long-press and tracker state;
            // handled stays false.
            case MotionEvent.ACTION_CANCEL:
            {
                if(view.getViewPager().isDragging())
                {
                    float dX = event.getRawX() - lastX;
                    view.getViewPager().endDrag(dX);
                }
                resetState();
            }
        }
        return handled;
    }

    /**
     * Unlike up, this also drops the tap-confirm message, so a cancelled touch is never confirmed
     * as a tap.
     */
    private void resetState()
    {
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        doubleTapDetected = false;
        pressed = false;
        tapPending = false;
        doubleTapPossible = false;
        if (longPressed)
        {
            longPressed = false;
        }
        recycleVelocityTracker();
    }

    /**
     * True only if the first tap stayed within the 20 px threshold, the second down follows the
     * first up within doubleTapTimeout, and the two downs lie within double-tap slop. The slop
     * test compares squared, int-truncated coordinates: slop 100 gives 10000, and downs at (100,
     * 200) and (160, 250) give 6100, a double tap.
     */
    private boolean isDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown)
    {
        if (!doubleTapPossible)
        {
            return false;
        }
        boolean isFastEnough = (secondDown.getEventTime() - firstUp.getEventTime()) <= doubleTapTimeout;
        if (!isFastEnough) {
            return false;
        }

        int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
        int deltaY = (int) firstDown.getY() - (int) secondDown.getY();

        return (deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquared);
    }

    /**
     * Runs on the main looper for message 2. It drops the pending confirm so the press is not also
     * a tap. It sets longPressed so later moves are ignored and the up reports neither tap nor
     * fling.
     */
    final void onLongPressTimeout() {
        handler.removeMessages(3);
        longPressed = true;
        if (gestureListener != null) {
            gestureListener.onLongPress(lastDownEvent);
        }
    }

}
