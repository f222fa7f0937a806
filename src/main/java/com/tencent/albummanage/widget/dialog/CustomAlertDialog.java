/*
 * Shows a themed alert dialog from a fixed layout with a main text, a sub text, a continue button
 * and a close button, and reports a press of the continue button to a Cancellable listener before
 * dismissing. The context is held only through a weak reference, and both show and dismiss check
 * it, so neither acts while the owning Activity is finishing. The layout is inflated in the
 * constructor, so setTexts, setListener and setCloseButtonVisible can be called any time after
 * construction.
 */
package com.tencent.albummanage.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.Logger;

import java.lang.ref.WeakReference;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    private Cancellable listener;

    /**
     * Weak so the dialog does not keep its Activity reachable; once the reference is cleared, get
     * returns null and isActivityFinishing reports false.
     */
    private final WeakReference contextRef;

    /**
     * Uses the dialog theme from the resources when no theme is given.
     */
    public CustomAlertDialog(Context context) {
        this(context, R.style.NetworkChangeDialogTheme);
    }

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
        contextRef = new WeakReference(context);
        initViews();
    }

    /**
     * True only when the context is an Activity that is finishing; a non-Activity context or a
     * cleared reference gives false, so show and dismiss go ahead.
     */
    public boolean isActivityFinishing() {
        Context context = (Context)contextRef.get();
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must run before any findViewById in this class, because every lookup resolves against this
     * layout.
     */
    private void initViews() {
        setContentView(R.layout.widget_alert_dialog);
        View cancel = findViewById(R.id.widget_alert_dialog_continue);
        View close = findViewById(R.id.widget_alert_dialog_close);
        cancel.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    public void setListener(Cancellable listener) {
        this.listener = listener;
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    /**
     * Passing false only clears the close view's background drawable; the view stays in the layout
     * with its click listener. Passing true changes nothing.
     */
    public void setCloseButtonVisible(boolean visible) {
        if (!visible) {
            findViewById(R.id.widget_alert_dialog_close).setBackgroundDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a click is logged and the dialog stays open, even for the close
        // button.
        if (listener == null) {
            Logger.warn("AlertDialog", "listener is null");
            return;
        }
        // Only the continue button notifies the listener; a click on the close button skips the
        // switch and only dismisses.
        switch (v.getId()) {
            case R.id.widget_alert_dialog_continue:
                listener.cancel();
                break;

        }
        dismiss();
    }

    public void setTexts(SpannableStringBuilder mainText, SpannableStringBuilder subText,
            SpannableStringBuilder cancel) {
        ((TextView)findViewById(R.id.widget_alert_dialog_main_text)).setText(mainText);
        ((TextView)findViewById(R.id.widget_alert_dialog_sub_text)).setText(subText);
        ((TextView)findViewById(R.id.widget_alert_dialog_continue)).setText(cancel);
    }

    /**
     * Skipped while the Activity is finishing, so the dialog is not attached to a window that is
     * going away.
     */
    @Override
    public void show() {
        if (!isActivityFinishing()) {
            super.show();
        }
    }

    /**
     * Skipped for the same reason as show, so a dismiss after the Activity starts finishing leaves
     * the dialog alone.
     */
    @Override
    public void dismiss() {
        if (!isActivityFinishing()) {
            super.dismiss();
        }
    }

}
