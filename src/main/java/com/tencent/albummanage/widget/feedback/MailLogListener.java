/*
 * Receives whether one log mail went out, once per sendLog call.
 */
package com.tencent.albummanage.widget.feedback;

/**
 * 邮件发送结果回调，在发送线程上调用。
 */
public interface MailLogListener {
    void onMailLogResult(boolean success);
}
