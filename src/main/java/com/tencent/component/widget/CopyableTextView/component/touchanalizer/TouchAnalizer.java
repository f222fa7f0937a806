/*
 * Holds global click and double-click timeouts in milliseconds plus an enum of gesture kinds;
 * there is no logic here.
 */
package com.tencent.component.widget.CopyableTextView.component.touchanalizer;

public class TouchAnalizer
{
    public static int clickTimeout = 400;
    public static int doubleClickTimeout = 900;

    public static enum BehaviorType
    {
        SINGLE_CLICK, DOUBLE_CLICK, DRAG, SINGLE_DRAG, SLASH, MULTI_SLASH, LONG_CLICK, PINCH, ROTATE;
    }
}
