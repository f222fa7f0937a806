/*
 * Turns a MotionEvent stream into two-finger scale callbacks by tracking one primary and one
 * secondary pointer id. onTouchEvent copies events with MotionEvent.obtain, recomputes spans and
 * focus in updateFingerState, and calls the ScaleListener on begin, update and end. A scale starts
 * on a second pointer down unless a tracked pointer lies in the screen-edge band; in that case the
 * start waits and is re-checked on moves. When a tracked pointer lifts while others stay down,
 * findNewPointerIndex picks an in-bounds replacement. The getters read the state left by the
 * latest updateFingerState.
 */
package com.tencent.ttpic.module.editor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TwoFingerScaleDetector {
    /**
     * True from a successful onScaleBegin until the scale ends; it selects which switch in
     * onTouchEvent handles each event.
     */
    private boolean inProgress;
    /**
     * Copy of the event spans are measured from; while scaling it advances only when onScale
     * returns true, so rejected updates keep measuring from the last accepted event.
     */
    private MotionEvent prevEvent;
    private MotionEvent currEvent;
    private float focusX;
    private float focusY;
    private float prevFingerDiffX;
    private float prevFingerDiffY;
    private float currFingerDiffX;
    private float currFingerDiffY;
    /**
     * -1 means not yet computed for the current event; updateFingerState resets these and the
     * scale factor.
     */
    private float currentSpanCache;
    private float prevSpanCache;
    private float scaleFactor;
    /**
     * Summed pressure of both tracked pointers in the current event and in prevEvent, compared on
     * each MOVE while scaling.
     */
    private float currPressure;
    private float prevPressure;
    private long timeDelta;
    /**
     * Screen width and height minus edgeSlop, refreshed on each POINTER_DOWN while not scaling;
     * raw positions above them count as in the edge band.
     */
    private float maxX;
    private float maxY;
    /**
     * True while a two-pointer start is on hold because a tracked pointer lies in the edge band;
     * MOVE and POINTER_UP then re-check instead of scaling.
     */
    private boolean pointersValid;
    /**
     * Set when a tracked pointer id is missing from an event; onTouchEvent then returns false
     * until the next ACTION_DOWN resets it.
     */
    private boolean invalidStream;
    private int primaryPointerId;
    private int secondaryPointerId;
    /**
     * True when the primary was last reassigned (first down or after a lift); the in-progress
     * POINTER_DOWN branch reads it to decide which old id stays primary.
     */
    private boolean primaryChanged;
    /**
     * Width of the screen-edge band in pixels, from the context's ViewConfiguration; raw x or y
     * below it counts as in the band.
     */
    private final float edgeSlop;
    private final ScaleListener listener;
    private final Context context;

    public TwoFingerScaleDetector(Context context, ScaleListener scaleListener) {
        // edgeSlop is read once, so it stays fixed for this detector even if the configuration
        // changes.
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        listener = scaleListener;
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // ACTION_DOWN starts a new gesture, so anything left from an earlier stream, invalidStream
        // included, is dropped first.
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
        }
        // Once a stream is marked invalid, every event returns false until the next ACTION_DOWN.
        if (invalidStream) {
            return false;
        }
        boolean result = true;
        if (inProgress) {
            switch (action) {
                // Last finger up while scaling: state is reset, and onScaleEnd is not called here,
                // unlike CANCEL below.
                case MotionEvent.ACTION_UP:
                    reset();
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateFingerState(event);
                    // An update is skipped when the summed pressure drops below 67% of
                    // prevEvent's; for example, 1.2 falling to 0.7 gives 0.58. prevEvent is
                    // replaced only when onScale returns true.
                    if (currPressure / prevPressure > 0.67F && listener.onScale(this)) {
                        prevEvent.recycle();
                        prevEvent = MotionEvent.obtain(event);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    listener.onScaleEnd(this);
                    reset();
                    break;
                // A third pointer during a scale ends the current scale and starts a new one with
                // the new pointer as secondary. The old secondary becomes primary unless
                // primaryChanged is set, in which case the old primary stays. The ids are saved
                // because reset clears them, while primaryChanged survives reset.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    listener.onScaleEnd(this);
                    int previousPrimaryId = primaryPointerId;
                    int previousSecondaryId = secondaryPointerId;
                    reset();
                    prevEvent = MotionEvent.obtain(event);
                    primaryPointerId = !primaryChanged ? previousSecondaryId : previousPrimaryId;
                    secondaryPointerId = event.getPointerId(event.getActionIndex());
                    primaryChanged = false;
                    int primaryPointerIndex = event.findPointerIndex(primaryPointerId);
                    // If the kept id is absent from this event or equals the new pointer's id,
                    // another in-bounds pointer becomes primary; when the ids collide, the new
                    // pointer's index is the one excluded.
                    if (primaryPointerIndex < 0 || primaryPointerId == secondaryPointerId) {
                        primaryPointerId = event.getPointerId(findNewPointerIndex(event, primaryPointerId != secondaryPointerId ? secondaryPointerId : -1, primaryPointerIndex));
                    }
                    updateFingerState(event);
                    inProgress = listener.onScaleBegin(this);
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // While scaling, a lift with more than two pointers down tries to hand the
                    // lifted role to another in-bounds pointer and restart the scale. With two or
                    // fewer pointers, or with no replacement, LowerCount ends the scale.
                    boolean LowerCount = false;
                    int pointerCount = event.getPointerCount();
                    int index = event.getActionIndex();
                    int actionId = event.getPointerId(index);
                    if (pointerCount > 2) {
                        if (actionId == primaryPointerId) {
                            int newIndex = findNewPointerIndex(event, secondaryPointerId, index);
                            if (newIndex >= 0) {
                                listener.onScaleEnd(this);
                                primaryPointerId = event.getPointerId(newIndex);
                                primaryChanged = true;
                                prevEvent = MotionEvent.obtain(event);
                                updateFingerState(event);
                                inProgress = listener.onScaleBegin(this);
                                LowerCount = false;
                            } else {
                                LowerCount = true;
                            }
                        } else if (actionId == secondaryPointerId) {
                            int newIndex = findNewPointerIndex(event, primaryPointerId, index);
                            if (newIndex >= 0) {
                                listener.onScaleEnd(this);
                                secondaryPointerId = event.getPointerId(newIndex);
                                primaryChanged = false;
                                prevEvent = MotionEvent.obtain(event);
                                updateFingerState(event);
                                inProgress = listener.onScaleBegin(this);
                            } else {
                                LowerCount = true;
                            }
                        }
                        // Runs for any lift with three or more pointers, including one that was
                        // neither tracked pointer, re-basing prevEvent and the finger state on
                        // this event.
                        prevEvent.recycle();
                        prevEvent = MotionEvent.obtain(event);
                        updateFingerState(event);
                    } else {
                        LowerCount = true;
                    }
                    // The focus is set to the remaining pointer before onScaleEnd, so the listener
                    // sees that position. That pointer then becomes primary, so a later second
                    // pointer can start a new scale from it.
                    if (LowerCount) {
                        updateFingerState(event);
                        int remainingId = actionId == primaryPointerId ? secondaryPointerId : primaryPointerId;
                        int remainingIndex = event.findPointerIndex(remainingId);
                        focusX = event.getX(remainingIndex);
                        focusY = event.getY(remainingIndex);
                        listener.onScaleEnd(this);
                        reset();
                        primaryPointerId = remainingId;
                        primaryChanged = true;
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The first finger becomes primary; a scale can start only at POINTER_DOWN.
                    primaryPointerId = event.getPointerId(0);
                    primaryChanged = true;
                    break;
                case MotionEvent.ACTION_UP:
                    reset();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Acts only while a start is on hold for edge slop. Tracked pointers still in
                    // the band are swapped for in-bounds ones when possible, and the scale begins
                    // once neither is in the band.
                    if (pointersValid) {
                        int primaryIndex = event.findPointerIndex(primaryPointerId);
                        int secondaryIndex = event.findPointerIndex(secondaryPointerId);
                        boolean primaryInSlop = getRawXForPointer(event, primaryIndex) < edgeSlop || getRawYForPointer(event, primaryIndex) < edgeSlop || getRawXForPointer(event, primaryIndex) > maxX || getRawYForPointer(event, primaryIndex) > maxY;
                        boolean secondaryInSlop = getRawXForPointer(event, secondaryIndex) < edgeSlop || getRawYForPointer(event, secondaryIndex) < edgeSlop || getRawXForPointer(event, secondaryIndex) > maxX || getRawYForPointer(event, secondaryIndex) > maxY;
                        if (primaryInSlop) {
                            int newIndex = findNewPointerIndex(event, secondaryPointerId, primaryIndex);
                            if (newIndex >= 0) {
                                primaryPointerId = event.getPointerId(newIndex);
                                getRawXForPointer(event, newIndex);
                                getRawYForPointer(event, newIndex);
                                primaryIndex = newIndex;
                                primaryInSlop = false;
                            }
                        }
                        int newSecondaryIndex;
                        if (secondaryInSlop && (newSecondaryIndex = findNewPointerIndex(event, primaryPointerId, secondaryIndex)) >= 0) {
                            secondaryPointerId = event.getPointerId(newSecondaryIndex);
                            getRawXForPointer(event, newSecondaryIndex);
                            getRawYForPointer(event, newSecondaryIndex);
                            secondaryInSlop = false;
                        } else {
                            newSecondaryIndex = secondaryIndex;
                        }
                        // While waiting, the focus is -1,-1 if both pointers are in the band,
                        // otherwise the position of the one outside it.
                        if (primaryInSlop && secondaryInSlop) {
                            focusX = -1.0f;
                            focusY = -1.0f;
                            break;
                        }
                        if (primaryInSlop) {
                            focusX = event.getX(newSecondaryIndex);
                            focusY = event.getY(newSecondaryIndex);
                            break;
                        }
                        if (secondaryInSlop) {
                            focusX = event.getX(primaryIndex);
                            focusY = event.getY(primaryIndex);
                            break;
                        }
                        // Both pointers are clear of the band, so the scale begins; this branch
                        // does not call updateFingerState, so the getters still hold the values
                        // from POINTER_DOWN.
                        pointersValid = false;
                        inProgress = listener.onScaleBegin(this);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // For example, a 1080x1920 screen with a 24 px edge slop gives maxX 1056 and
                    // maxY 1896.
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    maxX = displayMetrics.widthPixels - edgeSlop;
                    maxY = displayMetrics.heightPixels - edgeSlop;
                    if (prevEvent != null) {
                        prevEvent.recycle();
                    }
                    prevEvent = MotionEvent.obtain(event);
                    timeDelta = 0L;
                    int actionIndex = event.getActionIndex();
                    int index = event.findPointerIndex(primaryPointerId);
                    secondaryPointerId = event.getPointerId(actionIndex);
                    // If the primary is absent from this event or is the new pointer itself,
                    // another in-bounds pointer becomes primary.
                    if (index < 0 || index == actionIndex) {
                        index = findNewPointerIndex(event, index != actionIndex ? secondaryPointerId : -1, index);
                        primaryPointerId = event.getPointerId(index);
                    }
                    primaryChanged = false;
                    updateFingerState(event);
                    boolean primaryInSlop = getRawXForPointer(event, index) < edgeSlop || getRawYForPointer(event, index) < edgeSlop || getRawXForPointer(event, index) > maxX || getRawYForPointer(event, index) > maxY;
                    boolean secondaryInSlop = getRawXForPointer(event, actionIndex) < edgeSlop || getRawYForPointer(event, actionIndex) < edgeSlop || getRawXForPointer(event, actionIndex) > maxX || getRawYForPointer(event, actionIndex) > maxY;
                    // A tracked pointer in the band puts the start on hold (pointersValid true),
                    // with the focus at the other pointer, or at -1,-1 if both are in the band;
                    // otherwise scaling begins now.
                    if (primaryInSlop && secondaryInSlop) {
                        focusX = -1.0f;
                        focusY = -1.0f;
                        pointersValid = true;
                    } else if (primaryInSlop) {
                        focusX = event.getX(actionIndex);
                        focusY = event.getY(actionIndex);
                        pointersValid = true;
                    } else if (secondaryInSlop) {
                        focusX = event.getX(index);
                        focusY = event.getY(index);
                        pointersValid = true;
                    } else {
                        pointersValid = false;
                        inProgress = listener.onScaleBegin(this);
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP:
                    // A lift while a start is on hold: with three or more pointers, the lifted
                    // role passes to another in-bounds pointer if one exists. With two pointers,
                    // the remaining one becomes the only primary and the secondary id is cleared
                    // to -1.
                    if (pointersValid) {
                        int pointerCount = event.getPointerCount();
                        int index = event.getActionIndex();
                        int actionId = event.getPointerId(index);
                        if (pointerCount > 2) {
                            if (actionId == primaryPointerId) {
                                int newIndex = findNewPointerIndex(event, secondaryPointerId, index);
                                if (newIndex >= 0) {
                                    primaryPointerId = event.getPointerId(newIndex);
                                }
                                break;
                            }
                            if (actionId == secondaryPointerId) {
                                int newIndex = findNewPointerIndex(event, primaryPointerId, index);
                                if (newIndex >= 0) {
                                    secondaryPointerId = event.getPointerId(newIndex);
                                }
                            }
                            break;
                        }
                        int remainingIndex = event.findPointerIndex(actionId == primaryPointerId ? secondaryPointerId : primaryPointerId);
                        // The other tracked pointer is absent from the event, so the stream is
                        // marked invalid and ignored until ACTION_DOWN.
                        if (remainingIndex < 0) {
                            invalidStream = true;
                            Log.e("ScaleGestureDetector", "Invalid MotionEvent stream detected.", new Throwable());
                            if (inProgress) {
                                listener.onScaleEnd(this);
                            }
                            return false;
                        }
                        primaryPointerId = event.getPointerId(remainingIndex);
                        primaryChanged = true;
                        secondaryPointerId = -1;
                        focusX = event.getX(remainingIndex);
                        focusY = event.getY(remainingIndex);
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    // Finds a pointer index other than the excluded ones that lies outside the screen edge slop.
    private int findNewPointerIndex(MotionEvent stream, int pointerId, int excludeIndex) {
        // Checks indices in order and returns the first whose raw position lies within [edgeSlop,
        // maxX] by [edgeSlop, maxY], bounds included. It skips excludeIndex and the index of
        // pointerId, and returns -1 when no index qualifies.
        int pointerCount = stream.getPointerCount();
        int pointerIndex = stream.findPointerIndex(pointerId);
        float left = edgeSlop;
        float maxX = this.maxX;
        float maxY = this.maxY;
        for (int i = 0; i < pointerCount; i++) {
            if (i != excludeIndex && i != pointerIndex) {
                float rawX = getRawXForPointer(stream, i);
                float rawY = getRawYForPointer(stream, i);
                if (rawX >= left && rawY >= left && rawX <= maxX && rawY <= maxY) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * MotionEvent's raw coordinates cover only pointer 0, so another pointer adds its local x to
     * pointer 0's raw-minus-local offset. For example, raw 300 with local 100 gives an offset of
     * 200, so a pointer at local 50 maps to 250. A negative index returns Float.MIN_VALUE, which
     * is below any positive edgeSlop, so a missing pointer reads as in the band.
     */
    private static float getRawXForPointer(MotionEvent event, int index) {
        if (index < 0) {
            return Float.MIN_VALUE;
        }
        if (index == 0) {
            return event.getRawX();
        }
        return (event.getRawX() - event.getX()) + event.getX(index);
    }

    /**
     * Same offset method on the y axis, with the same Float.MIN_VALUE result for a negative index.
     */
    private static float getRawYForPointer(MotionEvent event, int index) {
        if (index < 0) {
            return Float.MIN_VALUE;
        }
        if (index == 0) {
            return event.getRawY();
        }
        return (event.getRawY() - event.getY()) + event.getY(index);
    }

    private void updateFingerState(MotionEvent event) {
        // Copies the event as currEvent, then measures both tracked pointers in prevEvent and in
        // this event, so prevEvent must be set first. Diffs are secondary minus primary, and the
        // focus is their midpoint: fingers at (50,100) and (250,100) give focus (150,100). If
        // either id is missing from either event, the stream is marked invalid and an active scale
        // is ended.
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(event);
        // -1 marks the span and scale-factor caches as stale for this event; the getters fill them
        // on first read.
        currentSpanCache = -1.0f;
        prevSpanCache = -1.0f;
        scaleFactor = -1.0f;
        MotionEvent previousEvent = prevEvent;
        int primaryActionIndex = previousEvent.findPointerIndex(primaryPointerId);
        int secondaryActionIndex = previousEvent.findPointerIndex(secondaryPointerId);
        int primaryCurrIndex = event.findPointerIndex(primaryPointerId);
        int secondaryCurrIndex = event.findPointerIndex(secondaryPointerId);
        if (primaryActionIndex >= 0 && secondaryActionIndex >= 0 && primaryCurrIndex >= 0 && secondaryCurrIndex >= 0) {
            float primaryActionX = previousEvent.getX(primaryActionIndex);
            float primaryActionY = previousEvent.getY(primaryActionIndex);
            float secondaryActionX = previousEvent.getX(secondaryActionIndex);
            float secondaryActionY = previousEvent.getY(secondaryActionIndex);
            float primaryCurrX = event.getX(primaryCurrIndex);
            float primaryCurrY = event.getY(primaryCurrIndex);
            float secondaryCurrX = event.getX(secondaryCurrIndex);
            float secondaryCurrY = event.getY(secondaryCurrIndex);
            prevFingerDiffX = secondaryActionX - primaryActionX;
            prevFingerDiffY = secondaryActionY - primaryActionY;
            currFingerDiffX = secondaryCurrX - primaryCurrX;
            currFingerDiffY = secondaryCurrY - primaryCurrY;
            focusX = (0.5f * (secondaryCurrX - primaryCurrX)) + primaryCurrX;
            focusY = (0.5f * (secondaryCurrY - primaryCurrY)) + primaryCurrY;
            timeDelta = event.getEventTime() - previousEvent.getEventTime();
            currPressure = event.getPressure(primaryCurrIndex) + event.getPressure(secondaryCurrIndex);
            prevPressure = previousEvent.getPressure(primaryActionIndex) + previousEvent.getPressure(secondaryActionIndex);
            return;
        }
        invalidStream = true;
        Log.e("ScaleGestureDetector", "Invalid MotionEvent stream detected.", new Throwable());
        if (inProgress) {
            listener.onScaleEnd(this);
        }
    }

    private void reset() {
        // Recycles both copied events and clears the pointer ids and flags. primaryChanged, focus,
        // maxX and maxY are left unchanged; the in-progress POINTER_DOWN branch reads
        // primaryChanged after calling reset.
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        pointersValid = false;
        inProgress = false;
        primaryPointerId = -1;
        secondaryPointerId = -1;
        invalidStream = false;
    }

    public float getFocusX() {
        // Midpoint of the two tracked pointers; while a start waits on edge slop, it can instead
        // be one pointer's x or -1.
        return focusX;
    }

    public float getFocusY() {
        // Y counterpart of getFocusX, with the same single-pointer and -1 cases.
        return focusY;
    }

    public float getCurrentSpan() {
        // Distance between the pointers, computed once per event; for example, diffs of 120 and
        // 160 give 200.
        if (currentSpanCache == -1.0f) {
            currentSpanCache = FloatMath.sqrt((currFingerDiffX * currFingerDiffX) + (currFingerDiffY * currFingerDiffY));
        }
        return currentSpanCache;
    }

    public float getCurrentSpanX() {
        // Signed secondary-minus-primary x, so it is negative when the secondary pointer is to the
        // left.
        return currFingerDiffX;
    }

    public float getCurrentSpanY() {
        return currFingerDiffY;
    }

    public float getPreviousSpan() {
        // Same distance as getCurrentSpan, taken from prevEvent's pointer positions.
        if (prevSpanCache == -1.0f) {
            prevSpanCache = FloatMath.sqrt((prevFingerDiffX * prevFingerDiffX) + (prevFingerDiffY * prevFingerDiffY));
        }
        return prevSpanCache;
    }

    public float getScaleFactor() {
        // Current span over previous span; for example, 200 over 100 gives 2. A previous span of 0
        // gives an infinite factor, or NaN when both spans are 0.
        if (scaleFactor == -1.0f) {
            scaleFactor = getCurrentSpan() / getPreviousSpan();
        }
        return scaleFactor;
    }
}
