/*
 * A ListView that draws up to three extra views over its rows without adding them as children: a
 * pinned first row (only when the owner is a LocalPhotoFragment), a floating section title bound
 * through a TitleBinder adapter, and an optional scrollbar panel that shows the date of the
 * section at its top edge. It registers itself as its own scroll and recycler listener and keeps
 * the caller's listeners aside. onScroll moves the title and the panel, and onScrollStateChanged
 * recomputes section heights and queues photo loads. Touches go first to the panel, then the
 * title, then the list, and a mostly horizontal drag on a row is claimed and sent to that row's
 * ItemMoveListener. setImageList must come before setAdapter and before any scrolling, since these
 * paths read imageList directly.
 */
package com.tencent.albummanage.widget.imageitem;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.albummanage.AlbumManageStyleable;
import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.cloud.album.CloudPhotoListActivity;
import com.tencent.albummanage.module.local.photo.LocalPhotoFragment;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.imageload.PhotoTaskManager;

import java.util.List;

public class ExpandableListView extends ListView implements AbsListView.OnScrollListener, AbsListView.RecyclerListener {

    private static final String TAG = "ExpandableListView";
    // 滚动条滑出多少dp
    private static int PANNEL_OFFSET = Math.round(75 * EnvUtil.getAppDensity());
    /**
     * Doubled in onInterceptTouchEvent to form both the minimum horizontal travel and the maximum
     * vertical travel of a claimed row drag.
     */
    private int touchSlop;
    private boolean titleEnabled = false;
    /**
     * onScroll forwards to this listener only when it also implements ItemMoveListener, while
     * onScrollStateChanged forwards to it whenever it is non-null.
     */
    private OnScrollListener externalScrollListener = null;
    private RecyclerListener externalRecyclerListener = null;
    /**
     * Set when a move passes the horizontal-drag test and cleared only on the next ACTION_DOWN;
     * while true, this view intercepts and consumes the gesture and forwards moves to touchedItem.
     */
    private boolean scrollbarDragging = false;
    /**
     * Holds the previous state so that computeSectionHeights runs only when a touch scroll starts
     * from idle.
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    // 可见的第一个索引
    private int firstVisibleIndex = 0;
    // 可见的最后一个索引
    private int lastVisibleIndex = 0;
    /**
     * Created in setAdapter; measured, laid out and drawn by this view but never added as a child.
     */
    ImageListItemTitle titleView;
    /**
     * Stays null unless the styled attribute enables the panel; every panel path checks this
     * first, except expandPanel, collapsePanel and scheduleHide.
     */
    LinearLayout scrollbarPanel = null;
    // 日期区域的宽度
    private int scrollbarWidth = 0;
    // panel顶部位置
    private int panelTop = 0;
    // 当前可见位置
    private int currentSection = -1;
    // 记录上一次listview滚动的时间
    private long lastScrollTime = 0;
    long lastUpdateTime = 0;
    // 记录上一次panel的顶部位置
    private int lastPanelTop = 0;
    // panel当前的状态,默认为0 不可见,1为可见但收起,2为可见且展开
    int panelState = 0;
    /**
     * Alpha taken from the inflated panel and reapplied on each show.
     */
    private float panelAlpha = 1.0f;
    // 每项高度的缓冲
    int[] SectionHeights = null;
    // 列表总高度
    private int totalHeight = 0;
    // 可滚动的高度
    private int scrollRange = 0;
    /**
     * Zero until the first computeSectionHeights, so onScroll skips all panel positioning until
     * the first touch scroll from idle.
     */
    int viewHeight = 0;
    private int previousFirstVisible = 0;
    float scrollRatio = 0;
    /**
     * lastFirstVisible, lastScrollStamp and scrollSpeed work together: onScroll sets scrollSpeed
     * to first-visible changes per second, e.g. 250 ms between changes gives 1/250*1000 = 4.0.
     */
    private int lastFirstVisible = 0;
    private long lastScrollStamp = 0;
    private double scrollSpeed = 0;
    /**
     * Set by disableTitleView or by a non-TitleBinder adapter; nothing in this class clears it
     * again.
     */
    private boolean titleDisabled;
    /**
     * Posted by scheduleHide and removed by hideScrollbarPanel and onDetachedFromWindow.
     */
    final Runnable hideTask = new ExpandAnimationRunner(this);
    final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * The last specs seen in onMeasure, reused to re-measure the panel outside a measure pass.
     */
    int measureWidthSpec;
    int measureHeightSpec;
    View panelButton;
    private Animation fadeInAnimation;
    Animation fadeOutAnimation;
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    // 按下的坐标
    private float downX, downY;
    /**
     * Whether the row under ACTION_DOWN accepted the touch point through canMove; a horizontal
     * drag is claimed only when it did.
     */
    private boolean touchOnItem;
    ViewGroup dateArea;
    private TextView monthView;
    private TextView dayView;
    private TextView yearView;
    /**
     * The same object given to setAdapter, kept only when it implements TitleBinder.
     */
    private TitleBinder adapter;
    /**
     * True only after updateTitle has laid out titleView; gates both drawing and touch dispatch of
     * the title.
     */
    private boolean titleVisible;
    private int titleWidth;
    private int titleHeight;
    private ItemMoveListener touchedItem;
    private IImageList imageList;

