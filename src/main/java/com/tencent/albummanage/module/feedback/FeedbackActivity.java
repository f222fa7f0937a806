/*
 * Lets the user type feedback and send it. A send click checks the network and that the text is
 * not empty. It then hands the text to FeedbackHelper with a success task and a failure task,
 * locks the form and posts a 30 s timeout. Either task hops to the UI thread, sets sendFinished
 * and unlocks the form. The timeout also unlocks the form and shows the failure dialog only while
 * sendFinished is still false. On creation the activity also shows version and feature texts and
 * asks for the keyboard through DelayHandler.
 */
package com.tencent.albummanage.module.feedback;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syteria.utils.NetworkUtil;
import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.global.config.ConfigConstants;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.widget.delay.DelayHandler;
import com.tencent.albummanage.widget.dialog.CustomAlertDialog;
import com.tencent.albummanage.widget.feedback.FeedbackHelper;
import com.tencent.component.utils.ToastUtils;

public class FeedbackActivity extends BusinessBaseActivity implements View.OnClickListener{

    private Button sendButton;
    private View backButton;
    EditText contentInput;
    View statusBox;
    private TextView statusText;
    
    /**
     * Set false by each send and true by the success or failure UI task; SendTimeoutTask reads it
     * to decide whether the send failed.
     */
    boolean sendFinished;
    
    /**
     * The timeout of the latest send; SendTimeoutTask acts only while it is this one.
     */
    SendTimeoutTask sendTimeout;
    
    /**
     * The most recently built failure dialog; FeedbackDialogListener dismisses it through this
     * field.
     */
    CustomAlertDialog errorDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_feedback_activity);
        
        initViews();
        bindListeners();

        showVersionInfo();
    }
    
    private void initViews() {
        backButton = findViewById(R.id.backButton);
        sendButton = (Button) findViewById(R.id.feed_back);
        contentInput = (EditText) findViewById(R.id.feed_content);
        statusBox = findViewById(R.id.feed_status_box);
        statusText = (TextView) findViewById(R.id.feed_status_text);
        
        viewState = FeedbackViewState.Input;
        // The callback fired through this handler shows the soft keyboard for contentInput.
        DelayHandler.getInstance("delayShowFeedbackInputer", 200L)
                .setCallback(new KeyboardShowCallback(this))
                .trigger(new Object[0]);
    }
    
    private void bindListeners() {
        sendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void showVersionInfo() {
        TextView version = (TextView) findViewById(R.id.versionValue);
        TextView usage = (TextView) findViewById(R.id.featuresLists);
        // Either view may be missing from the layout, so each one is filled only when it is found.
        if(version != null){
            version.setText(buildVersionInfo());
        }
        
        if (usage != null) {
            usage.setText(TextUtils.join("\n", ConfigConstants.featureTexts));
        }
    }
    
    private String buildVersionInfo(){
        String svn = "svn - " + getResources().getString(R.string.svn);
        String build = "build - " + getResources().getString(R.string.build);
        String env = "env - " + AppSettings.getInstance().getUploadServerWns();
        // For example "svn - a , build - b , env - c", where env is the upload server value from
        // AppSettings.
        return svn + " , " + build + " , " + env;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.backButton:
            finish();
            break;
        case R.id.feed_back:
            submitFeedback();
            break;
        }
    }

    private void submitFeedback() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.show(2000, this, "网络不可用，请检查网络");
        } else {
            String text = contentInput.getText().toString();
            // Only an empty field is refused; text made only of spaces is still sent.
            if (text.length() > 0) {
                FeedbackHelper.sendFeedback("意见反馈\n" + text, new MailSendSuccessTask(this), new MailSendFailTask(this));
                statusBox.setVisibility(View.VISIBLE);
                statusText.setText("正在提交...");
                // Reset before the timeout is posted, so this send's timeout sees false until a
                // callback sets it.
                sendFinished = false;
                setViewState(FeedbackViewState.Sending);
                // Replacing the field makes any earlier timeout that is still pending return
                // without touching this send.
                sendTimeout = new SendTimeoutTask(this);
                // 1000 * 30 = 30000 ms.
                postToUiThreadDelayed(sendTimeout, 1000 * 30);
            } else {
                ToastUtils.show(2000, this, "写点东西吧");
            }
        }
    }
    
    /**
     * The failure task and the timeout can both reach here for one send. The isShowing check stops
     * a second dialog, and isFinishing stops a dialog from opening on a closing activity.
     */
    final void showSendFailDialog(){
        if (isFinishing()) {
            return ;
        }
        if(null != errorDialog && errorDialog.isShowing()){
            return ;
        }
        errorDialog = new CustomAlertDialog(this);
        errorDialog.setTexts(new SpannableStringBuilder("意见反馈"), new SpannableStringBuilder("反馈提交失败，请检查您的网络"), new SpannableStringBuilder("确定"));
        errorDialog.setCancelOnTouchOutside(true);
        errorDialog.setCloseButtonVisible(true);
        errorDialog.setListener(new FeedbackDialogListener(this));
        errorDialog.show();
    }
    
    private FeedbackViewState viewState;
    
    /**
     * Sending disables the field and the button, so the text cannot change or be sent again while
     * a send is pending; Input enables both.
     */
    final void setViewState(FeedbackViewState state){
        switch(state){
        case Input:
            contentInput.setEnabled(true);
            sendButton.setEnabled(true);
            break;
        case Sending:
            contentInput.setEnabled(false);
            sendButton.setEnabled(false);
            break;
        }
    }

    enum FeedbackViewState{
        Input, Sending;
    }
    
}
