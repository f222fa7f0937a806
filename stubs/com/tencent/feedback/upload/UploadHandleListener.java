/*
 * Stand-in for the crash report SDK's com.tencent.feedback.upload.UploadHandleListener (an
 * outside crash reporting service that cannot be had here): told when a record's upload starts
 * and ends. The stand-in uploads nothing; it reports each record as kept locally.
 */
package com.tencent.feedback.upload;

public interface UploadHandleListener {

    void onUploadStart(int type);

    void onUploadEnd(int type, int reportId, long sentBytes, long receivedBytes, boolean success, String message);
}
