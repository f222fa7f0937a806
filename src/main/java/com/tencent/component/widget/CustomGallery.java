/*
 * Horizontally scrolling row of adapter views: all items sit in a single GalleryLinearLayout
 * inside this scroll view, and refreshChildren rebuilds that row from the adapter. Touches reach a
 * GestureDetector whose callbacks are this class. onDown maps the point to an item index and
 * presses that item, onSingleTapUp turns the same index into an item click, and up or cancel
 * clears the pressed state. Scrolling is left to HorizontalScrollView.
 */
package com.tencent.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CustomGallery extends HorizontalScrollView implements GestureDetector.OnGestureListener
{
    /**
     * Created with this gallery and registered with whichever adapter is current; setAdapter moves
     * it between adapters.
     */
    private final DataSetObserver dataSetObserver;

    private ListAdapter adapter;

    private GestureDetector gestureDetector;

    private GalleryLinearLayout galleryLayout;

    /**
     * Scratch rectangle for pointToPosition, allocated on first use and reused.
     */
    private Rect hitRect;

    private GalleryItemClickListener itemClickListener;

    private View pressedView;

    /**
     * Index of the item under the last down event, or -1 when none was hit.
     */
    private int selectedPosition;

    private int itemSpacing;

    public CustomGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        dataSetObserver = new GalleryDataSetObserver(this);
        this.initViews(context);
    }

    public CustomGallery(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        dataSetObserver = new GalleryDataSetObserver(this);
        this.initViews(context);
    }

    private void initViews(Context context)
    {
  
        galleryLayout = new GalleryLinearLayout(context);
        galleryLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(galleryLayout);

        gestureDetector = new GestureDetector(context, this);
    }

    public void setAdapter(ListAdapter adapter)
    {
        // Unregistering from the old adapter first keeps it from notifying this gallery after it
        // has been replaced.
        if (this.adapter != null)
        {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null)
        {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        this.refreshChildren();
    }

    public void setOnItemClickListener(GalleryItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The detector sees each event before the scroll handling, and both results are ORed, so
        // either consumer marks the event handled.
        boolean handled = gestureDetector.onTouchEvent(event);
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_UP)
        {
            this.handleTouchUp();
        }
        else if (action == MotionEvent.ACTION_CANCEL)
        {
            this.handleTouchCancel();
        }
        handled |= super.onTouchEvent(event);
        return handled;
    }

    @Override
    public boolean onDown(MotionEvent event)
    {
        selectedPosition = this.pointToPosition((int) event.getX(), (int) event.getY());
        if (selectedPosition >= 0)
        {
            pressedView = galleryLayout.getChildAt(selectedPosition);
            pressedView.setPressed(true);
        }
        // Returning true reports the down event as consumed through onTouchEvent.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event)
    {
        // Unused
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event)
    {
        boolean handled = false;
        if (selectedPosition >= 0)
        {
            // Uses the index and view recorded by onDown for this gesture.
            performItemClick(pressedView, selectedPosition, adapter.getItemId(selectedPosition));
            handled = true;
        }
        return handled;
    }

    /**
     * Returning false here and from onFling leaves dragging and flinging to HorizontalScrollView's
     * own touch handling.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event)
    {
        // Unused
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    void handleTouchUp()
    {
        clearPressedState();
    }

    void handleTouchCancel()
    {
        handleTouchUp();
    }

    private void clearPressedState()
    {
        int childCount = this.getChildCount();
        // Walks the scroll view's own children, which is the single item row, then clears this
        // view's pressed flag.
        for (int i = childCount - 1; i >= 0; i--)
        {
            this.getChildAt(i).setPressed(false);
        }
        this.setPressed(false);
    }

    public boolean performItemClick(View view, int position, long id)
    {
        if (itemClickListener != null)
        {
            // The sound, the accessibility event and the callback happen only when a listener is
            // set; the return value says whether one was.
            playSoundEffect(AudioManager.FX_KEY_CLICK);
            if (view != null)
            {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
            }
            itemClickListener.onItemClick(this, view, position, id);
            return true;
        }
        return false;
    }

    public int pointToPosition(int x, int y)
    {
        Rect hitRact = this.hitRect;
        if (hitRact == null)
        {
            this.hitRect = new Rect();
            hitRact = this.hitRect;
        }
        // Adding the scroll offset turns the view-relative point into row coordinates; e.g.
        // scrollX 300 and x 50 test point 350 against each item's hit rect.
        int scorllX = getScrollX();
        int scorllY = getScrollY();
        int i = galleryLayout.getChildCount() - 1;
        // Searches from the last child down, skips children that are not VISIBLE, and returns the
        // index of the first match.
        for(;i >= 0;i--)
        {
            final View child = galleryLayout.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE)
            {
                child.getHitRect(hitRact);
                if (hitRact.contains(x + scorllX, y + scorllY))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    final void refreshChildren()
    {
        if (this.adapter == null)
        {
            galleryLayout.removeAllViews();
        }
        else
        {
            final List<View> list = new ArrayList<View>();
            final int count = adapter.getCount();
            final int childCount = galleryLayout.getChildCount();

            // For positions below the old child count, the view at index 0 of the row is handed to
            // recycleView and offered to the adapter as convertView; later positions get null.
            for (int index = 0; index < count; index++)
            {
                View recycleView = null;
                if (index < childCount)
                {
                    recycleView = galleryLayout.getChildAt(0);
                }

                if (recycleView != null)
                {
                    galleryLayout.recycleView(recycleView);
                }
                recycleView = adapter.getView(index, recycleView, galleryLayout);
                list.add(recycleView);
            }

            // The row is emptied only after all adapter views have been obtained, then refilled in
            // position order; null views from the adapter are skipped.
            if (galleryLayout.getChildCount() > 0)
            {
                galleryLayout.removeAllViews();
            }

            final int size = list.size();
            for (int i = 0; i < size; i++)
            {
                final View child = list.get(i);
                if (child != null)
                {
                    galleryLayout.addItemView(child, -1, getItemLayoutParams(child, i, size));
                }
            }
        }
    }

    @SuppressLint("InlinedApi")
    private ViewGroup.LayoutParams getItemLayoutParams(View child, int index, int total)
    {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Existing LinearLayout params are reused and changed in place. Other params are replaced,
        // keeping their width and height, and a child without params gets wrap_content width and
        // match_parent height.
        if (lp == null || !(lp instanceof LinearLayout.LayoutParams))
        {
            lp = new LinearLayout.LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Outer items get the full spacing, inner ones share it
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
        // With itemSpacing 10 and three items the margins are 10/5, 5/5 and 5/10, so every gap is
        // 10; a single item gets 10 on both sides.
        llp.leftMargin = index == 0 ? itemSpacing : itemSpacing / 2;
        llp.rightMargin = index == total - 1 ? itemSpacing : itemSpacing / 2;
        return llp;
    }
}
