/*
 * Timestamps and location passed to media-store calls; the save task sets dateTaken in
 * milliseconds.
 */
package com.tencent.ttpic.util;

public class TimeInfo {
    public long dateAdded;
    public long dateModified;
    public long dateTaken;
    public double latitude;
    public double longitude;
}
