/*
 * Fullscreen loading dialog whose progress bar is driven by a ProgressTask. show starts the task
 * unless the owning activity is finishing. dismiss cancels the task, drops it and sets the
 * dismissed flag that the task polls. Because dismiss sets the task to null, a show after a
 * dismiss builds a new one.
 */
package com.tencent.albummanage.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.tencent.albummanage.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog {
    boolean dismissed;
    private ProgressTask loadTask;
    private LoadingProgressBar progressBar;
    /**
     * The context is held weakly, so the dialog does not keep it alive.
     */
    private WeakReference contextRef;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        dismissed = false;
        setContentView(R.layout.qz_dialog_loading);
        contextRef = new WeakReference(context);
        progressBar = (LoadingProgressBar) findViewById(R.id.progress);
        loadTask = new ProgressTask(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().getAttributes().windowAnimations = R.style.AnimationDialogFade;
    }

    public boolean isActivityFinishing() {
        Context context = (Context) contextRef.get();
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    @Override
    public void show() {
        if (!isActivityFinishing()) {
            super.show();
            // The flag is reset before the task starts, because the task stops early as soon as it
            // sees dismissed set.
            dismissed = false;
            if (loadTask == null) {
                loadTask = new ProgressTask(this);
            }
            loadTask.execute(new Void[]{null, null, null});
        }
    }

    @Override
    public void dismiss() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // ProgressTask catches the interrupt from cancel and keeps looping, so this flag is what
        // ends its loop.
        dismissed = true;
        super.dismiss();
    }

    /**
     * Called from the task's background loop; with no progress view this does nothing.
     */
    public synchronized void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
