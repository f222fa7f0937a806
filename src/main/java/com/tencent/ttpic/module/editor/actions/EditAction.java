package com.tencent.ttpic.module.editor.actions;

import android.widget.Toast;

import com.tencent.ttpic.module.editor.PhotoHistoryManager;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.ResultCallback;
import com.tencent.ttpic.module.editor.model.EditStep;
import com.tencent.ttpic.util.effect.PhotoFilter2;
import com.tencent.view.Photo;

/**
 * Base for editor actions. begin wires the session and history manager before calling start, and
 * stopThen calls stop and can defer the cleanup.
 */
public abstract class EditAction implements EditStep {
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

    // The same class also serves as a step of PhotoHistoryManager's stacks (the history's
    // model.EditAction and steps.EditAction): the filter the running action renders with is set on
    // the step at the top of the undo stack, and replaying the history applies it.

    public PhotoFilter2 filter;
    private boolean applied;

    /** The panels' names for begin. */
    public void apply(PhotoHistoryManager photoHost, PhotoItem session) {
        begin(photoHost, session);
    }

    public void attach(PhotoHistoryManager photoHost, PhotoItem session) {
        begin(photoHost, session);
    }

    /** The panels' names for setHost: told the result of every render. */
    public void setResultCallback(ResultCallback callback) {
        setHost(callback);
    }

    public void setListener(ResultCallback callback) {
        setHost(callback);
    }

    public void setFinishListener(ResultCallback callback) {
        setHost(callback);
    }

    public void setProgressListener(FinishListener listener) {
        setFinishListener(listener);
    }

    /** Ready actions show their own views in a cleared overlay container. */
    public boolean usesOverlay() {
        return isReady();
    }

    public boolean hasActionBar() {
        return isReady();
    }

    /** Called by PhotoHistoryManager.pushStep. */
    public void onPushed(PhotoHistoryManager history) {
        this.photoHost = history;
    }

    public void setFilter(PhotoFilter2 filter) {
        this.filter = filter;
    }

    /** Renders this step from source into result; without a filter the result is a copy. */
    public void apply(Photo source, Photo result) {
        if (this.filter != null) {
            this.filter.process2(source, result);
        } else {
            result.copy(source);
        }
    }

    /** Set when the history rendered this step, cleared by reset and revert. */
    public void markApplied() {
        this.applied = true;
    }

    public boolean isApplied() {
        return this.applied;
    }

    /** Before the history replays every step. */
    public void reset() {
        this.applied = false;
    }

    /** When the step is undone; it keeps its filter for a redo. */
    public void revert() {
        this.applied = false;
    }

    /** When the step leaves the history for good. */
    public void release() {
        this.filter = null;
    }

    /** Takes this step, which applied nothing, off the top of the history. */
    @Override
    public void discard() {
        if (this.photoHost != null) {
            this.photoHost.undo(null, false);
        }
    }
}
