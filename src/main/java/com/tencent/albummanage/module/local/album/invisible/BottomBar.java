/*
 * Bottom action bar for edit mode: it fades itself in or out as the edit mode changes and tracks
 * how many albums are checked. The count arrives through onSelectionChanged and drives
 * refreshButtons, which enables both buttons and shows the number on the visible button only while
 * at least one album is checked. Clicks are wrapped in small listeners that report a BtnType to a
 * BottomBarActionListener.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView.EditMode;
import com.tencent.albummanage.util.ViewAnimations;
import com.tencent.albummanage.widget.customcontrol.CornerNumButton;

public class BottomBar extends FrameLayout {

    /**
     * Tells the BottomBarActionListener which button was pressed.
     */
    public enum BtnType {INVISIBLE, DEL}

    private View deleteButton;
    private CornerNumButton visibleButton;

    // background status
    private LocalAlbumFragmentView.EditMode editMode;
    /**
     * Counted here from check events rather than read from the adapter; cleared to zero on
     * returning to normal mode.
     */
    private int selectedCount;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        selectedCount = 0;
        editMode = EditMode.NORMAL;

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.include_album_edit_bottommenu, this);

        visibleButton = (CornerNumButton) findViewById(R.id.visible_button);
        deleteButton = findViewById(R.id.delete_button);

        visibleButton.setVisibility(VISIBLE);
        // Only the visible button is used on this screen; the invisible button in the shared
        // layout is hidden.
        findViewById(R.id.invisible_button).setVisibility(GONE);

        // 一开始是普通模式，不可见
        setVisibility(GONE);
        // Zero selected at start, so both buttons start disabled.
        refreshButtons(0);
    }

    public void setEditMode(LocalAlbumFragmentView.EditMode newEditMode) {
        // 重新设置相同的编辑模式，则不改变底部菜单栏状态
        if(this.editMode == newEditMode) {
            return;
        }

        this.editMode = newEditMode;

        if(this.editMode == EditMode.EDIT) {
            // Entering edit mode keeps the current count; it is cleared only when leaving.
            showBar();
        } else if(this.editMode == EditMode.NORMAL) {
            hideBar();

            // 在普通模式下，没有条目被选中
            this.selectedCount = 0;
            refreshButtons(selectedCount);
        }
    }

    private void showBar() {
        // BottomBarShowListener makes the bar visible as the fade-in starts, since it is GONE
        // while hidden.
        ViewAnimations.fadeInFromBottom(getContext(), BottomBar.this, new BottomBarShowListener(BottomBar.this));
    }

    private void hideBar() {
        // BottomBarHideListener sets GONE only after the fade-out ends, so the bar stays visible
        // while it animates.
        ViewAnimations.fadeOutToBottom(getContext(), BottomBar.this, new BottomBarHideListener(BottomBar.this));
    }

    public void onSelectionChanged(boolean isChecked) {
        // 条目在选中和非选中之间变化时，都保持对选中的条目数量的修改
        if(isChecked) {
            ++selectedCount;
        } else {
            // The count never drops below zero, so an extra uncheck leaves it at 0. Example: check
            // two, uncheck one, count is 1 and the visible button shows 1.
            if(selectedCount > 0) {
                --selectedCount;
            }
        }

        refreshButtons(selectedCount);
    }

    private void refreshButtons(int checkedCount) {
        if(checkedCount > 0) {
            deleteButton.setEnabled(true);
            visibleButton.setEnabled(true);

            visibleButton.setNumber(checkedCount);
        } else {
            deleteButton.setEnabled(false);

            visibleButton.setNumber(0);
            visibleButton.setEnabled(false);
        }
    }

    public void setVisibleClickListener(BottomBarActionListener listener) {
        visibleButton.setOnClickListener(new BottomBarInvisibleClickListener(BottomBar.this, listener));
    }

    public void setDeleteClickListener(BottomBarActionListener listener) {
        deleteButton.setOnClickListener(new BottomBarDeleteClickListener(BottomBar.this, listener));
    }
}
