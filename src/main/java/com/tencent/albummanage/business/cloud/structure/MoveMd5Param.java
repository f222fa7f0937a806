/*
 * Read-only holder of an md5, an event time and an event name; the constructor replaces the empty
 * and zero defaults.
 */
package com.tencent.albummanage.business.cloud.structure;

public class MoveMd5Param
{
    private String md5 = "";
    private long eventTime = 0;
    private String eventName = "";
    
    public MoveMd5Param(String m, long eTime, String eName)
    {
        md5 = m;
        eventTime = eTime;
        eventName = eName;
    }
    
    public String getMd5()
    {
        return md5;
    }
    
    public long getEventTime()
    {
        return eventTime;
    }
    
    public String getEventName()
    {
        return eventName;
    }
}
