package com.tencent.ttpic.module.editor.actions;

import android.widget.Toast;

import com.tencent.ttpic.module.editor.PhotoHistoryManager;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.ResultCallback;
import com.tencent.ttpic.util.effect.PhotoFilter2;

/**
 * Base for editor actions. begin wires the session and history manager before calling start, and
 * stopThen calls stop and can defer the cleanup.
 */
public abstract class EditAction {
    public String title;
    protected PhotoItem session;
    protected ResultCallback host;
    protected boolean ready = true;
    protected boolean busy;
    private ActionDoneCallback pendingStop;
    private PhotoHistoryManager photoHost;
    private Toast toast;
    private FinishListener finishListener;
    protected boolean rendered = false;

    public EditAction() {
    }

    /**
     * Static bridge that lets ActionStopRunnable reach the private stopNow.
     */
    static void callStopNow(EditAction action, Runnable onStopped) {
        action.stopNow(onStopped);
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    protected void notifyFinished() {
        if (this.finishListener != null) {
            this.finishListener.onFinished();
        }

    }

    protected void applyRender(PhotoFilter2 effect, boolean locked, boolean user) {
        this.rendered = true;
        // photoHost is assigned in begin, so this needs begin to have run.
        this.photoHost.applyEffect(effect, locked, user, this.host);
    }

    public void setHost(ResultCallback host) {
        // Only the first host is kept; later calls are ignored.
        if (this.host == null) {
            this.host = host;
        }

    }

    protected PhotoView getPhotoView() {
        return this.photoHost.getPhotoView();
    }

    public boolean isReady() {
        return this.ready;
    }

    public void begin(PhotoHistoryManager photoHost, PhotoItem session) {
        this.session = session;
        this.photoHost = photoHost;
        this.rendered = false;
        this.start();
        if (!this.rendered && this.host != null) {
            this.rendered = false;
        }

    }

    public void stopThen(Runnable onStopped) {
        this.stop();
        // While a render result is outstanding, cleanup waits for ActionDoneCallback; a second
        // call replaces the earlier waiting callback.
        if (this.pendingStop != null && !this.pendingStop.done) {
            this.pendingStop.pending = new ActionStopRunnable(this, onStopped);
        } else {
            this.stopNow(onStopped);
        }

    }

    private void stopNow(Runnable onStopped) {
        // Cancels the toast only while its view is still attached.
        if (this.toast != null && this.toast.getView().getParent() != null) {
            this.toast.cancel();
            this.toast = null;
        }

        this.busy = false;
        this.pendingStop = null;
        if (onStopped != null) {
            onStopped.run();
        }

    }

    protected abstract void start();

    protected abstract void stop();
}
