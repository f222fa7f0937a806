/*
 * Stand-in for the crash report SDK's com.tencent.feedback.eup.CrashReport (an outside crash
 * reporting service that cannot be had here). It catches uncaught exceptions, asks the app's
 * CrashHandleListener for its extra message, and keeps each crash record as a text file in the
 * app's private "crash" directory instead of uploading it; then the previous handler runs as
 * before. Native crashes are not caught (there is no native code to watch).
 */
package com.tencent.feedback.eup;

import android.content.Context;
import android.util.Log;

import com.tencent.feedback.upload.UploadHandleListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class CrashReport {

    /** The record type the app's upload listener follows. */
    static final int TYPE_CRASH = 206;

    private static File recordDir;
    private static String userId;
    private static CrashHandleListener crashListener;
    private static UploadHandleListener uploadListener;
    private static CrashStrategyBean strategy = new CrashStrategyBean();
    private static boolean installed;

    public static void initCrashReport(Context context, boolean isDebug) {
        initCrashReport(context, null, null, isDebug, null);
    }

    /**
     * Listeners and strategy given as null keep the ones an earlier call set.
     */
    public static synchronized void initCrashReport(Context context, CrashHandleListener listener,
            UploadHandleListener upload, boolean isDebug, CrashStrategyBean strategyBean) {
        recordDir = context.getDir("crash", Context.MODE_PRIVATE);
        if (listener != null) {
            crashListener = listener;
        }
        if (upload != null) {
            uploadListener = upload;
        }
        if (strategyBean != null) {
            strategy = strategyBean;
        }
        if (!installed) {
            installed = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    record(thread, throwable);
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            });
        }
    }

    public static void initNativeCrashReport(Context context, String tombDir, boolean isDebug) {
        new File(tombDir).mkdirs();
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    /** Keeps the record of one crash; returns its file, or null when it could not be written. */
    static synchronized File record(Thread thread, Throwable throwable) {
        CrashHandleListener listener = crashListener;
        if (listener != null) {
            listener.onCrashHappen(thread, throwable);
        }
        File file = null;
        if (recordDir != null) {
            StringBuilder text = new StringBuilder();
            text.append("time:").append(System.currentTimeMillis()).append("\r\n");
            text.append("user:").append(userId).append("\r\n");
            text.append("thread:").append(thread.getName()).append("\r\n");
            text.append(Log.getStackTraceString(throwable)).append("\r\n");
            if (listener != null) {
                text.append(listener.getCrashExtraMessage());
            }
            file = new File(recordDir, "crash_" + System.currentTimeMillis() + ".txt");
            try {
                FileOutputStream out = new FileOutputStream(file);
                out.write(text.toString().getBytes("UTF-8"));
                out.close();
            } catch (IOException e) {
                file = null;
            }
            prune();
        }
        UploadHandleListener upload = uploadListener;
        if (upload != null) {
            upload.onUploadStart(TYPE_CRASH);
            upload.onUploadEnd(TYPE_CRASH, 0, 0, 0, false, "kept locally: " + file);
        }
        if (listener != null) {
            listener.onCrashFinished(thread, throwable);
        }
        return file;
    }

    /** Drops the oldest records beyond the strategy's number to keep. */
    private static void prune() {
        File[] files = recordDir.listFiles();
        if (files == null || files.length <= strategy.maxStoredNum) {
            return;
        }
        Arrays.sort(files);
        for (int i = 0; i < files.length - strategy.maxStoredNum; i++) {
            files[i].delete();
        }
    }
}