    public ExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 内部的OnScrollListener
        super.setOnScrollListener(this);
        // 内部的RecyclerListener
        super.setRecyclerListener(this);
        // Device-scaled touch slop in pixels.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // obtainStyledAttributes accepts a null attrs, in which case the default false is
        // returned.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                AlbumManageStyleable.SeekAttrs);
        // Attribute index 0 of SeekAttrs. When false, scrollbarPanel stays null and expandPanel and
        // collapsePanel must not be called; hideScrollbarPanel then does nothing.
        boolean showScrollbarPannel = ta.getBoolean(0, false);
        ta.recycle();

        // The platform vertical scrollbar is turned off only when the panel is in use.
        if (showScrollbarPannel) {
            initScrollbarPanel();
            setVerticalScrollBarEnabled(false);
        }
        // Half the platform default scroll friction of 0.015, so a fling of the same speed travels
        // farther.
        setFriction(0.0075f);
    }

    /**
     * 初始化panel
     */
    private final void initScrollbarPanel() {
        // Inflated with this view as parent only for its layout params; attachToRoot is false, so
        // the panel is positioned in onLayout and onScroll and drawn in dispatchDraw.
        scrollbarPanel = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.widget_scrollbar_panel, this, false);
        dateArea = (ViewGroup) scrollbarPanel
                .findViewById(R.id.scrollbar_date_area);
        monthView = (TextView) scrollbarPanel
                .findViewById(R.id.month_num);
        dayView = (TextView) scrollbarPanel
                .findViewById(R.id.day_num);
        yearView = (TextView) scrollbarPanel
                .findViewById(R.id.year_num);
        panelButton = scrollbarPanel.findViewById(R.id.scrollbar_panel_btn);

        panelAlpha = scrollbarPanel.getAlpha();
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.scrollbar_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.scrollbar_out);
        // The fade-out lasts as long as the platform scrollbar fade.
        fadeOutAnimation.setDuration(ViewConfiguration.getScrollBarFadeDuration());
        fadeOutAnimation
                .setAnimationListener(new CollapseAnimationListener(this));

        ViewGroup.LayoutParams lp = dateArea.getLayoutParams();
        // The date area's width is read as a pixel count, so the layout must give it an exact
        // size; wrap_content or match_parent would yield a negative constant here.
        scrollbarWidth = lp.width;
        // Both animators run over 300 ms, between 1 and scrollbarWidth in opposite directions;
        // each cancels the other when started.
        expandAnimator = ValueAnimator.ofInt(1, scrollbarWidth);
        expandAnimator.setDuration(300);
        expandAnimator.setInterpolator(new ExpandInterpolator(this));

        expandAnimator.setTarget(dateArea);
        expandAnimator.addListener(new ExpandListener(this));
        expandAnimator.addUpdateListener(new WidthUpdateListener(this));

        collapseAnimator = ValueAnimator.ofInt(scrollbarWidth, 1);
        collapseAnimator.setDuration(300);
        collapseAnimator.setTarget(dateArea);
        collapseAnimator.setInterpolator(new ToggleInterpolator(this));
        collapseAnimator.addListener(new HideAnimatorListener(this));
        collapseAnimator.addUpdateListener(new ResizeWidthListener(this));

        // Touches on the panel reach this listener through the dispatch in dispatchTouchEvent.
        OnTouchListener m_panelTouchListener = new ScrollBarTouchListener(this);
        scrollbarPanel.setOnTouchListener(m_panelTouchListener);
    }

    /**
     * 当LV数据已经迭加改变了高度，调用这个方法更新每个section的高度和总高度
     */
    private final void computeSectionHeights() {
        // Rebuilt from scratch on each call, so changes in the photo list are picked up at the
        // start of the next touch scroll.
        totalHeight = 0;
        viewHeight = getMeasuredHeight();
        List<PhotosEntity> items = imageList.getPhotosEntityList();
        // One entry per PhotosEntity, not per adapter position; header views have no entry.
        SectionHeights = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            PhotosEntity deco = items.get(i);
            // A section's height is its photo rows plus its title when the entity shows one.
            SectionHeights[i] = ImageListItem.calculateRowsHeight(deco.getCount());
            if (deco.isShowTitle())
                SectionHeights[i] += ImageListItemTitle.calculateHeight(deco);
            totalHeight += SectionHeights[i];
        }

        // Example: total 5000 px, view 1000 px, offset 150 px (75 dp at density 2) give
        // scrollRange 4150 and scrollRatio 4.15. A list shorter than the view can make scrollRange
        // zero or negative.
        scrollRange = totalHeight - viewHeight + PANNEL_OFFSET;
        scrollRatio = (float) (scrollRange) / viewHeight;
    }

    /**
     * Show the scrollbar panel.
     */
    private final void showScrollbarPanel() {
        // Acts only when the panel is GONE, so repeated calls while it is shown do not restart the
        // fade-in.
        int visibility = scrollbarPanel.getVisibility();
        if (visibility == View.GONE) {
            scrollbarPanel.setAlpha(panelAlpha);
            panelState = 1;

            scrollbarPanel.setVisibility(View.VISIBLE);
            if (fadeInAnimation != null)
                scrollbarPanel.startAnimation(fadeInAnimation);
        }
    }

    /**
     * 再slide条上设置一个要延迟执行的hide任务，1秒后执行
     */
    final void scheduleHide() {
        // Each call removes and reposts the task, so the panel hides one second after the last
        // call, not the first.
        int visibility = scrollbarPanel.getVisibility();
        if (visibility == View.VISIBLE) {
            uiHandler.removeCallbacks(hideTask);
            uiHandler.postDelayed(hideTask, 1000);
        }
    }

    /**
     * 隐藏快速滑动条panel
     */
    public final void hideScrollbarPanel() {
        // Without this guard a list built without the panel would throw here.
        if (scrollbarPanel == null) {
            return;
        }
        int visibility = scrollbarPanel.getVisibility();
        if (visibility == View.VISIBLE) {
            // Stop any tasks to hide after a delay.
            uiHandler.removeCallbacks(hideTask);

            // Hide the panel.
            panelState = 0;
            // The hide is immediate; no fade-out runs on this path.
            scrollbarPanel.setVisibility(View.GONE);

            // Re-measure the layout without the Scroll Bar Panel.
            measureChild(scrollbarPanel, measureWidthSpec, measureHeightSpec);
            postInvalidate();
        }
    }

    /**
     * Lint flags direct calls to onLayout; the call below is deliberate.
     */
    @SuppressLint("WrongCall")
    public void relayoutScrollbarPanel() {
        if (scrollbarPanel != null
                && scrollbarPanel.getVisibility() == View.VISIBLE) {
            measureChild(scrollbarPanel, measureWidthSpec, measureHeightSpec);
            // The panel is right-aligned: its left edge is the list width minus the panel width.
            int l = getMeasuredWidth() - scrollbarPanel.getMeasuredWidth();
            try {
                // Calls the ListView layout directly rather than this class's onLayout, so the
                // title is not updated here. Exceptions are printed and dropped so that the panel
                // is still placed.
                super.onLayout(true, 0, 0, getMeasuredWidth(),
                        getMeasuredHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uses the panelTop last computed in onScroll; the panel is not repositioned from the
            // scroll offset here.
            int t = panelTop;
            int b = t + scrollbarPanel.getMeasuredHeight();
            int r = l + scrollbarPanel.getMeasuredWidth();

            scrollbarPanel.layout(l, t, r, b);
            // Redraws only the panel's rectangle.
            invalidate(l, t, r, b);
        }
    }

    /**
     * 执行展开的动画
     */
    public final void expandPanel() {
        // Cancelling the opposite animator first keeps the two from driving the width at the same
        // time.
        collapseAnimator.cancel();
        expandAnimator.start();
    }

    /**
     * 执行收起的动画
     */
    public final void collapsePanel() {
        expandAnimator.cancel();
        collapseAnimator.start();
    }

    /**
     * 根据当前索引更新日期显示
     */
    private final void updateDateText(int index) {
        // index is an entity index, not an adapter position; out-of-range indices and a null list
        // leave the old text in place.
        if (scrollbarPanel != null) {
            List<PhotosEntity> items = imageList.getPhotosEntityList();
            if (items != null && index > -1 && index < items.size()) {
                PhotosEntity item = items.get(index);
                String year = String.valueOf(item.getYear());
                // Month and day are zero-padded to two digits (3 becomes "03"); the year is
                // printed unpadded.
                String month = String.format("%02d", item.getMonth());
                String day = String.format("%02d", item.getDay());
                dayView.setText(day);
                monthView.setText(month);
                yearView.setText(year);
            }
        }
    }

    public IImageList getImageList() {
        return imageList;
    }

    /**
     * setAdapter hands this value to the title view, so set it before calling setAdapter.
     */
    public void setImageList(IImageList imageList) {
        this.imageList = imageList;
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        // Passes the platform listViewStyle attribute as the default style.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public void disableTitleView() {
        // Affects only later calls: a titleView already created stays, and onLayout still updates
        // it, but onScroll and refreshTitle stop using it.
        titleDisabled = true;
    }

    public void setTitleEnabled(boolean enabled) {
        // Only stored and read back; nothing here acts on it.
        titleEnabled = enabled;
    }

    public boolean isTitleEnabled() {
        return titleEnabled;
    }

    /**
     * Binds the title for firstVisiblePosition, hides it when the matching row is missing or flush
     * with the top, and otherwise lays it out at the top. When the entity shows its own title and
     * the row's bottom is closer than one title height, the title is pushed up: title 60 px, row
     * bottom 40 px gives titleTop -20. A visible pinned header then moves it down by that header's
     * bottom.
     */
    public void updateTitle(int firstVisiblePosition) {
        if (titleView == null)
            return;

        // The header count goes to the binder together with the adapter position.
        int header = getHeaderViewsCount();
        adapter.bindTitle(titleView, firstVisiblePosition, header);
        // With one header and position 0, this looks at the first non-header row, which is child
        // index 1.
        View v = getChildAt(Math.max(header, firstVisiblePosition)
                - getFirstVisiblePosition());
        if (v == null || v.getTop() == 0) {
            titleVisible = false;
            return;
        }

        titleHeight = titleView.getItemHeight();
        int titleTop = 0;
        int pos = firstVisiblePosition;
        // Past the end of the list, titleTop stays 0.
        if (pos < imageList.getPhotosEntityList().size()) {
            PhotosEntity d = imageList.getPhotosEntityList().get(pos);
            if (d != null && d.isShowTitle()) {
                int bottom = v.getBottom();
                titleTop = bottom < titleHeight ? bottom - titleHeight : 0;

            }
        }
        View pinnedView = getPinnedHeaderView();
        if (pinnedView != null) {
            titleTop += pinnedView.getBottom();
        }
        titleView.layout(0, titleTop,
                titleWidth, titleTop + titleHeight);
        titleVisible = true;
    }

    /**
     * Posting defers the invalidation to the UI thread's next turn, so this may be called during a
     * draw or a scroll callback.
     */
    public void refreshTitle() {
        if (!titleDisabled && titleVisible && titleView != null) {
            post(new InvalidateRunnable(this));
        }
    }

    /**
     * index is a child index, not an adapter position, and out-of-range values are ignored. A
     * ViewGroup row has its visible direct children invalidated rather than itself; deeper
     * descendants are not visited.
     */
    public void invalidateChild(int index) {
        if (index < 0 || index >= getChildCount())
            return;

        View v = getChildAt(index);
        if (v instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) v;
            for (int n = 0; n < vGroup.getChildCount(); n++) {
                View iv = vGroup.getChildAt(n);
                if (iv != null && iv.getVisibility() == View.VISIBLE) {
                    iv.invalidate();
                }
            }
        } else {
            v.invalidate();
        }
    }

    public void invalidateAllChildren() {
        for (int n = 0; n < getChildCount(); n++) {
            invalidateChild(n);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first, then the pinned row, then the title, then the panel, so the panel
        // ends up on top.
        super.dispatchDraw(canvas);
        {
            View pinnedView = getPinnedHeaderView();
            if (pinnedView != null && pinnedView.getVisibility() == View.VISIBLE && pinnedView.getBottom() > 0) {
                // The pinned view is the first row itself. Its translation is set so it appears at
                // 0,0, and it is drawn a second time above the rows until its layout bottom passes
                // above the top edge.
                pinnedView.setX(0);
                pinnedView.setY(0);
                drawChild(canvas, pinnedView, getDrawingTime());
            }
        }
        if (titleVisible && titleView != null) {
            // Draw exceptions from the title or panel are caught so that the rows still show.
            try {
                drawChild(canvas, titleView, getDrawingTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (scrollbarPanel != null
                    && scrollbarPanel.getVisibility() == View.VISIBLE)
                drawChild(canvas, scrollbarPanel, getDrawingTime());
        } catch (Exception e) {
            Logger.log(TAG, "drawChild error " + e.getMessage());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // 如果当前有pinnedHeader，那么给panel加一个偏移量，
        View pinnedView = getPinnedHeaderView();
        // The same visibility test as dispatchDraw, so the hit area below matches what is drawn.
        boolean hasPinnedView = pinnedView != null
                && pinnedView.getVisibility() == View.VISIBLE
                && pinnedView.getBottom() > 0;
        // panelState 1 or 2 means the panel is shown.
        if (scrollbarPanel != null && panelState >= 1) {// 快速滑动条已经显示且位于屏幕中时
            Rect rect = new Rect(scrollbarPanel.getLeft(),
                    scrollbarPanel.getTop(), scrollbarPanel.getRight(),
                    scrollbarPanel.getBottom());
            // The hit area is widened 15 dp to the left without a pinned header and narrowed 7 dp
            // with one; at density 2 a panel left of 600 becomes 570 or 614.
            if (!hasPinnedView) {
                rect.left -= 15 * EnvUtil.getAppDensity();
            } else {
                rect.left += 7 * EnvUtil.getAppDensity();
            }

            // While the panel is expanded (state 2), every event is offered to it wherever the
            // finger is. The event is not offset, so the panel sees this list's coordinates.
            if (rect.contains(x, y) || panelState == 2) {
                if (scrollbarPanel.dispatchTouchEvent(ev)) {
                    // 被快速滑动条吃掉了就返回true
                    return true;
                }
            }
        }

        if (titleVisible && titleView != null) {
            // Only touches inside the title's rectangle reach it; if the title does not consume
            // one, the touch falls through to the list.
            Rect t = new Rect(0, titleView.getTop(), titleView.getRight(),
                    titleView.getBottom() + titleView.getTop());
            if (t.contains(x, y)) {
                if (titleView.dispatchTouchEvent(ev)) {
                    return true;
                }
            }
        }

        try {
            // Exceptions from the list's own dispatch are printed, and the event is reported as
            // not handled.
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // A non-TitleBinder adapter disables the title for good, since titleDisabled is never
        // cleared.
        if (adapter instanceof TitleBinder)
            this.adapter = (TitleBinder) adapter;
        else
            titleDisabled = true;

        if (!titleDisabled) {
            // Inflated with this view as parent only for its layout params, like the panel.
            titleView = (ImageListItemTitle) LayoutInflater.from(getContext())
                    .inflate(R.layout.widget_listitem_title, this, false);
            titleView.setImageList(imageList);
            if (titleView != null) {
                // The fading edge is removed whenever a title view exists.
                setFadingEdgeLength(0);
                requestLayout();
            }
        }
    }

    public final ListAdapter getImageAdapter() {
        // Returns null when the adapter given to setAdapter was not a TitleBinder, even though the
        // list still has an adapter.
        return adapter != null ? (ListAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (titleView != null) {
            // The title and the panel are measured with the list's own specs; the panel's specs
            // are saved for later re-measures.
            measureChild(titleView, widthMeasureSpec, heightMeasureSpec);
            titleWidth = titleView.getMeasuredWidth();
            titleHeight = titleView.getMeasuredHeight();
        }
        if (scrollbarPanel != null) {
            measureWidthSpec = widthMeasureSpec;
            measureHeightSpec = heightMeasureSpec;
            measureChild(scrollbarPanel, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Redeclared here so the panel's animation listeners in this package can measure the panel.
     */
    @Override
    protected void measureChild(View child, int widthMeasureSpec, int heightMeasureSpec) {
        super.measureChild(child, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After the rows are placed, the title is refreshed for the current first position, and
        // the panel is put right-aligned at the stored panelTop.
        super.onLayout(changed, l, t, r, b);
        if (titleView != null) {
            updateTitle(getFirstVisiblePosition());
        }

        // 每次layout也要把滑动条位置更新
        if (scrollbarPanel != null
                && scrollbarPanel.getVisibility() == View.VISIBLE) {
            int L = getMeasuredWidth() - scrollbarPanel.getMeasuredWidth();
            int T = panelTop;
            int B = T + scrollbarPanel.getMeasuredHeight();
            int R = L + scrollbarPanel.getMeasuredWidth();
            scrollbarPanel.layout(L, T, R, B);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        int action = ev.getAction();
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // ACTION_DOWN resets the drag state and records the row under the finger with its
        // row-local offsets. ACTION_MOVE can then claim the gesture once.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                scrollbarDragging = false;
                touchOnItem = false;
                downX = x;
                downY = y;
                touchedItem = getItemAt(pointToPosition(x, y));
                if (touchedItem != null) {
                    int[] offsets = computeTouchOffset(x, y);
                    // The row decides from its local coordinates whether a drag may start there.
                    touchOnItem = touchedItem.canMove(offsets[0], offsets[1]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrollbarDragging && touchOnItem) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    // Claims only a mostly horizontal move. With slop 16, dx 40 and dy 10 pass (40
                    // > 27.4, 40 > 32, 10 < 32), but dx 40 and dy 20 fail because 40 < 54.8.
                    if (dx > 2.74f * dy && dx > (touchSlop * 2) && dy < (touchSlop * 2)) {
                        scrollbarDragging = true;
                        // The down point is reset so that later row moves are measured from the
                        // point of the claim.
                        downX = x;
                        downY = y;
                    }
                }
                break;
        }
        // 如果在拖动滑动条元素的过程中，则必须吃掉事件，绕过父类的所有处理
        if (scrollbarDragging || super.onInterceptTouchEvent(ev)) {
            intercepted = true;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // When the finger crosses into another row, that row becomes the target, and it is
                // asked again whether it can move.
                ItemMoveListener item = getItemAt(pointToPosition(x, y));
                if (item != null && item != touchedItem) {
                    int[] offsets = computeTouchOffset(x, y);
                    touchedItem = item;
                    touchOnItem = touchedItem.canMove(offsets[0], offsets[1]);
                }
                if (scrollbarDragging && touchedItem != null) {
                    int[] offsets = computeTouchOffset(x, y);
                    // Sends offsets relative to the row under the finger.
                    touchedItem.onMove(offsets[0], offsets[1]);
                }
                break;
        }
        try {
            // While dragging, the list's own touch handling is skipped entirely, so the list does
            // not scroll and the event counts as handled.
            result = scrollbarDragging || super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private ItemMoveListener getItemAt(int position) {
        // An invalid position gives an out-of-range child index, for which getChildAt returns
        // null. The found view must implement ItemMoveListener, or the cast throws.
        View v = getChildAt(position - getFirstVisiblePosition());
        return v != null ? (ItemMoveListener) v
                .findViewById(R.id.list_item_image_list) : null;
    }

    /**
     * Returns the point relative to the row under it, e.g. x 300 and y 450 over a row at left 0
     * and top 400 give [300, 50]; with no row there it returns [0, 0].
     */
    private int[] computeTouchOffset(int x, int y) {
        int[] offsets = new int[2];

        View v = getChildAt(pointToPosition(x, y) - getFirstVisiblePosition());
        if (v != null) {
            offsets[0] = x - v.getLeft();
            offsets[1] = y - v.getTop();
        }

        return offsets;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the listener instead of replacing the internal registration made in the
        // constructor, so this class keeps receiving scroll events.
        externalScrollListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (!titleDisabled)
            updateTitle(firstVisibleItem);

        if (externalScrollListener instanceof ItemMoveListener)
            externalScrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);

        if (scrollbarPanel == null)
            return;

        int childCounts = getChildCount();
        // viewHeight is positive only after computeSectionHeights has run.
        if (viewHeight > 0 && childCounts > 0) {
            // now, make sure we resync panel with list
            int panel_height = scrollbarPanel.getMeasuredHeight();
            int panel_width = scrollbarPanel.getMeasuredWidth();
            // The scrolled offset is the hidden part of the first child plus the heights of the
            // sections before firstVisibleItem, capped by the array length.
            int tempTotalHeight = Math.abs(getChildAt(0).getTop());
            for (int i = 0; i < firstVisibleItem
                    && i < SectionHeights.length; i++)
                tempTotalHeight += SectionHeights[i];

            // Maps the scroll offset onto the panel's travel. Example: offset 2075, view 1000,
            // panel 100, scrollRange 4150 give 2075 * 900 / 4150 = 450. Division by a zero range
            // gives NaN (rounded to 0) or Infinity, and the clamp below then bounds the result.
            panelTop = Math.round((float) tempTotalHeight * (viewHeight - panel_height) / scrollRange);

            if (panelTop < 0)
                panelTop = 0;
            else
                panelTop = Math.min(panelTop, viewHeight - panel_height);

            int L = getMeasuredWidth() - panel_width;
            int T = panelTop;
            int B = T + panel_height;
            int R = L + panel_width;
            scrollbarPanel.layout(L, T, R, B);

            // Finds the row whose span strictly contains panelTop. The section is first + i minus
            // the headers, floored at 0, and the date text is set and the panel re-measured only
            // when it changes.
            if (panelState >= 1) {
                for (int i = 0; i < childCounts; i++) {
                    View v = getChildAt(i);// 获取子项以及子项位置
                    if (v != null && panelTop > v.getTop()
                            && panelTop < v.getBottom()) // 如果panel的顶部位于子项范围内
                    {
                        int section = Math.max(
                                firstVisibleItem + i - getHeaderViewsCount(), 0);
                        if (currentSection != section) {// 所在位置的序号变化时才更新滑动条显示
                            currentSection = section;// 更新现阶段所在的序号
                            updateDateText(currentSection);
                            measureChild(scrollbarPanel, measureWidthSpec,
                                    measureHeightSpec);
                            break;
                        }
                    }
                }
            }
            long currentTime = System.currentTimeMillis();
            long time = currentTime - lastScrollTime;

            double speed = 0;
            // Speed in dp per second, computed only within 500 ms of the previous event: 30 px in
            // 50 ms at density 2 gives 30 * 1000 / 50 / 2 = 300. After a longer pause it stays 0.
            if (time > 0 && time < 500)
                speed = (panelTop - lastPanelTop) * 1000
                        / (currentTime - lastScrollTime)
                        / EnvUtil.getDensity(BusinessBaseApplication
                        .getAppContext());

            lastPanelTop = panelTop;
            lastScrollTime = currentTime;
            // Any nonzero panel movement shows the panel.
            if (Math.abs(speed) > 0.0) {
                showScrollbarPanel();
            } else {
                if (panelState < 1) {// 滚动速度为0时
                }
            }
            // Each scroll event while the panel is shown and collapsed pushes back the hide by
            // another second.
            if (panelState == 1) {// 滑动条可见但收起时，延时后消失
                scheduleHide();
            }
        } else {
            if (panelState < 1)
                ;
        }

        // Updated only when the first visible item changes; the first change measures from a stamp
        // of 0.
        if (lastFirstVisible != firstVisibleItem) {
            long now = System.currentTimeMillis();
            scrollSpeed = (1 / (double) (now - lastScrollStamp)) * 1000;
            lastFirstVisible = firstVisibleItem;
            lastScrollStamp = now;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollStateParem) {
        switch (scrollStateParem) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // When scrolling stops, photo loads for each visible row are submitted from the
                // last position to the first, except when the owner is a CloudPhotoListActivity.
                scrollState = OnScrollListener.SCROLL_STATE_IDLE;

                // get the current visible rows as soon as list view is scrolled
                if (!(imageList instanceof CloudPhotoListActivity)) {
                    int first = getFirstVisiblePosition();
                    int last = getLastVisiblePosition();
                    List<PhotosEntity> itemList = imageList.getPhotosEntityList();
                    int itemSize = itemList.size();
                    int header = getHeaderViewsCount();
                    for (int i = last; i >= first; i--) {
                        // Positions whose entity index is at or past the end of the list are
                        // skipped.
                        if (i - header < itemSize) {
                            View v = getChildAt(i - first);
                            if (v != null) {
                                View imageListView = v.findViewById(R.id.list_item_image_list);
                                if (imageListView instanceof ImageListItem)
                                    PhotoTaskManager.submitAllReversed(itemList.get(i - header).getPhotoList(), (ImageListItem) imageListView);
                            }
                        }
                    }
                }
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // Heights are recomputed only on the change from idle to touch; a drag that starts
                // from a fling keeps the old values.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE)
                    computeSectionHeights();
                scrollState = OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                scrollState = OnScrollListener.SCROLL_STATE_FLING;
                break;
        }
        // Every state change is forwarded, whatever the listener type.
        if (externalScrollListener != null) {
            if (externalScrollListener != this)
                externalScrollListener.onScrollStateChanged(view,
                        scrollStateParem);
        }
    }

    /**
     * Both calls only delegate to the static task manager; this class never calls them itself.
     */
    public void resumeImageLoading() {
        Log.d(TAG, "continueImageLoadingTask");
        PhotoTaskManager.resume();
    }

    public void pauseImageLoading() {
        Log.d(TAG, "pauseImageLoadingTask");
        PhotoTaskManager.pause();
    }

    @Override
    public void setRecyclerListener(RecyclerListener listener) {
        // Same pattern as setOnScrollListener: the constructor's registration of this view stays
        // in place.
        externalRecyclerListener = listener;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // 如果不是在云端相册模式
        if (!(imageList instanceof CloudPhotoListActivity)) {
            int headers = getHeaderViewsCount();

            int startIndex = getFirstVisiblePosition() - headers;
            int endIndex = getLastVisiblePosition() - headers;
            List<PhotosEntity> list = imageList.getPhotosEntityList();
            int size = list.size();
            if (endIndex > lastVisibleIndex && endIndex + 1 < size) {// 滑向底部
                PhotoTaskManager.submitAll(list.get(endIndex + 1).getPhotoList(), null);
            } else if (startIndex < firstVisibleIndex && startIndex - 1 >= 0
                    && startIndex - 1 < size) { // 滑向顶部
                PhotoTaskManager.submitAll(list.get(startIndex - 1).getPhotoList(), null);
            }

            firstVisibleIndex = startIndex;
            lastVisibleIndex = endIndex;

            // The caller's recycler listener is called only outside CloudPhotoListActivity mode.
            if (null != externalRecyclerListener) {
                externalRecyclerListener.onMovedToScrapHeap(view);
            }
        }
    }

    public ImageListItemTitle getTitleView() {
        return titleView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Keeps a pending hide from running after the view has left the window.
        uiHandler.removeCallbacks(hideTask);
    }
    
	/**
	 * Returns the first child only when the owner is a LocalPhotoFragment, there is exactly one
	 * header, and the list is at position 0. Otherwise it returns null, and both drawing and touch
	 * then skip the pinned logic.
	 */
	private View getPinnedHeaderView() {
    	if (imageList instanceof LocalPhotoFragment) {
    		if (getHeaderViewsCount() == 1 && getFirstVisiblePosition() == 0) {
                View firstView = getChildAt(0);
                if (firstView != null) {
                	return firstView;
                }
    		}
    	}
    	return null;
    }

}
