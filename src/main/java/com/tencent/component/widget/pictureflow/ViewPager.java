/*
 * Lays pages side by side one stride (width plus pageMargin) apart and shows one by scrolling the
 * whole group, so page n sits at scrollX = n × stride. populate keeps a window of page objects
 * around currentItem in items, creating and destroying them through the SelectionManager between
 * startUpdate and finishUpdate. onLayout places each child by asking the manager which object owns
 * it. Scroll state is 1 while dragging, 2 while settleRunnable animates the Scroller and 0 at
 * rest, and each state change and scroll position is reported to the manager.
 */
package com.tencent.component.widget.pictureflow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager of full-size pages. Pages come from a SelectionManager, which also gets the
 * page events. The pictures' touch handler drives it: startDrag, dragBy with each finger move,
 * and endDrag, after which the pager settles on the nearest page, or on the next one in the
 * direction of a drag over a third of the page width.
 */
public class ViewPager extends ViewGroup
{
    /**
     * Length in milliseconds of the settle animation that endDrag starts.
     */
    private static final int SETTLE_DURATION = 300;

    private SelectionManager selectionManager;

    private ThumbCache thumbCache;

    /**
     * Page objects by position, for the pages that currently exist.
     */
    private final SparseArray<Object> items = new SparseArray<Object>();

    private int currentItem;

    private int pageMargin;

    /**
     * Pages kept on each side of the current one. setOffscreenPageLimit never lets it fall below
     * 1, so with that setting up to three pages exist.
     */
    private int offscreenPageLimit = 1;

    private boolean dragging;

    /**
     * 0 idle, 1 dragging, 2 settling. It changes only through setScrollState, so the manager hears
     * of each transition once.
     */
    private int scrollState = 0;

    private final Scroller scroller;

