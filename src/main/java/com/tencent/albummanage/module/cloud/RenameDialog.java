/*
 * A full-screen dialog with no background that places an edit box and a confirm button over a list
 * item's event name. The edit box is aligned with the name's on-screen x and placed at the y given
 * by the caller. It starts with the displayed name, or with a name remembered in EventMemory when
 * that is empty, and takes focus with the keyboard once laid out. The confirm button and the
 * keyboard action commit through callback; the back key and a touch on the container cancel
 * through clear.
 */
package com.tencent.albummanage.module.cloud;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.cloud.structure.EventMemory;

/**
 * 事件名称编辑对话框
 */
class RenameDialog extends Dialog {
    /**
     * 编辑框
     */
    EditText editText;
    /**
     * 事件名称空间
     */
    private TextView eventNameView;
    /**
     * 对话框y坐标
     */
    private int yOffset;
    /**
     * 结果回调
     */
    TitleHolder callback;
    /**
     * The name at open time, trimmed, used to prefill the edit box.
     */
    private String originalName;
    /**
     * Checked on the keyboard's editor action before committing.
     */
    EditTextValidator editValidator;
    /**
     * Chooses which report events are sent.
     */
    boolean selectionMode = false;
    private View confirmButton;

    public RenameDialog(Context context, TextView eventNameView, int yOffset, TitleHolder callback, EditTextValidator editValidator, boolean selectionMode) {
        super(context, R.style.no_background_rename_dialog);
        this.eventNameView = eventNameView;
        this.yOffset = yOffset;
        this.callback = callback;
        this.editValidator = editValidator;
        this.selectionMode = selectionMode;
    }

    /**
     * 创建event name编辑对话框
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_cloud_photo_list_event_rename_dialog);
		setFullWindowLayout();
		// Must run before the listeners below are set, since it assigns editText and
		// confirmButton.
		setEditTextLayout();

        // 存储初始事件名称
        originalName = eventNameView.getText().toString();
        if (originalName != null)
            originalName = originalName.trim();

        // Posted so that focus and the keyboard are applied after the view is attached.
        editText.post(new ShowKeyboardRunnable(this));
        editText.setOnEditorActionListener(new RenameEditorActionListener(this));
        editText.addTextChangedListener(new RenameTextWatcher(this));
        confirmButton.setOnClickListener(new RenameConfirmClickListener(this));

        // An empty displayed name falls back to the name remembered for this user under the
        // event-time key.
        if (TextUtils.isEmpty(originalName))
            originalName = EventMemory.get(AlbumLoginManager.getInstance().getCurrentUid(), callback.getMemoryKey());

        editText.setText(originalName);
    }

    private void setFullWindowLayout() {
        // 宽高为全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 全屏触摸取消操作
        findViewById(R.id.edit_text_container).setOnTouchListener(new DialogTouchDismissListener(this));
    }

    private void setEditTextLayout() {
        // 编辑框的位置
        editText = (EditText) findViewById(R.id.eventNameEditText);
        confirmButton = findViewById(R.id.renameConfirmBtn);

        int[] locations = computeDialogPosition(eventNameView);

        // 编辑框左侧空间与原始的TextView对齐
        RelativeLayout.LayoutParams editLayoutParam = (RelativeLayout.LayoutParams) editText
                .getLayoutParams();
        // Example: a name at screen (48, 620) with yOffset 180 gives a left margin of 48 and a top
        // margin of 180.
        editLayoutParam.setMargins(locations[0], locations[1], 0, 0);
        editText.setLayoutParams(editLayoutParam);

        RelativeLayout.LayoutParams confirmLayoutParam = (RelativeLayout.LayoutParams) confirmButton
                .getLayoutParams();
        // Only the top margin is set, so the button sits on the edit box's row.
        confirmLayoutParam.setMargins(0, locations[1], 0, 0);
        confirmButton.setLayoutParams(confirmLayoutParam);
    }

    private int[] computeDialogPosition(View eventNameView) {
        int[] locations = new int[2];
        eventNameView.getLocationOnScreen(locations);
        // The on-screen y is replaced by the caller's value, which already has the status bar
        // subtracted.
        locations[1] = this.yOffset;
        return locations;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed and cancels the same way a touch on the container does.
            dismiss();
            callback.clear();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
