/*
 * Cancel listener for the feedback failure dialog: cancel() dismisses the activity's current
 * errorDialog, but only while it is showing and the activity is not finishing.
 */
package com.tencent.albummanage.module.feedback;

import com.tencent.albummanage.widget.dialog.Cancellable;

class FeedbackDialogListener implements Cancellable{
    final FeedbackActivity activity;
    FeedbackDialogListener(FeedbackActivity activity){
        this.activity = activity;
    }
    @Override
    public void cancel() {
        if(null != activity.errorDialog && activity.errorDialog.isShowing()){
            if(!activity.isFinishing()) {
                activity.errorDialog.dismiss();
            }
        }
    }
}
