/*
 * Callback fired through DelayHandler on the feedback screen: fire ignores its parameters and
 * posts ShowKeyboardRunnable to the activity's UI thread.
 */
package com.tencent.albummanage.module.feedback;

import com.tencent.albummanage.widget.delay.DelayCallback;

class KeyboardShowCallback implements DelayCallback{

    final FeedbackActivity activity;
    
    KeyboardShowCallback(FeedbackActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void fire(Object... params) {
        activity.runOnUiThread(new ShowKeyboardRunnable(this));
    }

}
