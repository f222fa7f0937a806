package com.tencent.ttpic.module.editor.effects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.ttpic.common.view.HorizontalButtonView;
import com.tencent.ttpic.module.editor.PhotoEditor;
import com.tencent.ttpic.module.editor.PhotoHistoryManager;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.actions.EditAction;
import com.tencent.ttpic.module.editor.actions.PhotoItem;
import com.tencent.ttpic.util.AnimationHelper;

import java.util.List;

/**
 * A tool panel of the editor. show builds the panel (a subclass's initToolbar, setupBar or its own
 * show), which pushes the panel's step on the history, puts its views in the panel container and
 * starts its action in the editing session. close (confirm) stops the action, which renders the
 * step, and keeps it; reset (cancel) stops it and takes the step off the history again. Both put
 * the editor's toolbar back.
 *
 * The panels name the same things in several ways; the fields below hold the same objects:
 * the panel container (layout, group), the effect container over the photo (container,
 * effectContainer, overlayContainer, actionBarContainer), the panel's own views (contentView,
 * panel, toolbarView), the history (historyManager, history, renderer) and the editing session
 * (toolHost, fullscreenController, fullscreenToggle, photoItem, actionTarget).
 */
public abstract class BaseEditorEffect {
    protected PhotoEditor editor;
    protected EditorCallback callback;
    protected PhotoView photoView;
    protected HorizontalButtonView buttonView;
    protected ViewGroup layout;
    protected ViewGroup group;
    protected FrameLayout container;
    protected FrameLayout effectContainer;
    protected FrameLayout overlayContainer;
    protected FrameLayout actionBarContainer;
    protected View effectView;
    protected ViewGroup contentView;
    protected ViewGroup panel;
    protected ViewGroup toolbarView;
    protected PhotoHistoryManager historyManager;
    protected PhotoHistoryManager history;
    protected PhotoHistoryManager renderer;
    protected PhotoItem toolHost;
    protected PhotoItem fullscreenController;
    protected PhotoItem fullscreenToggle;
    protected PhotoItem photoItem;
    protected PhotoItem actionTarget;
    protected EditAction currentAction;
    protected EditAction activeAction;
    protected boolean busy;
    protected boolean applying;
    protected boolean initialized;
    protected boolean changed;
    protected boolean modified;
    protected boolean dirty;
    protected int effectId;
    protected int toolbarId;
    protected int toolButtonId;
    protected int effectButtonId;
    protected String selectedId;

    public BaseEditorEffect(PhotoEditor editor, PhotoView photoView, HorizontalButtonView buttonView,
            ViewGroup panelContainer, FrameLayout effectContainer, PhotoHistoryManager history) {
        this.editor = editor;
        this.callback = editor;
        this.photoView = photoView;
        this.buttonView = buttonView;
        this.layout = panelContainer;
        this.group = panelContainer;
        this.effectView = panelContainer;
        this.container = effectContainer;
        this.effectContainer = effectContainer;
        this.overlayContainer = effectContainer;
        this.actionBarContainer = effectContainer;
        this.historyManager = history;
        this.history = history;
        this.renderer = history;
        PhotoItem session = editor.getPhotoItem();
        this.toolHost = session;
        this.fullscreenController = session;
        this.fullscreenToggle = session;
        this.photoItem = session;
        this.actionTarget = session;
    }

    public void setEditorCallback(EditorCallback callback) {
        this.callback = callback;
    }

    /** Opens the panel. */
    public void show() {
        busy = false;
        applying = false;
        changed = false;
        modified = false;
        dirty = false;
        effectId = editor.getCurrentToolId();
        initToolbar();
        setupBar();
        onShow();
    }

    protected void initToolbar() {
    }

    protected void setupBar() {
    }

    protected void onShow() {
    }

    /**
     * Builds the panel's views: the given layouts above the action bar of barLayout, in one
     * column kept as contentView (and panel, toolbarView). Returns the bar; the subclass adds the
     * panel to its container.
     */
    protected View createActionBar(List<Integer> layouts, int barLayout) {
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        LinearLayout column = new LinearLayout(layout.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        for (Integer id : layouts) {
            column.addView(inflater.inflate(id, column, false));
        }
        View bar = inflater.inflate(barLayout, column, false);
        column.addView(bar);
        contentView = column;
        panel = column;
        toolbarView = column;
        return bar;
    }

    protected View inflateToolbar(List layouts, int barLayout) {
        return createActionBar(layouts, barLayout);
    }

    protected View inflateLayouts(List<Integer> layouts, int barLayout) {
        return createActionBar(layouts, barLayout);
    }

    /** Shows the panel in place of the editor's toolbar. */
    protected void setPanelVisible(boolean visible) {
        buttonView.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                AnimationHelper.slideIn(layout.getContext(), contentView, null);
            }
        }
    }

    protected void showToolbar(boolean visible) {
        setPanelVisible(visible);
    }

    protected void showContent(boolean visible) {
        setPanelVisible(visible);
    }

    private EditAction runningAction() {
        return currentAction != null ? currentAction : activeAction;
    }

    /** Confirm: the action's last render stays in the history. */
    public void close() {
        EditAction action = runningAction();
        currentAction = null;
        if (action != null) {
            action.stopThen(new AfterHideTask(this, null));
        } else {
            new AfterHideTask(this, null).run();
        }
        history.discardPending();
        hidePanel(new EffectShowCallback(this));
        release();
        onClosed();
    }

    /** Cancel: the panel's step leaves the history. */
    public void reset() {
        EditAction action = runningAction();
        currentAction = null;
        if (action != null) {
            action.stopThen(null);
        }
        history.undo(new ExitResultCallback(this, false, null), false);
        hidePanel(new EffectHideCallback(this));
        release();
        onReset();
        onClosed();
    }

    /** Takes the panel away at once and slides the editor's toolbar back in. */
    private void hidePanel(com.tencent.ttpic.util.AnimationCallback callback) {
        busy = false;
        applying = false;
        initialized = false;
        effectContainer.removeAllViews();
        callback.onSlideOutStart();
        callback.onSlideOutEnd();
        callback.onSlideInEnd();
        buttonView.setVisibility(View.VISIBLE);
        AnimationHelper.slideIn(layout.getContext(), buttonView, null);
    }

    /** Nothing unconfirmed would be lost by leaving. */
    public boolean canClose() {
        return !(changed || modified || dirty);
    }

    protected void onClosed() {
    }

    protected void onReset() {
    }

    /** Confirm, from the panel's bar. */
    public void onApply() {
        callback.onConfirm();
    }

    /** Cancel, from the panel's bar. */
    public void onCancel() {
        cancel();
    }

    public void cancel() {
        callback.onCancel();
    }

    /** Frees what the panel held; it is built again on the next show. */
    public void release() {
    }

    public void restoreSelection() {
    }

    public void setSelectedId(String id) {
        this.selectedId = id;
    }

    public void onHostPause() {
    }

    public void onHostDestroy() {
    }

    public void applyText(String text) {
    }
}
