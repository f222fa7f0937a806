/*
 * Names images IMG_yyyyMMdd_HHmmss from a timestamp, adding a counter when calls fall in the same
 * second; synchronized because the counter and formatter are shared statics.
 */
package com.tencent.ttpic.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageNameUtils {
    private static long lastTimeMillis = 0;
    private static int sameSecondCount = 0;
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");

    public static synchronized String generateImageName(long dateTaken) {
        Date date = new Date(dateTaken);
        String result = DATE_FORMAT.format(date);
        // Example: two calls within one second give the base name and then the base name with _1;
        // a new second resets the counter.
        if (dateTaken / 1000 == lastTimeMillis / 1000) {
            sameSecondCount++;
            result += "_" + sameSecondCount;
        } else {
            lastTimeMillis = dateTaken;
            sameSecondCount = 0;
        }
        return result;
    }
}
