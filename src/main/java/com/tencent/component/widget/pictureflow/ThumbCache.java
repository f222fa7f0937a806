package com.tencent.component.widget.pictureflow;

/**
 * Marks the object that holds the pages' pictures for a ViewPager; the pager keeps it alongside
 * its SelectionManager.
 */
public interface ThumbCache
{
}
