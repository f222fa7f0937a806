/*
 * Classifies an SMTP reply code by its first digit. For example, 250 is a completion and 354 is
 * intermediate.
 */
package com.tencent.component.network.mail.smtp;

/** SMTP reply code classes. */
public final class ReplyCodes {
    public static boolean isPositiveCompletion(int reply) {
        return reply >= 200 && reply < 300;
    }

    public static boolean isPositiveIntermediate(int reply) {
        return reply >= 300 && reply < 400;
    }
}
