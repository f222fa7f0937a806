package com.tencent.component.widget.pictureflow;

import android.view.View;

/**
 * Supplies the ViewPager's pages and receives its page events: the pager creates and destroys the
 * pages around the current one through it and reports which page is selected.
 */
public interface SelectionManager extends PageChangeListener
{
    int getCount();

    void startUpdate(View container);

    Object instantiateItem(View container, int position);

    void destroyItem(View container, int position, Object object);

    void setPrimaryItem(View container, int position, Object object);

    void finishUpdate(View container);

    boolean isViewFromObject(View view, Object object);

    /**
     * PictureFlowAdapter.POSITION_NONE makes the pager rebuild that page on the next refresh.
     */
    int getItemPosition(Object object);
}
