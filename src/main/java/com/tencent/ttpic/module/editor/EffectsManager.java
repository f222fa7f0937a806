/*
 * Owns the editor's tool panels and routes toolbar taps to them. The toolbar's listener,
 * ToolbarTouchListener, calls showPanel, which looks the panel up by button id in panelFor and
 * shows it. closePanel and resetPanel end the session and clear the toolbar selection. The busy
 * flag is shared with that listener: it is set before a panel is shown and cleared by unlockPanel,
 * closePanel or resetPanel, so taps arriving while a panel opens are ignored. Host pause, destroy
 * and text input are forwarded only to the open panel.
 */
package com.tencent.ttpic.module.editor;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.albummanage.R;
import com.tencent.ttpic.common.view.HorizontalButtonView;
import com.tencent.ttpic.module.editor.effects.AdjustPanel;
import com.tencent.ttpic.module.editor.effects.BaseEditorEffect;
import com.tencent.ttpic.module.editor.effects.CropEffect;
import com.tencent.ttpic.module.editor.effects.DepthFieldEffect;
import com.tencent.ttpic.module.editor.effects.DoodleBar;
import com.tencent.ttpic.module.editor.effects.EditorCallback;
import com.tencent.ttpic.module.editor.effects.FilterPanel;
import com.tencent.ttpic.module.editor.effects.FramePanel;
import com.tencent.ttpic.module.editor.effects.MosaicEffect;
import com.tencent.ttpic.module.editor.effects.PaintEffectPanel;
import com.tencent.ttpic.module.editor.effects.RotateEffect;

public class EffectsManager {
    private static final String logTag = EffectsManager.class.getSimpleName();
    /**
     * Written by the toolbar listener and cleared here; volatile, so a write made on one thread is
     * seen by reads on another.
     */
    volatile boolean busy = false;
    private HorizontalButtonView buttonBar;
    /**
     * The panel now on screen, or null; the forwarding methods below check it for null before
     * calling it.
     */
    private BaseEditorEffect currentPanel;
    /**
     * Button id of the last showPanel call, or -1 after closePanel or resetPanel.
     */
    private int currentId;
    private CropEffect cropPanel;
    /**
     * Package-visible because the toolbar listener runs the rotate tool directly instead of going
     * through showPanel.
     */
    RotateEffect rotatePanel;
    private FilterPanel filterPanel;
    private FramePanel framePanel;
    private AdjustPanel adjustPanel;
    private DepthFieldEffect blurPanel;
    private PaintEffectPanel bokehPanel;
    private MosaicEffect mosaicPanel;
    private DoodleBar doodlePanel;

    public EffectsManager(PhotoEditor activity, PhotoView photoView, HorizontalButtonView buttonBar,
            FrameLayout destContainer, PhotoHistoryManager history, boolean isStaticCamera,
            EditorCallback editorCallback) {
        this.buttonBar = buttonBar;
        // Toolbar taps reach showPanel through this listener, which also reads and sets busy.
        this.buttonBar.setListener(new ToolbarTouchListener(this));
        ViewGroup actionBarContainer = (ViewGroup) activity.findViewById(R.id.effects_bar_actions);

        // With a static camera no panel is built, so every panel field stays null, panelFor
        // returns null for every id and showPanel shows nothing.
        if (!isStaticCamera) {
            cropPanel = new CropEffect(activity, photoView, buttonBar, actionBarContainer,
                    destContainer, history);
            rotatePanel = new RotateEffect(activity, photoView, buttonBar, actionBarContainer,
                    destContainer, history);
            filterPanel = new FilterPanel(activity, photoView, buttonBar, actionBarContainer,
                    destContainer, history);
            framePanel = new FramePanel(activity, photoView, buttonBar, actionBarContainer,
                    destContainer, history);
            adjustPanel = new AdjustPanel(activity, photoView, buttonBar, actionBarContainer,
                    destContainer, history);
            blurPanel = new DepthFieldEffect(activity, photoView, buttonBar, actionBarContainer,
                    destContainer, history);
            doodlePanel = new DoodleBar(activity, photoView, buttonBar, actionBarContainer,
                    destContainer, history);
            mosaicPanel = new MosaicEffect(activity, photoView, buttonBar, actionBarContainer,
                    destContainer, history);
            bokehPanel = new PaintEffectPanel(activity, photoView, buttonBar, actionBarContainer,
                    destContainer, history);
            // Each panel reports its results to the same editor callback.
            cropPanel.setEditorCallback(editorCallback);
            rotatePanel.setEditorCallback(editorCallback);
            filterPanel.setEditorCallback(editorCallback);
            framePanel.setEditorCallback(editorCallback);
            adjustPanel.setEditorCallback(editorCallback);
            blurPanel.setEditorCallback(editorCallback);
            doodlePanel.setEditorCallback(editorCallback);
            mosaicPanel.setEditorCallback(editorCallback);
            bokehPanel.setEditorCallback(editorCallback);
        }
    }

