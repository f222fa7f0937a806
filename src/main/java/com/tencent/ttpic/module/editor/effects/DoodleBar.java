/*
 * Runs the doodle effect. initToolbar inflates an action bar with undo and redo and wires seven
 * tool buttons and a four-step width picker to small listener classes that share this object. It
 * also pushes a fresh ActionBatch onto the history and, unless the bar is already busy, starts a
 * PaintScaleAction on the photo. The brush then gets a snapshot of the current photo as its
 * background: SnapshotRunnable, posted to the photo view, saves the bitmap and hands it back
 * through ApplyBitmapRunnable and DoodleBitmapListener. The listener classes read and write the
 * package-visible fields, such as brushAction, actionBar, busy and firstTouch, directly.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tencent.albummanage.R;
import com.tencent.ttpic.common.view.ColorPickerConfig;
import com.tencent.ttpic.common.view.ColorPickerItem;
import com.tencent.ttpic.common.view.EditorActionBar;
import com.tencent.ttpic.common.view.HorizontalButtonView;
import com.tencent.ttpic.common.view.SegmentSeekBar;
import com.tencent.ttpic.common.view.ViewEventListener;
import com.tencent.ttpic.module.editor.BitmapCallback;
import com.tencent.ttpic.module.editor.PhotoEditor;
import com.tencent.ttpic.module.editor.PhotoHistoryManager;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.actions.PaintScaleAction;
import com.tencent.ttpic.module.editor.actions.TouchEventListener;
import com.tencent.ttpic.module.editor.model.ActionBatch;
import com.tencent.ttpic.module.editor.actions.EditAction;
import com.tencent.ttpic.util.MediaStoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片涂鸦操作类
 *
 */
public class DoodleBar extends BaseEditorEffect {

    private Button redButton;
    private Button yellowButton;
    private Button greenButton;
    private Button blueButton;
    private Button whiteButton;
    private Button blackButton;
    private Button eraserButton;
    private SegmentSeekBar widthSeekBar;
    /**
     * Width chosen during setup, in the doubled units passed to setScale: brushWidths[2] is 10, so
     * this becomes 20.
     */
    private float brushWidth;
    /**
     * Batch pushed onto the history during setup; the apply path discards it when applyPoints
     * returns false.
     */
    private ActionBatch doodleModel;

    /**
     * Widths in dp. Picker dots are drawn at dpToPx of each entry, while the brush scale is twice
     * the entry; for example, index 1 gives an 8dp dot and a scale of 16.
     */
    static final float[] brushWidths = new float[]{6, 8, 10, 12};

    EditorActionBar actionBar;
    PaintScaleAction brushAction;
    /**
     * Lets the first cancel with nothing painted disable confirm once; later cancels with nothing
     * painted leave confirm as it is.
     */
    boolean firstTouch = true;
    /**
     * These listeners are created during field initialisation, and each keeps this bar as its
     * reference.
     */
    private ViewEventListener viewListener = new DoodleBarListener(this);
    private TouchEventListener touchListener = new DoodleTouchListener(this);
    BitmapCallback bitmapListener =  new DoodleBitmapListener(this);

    public DoodleBar(PhotoEditor editor,
                     PhotoView photoView,
                     HorizontalButtonView owner,
                     ViewGroup container,
                     FrameLayout layout,
                     PhotoHistoryManager history) {
        super(editor, photoView, owner, container, layout, history);
    }

