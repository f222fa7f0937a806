/*
 * Builds the adjust toolbar with three content pages switched by the tab bar, wires the five
 * sliders to this panel, and collects their values by name in values. Moving a slider only records
 * its value and marks the panel changed. Letting go of a slider calls render, which hands the
 * whole map to adjustAction's params and begins the action with the history manager and toolHost.
 * An empty ActionGroup step is pushed when the panel opens. Apply and cancel go to the editor, and
 * release also empties the map.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.tencent.albummanage.R;
import com.tencent.ttpic.common.view.EditorTabBar;
import com.tencent.ttpic.common.view.HorizontalButtonView;
import com.tencent.ttpic.common.view.TabListener;
import com.tencent.ttpic.module.editor.PhotoEditor;
import com.tencent.ttpic.module.editor.PhotoHistoryManager;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.actions.ValueAdjustAction;
import com.tencent.ttpic.module.editor.model.ActionGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adjust panel with three tabs: colour (brightness, contrast and saturation), lighten and sharpen.
 * Each slider runs from -1 to 1 (lighten and sharpen from 0 to 1) with the middle, or the start,
 * leaving the photo as it is; letting go of a slider renders all five values at once through one
 * ValueAdjustAction.
 */
public class AdjustPanel extends BaseEditorEffect implements TabListener, SeekBar.OnSeekBarChangeListener {
    private EditorTabBar tabBar;
    View toolPanel;
    View sliderPanel;
    View presetPanel;
    View panelContainer;
    private View shownPanel;
    private ValueAdjustAction adjustAction;
    /**
     * Keyed by keyOf. It holds only the sliders moved since initToolbar ran.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();

    public AdjustPanel(PhotoEditor editor, PhotoView photoView, HorizontalButtonView buttonView, ViewGroup container,
            FrameLayout layout, PhotoHistoryManager historyManager) {
        super(editor, photoView, buttonView, container, layout, historyManager);
        effectButtonId = R.id.editor_btn_adjust;
    }

    @Override
    protected void initToolbar() {
        List<Integer> layouts = new ArrayList<Integer>();
        layouts.add(R.layout.editor_adjust_color);
        layouts.add(R.layout.editor_adjust_lighten);
        layouts.add(R.layout.editor_adjust_sharpen);
        tabBar = (EditorTabBar) createActionBar(layouts, R.layout.editor_bar_adjust);
        tabBar.setTabListener(this);
        panelContainer = contentView;
        toolPanel = contentView.getChildAt(0);
        sliderPanel = contentView.getChildAt(1);
        presetPanel = contentView.getChildAt(2);
        sliderPanel.setVisibility(View.GONE);
        presetPanel.setVisibility(View.GONE);
        shownPanel = toolPanel;
        // Each bar gets its starting progress before this panel becomes its listener, and values
        // is cleared afterwards, so starting positions put nothing in the map.
        int[] bars = { R.id.seekbar_brightness, R.id.seekbar_contrast, R.id.seekbar_sauration, R.id.seekbar_lighten, R.id.seekbar_sharpen };
        for (int id : bars) {
            SeekBar bar = (SeekBar) contentView.findViewById(id);
            bar.setMax(100);
            bar.setProgress(id == R.id.seekbar_lighten || id == R.id.seekbar_sharpen ? 0 : 50);
            bar.setOnSeekBarChangeListener(this);
        }
        values.clear();
        adjustAction = new ValueAdjustAction();
        adjustAction.setHost(new EmptyResultCallback(this));
        // An empty step is pushed before any render.
        history.pushStep(new ActionGroup());
        editor.onChangeToEffect(R.id.editor_btn_adjust, R.string.toolbar_adjust);
        layout.addView(contentView);
        setPanelVisible(true);
        // shownPanel is already toolPanel, so a first tab that maps to it starts no fade.
        tabBar.selectTabAt(0);
    }

    @Override
    public void onEffectSelected(int previousId, int id, String title) {
        // The lighten tab shows sliderPanel, the sharpen tab shows presetPanel, and any other id
        // shows toolPanel.
        View next = id == R.id.adjust_lighten ? sliderPanel : id == R.id.adjust_sharpen ? presetPanel : toolPanel;
        if (next == shownPanel) {
            return;
        }
        Animation fadeOut = AnimationUtils.loadAnimation(panelContainer.getContext(), R.anim.fade_out);
        fadeOut.setAnimationListener(new PanelSwitchListener(this, shownPanel, next));
        panelContainer.startAnimation(fadeOut);
        // shownPanel changes at once, before the fade ends. PanelSwitchListener is handed the old
        // and new panels to swap.
        shownPanel = next;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Lighten and sharpen map 0 to 100 onto 0 to 1, and the others map around 50 onto -1 to 1.
        // Brightness at 75 gives (75 - 50) / 50 = 0.5, and lighten at 30 gives 0.3.
        float value = bar.getId() == R.id.seekbar_lighten || bar.getId() == R.id.seekbar_sharpen
                ? progress / 100F : (progress - 50) / 50F;
        values.put(keyOf(bar.getId()), Float.valueOf(value));
        // Only moves made by the user mark the panel changed; values set from code are recorded
        // but do not mark it.
        if (fromUser) {
            changed = true;
        }
    }

    private static String keyOf(int id) {
        if (id == R.id.seekbar_brightness) {
            return "brightness";
        } else if (id == R.id.seekbar_contrast) {
            return "contrast";
        } else if (id == R.id.seekbar_sauration) {
            return "saturation";
        } else if (id == R.id.seekbar_lighten) {
            return "lighten";
        }
        // Any id that matches none of the four above is named sharpen.
        return "sharpen";
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        render();
    }

    /** Renders the values set so far as the panel's step. */
    void render() {
        // The whole map goes each time, so one render carries every slider moved so far.
        adjustAction.adjustParam.setParams(values);
        currentAction = adjustAction;
        adjustAction.begin(historyManager, toolHost);
    }

    @Override
    public void onApply() {
        editor.onConfirm();
    }

    @Override
    public void cancel() {
        editor.onCancel();
    }

    @Override
    public void release() {
        super.release();
        values.clear();
    }
}
