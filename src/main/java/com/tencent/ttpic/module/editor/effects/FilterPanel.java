/*
 * Shows the filter toolbar of the photo editor. initToolbar sets the intensities, installs a
 * FilterModel in the renderer, inflates the tab bar and fills the button row with presets. A tab
 * change fades the row out, and FilterCategoryAnimationListener refills it. A button selection
 * goes through FilterItemListener to applyFilterAction. The applying flag blocks a second action
 * until FilterProgressListener or FilterActionCallback clears it. On apply, the panel confirms the
 * edit and reports the last filter type.
 */
package com.tencent.ttpic.module.editor.effects;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.util.Logger;
import com.tencent.ttpic.common.ButtonItem;
import com.tencent.ttpic.common.view.EditorTabBar;
import com.tencent.ttpic.common.view.HorizontalButtonView;
import com.tencent.ttpic.common.view.TabListener;
import com.tencent.ttpic.module.editor.PhotoEditor;
import com.tencent.ttpic.module.editor.PhotoHistoryManager;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.actions.MultiStateAction;
import com.tencent.ttpic.module.editor.actions.StyleInfo;
import com.tencent.ttpic.module.editor.model.FilterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FilterPanel extends BaseEditorEffect implements TabListener {
    private static final String TAG = FilterPanel.class.getSimpleName();
    private EditorTabBar tabBar;

    /**
     * Shared static preset lists. The static block fills only the classic one.
     */
    private static Vector classicFilters = new Vector();

    /**
     * Nothing adds to this private list, so it stays empty and the face tab shows an empty button
     * row.
     */
    private static Vector faceFilters = new Vector();

    /**
     * Key into selectedIndexByCategory. onEffectSelected sets it, and release resets it to 0.
     */
    int currentCategoryId;
    HorizontalButtonView buttonList;
    /**
     * Category id to selected button position; a missing entry reads as -1.
     */
    SparseIntArray selectedIndexByCategory = new SparseIntArray(3);
    /**
     * Indexed by a preset's param type. resetIntensities fills it, and every apply reads it.
     */
    float intensities[] = new float[200];
    FilterModel filterEffect;
    /**
     * The param type of the last selected preset, read by reportFilterUsage when the edit is
     * confirmed.
     */
    protected int filterType;

    public FilterPanel(Activity activity, PhotoView photoView, HorizontalButtonView buttonList,
                       ViewGroup container, FrameLayout screenContainer, PhotoHistoryManager photoHistoryManager) {
        super((PhotoEditor) activity, photoView, buttonList, container, screenContainer, photoHistoryManager);
        effectButtonId = R.id.editor_btn_filter;
    }

    /**
     * 设置filter的强度
     */
    private void resetIntensities() {
        // Every param type starts at 0.8, and the lines after this loop raise a few types to 1 and
        // set one to 0.5.
        for (int i = 0; i < intensities.length; i++) {
            intensities[i] = 0.8F;
        }
        intensities[80] = 0.5F;
        intensities[71] = 1F;
        intensities[14] = 1F;
        intensities[15] = 1F;
        intensities[16] = 1F;
        intensities[7] = 1F;
        intensities[4] = 1F;
    }


    @Override
    public boolean canSwitch(int id) {
        return false;
    }

    @Override
    public void onEffectSelected(int previousId, int id, String tabName) {
        currentCategoryId = id;
        // A previous id of -1 marks the first selection, and the list is not animated then.
        if (previousId != id && previousId != -1) {
            Animation animation = AnimationUtils.loadAnimation(buttonList.getContext(), R.anim.fade_out);
            // The listener refills the row with the new category's presets after the fade-out, so
            // the old buttons stay visible while they fade.
            animation.setAnimationListener(new FilterCategoryAnimationListener(this, id));
            buttonList.startAnimation(animation);
        }
    }

    @Override
    public void onApply() {
        // Clearing the remembered positions means a reopened panel starts with no button selected.
        selectedIndexByCategory.clear();
        modified = false;
        editor.onConfirm();
        reportFilterUsage();
    }

    /**
     * Maps the filter type to a report index, for example type 14 to 53 and type 74 to 60, and
     * sends one report. Every classic preset's type has a case. Any other type leaves the index at
     * 0, so nothing is sent. A failure while reporting is logged and does not stop the apply.
     */
    private void reportFilterUsage() {
        //上报滤镜使用情况
        try {
            int idx = 0;
            switch (filterType) {
                // micrise
                case 4:
                    idx = 57;
                    break;
                // micamaro
                case 6:
                    idx = 54;
                    break;
                // michudson
                case 7:
                    idx = 55;
                    break;
                // micmingliang
                case 11:
                    idx = 59;
                    break;
                // miclofi
                case 14:
                    idx = 53;
                    break;
                // micxpro2
                case 16:
                    idx = 56;
                    break;
                // micinstant
                case 21:
                    idx = 61;
                    break;
                // mictoaster
                case 30:
                    idx = 62;
                    break;
                // weicobw
                case 34:
                    idx = 63;
                    break;
                // micwalden
                case 35:
                    idx = 58;
                    break;
                // weicoloft
                case 74:
                    idx = 60;
                    break;
                // other
                default:
                    break;
            }
            if (idx > 0) {
                CompassReport.report(ReportConfig.ACTION_EDIT_PHOTO, ReportConfig.SUBACTION_EDIT_PHOTO_FILTER, idx);
            }
        } catch (Exception e) {
            Logger.e(TAG, "report filter data error: ", e);
        }
    }


    @Override
    public void release() {
        super.release();
        modified = false;
        // Resetting the category makes the next populateButtons look up positions under category
        // 0.
        currentCategoryId = 0;
    }

    @Override
    public void cancel() {
        // Positions are cleared here as in onApply, so a cancelled choice is not restored.
        selectedIndexByCategory.clear();
        editor.onCancel();
    }

    @Override
    public void initToolbar() {
        // Intensities must be set before any button can apply a filter, because both listener
        // paths read them.
        resetIntensities();

        filterEffect = new FilterModel();
        // The renderer draws through this model, whose intensity each apply updates.
        renderer.setFilter(filterEffect);

        List list = new ArrayList();
        list.add(Integer.valueOf(R.layout.editor_filter_list));
        tabBar = (EditorTabBar) inflateToolbar(list, R.layout.editor_bar_filter);
        tabBar.setTabListener(this);
        tabBar.showApplyButton(true);
        tabBar.showCancelButton(true);

        buttonList = (HorizontalButtonView) toolbarView.findViewById(R.id.button_list);
        buttonList.setListener(new FilterItemListener(this));
        // Classic presets fill the row right away, so it is populated before any tab event.
        populateButtons(buttonList, getPresetsFor(R.id.filter_classic));
        layout.addView(toolbarView);
        editor.onChangeToEffect(R.id.editor_btn_filter, R.string.filter_classic);
        showToolbar(true);

        // The switched value is -1, so the default branch runs and the first tab is selected.
        switch (-1) {
            default:
                tabBar.selectTabAt(0);
                break;
            case R.id.filter_classic:
                tabBar.selectTabAt(0);
                break;
            case R.id.filter_face:
                tabBar.selectTabAt(1);
                break;
            case R.id.filter_colorful:
                tabBar.selectTabAt(2);
                break;
        }
    }

    void applyFilterAction(MultiStateAction action) {
        // A null action or an apply already running is ignored, so only one action runs at a time.
        if (action == null || applying) {
            return;
        }
        applying = true;
        // The action target goes fullscreen only when a fullscreen tool view exists in the window.
        if (container.getRootView().findViewById(R.id.fullscreen_effect_tool) != null) {
            actionTarget.setFullscreen(true);
        }
        editor.onEffectActionClick();
        currentAction = action;
        // Overlay actions get an emptied, visible overlay container before they draw.
        if (currentAction.usesOverlay()) {
            overlayContainer.removeAllViews();
            overlayContainer.setVisibility(View.VISIBLE);
        }
        editor.createProgressDialog(toolbarView.getHeight(), null);
        // The result callback clears the flag set above and closes the progress dialog opened just
        // before.
        currentAction.setResultCallback(new FilterProgressListener(this));
        currentAction.apply(renderer, actionTarget);
    }

    void populateButtons(HorizontalButtonView buttonView, Vector vector) {
        List list = new ArrayList();
        Context context = toolbarView.getContext();
        // A null or empty list yields an empty row, which is then still reset and re-selected.
        if (vector != null && vector.size() > 0) {
            for (int i = 0; i < vector.size(); i++) {
                ButtonItem item = new ButtonItem();
                StyleInfo style = (StyleInfo) vector.get(i);
                MultiStateAction action = new MultiStateAction();
                action.setFinishListener(new FilterActionCallback(this));
                action.paramType = style.thirdValue;
                // Cloning gives each button its own copy of the values array, so advancing one
                // action leaves the static preset unchanged.
                action.values = (int[]) style.extras.clone();
                action.weights = style.extraIds;
                // Only presets with more than one extra value become multi-state buttons that
                // cycle on click.
                item.multiState = style.extras.length > 1;
                item.action = action;
                item.position = i;
                item.title = context.getString(style.firstValue);
                item.iconResId = style.secondValue;
                list.add(item);
            }

        }
        // A category with no remembered position reads as -1, and that value is passed to
        // selectItem along with whether it is -1.
        int selectedIndex = selectedIndexByCategory.get(currentCategoryId, -1);
        buttonView.setItems(list);
        buttonView.resetSelection();
        buttonView.invalidate();
        buttonView.selectItem(selectedIndex, selectedIndex == -1, false, false);
    }

    /**
     * Returns the shared preset list for the classic or face tab id, and null for any other id.
     */
    Vector getPresetsFor(int id) {
        Vector vector = null;
        switch (id) {
            default:
                break;

            case R.id.filter_classic:
                vector = classicFilters;
                break;

            case R.id.filter_face:
                vector = faceFilters;
                break;
        }
        return vector;
    }

    static {
        // Each preset takes a title string, a thumbnail and a param type; every type listed here
        // has a case in reportFilterUsage.
        classicFilters.add(new StyleInfo(R.string.filter_miclofi, R.drawable.f_thumb_miclofi, 14));
        classicFilters.add(new StyleInfo(R.string.filter_micamaro, R.drawable.f_thumb_micamaro, 6));
        classicFilters.add(new StyleInfo(R.string.filter_michudson, R.drawable.f_thumb_michudson, 7));
        classicFilters.add(new StyleInfo(R.string.filter_micxpro2, R.drawable.f_thumb_micxpro2, 16));
        classicFilters.add(new StyleInfo(R.string.filter_micrise, R.drawable.f_thumb_micrise, 4));
        classicFilters.add(new StyleInfo(R.string.filter_micwalden, R.drawable.f_thumb_micwalden, 35));
        classicFilters.add(new StyleInfo(R.string.filter_micmingliang, R.drawable.f_thumb_micmingliang, 11));
        classicFilters.add(new StyleInfo(R.string.filter_weicoloft, R.drawable.f_thumb_weicoloft, 74));
        classicFilters.add(new StyleInfo(R.string.filter_micinstant, R.drawable.f_thumb_micinstant, 21));
        classicFilters.add(new StyleInfo(R.string.filter_mictoaster, R.drawable.f_thumb_mictoaster, 30));
        classicFilters.add(new StyleInfo(R.string.filter_weicobw, R.drawable.f_thumb_weicobw, 34));
    }
}
