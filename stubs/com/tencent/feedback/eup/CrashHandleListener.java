/*
 * Stand-in for the crash report SDK's com.tencent.feedback.eup.CrashHandleListener (an outside
 * crash reporting service that cannot be had here): what the app is asked when a crash happens.
 */
package com.tencent.feedback.eup;

public interface CrashHandleListener {

    void onNativeCrash(int sig, int code, String info);

    void onCrashHappen(Thread thread, Throwable throwable);

    /** Whether the record was handled. */
    boolean onCrashFinished(Thread thread, Throwable throwable);

    /** Text kept with the crash record. */
    String getCrashExtraMessage();

    byte[] getCrashExtraData();
}
