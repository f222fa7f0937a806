/*
 * Stand-in for it.sephiroth.android.library.widget.AbsHListView of the HListView library (a
 * horizontal list), which no registry serves: it shows one child per adapter item in a row that
 * scrolls sideways, keeps the choice mode and checked items, and turns taps into item clicks.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Shows every adapter item as a child in a row that scrolls sideways: drags scroll it, and a tap
 * checks the child under the finger (unless the choice mode is 0) and clicks it, with its child
 * index as the position. Check states are kept by position and copied onto each child's activated
 * state.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {
    public ActionMode choiceActionMode;
    public boolean dataChanged;
    private ListAdapter adapter;
    private int choiceMode;
    private final SparseBooleanArray checkStates = new SparseBooleanArray();
    private int syncPosition;
    private final GestureDetector gestures;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            populate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollTo(clampScroll(getScrollX() + (int) dx), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        if (choiceMode != 0) {
                            setItemChecked(i, true);
                        }
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        clearChoices();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    /** Rebuilds one child per adapter item. */
    void populate() {
        // Unlike AbsListView, which builds and recycles only the visible children, this stub makes
        // a new child for each item on every data change.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                child.setActivated(checkStates.get(i));
                addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
            }
        }
        dataChanged = false;
        requestLayout();
        invalidate();
    }

    public void setChoiceMode(int mode) {
        choiceMode = mode;
        clearChoices();
    }

    public int getChoiceMode() {
        return choiceMode;
    }

    /** In single choice mode (1) checking an item unchecks the others. */
    public void setItemChecked(int position, boolean checked) {
        if (choiceMode == 0) {
            return;
        }
        if (choiceMode == 1 && checked) {
            checkStates.clear();
        }
        checkStates.put(position, checked);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(checkStates.get(i));
        }
    }

    public boolean isItemChecked(int position) {
        return checkStates.get(position);
    }

    public int getCheckedItemPosition() {
        for (int i = 0; i < checkStates.size(); i++) {
            if (checkStates.valueAt(i)) {
                return checkStates.keyAt(i);
            }
        }
        return -1;
    }

    public int getCheckedItemCount() {
        int count = 0;
        for (int i = 0; i < checkStates.size(); i++) {
            if (checkStates.valueAt(i)) {
                count++;
            }
        }
        return count;
    }

    public void clearChoices() {
        checkStates.clear();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(false);
        }
    }

    /** Keeps the first visible position so the row can be scrolled back to it after a change. */
    public void rememberSyncState() {
        syncPosition = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getRight() > getScrollX()) {
                syncPosition = i;
                break;
            }
        }
    }

    /** Scrolls so that the item at position is in the middle of the row. */
    public void smoothScrollToPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        // The jump happens at once, with no animation, unlike the library's smooth scroll.
        scrollTo(clampScroll((child.getLeft() + child.getRight() - getWidth()) / 2), 0);
    }

    int clampScroll(int x) {
        int content = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        return Math.max(0, Math.min(x, content - getWidth()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