    @Override
    public void initToolbar() {
        List<Integer> actionButtonLayouts = new ArrayList<Integer>();
        actionButtonLayouts.add(R.layout.editor_paint_doodle);
        actionBar = (EditorActionBar) createActionBar(actionButtonLayouts, R.layout.editor_bar_action);
        actionBar.setViewEventListener(viewListener);
        actionBar.setTitle(R.string.toolbar_doodle);
        // Undo and redo are only made visible here; their enabled states are set later by the
        // touch, undo and redo callbacks.
        actionBar.setUndoVisible(true);
        actionBar.setRedoVisible(true);

        // setup width seek bar
        widthSeekBar = (SegmentSeekBar) contentView.findViewById(R.id.seekbar_width);

        // setup doodle buttons
        eraserButton = (Button) contentView.findViewById(R.id.btn_eraser);
        redButton = (Button) contentView.findViewById(R.id.btn_doodle_red);
        yellowButton = (Button) contentView.findViewById(R.id.btn_doodle_yellow);
        greenButton = (Button) contentView.findViewById(R.id.btn_doodle_green);
        blueButton = (Button) contentView.findViewById(R.id.btn_doodle_blue);
        whiteButton = (Button) contentView.findViewById(R.id.btn_doodle_white);
        blackButton = (Button) contentView.findViewById(R.id.btn_doodle_black);


        // Must run after widthSeekBar is looked up, because it sets that bar's items.
        setupWidthPicker();
        // Red starts selected without going through its click listener, so the brush colour comes
        // from the constructor argument given to PaintScaleAction.
        redButton.setSelected(true);
        widthSeekBar.setSelectedIndex(2);
        // 10 × 2 = 20, matching index 2, which was just selected in the picker.
        brushWidth = brushWidths[2] * 2;


        redButton.setOnClickListener(new RedClickListener(this));

        yellowButton.setOnClickListener(new YellowClickListener(this));

        greenButton.setOnClickListener(new GreenClickListener(this));

        blueButton.setOnClickListener(new FirstColorListener(this));

        whiteButton.setOnClickListener(new WhiteColorListener(this));

        blackButton.setOnClickListener(new BlackColorListener(this));

        eraserButton.setOnClickListener(new EraserListener(this));

        // A new batch is pushed on each call; getDoodleModel returns it so that apply can discard
        // it.
        doodleModel = new ActionBatch();
        history.pushStep(doodleModel);

        editor.onChangeToEffect(R.id.editor_btn_doodle, R.string.toolbar_doodle);

        layout.addView(contentView);
        setPanelVisible(true);

        // The brush and snapshot are set up only when the bar is not busy. Apply, cancel and
        // ProgressDismissListener clear the flag again.
        if (!busy) {
            busy = true;
            // Goes fullscreen only if the root view contains fullscreen_effect_tool; onShow
            // repeats the same check.
            View effectTool = layout.getRootView().findViewById(R.id.fullscreen_effect_tool);
            if (effectTool != null) {
                photoItem.setFullscreen(true);
            }
            editor.onEffectActionClick();

            // Created at brushWidths[0] × 2 = 12, then rescaled to brushWidth (20) below, since
            // that value is positive.
            brushAction = new PaintScaleAction(touchListener, -1630947, brushWidths[0] * 2);
            currentAction = brushAction;
            // The container is emptied and shown only when the action reports that it is ready.
            if (currentAction.isReady()) {
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
            }
            // The finish listener is set before begin, so the result clears busy and dismisses the
            // progress dialog.
            currentAction.setFinishListener(new ProgressDismissListener(this));
            currentAction.begin(history, photoItem);

            if (brushWidth > 0) {
                brushAction.setScale(brushWidth);
            }
            // 拍摄一张快照作为涂鸦的背景
            photoView.postRunnable(new SnapshotRunnable(this));
        }
    }

    /**
     * Returns the batch as an EditAction; it stays null until initToolbar has run.
     */
    public EditAction getDoodleModel() {
        return doodleModel;
    }


    /**
     * Builds one picker item per brushWidths entry. Every item uses the same colour, and only its
     * dpToPx size differs. Item taps go to WidthItemClickListener.
     */
    private void setupWidthPicker() {
        List<ColorPickerItem> whiteList = new ArrayList<ColorPickerItem>();

        for (int i = 0; i < brushWidths.length; i++) {
            ColorPickerItem item = new ColorPickerItem();
            item.color = 0xFFCCCCCC;
            item.size = MediaStoreUtils.dpToPx(layout.getContext(), brushWidths[i]);
            whiteList.add(item);
        }

        ColorPickerConfig config = new ColorPickerConfig();
        config.showLabels = false;
        config.showMarks = false;
        config.frontDotSize = MediaStoreUtils.dpToPx(layout.getContext(), 14.0F);
        config.frontDotColor = layout.getContext().getResources().getColor(R.color.dot_front);
        config.backDotSize = MediaStoreUtils.dpToPx(layout.getContext(), 10.0F);
        config.backDotColor = layout.getContext().getResources().getColor(R.color.dot_bg);
        config.lineWidth = 0;
        config.lineColor = 0xFFCCCCCC;

        widthSeekBar.setItems(whiteList, config);
        widthSeekBar.setOnItemClickListener(new WidthItemClickListener(this));

    }

    /**
     * Deselects all seven tool buttons; each colour listener calls this before selecting its own
     * button, so only one stays selected.
     */
    final void clearSelection() {
        redButton.setSelected(false);
        yellowButton.setSelected(false);
        greenButton.setSelected(false);
        blueButton.setSelected(false);
        eraserButton.setSelected(false);
        whiteButton.setSelected(false);
        blackButton.setSelected(false);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Repeats the fullscreen check so that showing the effect again restores fullscreen.
        View effectTool = layout.getRootView().findViewById(R.id.fullscreen_effect_tool);
        if (effectTool != null) {
            photoItem.setFullscreen(true);
        }
    }
}
