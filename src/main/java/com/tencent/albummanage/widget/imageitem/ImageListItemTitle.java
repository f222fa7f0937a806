/*
 * Draws the timeline header for one photo group in a list: the date, the group name, an optional
 * location line, and in selection mode a checkbox plus either an edit button or a group-action
 * hint. Both setPhotosEntity and setImageList must have run before drawContent paints anything,
 * and setPhotosEntity fixes the height from whether the group has a location. Taps go through a
 * GestureDetector to ItemTapListener. startCheckAnimation starts an ItemTitleAnimator thread that
 * keeps asking for repaints, while calculateCheckRect advances animationStep on each draw to pulse
 * the checkbox. applyGroupAction acts on the photos held by the shared SelectionManager and then
 * posts a photolist update event.
 */
package com.tencent.albummanage.widget.imageitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.ClickGuard;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 照片列表时间轴Item
 * 高度根据是否有位置信息计算。
 */
public class ImageListItemTitle extends LinearLayout {

    /**
     * Bits that drawContent sets in drawedFlags, so that later steps know whether the checkbox and
     * the action hint were painted and can limit the name and location to the space that is left.
     */
    private final static int FLAG_CHECKBOX = 1;
    private final static int FLAG_HINT = 1 << 2;
    /**
     * Total checkbox animation time in milliseconds. ItemTitleAnimator splits it into 11 frames of
     * 22 ms each (250 / 11 in integer division).
     */
    private static final int ANIMATION_DURATION = 250;
    PhotosEntity photosEntity = null;
    public IImageList imageList = null;
    float density;
    private int itemHeight = 0;
    private int checkboxSize;
    private int highlightPadding;
    private int editButtonSize;
    Rect checkRect = null;
    private Drawable checkboxNormal = null;
    private Drawable checkboxSelected = null;
    Rect groupNameRect = new Rect();
    Rect hintRect = new Rect();
    private TextPaint titlePaint;
    private TextPaint hintPaint;
    private TextPaint datePaint;
    private Drawable editButtonDrawable = null;
    Rect editButtonBounds = null;
    /**
     * Holds the last value computeActionType returned during drawContent. applyGroupAction reads
     * it, so the action that runs is the one from the most recent draw, not one worked out from
     * the selection at tap time.
     */
    private int actionType = 0;
    private int wordColor;
    private int hintColor;
    private int blueColor;
    /**
     * Set by lockEditing. While true, selection mode shows neither the edit button nor the action
     * hint.
     */
    boolean editLocked = false;
    /**
     * Checkbox animation frame. A value of -1 means no animation and 0 to 11 are frames.
     * calculateCheckRect advances it on each draw, and ItemTitleAnimator sets it back to -1 when
     * its loop ends.
     */
    int animationStep = -1;
    private Thread animationThread;
    private ItemTitleAnimator animator = new ItemTitleAnimator(this, ANIMATION_DURATION);
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new ItemTapListener(this));

    public ImageListItemTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageListItemTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Density must be read before initResources, because every pixel size and text size there
        // is scaled by it.
        density = EnvUtil.getDensity(context);
        initResources();
    }

    /**
     * 开始选中框的缩放动画
     */
    public final void startCheckAnimation() {
        // If the animator thread is still alive, resetting animationStep and the animator's frame
        // count extends the current run instead of starting a second thread. A new thread is
        // started only when none exists or the old one has terminated.
        animationStep = 0;
        animator.reset();
        if (animationThread == null || animationThread.getState() == Thread.State.TERMINATED) {
            animationThread = new Thread(animator);
            animationThread.start();
        }
    }

    private void initResources() {
        checkboxNormal = this.getResources().getDrawable(R.drawable.checkbox_normal);
        checkboxSelected = this.getResources().getDrawable(R.drawable.checkbox_selected);
        editButtonDrawable = this.getResources().getDrawable(R.drawable.cloud_edit_button_normal);
        // These are dp values turned into pixels. At density 2.0 the checkbox is 52 px, the
        // highlight padding 6 px and the edit button 40 px.
        checkboxSize = (int) Math.round(26.0f * density);
        highlightPadding = (int) Math.round(3.0f * density);
        editButtonSize = (int) Math.round(20.0f * density);

        wordColor = this.getResources().getColor(R.color.event_word);
        hintColor = this.getResources().getColor(R.color.event_hint);
        blueColor = this.getResources().getColor(R.color.event_blue);
        titlePaint = new TextPaint();
        titlePaint.setColor(wordColor);
        titlePaint.setTextSize(18 * density);
        titlePaint.setStyle(Paint.Style.STROKE);
        titlePaint.setAntiAlias(true);

        datePaint = new TextPaint();
        datePaint.setColor(wordColor);
        datePaint.setTextSize(19 * density);
        datePaint.setStyle(Paint.Style.STROKE);
        datePaint.setAntiAlias(true);

        hintPaint = new TextPaint();
        hintPaint.setColor(wordColor);
        hintPaint.setTextSize(12 * density);
        hintPaint.setStyle(Paint.Style.STROKE);
        hintPaint.setAntiAlias(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 超出标题可见区域的触摸不处理
        if (event.getY() > this.getHeight() - this.getTop()) {
            return false;
        } else {
            return gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * 根据是否有地址计算高度
     */
    public static final int calculateHeight(PhotosEntity entity) {
        // Example at density 3.0: with no location the height is 132 px (44 × 3), and with a
        // location it is 189 px (63 × 3).
        if (TextUtils.isEmpty(entity.getLocation())) {
            return (int) Math.round(44.0f * EnvUtil.getDensity(BusinessBaseApplication.getAppContext()));
        } else {
            return (int) Math.round(63.0f * EnvUtil.getDensity(BusinessBaseApplication.getAppContext()));
        }
    }

    /**
     * 获取高度
     */
    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * 设置对应的IImageList
     */
    public void setImageList(IImageList imageList) {
        this.imageList = imageList;
        // If the list is an ExpandableListView with its title disabled, the edit button and action
        // hint are locked for this item for as long as it exists, since nothing here clears
        // editLocked.
        if (this.imageList.getListView() instanceof ExpandableListView
                && !((ExpandableListView) this.imageList.getListView()).isTitleEnabled()) {
            lockEditing();
        }
    }

    /**
     * 设置PhotosEntity，用于数据填充和对应
     * @param entity
     */
    public void setPhotosEntity(PhotosEntity entity) {

        // A null entity is ignored, so the previous entity and height stay in place.
        if (null != entity) {
            this.photosEntity = entity;
            this.itemHeight = calculateHeight(entity);

            // 设置高度
            ViewGroup.LayoutParams layoutParams = getLayoutParams();

            // If the view has no layout params yet, new MATCH_PARENT params are made; otherwise
            // only the height is changed. setLayoutParams runs in both cases so that the new
            // height is applied.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
            } else {
                layoutParams.height = itemHeight;
            }

            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas, 0, false);
    }

    /**
     * 绘制Title内容
     * @param canvas
     * @param yOffset y上的偏移
     * @param disableInteraction 为true时不绘制选中框、按钮、事件名称和地理位置
     */
    public void drawContent(Canvas canvas, float yOffset, boolean disableInteraction) {
        // Nothing is drawn until both setPhotosEntity and setImageList have been called.
        if (null == photosEntity || null == imageList) {
            return;
        }

        int marginLeft = Math.round(10f * density);
        int drawedFlags = 0;

        // Baselines of the two text rows. textY1 places the edit button, and textY2 places the
        // date, the group name and the hint. Only these two rows move with yOffset; the checkbox
        // and the location row do not.
        int textY1 = Math.round(19f * density + yOffset);
        int textY2 = Math.round(36f * density + yOffset);
        int gn_x = 0;

        // 仅在选择状态绘制左侧选中项
        if (IImageList.ViewState.Selection == imageList.getViewState()) {
            // 根据是否有地理位置确定选中框位置
            int checkY;
            // The checkbox sits lower when a location line makes the item taller: 19 dp from the
            // top instead of 14 dp.
            if (!photosEntity.hasLocation()) {
                checkY = Math.round(14f * density);
            } else {
                checkY = Math.round(19f * density);
            }

            // 绘制选中位图区域
            updateCheckBounds(marginLeft, checkY);

            // The group shows as checked only when its selected count in SelectionManager equals
            // the number of entries with this group id in the list's entity list.
            boolean isEqual = SelectionManager.getInstance().isCountEqual(photosEntity.getGroupId(),
                    PhotoListDataManager.getCountByGroupId(imageList.getPhotosEntityList(), photosEntity.getGroupId()));

            if (!disableInteraction) {
                if (isEqual) {
                    checkboxSelected.draw(canvas);
                } else {
                    checkboxNormal.draw(canvas);
                }
            }

            // Moves the date and name to the right of the checkbox. At density 2.0 the margin
            // becomes 20 + 52 + 22 = 94 px.
            marginLeft += checkboxSize + 11 * density;
            drawedFlags |= FLAG_CHECKBOX;

            // 右侧编辑按钮
            if (!disableInteraction && !editLocked && !photosEntity.isEditing) {
                // With nothing selected anywhere, the edit button is drawn 12 dp from the right
                // edge on the first row. Its bounds are kept so that the group name can be cut off
                // before it.
                if (SelectionManager.getInstance().getTotalSelectedCount() == 0) {
                    int x = this.getWidth() - Math.round((editButtonSize + 12f * density));
                    int y = textY1;
                    editButtonBounds = new Rect(x, y, x + editButtonSize, y + editButtonSize);
                    editButtonDrawable.setBounds(editButtonBounds);
                    editButtonDrawable.draw(canvas);
                } else {
                    // When photos are selected, the right side instead shows a hint for the action
                    // applyGroupAction would take: type 1 is labelled as a new event, any other
                    // nonzero type as "move here", and type 0 shows no hint.
                    actionType = computeActionType();
                    if (actionType != 0) {
                        String hint = null;
                        switch (actionType) {
                            case 1:
                                hint = "新建事件";
                                break;
                            default:
                                hint = "移到这里";
                                break;
                        }
                        hintPaint.setColor(blueColor);
                        // The hint is right-aligned 10 dp from the edge. hintRect runs from its
                        // left edge to the right edge at full height and serves as the right limit
                        // when the name and location are cut off.
                        int hintX = getWidth() - Math.round(hintPaint.measureText(hint)) - (int) (10 * density);
                        hintRect.set(hintX, 0, getWidth(), getHeight());
                        canvas.drawText(hint, hintX, textY2, hintPaint);
                        drawedFlags |= FLAG_HINT;
                    }
                }
            }
        }


        // 年月日
        String year = photosEntity.getYearStr();
        String month = photosEntity.getMonthStr();
        String day = photosEntity.getDayStr();
        int x = marginLeft;
        float fix = 0.5f * density;
        if (!TextUtils.isEmpty(year)) {
            canvas.drawText(year, x, textY2 + fix, datePaint);
            x += ((int) datePaint.measureText(year));
            canvas.drawText("\u5E74", x, textY2, titlePaint);
            x += ((int) titlePaint.measureText("\u5E74"));
        }
        canvas.drawText(month, x, textY2 + fix, datePaint);
        x += ((int) datePaint.measureText(month));
        canvas.drawText("\u6708", x, textY2, titlePaint);
        x += ((int) titlePaint.measureText("\u6708"));
        canvas.drawText(day, x, textY2 + fix, datePaint);
        x += ((int) datePaint.measureText(day));
        canvas.drawText("\u65E5", x, textY2, titlePaint);
        x += ((int) titlePaint.measureText("\u65E5"));


        // 事件名称
        if (!disableInteraction && !photosEntity.isEditing) {
            String groupName = photosEntity.getGroupName();

            x += (10 * density);
            int pendingDraw = x;
            int gn_width = 0;
            if (!TextUtils.isEmpty(groupName)) {
                gn_width = (int) titlePaint.measureText(groupName);
            } else {
                // An empty name still reserves the width of the placeholder text in groupNameRect,
                // even though nothing is drawn for it.
                gn_width = (int) titlePaint.measureText("输入事件名称");
            }
            // 确定ellipsize宽度
            if (!TextUtils.isEmpty(groupName)) {
                float ellipsizeWidth = 0;
                if ((drawedFlags & FLAG_CHECKBOX) == 0) { // 非选择状态
                    ellipsizeWidth = getWidth() - x;
                } else if ((drawedFlags & FLAG_HINT) != 0) {
                    ellipsizeWidth = hintRect.left - x;
                } else if (editButtonBounds != null) {
                    ellipsizeWidth = editButtonBounds.left - x;
                } else {
                    ellipsizeWidth = getWidth() - x;
                }
                groupName = (String) TextUtils.ellipsize(groupName,
                        titlePaint,
                        ellipsizeWidth,
                        TextUtils.TruncateAt.END);
            }
            groupNameRect.set(x, 0, x + gn_width, getHeight());
            gn_x = pendingDraw;

            if (!TextUtils.isEmpty(groupName)) {
                canvas.drawText(groupName, gn_x, textY2, titlePaint);
            }
        }

        // 地理位置
        if (!disableInteraction && photosEntity.hasLocation()) {
            // The location gets its own row at 55 dp from the top. It starts at the same left
            // margin as the date and stops before the hint if one was drawn.
            textY1 = Math.round(55f * density);
            String location = photosEntity.getLocation();

            float ellipsizeWidth = 0;
            if ((drawedFlags & FLAG_CHECKBOX) == 0) { // 非选择状态
                ellipsizeWidth = getWidth() - marginLeft;
            } else if ((drawedFlags & FLAG_HINT) != 0) {
                ellipsizeWidth = hintRect.left - marginLeft;
            } else {
                ellipsizeWidth = getWidth() - marginLeft;
            }

            hintPaint.setColor(wordColor);
            location = (String) TextUtils.ellipsize(location,
                    hintPaint,
                    ellipsizeWidth,
                    TextUtils.TruncateAt.END);
            canvas.drawText(location, marginLeft, textY1, hintPaint);
        }
    }

    /**
     * While animating, the box shrinks and then grows back. space is 0.3·size·(2·step/11) while
     * 2·step < 11, and (1 − step/11)·0.3·size after that. With checkboxSize 52, step 2 gives space
     * 5, size 47 and a 2 px offset; step 5 gives 14; step 11 gives 0. Each call advances the step
     * until it reaches 11, so the animation moves at the rate of draws.
     */
    private Rect calculateCheckRect(int marginLeft, int textY1) {
        int size = checkboxSize;
        int space = 0;
        if (animationStep >= 0) {
            float step = animationStep;
            if (step * 2.0f < 11.0f) {
                space = (int) (0.30f * step * 2.0f / 11.0f * checkboxSize);
            } else {
                space = (int) ((1.0f - step / 11.0f) * 0.30f * checkboxSize);
            }
            size = checkboxSize - space;
            space /= 2;
            if (step < 11.0f) {
                animationStep++;
            }
        }

        // highlightPadding enlarges the rect on every side, so the drawable covers more than the
        // nominal box.
        Rect rect = new Rect(marginLeft + space - highlightPadding,
                textY1 + space - highlightPadding,
                marginLeft + size + space + highlightPadding,
                textY1 + space + size + highlightPadding);
        return rect;
    }

    // 绘制选中位图区域
    private void updateCheckBounds(int marginLeft, int textY1) {
        checkRect = calculateCheckRect(marginLeft, textY1);
        checkboxSelected.setBounds(checkRect);
        checkboxNormal.setBounds(checkRect);
    }

    public final void refreshListItem() {
        // This is called from the animator thread. If this view is the list's title view, the list
        // refreshes its title; otherwise postInvalidate schedules a redraw, which is allowed off
        // the UI thread. Lists that are not an ExpandableListView get no refresh.
        if (imageList != null) {
            ListView listView = imageList.getListView();
            if (listView instanceof ExpandableListView) {
                ExpandableListView elv = (ExpandableListView) listView;
                if (elv.getTitleView() == this) {
                    ((ExpandableListView) listView).refreshTitle();
                } else {
                    this.postInvalidate();
                }
            }
        }
    }

    /**
     * 进入编辑模式
     */
    public void enterEditMode() {
        // Rapid repeated clicks are dropped through ClickGuard.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (null != this.imageList && null != this.photosEntity && !photosEntity.isEditing) {
            final ListView listView = this.imageList.getListView();
            // isEditing is set at once, so a second call returns early and drawContent leaves out
            // the name and the edit button from now on.
            photosEntity.isEditing = true;
            final View footer = listView.findViewById(R.id.footer_wrapper);

            int spaceTime = 0;
            // One-element arrays let the posted tasks share these values by reference. postTime
            // stays 0 unless a scroll is scheduled.
            final int[] postTime = { spaceTime };
            final boolean[] scrollFirst = { false };
            // 标题不在列表上部时先滚动到该位置
            if (getParent() != null) {
                int pos = ((View) getParent()).getTop();
                // If the title's row is below the top third of the list or above its top, the code
                // finds that row among the visible children. It pads the footer by the list height
                // so there is room to bring the row to the top, then posts a scroll to it.
                if (pos > listView.getHeight() / 3 || pos < 0) {
                    int firstVisiblePosition = listView.getFirstVisiblePosition();
                    int lastVisiblePosition = listView.getLastVisiblePosition();
                    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                        if (listView.getChildAt(i - firstVisiblePosition).getTop() == ((View) getParent()).getTop()) {
                            scrollFirst[0] = true;
                            if (footer != null) {
                                footer.setPadding(0, 0, 0, listView.getHeight());
                            }

                            // The 100 ms wait lets the scroll go first. With no scroll, the edit
                            // task runs 10 ms after posting.
                            spaceTime = 100;
                            postTime[0] = spaceTime;
                            listView.postDelayed(new ScrollToPositionTask(this, listView, i, postTime), 0);
                            break;
                        }
                    }
                }
            }

            listView.postDelayed(new EditGroupNameTask(this, scrollFirst, footer), 10 + postTime[0]);
        }
    }

    /**
     * Returns 0 when the group is fully selected. It returns 1 when only this group has a partial
     * selection, 2 when this group has nothing selected but others do, and 0 otherwise. Example
     * for a group of 5: 2 selected here and 2 in total gives 1; none here and 2 elsewhere gives 2;
     * 1 here plus 1 elsewhere gives 0.
     */
    private final int computeActionType() {
        int groupCount = PhotoListDataManager.getCountByGroupId(
                imageList.getPhotosEntityList(), photosEntity.getGroupId());
        boolean isGroupFullySelected = SelectionManager.getInstance().isCountEqual(
                photosEntity.getGroupId(), groupCount);
        boolean isGroupSelected = SelectionManager.getInstance().hasSelected(
                photosEntity.getGroupId());
        int totalSelectedCount = SelectionManager.getInstance().getTotalSelectedCount();
        int resultType = 0;
        if (!isGroupFullySelected) {
            if (isGroupSelected) {
                if (totalSelectedCount == SelectionManager.getInstance().getSelectedCount(
                        photosEntity.getGroupId())) {
                    resultType = 1;
                }
            } else {
                if (totalSelectedCount > 0) {
                    resultType = 2;
                }
            }
        }
        return resultType;
    }

    /**
     * Runs the action chosen at the last draw on SelectionManager's selected photos and reports
     * the click. It then posts a photolist event with the refreshed entity list and needUpdate
     * false, even when actionType is 0.
     */
    final void applyGroupAction() {
        if (actionType == 1) {
            List<Photo> photos = SelectionManager.getInstance().getSelectedPhotos();
            PhotoListDataManager.createGroupByPhotos(photos);
            CompassReport.report(ReportConfig.本地照片流_选择态_新建事件点击);
        } else if (actionType == 2) {
            List<Photo> photos = SelectionManager.getInstance().getSelectedPhotos();
            PhotoListDataManager.mergeToGroup(photos, photosEntity.getGroupId());
            CompassReport.report(ReportConfig.本地照片流_选择态_移到这里点击);
        }

        // 发送事件数据更新通知
        Map<String, Object> photolistMap = new HashMap<String, Object>();
        photolistMap.put("photosEntities", PhotoListDataManager.getPhotoListEntities());
        photolistMap.put("needUpdate", false);
        EventBus.instance.post(new NamedEvent("photolist"),
                      4104,
                      Event.EventRank.CORE,
                      photolistMap);
    }

    public void lockEditing() {
        editLocked = true;
    }

}
