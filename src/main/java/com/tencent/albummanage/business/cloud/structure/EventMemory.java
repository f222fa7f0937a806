/*
 * Process-wide static map from an event id joined with a source path to a destination path; get
 * returns an empty string when no entry exists.
 */
package com.tencent.albummanage.business.cloud.structure;

import java.util.HashMap;

public class EventMemory {
    private static HashMap map = new HashMap();
    
    public static void set(String eventID, String fromPath, String toPath)
    {
        String key = eventID + fromPath;
        map.put(key, toPath);
    }
    
    public static String get(String eventID, String fromPath)
    {
        String key = eventID + fromPath;
        if (map.containsKey(key))
        {
         return (String)map.get(key);
        }
        return "";
    }
    
    public static void clear()
    {
        map.clear();
    }
    
}
