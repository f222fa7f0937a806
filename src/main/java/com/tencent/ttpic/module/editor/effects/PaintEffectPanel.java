/*
 * Panel for the paint tool. show inflates the panel and wires the pen, eraser and preview buttons.
 * On the first show after a confirm or cancel, it also creates a fresh LazySnapAction, attaches it
 * to the history and posts a snapshot task on the photo view. The action's state changes come back
 * through onStateChanged, which enables the buttons and confirm once anything can be undone or
 * redone, and marks the panel dirty. close and reset end with the photo view visible and the
 * action released; locked blocks state updates and hiding on destroy.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.ttpic.common.view.EditorActionBar;
import com.tencent.ttpic.common.view.HorizontalButtonView;
import com.tencent.ttpic.common.view.ViewEventListener;
import com.tencent.ttpic.module.editor.BitmapCallback;
import com.tencent.ttpic.module.editor.PhotoEditor;
import com.tencent.ttpic.module.editor.PhotoHistoryManager;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.actions.LazySnapAction;
import com.tencent.ttpic.module.editor.actions.LazySnapUiCallback;
import com.tencent.ttpic.module.editor.model.PaintData;

import java.util.ArrayList;
import java.util.List;

public class PaintEffectPanel extends BaseEditorEffect implements LazySnapUiCallback {
    /**
     * Replaced on each show and handed to the history.
     */
    PaintData paintData;
    EditorActionBar actionBar;
    LazySnapAction bokehActions;
    /**
     * While true, onStateChanged ignores updates and onHostDestroy leaves visibility alone; close
     * and reset clear it.
     */
    boolean locked = false;
    /**
     * Gets the snapshot bitmap, sets up the preview in pen mode, then attaches this panel as the
     * action's callback.
     */
    BitmapCallback bitmapCallback = new PaintBitmapCallback(this);
    private ViewEventListener actionListener = new PaintActionListener(this);
    private TextView penButton;
    private TextView eraserButton;
    private TextView previewButton;
    private static final float[] BRUSH_SIZES = { 4.0f, 6.0f, 8.0f, 10.0f, 12.0f };
    /** Here the container is the photo view, which gives way to the cut-out view while it works. */
    PhotoView container;

    /**
     * Same cleanup as close, but through the base reset; it assumes show has already created
     * bokehActions.
     */
    @Override
    public void reset() {
        super.reset();
        locked = false;
        container.setVisibility(View.VISIBLE);
        bokehActions.release();
    }

    @Override
    public void show() {
        List<Integer> layouts = new ArrayList<Integer>();
        layouts.add(R.layout.editor_fbpaint);
        this.actionBar = (EditorActionBar) inflateLayouts(layouts, R.layout.editor_bar_action);
        this.actionBar.setListener(this.actionListener);
        this.actionBar.setTitle(R.string.toolbar_bokeh);
        this.actionBar.setUndoVisible(true);
        this.actionBar.setRedoVisible(true);
        this.contentView.findViewById(R.id.paint_help).setOnClickListener(
                new PaintHelpListener(this));
        this.penButton = (TextView) this.contentView.findViewById(R.id.paint_pen);
        this.eraserButton = (TextView) this.contentView.findViewById(R.id.paint_eraser);
        this.previewButton = (TextView) this.contentView.findViewById(R.id.paint_preview);
        // The pen starts selected; eraser and preview stay disabled until onStateChanged sees
        // something to undo or redo.
        this.penButton.setSelected(true);
        this.previewButton.setEnabled(false);
        this.eraserButton.setEnabled(false);
        this.penButton.setOnClickListener(new ApplyClickListener(this));
        this.eraserButton.setOnClickListener(new CancelClickListener(this));
        this.previewButton.setOnClickListener(new CompareClickListener(this));
        // A new PaintData on each show replaces whatever the history held.
        this.paintData = new PaintData();
        this.history.setPaintData(this.paintData);
        this.callback.onChangeToEffect(R.id.editor_btn_mosaic, R.string.toolbar_mosaic);
        // The content is added and shown on every call. The steps below run only while initialized
        // is false: on the first show, or after confirm or cancel has cleared it.
        this.group.addView(this.contentView);
        showContent(true);
        if (!this.initialized) {
            this.initialized = true;
            // Fullscreen is entered only when the layout has the fullscreen tool.
            if (this.group.getRootView().findViewById(R.id.fullscreen_effect_tool) != null) {
                this.fullscreenToggle.setFullscreen(true);
            }
            this.callback.onEffectActionClick();
            this.bokehActions = new LazySnapAction();

            this.activeAction = this.bokehActions;
            // The action bar container is emptied and shown only for actions that supply their own
            // bar.
            if (this.activeAction.hasActionBar()) {
                this.actionBarContainer.removeAllViews();
                this.actionBarContainer.setVisibility(View.VISIBLE);
            }

            this.activeAction.setListener(new EditorProgressListener(this));
            this.activeAction.attach(this.history, this.fullscreenToggle);
            // The snapshot task is posted last, after the action has its listener and history.
            this.container.postRunnable(new SnapshotTask(this));
        }
    }

    /**
     * The photo view doubles as container, the view that this panel hides and shows.
     */
    public PaintEffectPanel(PhotoEditor editor, PhotoView photoView, HorizontalButtonView buttonView,
            ViewGroup panelContainer, FrameLayout effectContainer, PhotoHistoryManager photoHistoryManager) {
        super(editor, photoView, buttonView, panelContainer, effectContainer, photoHistoryManager);
        this.container = photoView;
    }

    /**
     * Called from PaintBitmapCallback once the preview is set up; from then on this panel receives
     * the action's UI callbacks.
     */
    final void attachController() {
        this.bokehActions.setCallback(this);
    }

    /**
     * Shows progress sized to the panel's height, hides the photo view, and runs
     * DismissProgressTask on the action 200 ms later.
     */
    final void beginApplyDelayed() {
        this.callback.createProgressDialog(this.contentView.getHeight(), null);
        this.container.setVisibility(View.INVISIBLE);
        this.bokehActions.postDelayed(new DismissProgressTask(this), 200L);
    }

    /**
     * Deselects all three tool buttons; show must have run first so they exist.
     */
    public void clearSelection() {
        this.penButton.setSelected(false);
        this.eraserButton.setSelected(false);
        this.previewButton.setSelected(false);
    }

    /**
     * Base close first, then unlock, make the photo view visible and release the action.
     */
    @Override
    public void close() {
        super.close();
        this.locked = false;
        this.container.setVisibility(View.VISIBLE);
        this.bokehActions.release();
    }

    /**
     * Pausing always makes the photo view visible again.
     */
    @Override
    public void onHostPause() {
        this.container.setVisibility(View.VISIBLE);
    }

    /**
     * Unless locked, destroying the host hides the photo view.
     */
    @Override
    public void onHostDestroy() {
        if (!this.locked) {
            this.container.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The three buttons are only enabled here, never disabled, so they stay on after undoing back
     * to the start. Undo and redo follow the flags exactly: canUndo true with canRedo false
     * enables preview, eraser, confirm and undo, and disables redo.
     */
    @Override
    public void onStateChanged(boolean canRedo, boolean canUndo) {
        if (!this.locked) {
            if (canRedo || canUndo) {
                this.previewButton.setEnabled(true);
                this.eraserButton.setEnabled(true);
                this.actionBar.setConfirmEnabled(true);
            }
            this.actionBar.setUndoEnabled(canUndo);
            this.actionBar.setRedoEnabled(canRedo);
            this.dirty = true;
        }
    }

    /**
     * Visible brings up the progress dialog sized to the panel's height; hidden dismisses it.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            this.callback.createProgressDialog(this.contentView.getHeight(), null);
        } else {
            this.callback.dismissProgressDialog();
        }
    }
}
