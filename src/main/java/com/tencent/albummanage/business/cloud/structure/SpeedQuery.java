/*
 * Estimates a transfer rate from a sliding window of size samples. add, clear and the rate
 * calculation all lock on the instance, so writers and readers on different threads can share one
 * query.
 */
package com.tencent.albummanage.business.cloud.structure;

import com.tencent.albummanage.util.FileSizeUtil;

import java.util.ArrayList;

public class SpeedQuery {
    private ArrayList<Gemini> query = new ArrayList<Gemini>();
    /**
     * Once the window exceeds 30 samples the oldest is dropped, so the rate reflects only recent
     * progress.
     */
    private final static int MAX_QUERY_SIZE = 30;
    
    class Gemini {
        public long size=0;
        public long time=0;
        
        Gemini(long s, long t)
        {
            size = s;
            time = t;
        }
    }
    
    public void add(long size) {
        synchronized (this) {
            query.add(new Gemini(size,System.currentTimeMillis()));
            if (query.size()>MAX_QUERY_SIZE) {
                query.remove(0);
            }        
        }
    }
    
    public void clear() {
        synchronized (this) {
            query.clear();    
        }
    }
    
    public String getFriendlySpeed() {
        long sizePerSecond = getSizePerSecond();
        String speed = FileSizeUtil.formatSizeInt(sizePerSecond);        
        speed += "/s";        
        return speed;
    }
    
    public long getSizePerSecond() {
        long result = 0;
        
        synchronized (this) {
            if (query.size()<2) return 0;
            long totalSize = 0;
            for (Gemini gemini : query) {
                totalSize += gemini.size;
            }
            
            // Example: three samples of 100, the first at 0 ms and the last at 2000 ms, give 300 *
            // 1000 / 2000 = 150 per second. A zero span is clamped to 1 ms, and fewer than two
            // samples return 0.
            long totalTime = query.get(query.size()-1).time - query.get(0).time;
            result = totalSize * 1000/Math.max(1, totalTime);
        }
        
        return result;
        
    }

}
