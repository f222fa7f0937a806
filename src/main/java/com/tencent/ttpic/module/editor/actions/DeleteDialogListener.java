package com.tencent.ttpic.module.editor.actions;

import android.view.MotionEvent;
import android.view.View;

/**
 * The face beauty bar's compare button: held down, the callback's onStart (the original shows);
 * let go, its onStop.
 */
class DeleteDialogListener implements View.OnTouchListener {
    final FaceBeautyEditBarView view;

    DeleteDialogListener(FaceBeautyEditBarView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.callback == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.callback.onStart();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.callback.onStop();
                break;
            default:
                break;
        }
        return false;
    }
}
