/*
 * Read-only bundle of the arguments for a move between two events: source and target event ids, a
 * target name, a move-all flag, a photo map and a TransferCallback, all fixed by the constructor.
 */
package com.tencent.albummanage.business.cloud.structure;

import com.tencent.wnshelper.callback.TransferCallback;

import java.util.Map;

public class MoveParam
{
    private long fromEvent = 0;
    private long toEvent = 0;
    private String toName = "";
    private boolean isMoveAll = false;
    /**
     * The photo map and callback are package-visible and stored by reference as given.
     */
    Map photos;
    TransferCallback callback;
    
    public MoveParam(long f, long t, String n, boolean is, Map p, TransferCallback c)
    {
        fromEvent = f;
        toEvent = t;
        toName = n;
        isMoveAll = is;
        photos = p;
        callback = c;
    }
    
    public long getFromEvent()
    {
        return fromEvent;
    }
    
    public long getToEvent()
    {
        return toEvent;
    }
    
    public String getToName()
    {
        return toName;
    }
    
    public boolean getIsMoveAll()
    {
        return isMoveAll;
    }
    
    public Map getPhotos()
    {
        return photos;
    }
    
    public TransferCallback getCallback()
    {
        return callback;
    }
}
