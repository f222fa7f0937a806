/*
 * Callbacks marking the start and end of an image fling.
 */
package com.tencent.component.widget.pictureflow;

public interface FlingListener
{
    /**
     * fling开始的回调方法
     */
    void onFlingStart();
    /**
     * fling结束的回调方法
     */
    void onFlingEnd();
}
