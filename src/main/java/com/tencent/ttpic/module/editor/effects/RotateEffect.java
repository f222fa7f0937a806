/*
 * Runs the rotate tool: setupBar builds the action bar and a panel with clockwise, flip and angle
 * controls, pushes a RotateChain step onto the history, begins seekAction and fetches the current
 * photo as a bitmap through RotateSaveTask and RotatePostTask. The seek bar and
 * RotateAngleListener keep angle and the bar position in step, at half a degree per step around
 * progress 50. Clockwise and flip taps reset the fine angle before acting on seekAction. Confirm
 * applies the rotation and, 500 ms later, confirms to the editor.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.util.Logger;
import com.tencent.ttpic.common.view.EditorActionBar;
import com.tencent.ttpic.common.view.HorizontalButtonView;
import com.tencent.ttpic.common.view.ViewEventListener;
import com.tencent.ttpic.module.editor.BitmapCallback;
import com.tencent.ttpic.module.editor.PhotoEditor;
import com.tencent.ttpic.module.editor.PhotoHistoryManager;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.actions.AngleListener;
import com.tencent.ttpic.module.editor.actions.EditAction;
import com.tencent.ttpic.module.editor.actions.FlipHAction;
import com.tencent.ttpic.module.editor.actions.RotateAction;
import com.tencent.ttpic.module.editor.actions.RotateRAction;
import com.tencent.ttpic.module.editor.model.EditStep;
import com.tencent.ttpic.module.editor.model.RotateChain;

import java.util.ArrayList;
import java.util.List;

public class RotateEffect extends BaseEditorEffect implements android.view.View.OnClickListener,
        ViewEventListener {

    /**
     * Drives the shown rotation, using translate for the fine angle and rotate90 for quarter
     * turns; RotateBitmapCallback binds it to the bitmap.
     */
    RotateAction seekAction;
    private FlipHAction flipAction;
    private RotateRAction rotateAction;
    private RotateChain rotateEffect;
    SeekBar seekBar;
    /**
     * Fine angle in degrees, with progress 50 meaning 0; RotateSeekListener passes it to translate
     * as the previous angle.
     */
    float angle;

    /**
     * Quarter-turn total in degrees, advanced by 90 modulo 360 in RotateConfirmCallback and then
     * sent to the editor.
     */
    protected int rotation;
    private EditorActionBar actionBar;

    BitmapCallback bitmapCallback = new RotateBitmapCallback(this);
    AngleListener angleListener = new RotateAngleListener(this);

    public RotateEffect(PhotoEditor editor, PhotoView photoView,
                        HorizontalButtonView buttonView, ViewGroup panelContainer, FrameLayout effectContainer,
                        PhotoHistoryManager historyManager) {
        super(editor, photoView, buttonView, panelContainer, effectContainer, historyManager);
        toolButtonId = R.id.editor_btn_rotate;
    }

    public void initEffects() {
        rotateAction = new RotateRAction();
        seekAction = new RotateAction();
        rotateEffect = new RotateChain();

        // setupBar creates its own actions and pushes its own chain as well.
        historyManager.pushStep(rotateEffect);
    }

    @Override
    public void setupBar() {
        final List<Integer> panelLayouts = new ArrayList<Integer>();
        panelLayouts.add(R.layout.editor_bar_rotate_action);

        actionBar = (EditorActionBar) this.createActionBar(panelLayouts, R.layout.editor_bar_action);
        actionBar.setActionListener(this);
        actionBar.setTitle(R.string.toolbar_rotate);
        actionBar.setUndoVisible(true);
        actionBar.setRedoVisible(true);

        // Fullscreen mode is switched on only when the root view holds the fullscreen tool view.
        if (null != layout.getRootView().findViewById(R.id.fullscreen_effect_tool)) {
            toolHost.setFullscreenMode(true);
        }
        flipAction = new FlipHAction();
        rotateAction = new RotateRAction();
        seekAction = new RotateAction();

        // Both taps are handled by this effect's onClick.
        panel.findViewById(R.id.rotate_clockwise).setOnClickListener(this);
        panel.findViewById(R.id.flip_horizontal).setOnClickListener(this);

        rotateEffect = new RotateChain();
        historyManager.pushStep(rotateEffect);

        editor.onChangeToEffect(toolButtonId, R.string.toolbar_rotate);

        layout.addView(panel);

        setPanelVisible(true);

        seekBar = (SeekBar) panel.findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(seekListener);
        // Max 100 with a start of 50: progress p means (p - 50) / 2 degrees, so the bar spans -25
        // to 25 in half-degree steps.
        seekBar.setMax(100);
        seekBar.setProgress(50);
        // RotateProgressCallback clears busy when seekAction reports.
        seekAction.setHost(new RotateProgressCallback(this));
        seekAction.begin(historyManager, toolHost);

        // The current photo's bitmap reaches seekAction later, via RotateSaveTask, RotatePostTask
        // and RotateBitmapCallback.
        photoView.postRunnable(new RotateSaveTask(this));
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new RotateSeekListener(this);

    public EditStep getRotateEffect() {
        return rotateEffect;
    }

    @Override
    public void onUndoClick() {
    }

    @Override
    public void onRedoClick() {
    }

    @Override
    public void onConfirmClick() {
        // When applyRotation returns false, the RotateChain step pushed in setupBar is discarded.
        if (!seekAction.applyRotation())
            getRotateEffect().discard();
        if (changed) {
            changed = false;
        }
        // The editor confirms half a second later through RotateConfirmTask.
        layout.postDelayed(new RotateConfirmTask(this), 500L);
    }

    @Override
    public void onCancelClick() {
    editor.onCancel();
    }

    /**
     * Clears the fine angle, quarter-turns seekAction and begins rotateAction with
     * RotateConfirmCallback, which adds 90 to rotation. While rotateAction is null, only the reset
     * happens.
     */
    public void onRotateClockwise(View target) {
        RotateRAction action = rotateAction;
        angle = 0.0F;
        seekAction.reset();
        if (action != null && (action instanceof RotateRAction)) {
            seekAction.rotate90();
            changed = true;
            currentAction = action;

            editor.onEffectActionClick();
            currentAction.setHost(new RotateConfirmCallback(this));
            currentAction.begin(historyManager, toolHost);
        }
    }

    /**
     * Report failures are caught and logged, so they do not escape RotateConfirmCallback.
     */
    protected void reportRotate() {
        try {
            CompassReport.report(ReportConfig.ACTION_EDIT_PHOTO, ReportConfig.SUBACTION_EDIT_PHOTO_ROTATE, 74);
        } catch (Exception e) {
            Logger.e("RotateEffects", "report reportRotateData data error: " , e);
        }
    }
    @Override
    public void onClick(View v) {
        // An unmapped id gives null and the tap is ignored; for a mapped id, the bar returns to
        // 50, the angle to 0 and seekAction is reset first.
        EditAction action = actionForId(v.getId());

        if (action != null) {
            seekBar.setProgress(50);
            angle = 0;
            seekAction.reset();
            // Clockwise calls rotate90 on seekAction and flip calls resetRotation on it; both only
            // mark changed and begin no action.
            if (action instanceof RotateRAction) {

                seekAction.rotate90();
                changed = true;
            } else if (action instanceof FlipHAction) {
                seekAction.resetRotation();
                changed = true;
            } else {
                // The remaining mapped id, R.id.seekbar, yields seekAction, which is begun as the
                // current action with RotateCancelCallback as its host.
                currentAction = action;
                editor.onEffectActionClick();
                if (currentAction.isReady()) {
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                }
                currentAction.setHost(new RotateCancelCallback(this));
                currentAction.begin(historyManager, toolHost);
            }
        }
    }

    /**
     * Maps the panel's view ids to actions; any other id returns null, and flipAction stays null
     * until setupBar runs.
     */
    EditAction actionForId(int id) {
        EditAction action = null;
        switch (id) {
            case R.id.seekbar:
                action = seekAction;
                break;
            case R.id.flip_horizontal:
                action = flipAction;
                break;
            case R.id.rotate_clockwise:
                action = rotateAction;
                break;
        }
        return action;
    }

    @Override
    public void onClosed() {
        super.onClosed();
        // On close, fullscreen mode is set to true when the fullscreen tool view exists, and then
        // seekAction.release is called.
        if (null != layout.getRootView().findViewById(R.id.fullscreen_effect_tool)) {
            toolHost.setFullscreenMode(true);
        }
        seekAction.release();
    }
}
