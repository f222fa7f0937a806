/*
 * Shows a fixed confirm layout with a close button and a confirm button. Every constructor wires
 * both buttons before the dialog is shown, so setTexts can be called right away. When no listeners
 * are passed, both buttons go to the dialog's own onClick, which may open the system Wi-Fi
 * settings on confirm and then dismisses. When either listener is passed, each button gets the
 * caller's listener as given, and a null one leaves its button without a handler. In that case the
 * dialog does not dismiss itself on those clicks.
 */
package com.tencent.albummanage.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.R;

/**
 * 自定义的对话框，需要定制操作按钮区域
 */
public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Read only by the dialog's own onClick, so it takes effect only when both listeners were
     * null; it starts off.
     */
    private boolean openWifiSettingsOnConfirm = false;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        initButtons(null, null);
    }

    public ConfirmDialog(Context context, int theme, View.OnClickListener onConfirmClickListenter,
            View.OnClickListener onCloseClickListener) {
        super(context, theme);
        initButtons(onConfirmClickListenter, onCloseClickListener);
    }

    public ConfirmDialog(Context context) {
        // Uses NetworkChangeDialogTheme with the built-in button handling; the four-argument form
        // below uses the same theme with the caller's listeners.
        this(context, R.style.NetworkChangeDialogTheme);
    }

    public ConfirmDialog(Context context, View.OnClickListener onConfirmClickListenter,
            View.OnClickListener onCloseClickListener) {
        this(context, R.style.NetworkChangeDialogTheme, onConfirmClickListenter,
                onCloseClickListener);
    }

    private void initButtons(View.OnClickListener onConfirmClickListenter,
            View.OnClickListener onCloseClickListener) {
        // setContentView runs in the constructor rather than in onCreate, so these lookups and the
        // ones in setTexts find the views before show().
        setContentView(R.layout.widget_confirm_dialog);
        View closeButton = findViewById(R.id.widget_confirm_dialog_close);
        View confirmButton = findViewById(R.id.widget_confirm_dialog_confirm);

        // Built-in handling applies only when both listeners are null; passing just one installs
        // it and leaves the other button with a null listener.
        if (onConfirmClickListenter == null && onCloseClickListener == null
                   ) {
            closeButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        } else {
            closeButton.setOnClickListener(onCloseClickListener);
            confirmButton.setOnClickListener(onConfirmClickListenter);
        }
    }

    @Override
    public void onClick(View v) {
        // The Wi-Fi settings screen is started from the dialog's context before dismissing; the
        // close button only dismisses.
        if (v.getId() == R.id.widget_confirm_dialog_confirm && openWifiSettingsOnConfirm) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            getContext().startActivity(intent);
        }
        dismiss();
    }

    /**
     * 设置主要文字和按钮文字
     * @param mainText 主要文字
     * @param confirmButtonText 确认按钮文字
     */
    public void setTexts(SpannableStringBuilder mainText, SpannableStringBuilder confirmButtonText) {
        ((TextView)findViewById(R.id.widget_confirm_dialog_main_text)).setText(mainText);
        ((TextView)findViewById(R.id.widget_confirm_dialog_confirm)).setText(confirmButtonText);
    }

    /**
     * 设置主要文字和按钮文字
     * @param mainText 主要文字
     * @param confirmButtonText 确认按钮文字
     */
    public void setTexts(String mainText, String confirmButtonText) {
        ((TextView)findViewById(R.id.widget_confirm_dialog_main_text)).setText(mainText);
        ((TextView)findViewById(R.id.widget_confirm_dialog_confirm)).setText(confirmButtonText);
    }

    /**
     * 根据传入参数判断当确认按钮被点击时是否跳转到wifi设置页
     * @param openWifiSettingsOnConfirm
     */
    public void setOpenWifiSettingsOnConfirm(boolean openWifiSettingsOnConfirm) {
        this.openWifiSettingsOnConfirm = openWifiSettingsOnConfirm;
    }
}
