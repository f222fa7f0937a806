/*
 * Dragging past the top or bottom of the list stretches a header or footer view. Releasing it past
 * a trigger height calls the load listener, and a Scroller then animates the view back to zero or
 * to a holding height. onTouchEvent resizes the views on move and decides on release,
 * scrollHeaderBack and scrollFooterBack start the animation, and computeScroll applies each frame.
 * The headerRefreshing and footerLoading flags stay set until resetPullState or loadMoreComplete
 * clears them. The positions cached in onScroll feed the bottom-edge test and the
 * PhotoListScrollListener callback.
 */
package com.tencent.albummanage.widget.cloudphotolist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.tencent.albummanage.module.cloud.album.CloudPhotoListActivity;
import com.tencent.albummanage.util.DensityUtil;
import com.tencent.albummanage.widget.imageitem.ExpandableListView;
import com.tencent.albummanage.widget.imageitem.IImageList;

/**
 * List with a stretchable pull header and footer that spring back through one Scroller, plus a
 * padding footer for short lists. setHeaderLayout and setFooterLayout must run before setAdapter and any
 * touch.
 */
public class PhotoListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Raw Y of the previous touch event; -1 means no gesture has been seen since the last
     * ACTION_UP.
     */
    private float mLastY;
    private Context mContext;
    /**
     * Null until setHeaderLayout runs, so every use outside the pull paths is guarded.
     */
    public PhotoListHeader headerView;
    private PhotoListFooter footerView;
    private PhotoListEmptyFooter emptyFooter;
    private Scroller mScroller; //用于实现滚动
    /**
     * Whatever a caller passed to setOnScrollListener. The superclass always gets this list
     * instead, and only notifyScroll reads this field, and only when it is a
     * PhotoListScrollListener.
     */
    private OnScrollListener scrollListener;         // user's scroll listener
    private PhotoListLoadListener loadListener;
    private boolean footerLoadEnabled;
    private boolean headerPullEnabled;
    private boolean headerRefreshEnabled;
    private boolean footerPullEnabled;
    private boolean headerRefreshing;
    private boolean footerLoading;
    private boolean footerAdded;
    private boolean emptyFooterAdded;
    /**
     * Count from the last onScroll, including header and footer views; the bottom-edge tests
     * compare it with getLastVisiblePosition.
     */
    private int totalItemCount;
    /**
     * Pixel thresholds a pulled view must exceed on release to trigger a load; initPullState
     * derives them from 60dp and 80dp.
     */
    private int headerTriggerHeight;
    private int footerTriggerHeight;
    private int headerLayoutRes = 0;
    private int footerLayoutRes = 0;
    /**
     * Tells computeScroll which view the running Scroller resizes. Only one scroll-back
     * runs at a time.
     */
    private static final int SCROLLBACK_HEADER = 0; //标识向上滚动（隐藏Header）
    private static final int SCROLLBACK_FOOTER = 1; //标识向下滚动（隐藏Footer）
    private static final int SCROLL_DURATION = 400; //滚动的时长
    /**
     * Finger travel is divided by this, so a 100px drag changes a pulled view by 40px.
     */
    private static final float OFFSET_RADIO = 2.5f; //偏移比例
    /**
     * Starting a new scroll-back overwrites this and replaces the Scroller's running animation.
     */
    private int scrollTarget;
    private int firstVisibleItem;
    private int visibleItemCount;

    public PhotoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPullState();
    }

    /**
     * 初始化滚动器和拉动状态
     */
    private void initPullState() {
        // 滚动
        mScroller = new Scroller(mContext, new DecelerateInterpolator());
        // Goes through the override below, which registers this list with the superclass and
        // stores it as scrollListener until a caller sets its own.
        setOnScrollListener(this);
        // Marks no gesture in progress, so the first touch event seeds mLastY.
        mLastY = -1;
        footerPullEnabled = true;
        footerLoadEnabled = true;
        headerPullEnabled = false;
        headerRefreshEnabled = false;
        headerRefreshing = false;
        footerLoading = false;
        footerAdded = false;
        emptyFooterAdded = false;
        // header
        headerTriggerHeight = DensityUtil.dipToPx(mContext,60);
        footerTriggerHeight = DensityUtil.dipToPx(mContext,80);
    }

    private int dpToPx(int dp) {
        return DensityUtil.dipToPx(mContext,dp);
    }

    /**
     * Calling setHeaderLayout twice adds a second header view and repoints the field at the new
     * one.
     */
    private void attachHeader() {
        // init Pull view
        headerView = new PhotoListHeader(mContext);
        headerView.initView(headerLayoutRes);
        addHeaderView(headerView);
    }

    /**
     * Only builds the footer; setAdapter adds it to the list the first time it runs.
     */
    private void attachFooter() {
        // init Pull view
        footerView = new PhotoListFooter(mContext);
        footerView.initView(footerLayoutRes);
    }

    public void setHeaderLayout(int headerLayout) {
        headerLayoutRes = headerLayout;
        attachHeader();
    }

    public void setFooterLayout(int footerLayout) {
        footerLayoutRes = footerLayout;
        attachFooter();
    }

    /** Back to the first state: nothing pulled, footer pull and load on, header pull off. */
    public void init() {
        resetPullState();
    }

    /** Footer pull and load stay on only while the server has more photos. */
    public void setHasMore(boolean hasMore) {
        setFooterPullEnabled(hasMore);
        setFooterLoadEnabled(hasMore);
    }

    public void setLoadListener(PhotoListLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        super.setOnScrollListener(this);
        scrollListener = listener;
    }

    public void setFooterLoadEnabled(boolean enabled) {
        footerLoadEnabled = enabled;
    }

    public void setHeaderRefreshEnabled(boolean enabled) {
        headerRefreshEnabled = enabled;
    }

    public void setFooterPullEnabled(boolean enabled) {
        footerPullEnabled = enabled;
    }

    public void setHeaderPullEnabled(boolean enabled) {
        headerPullEnabled = enabled;
    }

    /**
     * Ends a load-more when nothing more is there: resets everything, then turns off footer pull
     * and load and blanks the footer text.
     */
    public void loadMoreComplete() {
        resetPullState();
        setFooterPullEnabled(false);
        setFooterLoadEnabled(false);
        footerView.setState(4);
    }

    /**
     * Both scroll-backs run with the refreshing and loading flags cleared, so each animates its
     * view toward zero if it is open. The texts reset only when both views exist.
     */
    public void resetPullState() {
        setHeaderPullEnabled(false);
        setHeaderRefreshEnabled(false);
        setFooterPullEnabled(true);
        setFooterLoadEnabled(true);
        footerLoading = false;
        headerRefreshing = false;
        if (headerView != null && footerView != null) {
            // 复位UI
            footerView.setState(0);
            headerView.setState(0);
        }
        scrollHeaderBack();
        scrollFooterBack();
    }

    /**
     * The argument is already scaled by OFFSET_RADIO, and it is added to the last laid-out height.
     * Example: a 50px header with -80 gives -30, which setViewHeight clamps to 0. setSelection(0)
     * keeps the growing header at the top of the list.
     */
    private void moveHeader(float deltaY) {
        headerView.setViewHeight((int) deltaY + headerView.getViewHeight());
        // The text flips between the release prompt and the idle prompt only while refresh is
        // allowed and not running; otherwise the current text stays.
        if (headerRefreshEnabled && !headerRefreshing) {
            if (headerView.getViewHeight() > headerTriggerHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        setSelection(0);
    }

    /**
     * The footer cannot shrink below 1px. The selection-mode prompt wins over every other state,
     * then the trigger check, then the loading text; with loading off and idle, the text is left
     * as is.
     */
    private void moveFooter(float deltaY) {
        footerView.setViewHeight((int) deltaY + footerView.getViewHeight());
        if (isSelectionMode()) {
            footerView.setState(5);
        } else if (footerLoadEnabled && !footerLoading) {
            if (footerView.getViewHeight() > footerTriggerHeight) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        } else if (footerLoading) {
            footerView.setState(2);
        }
    }

    /**
     * True only when the host context is a CloudPhotoListActivity whose view state is Selection.
     */
    private boolean isSelectionMode() {
        return mContext != null && mContext instanceof CloudPhotoListActivity && ((CloudPhotoListActivity) mContext).getViewState() == IImageList.ViewState.Selection;
    }

    private void scrollHeaderBack() {
        if (headerView != null) {
            int height = headerView.getViewHeight();
            if (height != 0) {
                // While a refresh runs, a header at or below the trigger is left where it is.
                // Otherwise the target is 0, or 48dp to hold the loading text open.
                if (!headerRefreshing || height > headerTriggerHeight) {
                    int finalHeight = 0;
                    if (headerRefreshing && height > headerTriggerHeight) {
                        finalHeight = DensityUtil.dipDoubleToPx(mContext, 48.0);
                        headerView.setState(2);
                        // Blocks further pulls so onRefresh cannot fire again until
                        // resetPullState re-enables it.
                        setHeaderPullEnabled(false);
                        setHeaderRefreshEnabled(false);
                    }
                    scrollTarget = SCROLLBACK_HEADER;
                    // Example: a 200px header during a refresh at 48dp = 144px animates from 200
                    // by -56 over 400ms.
                    mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
                    invalidate();
                }
            }
        }
    }

    /**
     * Unlike the header, a loading footer below the trigger still animates to 0; only above the
     * trigger is it held at 48dp.
     */
    private void scrollFooterBack() {
        if (footerView != null) {
            int height = footerView.getViewHeight();
            if (height > 0) {
                int finalHeight = 0;
                if (footerLoading && height > footerTriggerHeight) {
                    finalHeight = DensityUtil.dipDoubleToPx(mContext, 48.0);
                    // 选择模式下不显示加载占位条
                    if (!isSelectionMode()) {
                        footerView.setState(2);
                    }
                    // Blocks another onLoadMore until resetPullState re-enables loading.
                    setFooterLoadEnabled(false);
                }
                scrollTarget = SCROLLBACK_FOOTER;
                mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
                invalidate();
            }
        }
    }

    /**
     * Sends the position values cached by the last onScroll, so resize frames report the same
     * counts as real scrolls.
     */
    private void notifyScroll() {
        if (scrollListener instanceof PhotoListScrollListener) {
            ((PhotoListScrollListener) scrollListener).onScrolled(this, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Pads a short list so the pull footer sits at the screen bottom. Example: screen 1920, parent
     * top 200, rows 1000 and status bar 60 give 660px. When the rows reach screen minus top, the
     * pad stays 0, which setViewHeight turns into 1px. A result below zero, from a status bar
     * taller than the leftover space, also becomes 1px.
     */
    public void updateEmptyFooterHeight() {
        // 计算ListView内容高度
        int contentHeight = measureListContentHeight(this);
        // 获取屏幕高度
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // 获取状态栏高度
        int statusBarHeight = 0;
        if (mContext instanceof Activity){
            Rect rectangle= new Rect();
            Window window= ((Activity)mContext).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            statusBarHeight = rectangle.top;
        }
        // 获取父元素的top值
        int top = ((View)getParent()).getTop();
        // 计算底部占位view的高度
        int bottomViewHeight = 0;

        if (screenHeight - top >= contentHeight)
        {
            bottomViewHeight = screenHeight - top - contentHeight - statusBarHeight;
        }
        emptyFooter.setViewHeight(bottomViewHeight);
    }

    /**
     * Recomputes only when the pad is currently taller than its 1px minimum, i.e. the list was
     * short at the last sizing.
     */
    public void refreshEmptyFooterHeight() {
        if (emptyFooter != null && emptyFooter.getHeight() > 1) {
            updateEmptyFooterHeight();
        }
    }

    /**
     * Inflates and measures a fresh view for every adapter position, so cost grows with the item
     * count. Once header or footer views exist, getAdapter includes them in the count. Their
     * current heights are subtracted so that mainly the rows remain. One divider is added per
     * position. Needs headerView, footerView and emptyFooter to be non-null whenever an adapter is
     * set.
     */
    private int measureListContentHeight(ListView listView) {
        int actualListHeight = 0;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            // The width is 0 before the first layout, which can make the measured rows taller or
            // shorter than on screen.
            int widthSpec = MeasureSpec.makeMeasureSpec(listView.getWidth(), MeasureSpec.AT_MOST);
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(widthSpec, MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }
            totalHeight += listView.getDividerHeight() * (listAdapter.getCount());
            actualListHeight = totalHeight - emptyFooter.getViewHeight() -
                    headerView.getViewHeight() - footerView.getViewHeight();
        }
        return actualListHeight;
    }

    /**
     * On the first call the pad is created and sized, and then added before the pull footer, so
     * the pull footer is always the last position. The flags stop later calls from adding either
     * view again.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (!emptyFooterAdded) {
            emptyFooterAdded = true;
            emptyFooter = new PhotoListEmptyFooter(mContext);
            updateEmptyFooterHeight();
            addFooterView(emptyFooter);
        }
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
    }

    /**
     * Every event also goes to the superclass, so normal list scrolling continues under the pull
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Seeds mLastY when ACTION_DOWN never reached this view, so the first move does not jump
        // by a full screen coordinate.
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        float deltaY;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                mLastY = -1;
                // With a short list both ends can be visible at once. The header check wins then
                // if the header is open.
                if (getFirstVisiblePosition() == 0 && headerView != null && headerView.getViewHeight() > 0) {
                    if (headerRefreshEnabled && headerView.getViewHeight() > headerTriggerHeight) {
                        headerRefreshing = true;
                        if (loadListener != null) {
                            loadListener.onRefresh();
                        }
                    }
                    scrollHeaderBack();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    if (footerLoadEnabled && footerView != null && footerView.getViewHeight() > footerTriggerHeight) {
                        footerLoading = true;
                        if (loadListener != null) {
                            loadListener.onLoadMore();
                        }
                    }
                    scrollFooterBack();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved down.
                deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // The header grows on downward moves while the first position is visible; once
                // open, it also follows upward moves until it closes.
                if (headerPullEnabled && getFirstVisiblePosition() == 0 && (headerView != null && headerView.getViewHeight() > 0 || deltaY > 0)) {
                    moveHeader(deltaY / OFFSET_RADIO);
                    notifyScroll();
                } else if (footerPullEnabled && getLastVisiblePosition() == totalItemCount - 1 && (footerView != null && footerView.getViewHeight() > 0 || deltaY < 0)) {
                    moveFooter(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Each frame the Scroller supplies the current height for the view named by scrollTarget, and
     * postInvalidate requests the next frame until the animation ends.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            if (scrollTarget == SCROLLBACK_HEADER) {
                headerView.setViewHeight(mScroller.getCurrY());
            } else {
                footerView.setViewHeight(mScroller.getCurrY());
                // When the pad shows a short list and the footer has shrunk to its minimum, the
                // list jumps back to the top.
                if (emptyFooter.getHeight() > 1 && footerView.getViewHeight() <= 1) {
                    setSelection(0);
                }
            }
            postInvalidate();
            notifyScroll();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    /**
     * Caches the positions for the bottom-edge tests and notifyScroll before passing the call on
     * to the superclass's own handling.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
        super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
