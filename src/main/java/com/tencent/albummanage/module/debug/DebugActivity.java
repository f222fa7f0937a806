/*
 * Shows the device log on screen. On creation it dumps the log with logcat -d through
 * LogcatReader, splits the output on LogcatReader.DIVIDER and adds one row per line to
 * logContainer. Formator colours each row from the level tag in its text. The buttons clear the
 * log and read it again, put the shared buffer's text into logView, empty everything, or close the
 * screen. logView and logBuffer are static, so every instance of the activity shares them.
 */
package com.tencent.albummanage.module.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseActivity;

public class DebugActivity extends BusinessBaseActivity implements View.OnClickListener{

    Button regetButton;
    Button clearButton;
    Button allButton;
    Button appButton;
    Button closeButton;
    
    String category;
    
    LinearLayout logContainer;
    /**
     * Static, so it holds the view of the most recently created instance, and the static
     * showLogText writes to whichever view that is.
     */
    static TextView logView;
    
    /**
     * Shared by all instances and emptied by the clear and reload actions; its current text is
     * what logView is set to.
     */
    static StringBuilder logBuffer = new StringBuilder();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_debug_content);
        
        findViews();
        bindClickListeners();
        initData();
        
        // The -d option dumps the current log and exits, so the read loop in LogcatReader reaches
        // end of stream.
        runCommandAndShow("logcat -d");
        showLogText(logBuffer.toString());
    }
    
    private void bindClickListeners() {
        regetButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        appButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void findViews() {
        logContainer = (LinearLayout) findViewById(R.id.logContainer);
        regetButton = (Button) findViewById(R.id.reget);
        clearButton = (Button) findViewById(R.id.clear);
        allButton = (Button) findViewById(R.id.all);
        appButton = (Button) findViewById(R.id.app);
        closeButton = (Button) findViewById(R.id.close);
        logView = (TextView) findViewById(R.id.logcatInfo);
    }

    private void initData() {
        
        category = "UGC";
    }
    
    private void runCommandAndShow(String command) {
        // runCommand returns LogcatReader's shared builder, so its text is split here at once,
        // before another call reuses it.
        addLogLines(LogcatReader.runCommand(command));
    }
    
    private void addLogLines(StringBuilder text) {
        // Empty output adds no rows, since TextUtils.split returns an empty array for an empty
        // string.
        for(String line: TextUtils.split(text.toString(), LogcatReader.DIVIDER)) {
            TextView lineView = new TextView(this);
            lineView.setText(line);
            // The colour is chosen from the row's own text, so setText must come before this call.
            Formator.applyLogColor(lineView);
            lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            logContainer.addView(lineView);
        }
        logContainer.invalidate();
    }
    
    private static void showLogText(String text) {
        logView.setText(text);
        logView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.reget:
            clearAndReloadLog();
            break;
        // All and Reget both clear the device log and read it again.
        case R.id.all:
            clearAndReloadLog();
            break;
        case R.id.app:
            showAppLog();
            break;
        case R.id.clear:
            // Empties the buffer, the rows and the text view but leaves the device log itself
            // alone, unlike clearAndReloadLog, which also runs logcat -c.
            logBuffer.delete(0, logBuffer.length());
            logContainer.removeAllViews();
            logView.setText("");
            break;
        case R.id.close:
            finish();
            break;
        }
    }

    /**
     * Puts the shared buffer into logView as one block of text; the rows in logContainer stay as
     * they are.
     */
    private void showAppLog() {
        logView.setText(logBuffer.toString());
    }

    private void clearAndReloadLog() {
        // Emptied first so logView and the rows show only what the new read gives.
        logBuffer.delete(0, logBuffer.length());
        logContainer.removeAllViews();
        // Runtime.exec runs no shell, so the clear and the read are two commands.
        LogcatReader.runCommand("logcat -c");
        // After logcat -c, this dump holds only entries written since the clear.
        runCommandAndShow("logcat -d");
        logView.setText(logBuffer.toString());
    }
}
