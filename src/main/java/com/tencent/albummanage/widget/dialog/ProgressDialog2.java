/*
 * Fullscreen progress dialog with a settable title text. show and dismiss each check the owning
 * context first and do nothing when it is an activity that is finishing. A context that is not an
 * activity, or one already collected, lets the call through to the base dialog.
 */
package com.tencent.albummanage.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.tencent.albummanage.R;
import com.tencent.component.widget.SafeTextView;

import java.lang.ref.WeakReference;

public class ProgressDialog2 extends Dialog {
    private final SafeTextView titleView;
    /**
     * The context is held weakly, so the dialog does not keep it alive.
     */
    private final WeakReference contextRef;
    private String text;

    public ProgressDialog2(Context context) {
        super(context, R.style.loading_dialog);
        this.setContentView(R.layout.qz_dialog_progress);
        contextRef = new WeakReference(context);
        titleView = (SafeTextView) findViewById(R.id.wifi_download_dialog_title);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().getAttributes().windowAnimations = R.style.AnimationDialogFade;
    }

    @Override
    public void show() {
        Context context = (Context) contextRef.get();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
        } else {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        Context context = (Context) contextRef.get();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
        } else {
            super.dismiss();
        }
    }

    /**
     * The text is kept in a field as well as shown in the title view.
     */
    public void setText(String txt) {
        this.text = txt;
        titleView.setText(this.text);
    }
}
