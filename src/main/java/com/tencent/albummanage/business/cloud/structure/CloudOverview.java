/*
 * Immutable pair of a photo count and a url, set only through the constructor.
 */
package com.tencent.albummanage.business.cloud.structure;

public class CloudOverview
{
    private String url = "";
    private int num = 0;
    
    public CloudOverview(int ite, String u)
    {
        num = ite;
        url = u;
    }
    
    public int getPhotoNum()
    {
        return num;
    }
    
    public String getPhotoUrl()
    {
        return url;
    }
}
