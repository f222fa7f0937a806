/*
 * Title bar for the album screen, holding a create-album button, a title and an operate button.
 * The button label, the title and the create button's visibility follow the edit mode.
 * LocalAlbumFragmentView.getEditMode reads the mode stored here, so this bar is where the screen's
 * current mode is kept.
 */
package com.tencent.albummanage.module.local.album.local;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView.EditMode;

/**
 * 相册模块专用的titlebar，包含创建相册按钮、标题和操作按钮
 */
public class AlbumTitleBar extends FrameLayout {
    private View createAlbumButton;
    private TextView titleText;
    private Button operateButton;

    /**
     * Null until initState runs, which lets the first setEditMode(NORMAL) pass the equality check
     * and set the initial texts.
     */
    private EditMode editMode;

    public AlbumTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
        initState();
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_album_title_bar, this);

        createAlbumButton = findViewById(R.id.mCreateAlbumBtn);
        titleText = (TextView) findViewById(R.id.mTitleText);
        operateButton = (Button) findViewById(R.id.mOperateButton);
    }

    private void initState() {
        setEditMode(EditMode.NORMAL);
    }

    public EditMode getEditMode() {
        return editMode;
    }

    public void setEditMode(EditMode editMode) {
        // A repeated mode leaves the labels and visibility untouched.
        if (this.editMode == editMode) {
            return;
        }

        this.editMode = editMode;
        if (this.editMode == EditMode.NORMAL) {
            createAlbumButton.setVisibility(VISIBLE);
            titleText.setText("相册");
            operateButton.setText("选择");
        } else if (this.editMode == EditMode.EDIT) {
            // GONE rather than INVISIBLE, so the create button also gives up its layout space
            // while editing.
            createAlbumButton.setVisibility(GONE);
            titleText.setText("编辑相册");
            operateButton.setText("取消");
        }
    }

    public void setOperateClickListener(View.OnClickListener onClickListener) {
        operateButton.setOnClickListener(onClickListener);
    }

    public void setCreateClickListener(View.OnClickListener onClickListener){
        createAlbumButton.setOnClickListener(onClickListener);
    }
}
