/*
 * Dialog shown when the network changes, with pause, continue and close buttons. The dialog itself
 * listens for clicks on all three. Pause and continue forward to the registered
 * NetworkChangeListener, close adds no callback, and each click made while a listener is set ends
 * by dismissing the dialog. Callers fill in the four texts with setTexts.
 */
package com.tencent.albummanage.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.Logger;

public class NetworkChangeDialog extends Dialog implements View.OnClickListener {

    private NetworkChangeListener listener;

    public NetworkChangeDialog(Context context) {
        this(context, R.style.NetworkChangeDialogTheme);
    }

    public NetworkChangeDialog(Context context, int themeResId) {
        super(context, themeResId);

        // Layout and click listeners are set here in the constructor, so setTexts can find its
        // views right after construction.
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.widget_network_dialog);
        findViewById(R.id.widget_network_dialog_pause).setOnClickListener(this);
        findViewById(R.id.widget_network_dialog_continue).setOnClickListener(this);
        findViewById(R.id.widget_network_dialog_close).setOnClickListener(this);
    }

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // With no listener the click is only logged and the dialog stays open, even for the close
        // button.
        if (listener == null) {
            Logger.debug("NetworkChangeDialog", "listener is null");
            return;

        }

        switch (v.getId()) {
            case R.id.widget_network_dialog_pause:
                listener.onPause();
                break;

            case R.id.widget_network_dialog_continue:
                listener.onContinue();
                break;

            // The close button lands here: no callback, only the dismiss below.
            default:
                break;
        }

        NetworkChangeDialog.this.dismiss();
    }

    /**
     *
     * @param mainText
     *            提示文字
     * @param subText
     *            副标题文字
     * @param pauseText
     *            停止按钮文字
     * @param continueText
     *            继续按钮文字
     */
    public void setTexts(SpannableStringBuilder mainText, SpannableStringBuilder subText,
                         SpannableStringBuilder pauseText, SpannableStringBuilder continueText) {
        ((TextView) findViewById(R.id.widget_network_dialog_main_text)).setText(mainText);
        ((TextView) findViewById(R.id.widget_network_dialog_sub_text)).setText(subText);
        ((TextView) findViewById(R.id.widget_network_dialog_continue)).setText(continueText);
        ((TextView) findViewById(R.id.widget_network_dialog_pause)).setText(pauseText);

    }

}
