/*
 * Gives subclasses empty defaults for the pager's update, primary-item and restore callbacks, so
 * they need implement only the page supply and page events.
 */
package com.tencent.component.widget.pictureflow;

import android.os.Parcelable;
import android.view.View;

/**
 * Base of a ViewPager's page supplier. refresh asks the pager to rebuild the pages whose
 * getItemPosition is POSITION_NONE.
 */
public abstract class PictureFlowAdapter implements SelectionManager, ThumbCache
{
    public static final int POSITION_UNCHANGED = -1;

    public static final int POSITION_NONE = -2;

    /**
     * The pager that refresh notifies; while it is null, refresh does nothing.
     */
    ViewPager pager;

    @Override
    public void startUpdate(View container)
    {
    }

    @Override
    public void finishUpdate(View container)
    {
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object)
    {
    }

    @Override
    public int getItemPosition(Object object)
    {
        // The default keeps every existing page, so refresh rebuilds nothing unless a subclass
        // returns POSITION_NONE.
        return POSITION_UNCHANGED;
    }

    public void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    public void refresh()
    {
        if (pager != null)
        {
            pager.dataSetChanged();
        }
    }
}