    /**
     * The id is stored before the lookup, so getCurrentId reports it even when the id maps to no
     * panel and nothing is shown.
     */
    public void showPanel(int buttonId) {
        this.currentId = buttonId;
        this.currentPanel = panelFor(buttonId);
        if (currentPanel != null) {
            currentPanel.show();
        }
    }

    /**
     * Only clears busy, whatever the id, so the toolbar accepts taps again.
     */
    public void unlockPanel(int buttonId) {
        busy = false;
    }

    /**
     * Returns to the idle state: no panel, toolbar unlocked and deselected, currentId -1. With no
     * panel open it still resets the toolbar state.
     */
    public void closePanel() {
        if (currentPanel != null) {
            currentPanel.close();
            currentPanel = null;
        }
        busy = false;
        buttonBar.clearSelection();
        currentId = -1;
    }

    /**
     * False when no panel is open; otherwise the open panel decides.
     */
    public boolean canClosePanel() {
        return currentPanel != null ? currentPanel.canClose() : false;
    }

    /**
     * Like closePanel, but calls the panel's reset instead of close and leaves the same idle
     * state.
     */
    public void resetPanel() {
        if (currentPanel != null) {
            currentPanel.reset();
            currentPanel = null;
        }
        busy = false;
        buttonBar.clearSelection();
        currentId = -1;
    }

    /**
     * Maps a toolbar button id to its panel: for example, editor_btn_crop gives cropPanel. Unknown
     * ids give null, and so do all ids when the panels were never built.
     */
    public BaseEditorEffect panelFor(int buttonId) {
        BaseEditorEffect panel;

        switch (buttonId) {
            case R.id.editor_btn_adjust:
                panel = adjustPanel;
                break;

            case R.id.editor_btn_blur:
                panel = blurPanel;
                break;

            case R.id.editor_btn_bokeh:
                panel = bokehPanel;
                break;

            case R.id.editor_btn_crop:
                panel = cropPanel;
                break;

            case R.id.editor_btn_doodle:
                panel = doodlePanel;
                break;

            case R.id.editor_btn_filter:
                panel = filterPanel;
                break;

            case R.id.editor_btn_frame:
                panel = framePanel;
                break;

            case R.id.editor_btn_mosaic:
                panel = mosaicPanel;
                break;

            case R.id.editor_btn_rotate:
                panel = rotatePanel;
                break;

            default:
                panel = null;
                break;
        }

        return panel;
    }

    /**
     * hasPanel and isEditing give the same answer: whether a panel is open.
     */
    public boolean hasPanel() {
        return currentPanel != null;
    }

    public boolean isEditing() {
        return currentPanel != null;
    }

    /** Opens the tool of the toolbar button with this id, as a tap on it does. */
    public void openTool(int buttonId) {
        buttonBar.selectItem(buttonId, false, true, true);
    }

    /**
     * Same as hasPanel; isSubToolActive below likewise returns isEditing, so both report whether a
     * panel is open.
     */
    public boolean isToolActive() {
        return hasPanel();
    }

    public boolean isSubToolActive() {
        return isEditing();
    }

    /** With no panel open, no toolbar button stays selected. */
    public void refresh() {
        if (currentPanel == null) {
            buttonBar.clearSelection();
        }
    }

    /** The panel's opening animation is over: the toolbar may take taps again. */
    public void onToolOpened(int buttonId) {
        unlockPanel(buttonId);
    }

    /**
     * Does nothing; no panel is told of a resume.
     */
    public void onHostResume() {}

    public int getCurrentId() {
        return currentId;
    }

    /**
     * Only the open panel is told of the pause; panels that are not shown get no call.
     */
    public void onHostPause() {
        if (currentPanel != null) {
            currentPanel.onHostPause();
        }
    }

    /**
     * Only the open panel is told of the destroy.
     */
    public void onHostDestroy() {
        if (currentPanel != null) {
            currentPanel.onHostDestroy();
        }
    }

    /**
     * Passes text to the open panel; with no panel open the text is dropped.
     */
    public void applyText(String text) {
        if (currentPanel != null) {
            currentPanel.applyText(text);
        }
    }
}
