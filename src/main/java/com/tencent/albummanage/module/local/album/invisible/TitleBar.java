/*
 * Title bar with a back button, title text and an edit button; it tracks the edit mode and
 * rewrites its texts when the mode changes.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView.EditMode;

public class TitleBar extends FrameLayout {
    private View backButton;
    private TextView titleText;
    private Button editButton;

    private LocalAlbumFragmentView.EditMode editMode;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Starting in NORMAL means a first setEditMode(NORMAL) returns early, so the initial texts
        // are the ones from the layout.
        editMode = EditMode.NORMAL;

        LayoutInflater.from(context).inflate(R.layout.widget_invisible_album_list_titlebar, this);

        backButton = findViewById(R.id.invisibleBackButton);
        titleText = (TextView) findViewById(R.id.invisible_title_view);
        editButton = (Button) findViewById(R.id.editButton);
    }

    public void setBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setEditClickListener(OnClickListener listener) {
        editButton.setOnClickListener(listener);
    }

    public EditMode getEditMode() {
        return editMode;
    }

    public void setEditMode(LocalAlbumFragmentView.EditMode newEditMode) {
        // Repeated modes are ignored, so the texts are rewritten only on a real change.
        if(this.editMode == newEditMode) {
            return;
        }

        this.editMode = newEditMode;

        // 进入普通模式
        if(this.editMode == EditMode.NORMAL) {
            backButton.setVisibility(VISIBLE);
            titleText.setText("不常用相册");

            editButton.setText("选择");
        } else if(this.editMode == EditMode.EDIT) {
            // 进入编辑模式
            backButton.setVisibility(INVISIBLE);
            titleText.setText("编辑相册");

            editButton.setText("取消");
        }
    }
}
