package com.tencent.component.widget.pictureflow;

/**
 * Page events of the pictureflow ViewPager: the scroll position while a page moves, the page that
 * became current, and the scroll state (0 idle, 1 dragging, 2 settling).
 */
public interface PageChangeListener
{
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
