/*
 * Bottom action bar shown while albums are being edited. It inflates a layout holding a numbered
 * hide button and a delete button, and it tracks how many items are selected. Both buttons are
 * enabled only when that count is above zero. setEditMode controls visibility through slide
 * animations and resets the count when the bar returns to NORMAL. adjustSelectedCount is called on
 * each selection change to keep the badge in step. Click listeners can only be attached after
 * construction, because the buttons exist only once initView has inflated the layout.
 */
package com.tencent.albummanage.module.local.album.local;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView.EditMode;
import com.tencent.albummanage.util.ViewAnimations;
import com.tencent.albummanage.widget.customcontrol.CornerNumButton;

/**
 * 编辑相册时显示在底部的操作栏.
 * 用于展示一些操作按钮，如隐藏、删除等
 */
public class AlbumBottomBar extends FrameLayout {
    /**
     * Set to NORMAL in the constructor, so a first setEditMode(NORMAL) does nothing; only a switch
     * to EDIT triggers the show animation.
     */
    private EditMode editMode;
    /**
     * Never goes below zero, and is reset to 0 whenever the bar returns to NORMAL.
     */
    private int selectedCount = 0;
    private CornerNumButton invisibleButton;
    private View deleteButton;

    public AlbumBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        editMode = EditMode.NORMAL;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.include_album_edit_bottommenu, this);
        //获取子View的引用
        invisibleButton = (CornerNumButton) findViewById(R.id.invisible_button);
        deleteButton = findViewById(R.id.delete_button);
        //根据当前选中的数量更新一下各个按钮的显示状态，其实就是为的初始化
        refreshButtons(selectedCount);
        //一开始，底部栏是隐藏的，等到用户点击编辑按钮时才显示出来
        setVisibility(INVISIBLE);
    }

    /**
     * 设置相册模块当前的编辑状态，用于通知底部栏进行相应的改变
     * 一开始底部的栏是隐藏的，但是随着相册编辑状态的变化而变化
     *
     * @param editMode 编辑模式
     * @see EditMode
     */
    public void setEditMode(EditMode editMode) {
        // Repeated calls with the same mode are ignored, so the slide animation is not replayed.
        if (this.editMode != editMode) {
            this.editMode = editMode;

            if (this.editMode == EditMode.EDIT) {
                //如果要切换成编辑模式
                showBar();
            } else if (this.editMode == EditMode.NORMAL) {
                //要切换回正常模式
                hideBar();
                //及时把selectedCount变量设为0
                selectedCount = 0;
                // Clearing the count here means the next edit session starts with both buttons
                // disabled and a zero badge.
                refreshButtons(selectedCount);
            }
        }
    }

    /**
     * 显示底部栏
     */
    private void showBar() {
        //展示动画，让底部栏慢慢地钻进来
        ViewAnimations.startSlideAnimation(getContext(), this, new ShowBarAnimationListener(this));
    }

    /**
     * 隐藏底部栏
     */
    private void hideBar() {
        //展示动画，让底部栏慢慢地钻出去
        ViewAnimations.startSlideAnimation(
                getContext(),
                this,
                new HideBarAnimationListener(this)
        );
    }

    /**
     * 调整显示底部栏中当前选中的item数量
     *
     * @param isAdd true->add, false->sub
     */
    public void adjustSelectedCount(boolean isAdd) {
        if (isAdd) {
            selectedCount++;
        } else {
            // A removal with nothing selected leaves the count at 0. For example, starting from 1,
            // two removals give 0 and then still 0.
            if (selectedCount > 0) {
                selectedCount--;
            }
        }
        refreshButtons(selectedCount);
    }

    /**
     * The parameter shadows the field, and callers pass the current field value. For example, 3
     * enables both buttons and shows 3 on the hide button, while 0 disables both and shows 0.
     */
    private void refreshButtons(int selectedCount) {
        if (selectedCount > 0) {
            deleteButton.setEnabled(true);
            invisibleButton.setEnabled(true);
            invisibleButton.setNumber(selectedCount);
        } else {
            deleteButton.setEnabled(false);
            invisibleButton.setNumber(0);
            invisibleButton.setEnabled(false);
        }
    }

    public enum BtnType {INVISIBLE, DEL}

    /**
     * Wraps the given listener together with this bar before installing it on the hide button;
     * calling this again replaces the earlier click listener.
     */
    public void setInvisibleClickListener(BottomBarListener listener) {
        invisibleButton.setOnClickListener(new BottomBarInvisibleClickListener(this, listener));
    }

    public void setDeleteClickListener(BottomBarListener listener) {
        deleteButton.setOnClickListener(new BottomBarDeleteClickListener(this, listener));
    }
}
