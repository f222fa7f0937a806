/*
 * Dialog that lists ViewFinder entries, clickable buttons and plain tips, in a LinearLayout.
 * Entries may be added before or after show; until onCreate finds the container, they are only
 * stored. onCreate and addButtons both detach and re-attach every entry view in list order. Clicks
 * on button views and on the container come to onClick, which picks the button by tag, runs its
 * listener and dismisses. A click on the container itself sets the Selection view state on the
 * image list given at creation.
 */
package com.tencent.albummanage.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.imageitem.IImageList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dialog that can have buttons based on View
 *
 */
public class SimpleDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until onCreate; the view methods below do nothing while it is null, and it stays null
     * if the layout lacks dialog_layout_root.
     */
    protected LinearLayout contentLayout;
    private List buttons = new ArrayList();
    private IImageList imageList;
    /**
     * When set, the top menu layout is used for one onCreate and then reset, so a later onCreate
     * falls back to the default layout.
     */
    private boolean topMenuLayout = false;

    private SimpleDialog(Context context, int theme) {
        super(context, theme);
    }

    private SimpleDialog(Context context, IImageList imageList, int theme) {
        super(context, theme);
        this.imageList = imageList;
    }


    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (topMenuLayout) {
            setContentView(R.layout.dialog_menu_top_root);
            topMenuLayout = false;
        } else {
            setContentView(R.layout.widget_simple_dialog);
        }
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.getWindow().setWindowAnimations(R.style.dialogAnimation);
        contentLayout = (LinearLayout) findViewById(R.id.dialog_layout_root);

        // Each entry caches its view, so removing the views first keeps addView from receiving a
        // view that still has a parent.
        removeButtonViews();
        addButtonViews();

        if (null != contentLayout) {
            contentLayout.setOnClickListener(this);
        }
    }

    /**
     * e.g. with two buttons shown, adding one more detaches the two and attaches all three in
     * order.
     */
    public void addButtons(ViewFinder[] btns) {
        Collections.addAll(this.buttons, btns);
        removeButtonViews();
        addButtonViews();
    }

    private void removeButtonViews() {
        if (null == contentLayout) {
            return;
        }
        for (ViewFinder b : (List<ViewFinder>) this.buttons) {
            b.find(this).setOnClickListener(null);
            contentLayout.removeView(b.find(this));
        }
    }

    private void addButtonViews() {
        if (null == contentLayout) {
            return;
        }
        for (ViewFinder b : (List<ViewFinder>) this.buttons) {
            View view = b.find(this);
            if (b instanceof SimpleDialogButton) {
                // Only buttons route clicks to the dialog; tip views get no listener from it.
                view.setOnClickListener(this);
            }
            contentLayout.addView(view);
        }
    }

    public void onClick(View view) {
        for (ViewFinder b : (List<ViewFinder>) this.buttons) {
            if (!(b instanceof SimpleDialogButton)) {
                continue;
            }
            // Tags are compared by reference; a button's view holds the same String instance its
            // getTag returns, so only that button's view matches.
            SimpleDialogButton btn = (SimpleDialogButton) b;

            // find the button by its tag
            if (view.getTag() != btn.getTag()) {
                continue;
            }
            // call the registered click listener, then dismiss the dialog
            if (btn.clickListener != null) {
                btn.clickListener.onClick(view);
            }
            dismiss();
            return;
        }

        // click outside the buttons: restore the view state and dismiss
        this.setViewStateAndDismiss(IImageList.ViewState.Selection);
    }

    @Override
    public void dismiss() {
        // Exceptions from the framework's dismiss are logged and swallowed, so button clicks close
        // the dialog without throwing.
        try {
            super.dismiss();
        } catch (Exception ex) {
            Logger.error("SimpleDialog", "dismiss error " + ex.getMessage());
        }
    }

    /**
     * Calls the framework's dismiss directly, so unlike dismiss() an exception here reaches the
     * caller; the image list is null unless the dialog was made with create(Context, IImageList).
     */
    public void setViewStateAndDismiss(IImageList.ViewState viewState) {
        if (this.imageList != null) {
            this.imageList.setViewState(viewState);
        }
        super.dismiss();
    }

    /**
     * 创建一个SimpleDialog
     *
     * @param context Context
     */
    public static SimpleDialog create(Context context, IImageList imageList) {
        return new SimpleDialog(context, imageList, R.style.simpleDialog);
    }

    public static SimpleDialog create(Context context) {
        return new SimpleDialog(context, R.style.simpleDialog);
    }

    public static SimpleDialog create(Context context, int theme) {
        return new SimpleDialog(context, theme);
    }

    /**
     * 关闭对话框
     *
     * @param viewState not used.
     * @param isCancel  true to dismiss with errors caught and logged.
     */
    public void dismissWithViewState(IImageList.ViewState viewState, boolean isCancel) {
        if (isCancel) {
            dismiss();
        } else {
            super.dismiss();
        }
    }
}