    private final Runnable settleRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Each frame advances the Scroller, moves to its x and reschedules itself. Once the
            // animation ends, the pager goes idle.
            if (scroller.computeScrollOffset())
            {
                scrollTo(scroller.getCurrX(), 0);
                dispatchScrolled();
                postOnAnimation(this);
            }
            else
            {
                setScrollState(0);
            }
        }
    };

    public ViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void setSelectionManager(SelectionManager manager)
    {
        // Detaches the old adapter and destroys its pages before switching, so no page object
        // outlives the manager that made it.
        if (selectionManager instanceof PictureFlowAdapter)
        {
            ((PictureFlowAdapter) selectionManager).pager = null;
        }
        removeAllPages();
        selectionManager = manager;
        if (manager instanceof PictureFlowAdapter)
        {
            ((PictureFlowAdapter) manager).pager = this;
        }
        populate();
    }

    public void setThumbCache(ThumbCache cache)
    {
        thumbCache = cache;
    }

    public void setPageMargin(int margin)
    {
        pageMargin = margin;
        requestLayout();
    }

    public void setOffscreenPageLimit(int limit)
    {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    /**
     * Sets the first page without reporting a selection.
     */
    public void setStartIndex(int index)
    {
        currentItem = Math.max(0, index);
        // Uses the current width. Before layout, when the width is 0, this scrolls to index ×
        // pageMargin, and onSizeChanged realigns it afterwards.
        scrollTo(currentItem * getPageStride(), 0);
        populate();
    }

    public void setCurrentItem(int item)
    {
        abortScroll();
        int count = getCount();
        if (count <= 0)
        {
            return;
        }
        // Clamps to 0..count-1: with 5 pages, 9 becomes 4 and -2 becomes 0.
        item = Math.max(0, Math.min(item, count - 1));
        scrollTo(item * getPageStride(), 0);
        // Jumps without animation. onPageSelected fires only if the item actually changed.
        setCurrentItemInternal(item);
    }

    public boolean isDragging()
    {
        return dragging;
    }

    public void startDrag()
    {
        abortScroll();
        dragging = true;
        setScrollState(1);
    }

    /**
     * Moves the pages with the finger: a positive dx shows the page on the left.
     */
    public void dragBy(float dx)
    {
        // The limit is the last page's offset, so a drag can't pass either end.
        int max = Math.max(0, (getCount() - 1) * getPageStride());
        // A finger moving right (dx > 0) lowers scrollX, which reveals the page on the left.
        int x = (int) Math.max(0, Math.min(max, getScrollX() - dx));
        scrollTo(x, 0);
        dispatchScrolled();
    }

    public void endDrag(float dx)
    {
        dragBy(dx);
        dragging = false;
        int stride = getPageStride();
        if (stride <= 0)
        {
            setScrollState(0);
            return;
        }
        // Example: width 900, margin 0, currentItem 2. scrollX 2100 gives offset 300, which is not
        // over 900/3, so the pager stays on 2. scrollX 2101 moves it to 3.
        int offset = getScrollX() - currentItem * stride;
        int target = currentItem;
        if (offset > getWidth() / 3)
        {
            target = currentItem + 1;
        }
        else if (offset < -getWidth() / 3)
        {
            target = currentItem - 1;
        }
        // Clamping keeps a drag past the first or last page on that page.
        target = Math.max(0, Math.min(target, getCount() - 1));
        setScrollState(2);
        scroller.startScroll(getScrollX(), 0, target * stride - getScrollX(), 0, SETTLE_DURATION);
        // currentItem changes before the animation runs, so onPageSelected reports the destination
        // while the pages are still sliding.
        setCurrentItemInternal(target);
        postOnAnimation(settleRunnable);
    }

    /**
     * Stops a settling scroll at its end position.
     */
    public void abortScroll()
    {
        if (!scroller.isFinished())
        {
            scroller.abortAnimation();
            // Jumps to the final x rather than the point where the animation stopped, so the page
            // lands aligned.
            scrollTo(scroller.getFinalX(), 0);
        }
        removeCallbacks(settleRunnable);
        // During a drag the state stays 1. Otherwise, stopping the scroll means idle.
        if (!dragging)
        {
            setScrollState(0);
        }
    }

    /**
     * Rebuilds the pages that the selection manager reports as POSITION_NONE, then the missing
     * ones.
     */
    void dataSetChanged()
    {
        if (selectionManager == null)
        {
            return;
        }
        selectionManager.startUpdate(this);
        // Walks backwards so that removeAt doesn't shift entries not yet visited.
        for (int i = items.size() - 1; i >= 0; i--)
        {
            Object object = items.valueAt(i);
            if (selectionManager.getItemPosition(object) == PictureFlowAdapter.POSITION_NONE)
            {
                int position = items.keyAt(i);
                items.removeAt(i);
                selectionManager.destroyItem(this, position, object);
            }
        }
        selectionManager.finishUpdate(this);
        int count = getCount();
        // When the data shrinks below the current page, the pager snaps to the new last page.
        if (count > 0 && currentItem >= count)
        {
            currentItem = count - 1;
            scrollTo(currentItem * getPageStride(), 0);
        }
        populate();
        requestLayout();
    }

    private int getCount()
    {
        return selectionManager == null ? 0 : selectionManager.getCount();
    }

    private int getPageStride()
    {
        return getWidth() + pageMargin;
    }

    private void setCurrentItemInternal(int item)
    {
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (changed && selectionManager != null)
        {
            selectionManager.onPageSelected(item);
        }
    }

    private void setScrollState(int state)
    {
        if (scrollState != state)
        {
            scrollState = state;
            if (selectionManager != null)
            {
                selectionManager.onPageScrollStateChanged(state);
            }
        }
    }

    private void dispatchScrolled()
    {
        int stride = getPageStride();
        if (selectionManager == null || stride <= 0)
        {
            return;
        }
        // Example: stride 1000 and scrollX 2350 give position 2, offset 350 pixels and fraction
        // 0.35.
        int position = getScrollX() / stride;
        int offsetPixels = getScrollX() - position * stride;
        selectionManager.onPageScrolled(position, (float) offsetPixels / stride, offsetPixels);
    }

    /**
     * Keeps the pages within offscreenPageLimit of the current one and destroys the others.
     */
    private void populate()
    {
        if (selectionManager == null)
        {
            return;
        }
        int count = getCount();
        // With currentItem 4, limit 1 and count 10, pages 3..5 are kept. With count 0, last is -1,
        // so nothing is created and every existing page is destroyed.
        int first = Math.max(0, currentItem - offscreenPageLimit);
        int last = Math.min(count - 1, currentItem + offscreenPageLimit);
        selectionManager.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--)
        {
            int position = items.keyAt(i);
            if (position < first || position > last)
            {
                Object object = items.valueAt(i);
                items.removeAt(i);
                selectionManager.destroyItem(this, position, object);
            }
        }
        for (int position = first; position <= last; position++)
        {
            if (items.get(position) == null)
            {
                items.put(position, selectionManager.instantiateItem(this, position));
            }
        }
        // The current page is marked primary only if it exists.
        Object primary = items.get(currentItem);
        if (primary != null)
        {
            selectionManager.setPrimaryItem(this, currentItem, primary);
        }
        selectionManager.finishUpdate(this);
    }

    private void removeAllPages()
    {
        if (selectionManager != null)
        {
            for (int i = items.size() - 1; i >= 0; i--)
            {
                selectionManager.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
        }
        items.clear();
    }

    private int positionOf(View child)
    {
        for (int i = 0; i < items.size(); i++)
        {
            // A linear scan. It returns -1 for a child with no matching object, and onLayout then
            // leaves that child unplaced.
            if (selectionManager.isViewFromObject(child, items.valueAt(i)))
            {
                return items.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Takes the size the parent offers and gives each child exactly that size, so every page
        // fills the pager.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++)
        {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stride depends on the width, so a resize makes the scroll offset stale. The pager
        // stops and realigns to the current page.
        abortScroll();
        scrollTo(currentItem * getPageStride(), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            int position = selectionManager == null ? -1 : positionOf(child);
            if (position >= 0)
            {
                // Page n's left edge is n strides along, which matches the scroll offsets used
                // everywhere else.
                int left = position * (width + pageMargin);
                child.layout(left, 0, left + width, height);
            }
        }
    }
}
