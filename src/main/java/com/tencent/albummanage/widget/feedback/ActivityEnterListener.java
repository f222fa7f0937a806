package com.tencent.albummanage.widget.feedback;

/**
 * 活动入口的显示与隐藏，可能在网络线程上调用。
 */
public interface ActivityEnterListener {
    /** total: the bonus capacity the entrance shows. */
    void onShow(long total);

    void onHide();
}
