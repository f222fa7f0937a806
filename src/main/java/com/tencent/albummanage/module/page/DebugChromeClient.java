/*
 * Writes each console message from the page's WebView to the debug log, with its line number,
 * under the tag ActivityUser.
 */
package com.tencent.albummanage.module.page;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.tencent.albummanage.util.Logger;

/**
 * Debug builds: the page's console messages go to the app's log.
 */
class DebugChromeClient extends WebChromeClient {
    final ActivityUser activity;

    DebugChromeClient(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Logger.d("ActivityUser", "console: " + message.message() + " (" + message.lineNumber() + ")");
        // Returning true tells the WebView the message has been handled.
        return true;
    }
}
