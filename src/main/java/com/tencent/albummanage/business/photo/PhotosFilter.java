/*
 * Runs a photo list through DirectoryFilter, logs any Throwable, and never returns null.
 */
package com.tencent.albummanage.business.photo;

import com.tencent.albummanage.business.filter.DirectoryFilter;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;
import java.util.List;

final public class PhotosFilter
{  
	private static final String TAG = "PhotosFilter";
	
    public static List getFilteredPhotos(List photos)
    {       
        List filteredPhotos = null;
         
        try
        {
            DirectoryFilter filter = new DirectoryFilter(photos);
            filteredPhotos = filter.doFilter(null);
        }
        catch(Throwable e)
        {
            Logger.e(TAG, "getFilteredPhotos", e);
        }

        // A thrown error and a null filter result both produce an empty list.
        if(null == filteredPhotos)
        {
            filteredPhotos = new ArrayList();
        }
        
        return filteredPhotos;
    } 
}
