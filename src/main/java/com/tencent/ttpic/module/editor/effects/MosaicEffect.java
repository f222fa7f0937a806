/*
 * Runs the mosaic brush tool: setupBar builds the action bar and width panel, pushes an
 * ActionChain step onto the history and, unless busy, starts a PaintAction whose touch, result and
 * bitmap callbacks are small helper classes that hold this effect. The current photo is saved to a
 * bitmap through MosaicSaveTask and MosaicPostTask, then handed to the PaintAction together with
 * the chosen brush size. The helpers read and write this class's package fields and the busy and
 * changed flags, so setupBar must run before they fire. The static pixelate method averages a
 * bitmap in square blocks.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.tencent.ttpic.module.editor.actions.PaintAction;
import com.tencent.ttpic.module.editor.actions.PaintTouchListener;
import com.tencent.ttpic.module.editor.model.ActionChain;
import com.tencent.ttpic.module.editor.model.EditStep;
import com.tencent.ttpic.util.MediaStoreUtils;

import java.util.ArrayList;
import java.util.List;

public class MosaicEffect extends BaseEditorEffect {
    /**
     * Assigned only in setupBar's not-busy branch; the helpers that call through it, and onClosed,
     * need it set.
     */
    PaintAction mosaicAction;
    /**
     * Brush size given to the PaintAction once its bitmap arrives; it is 0 until setupBar sets it
     * to sizes[2] × 3 = 24.
     */
    float strength;
    /**
     * Dot sizes in dp for the width bar; a tapped index i also gives the brush size sizes[i] × 3.
     */
    static final float[] sizes = new float[] {
            4f, 6f, 8f, 10f, 12f
    };
    private SegmentSeekBar widthSeekBar;
    private Button eraserButton;
    private Button penButton;
    /**
     * History step pushed in setupBar; MosaicBarListener discards it when the paint points are not
     * applied.
     */
    private ActionChain brushEffect;
    EditorActionBar actionBar;
    /**
     * Lets MosaicTouchListener disable the apply button on its first empty callback and on no
     * later one.
     */
    boolean firstTouch = true;

    public MosaicEffect(PhotoEditor editor, PhotoView photoView,
                        HorizontalButtonView buttonView, ViewGroup panelContainer, FrameLayout effectContainer,
                        PhotoHistoryManager historyManager) {
        super(editor, photoView, buttonView, panelContainer, effectContainer, historyManager);
    }

    @Override
    public void setupBar() {
        final List<Integer> panelLayouts = new ArrayList<Integer>();
        panelLayouts.add(R.layout.editor_paint_mosaic);
        actionBar = (EditorActionBar) this.createActionBar(panelLayouts, R.layout.editor_bar_action);
        actionBar.setActionListener(actionBarListener);
        actionBar.setTitle(R.string.toolbar_mosaic);
        actionBar.setUndoVisible(true);
        actionBar.setRedoVisible(true);
        widthSeekBar = (SegmentSeekBar) panel.findViewById(R.id.seekbar_width);
        eraserButton = (Button) panel.findViewById(R.id.btn_eraser);
        penButton = (Button) panel.findViewById(R.id.btn_pen);
        setupWidthBar();
        penButton.setSelected(true);
        // Index 2 is the 8 dp dot, which matches the strength set next.
        widthSeekBar.setSelection(2);
        strength = sizes[2] * 3;
        eraserButton.setOnClickListener(new EraserClickListener(this));
        penButton.setOnClickListener(new PenClickListener(this));

        brushEffect = new ActionChain();

        // Pushed before the PaintAction begins, so the bar's confirm can discard it if nothing
        // gets applied.
        historyManager.pushStep(brushEffect);

        editor.onChangeToEffect(R.id.editor_btn_mosaic, R.string.toolbar_mosaic);

        layout.addView(panel);

        setPanelVisible(true);
        // busy keeps a second PaintAction from starting while one is running;
        // MosaicProgressCallback and the bar's confirm and cancel clear it.
        if (!busy) {
            busy = true;
            // Fullscreen mode is switched on only when the root view holds the fullscreen tool
            // view.
            if (null != layout.getRootView().findViewById(R.id.fullscreen_effect_tool)) {
                toolHost.setFullscreenMode(true);
            }
            editor.onEffectActionClick();
            mosaicAction = new PaintAction(touchListener);

            currentAction = mosaicAction;
            // When the action reports ready, the effect container is emptied and shown before the
            // action begins.
            if (currentAction.isReady()) {
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
            }
            // The host is set before begin, so the callback that clears busy and dismisses the
            // progress dialog is in place when the action reports.
            currentAction.setHost(new MosaicProgressCallback(this));
            currentAction.begin(historyManager, toolHost);

            // The bitmap arrives later: the save task, then the post task, then
            // MosaicBitmapCallback sets it and the brush size on mosaicAction.
            photoView.postRunnable(new MosaicSaveTask(this));
        }
    }

    /**
     * These instance initializers run once the super constructor returns and before the
     * constructor body; setupBar reads them.
     */
    private ViewEventListener actionBarListener = new MosaicBarListener(this);
    private PaintTouchListener touchListener = new MosaicTouchListener(this);
    BitmapCallback bitmapCallback = new MosaicBitmapCallback(this);

    public EditStep getBrushEffect() {
        return brushEffect;
    }

    /**
     * Fills the width bar with one light-gray dot per sizes entry, converted from dp to px, and
     * styles the selection marker as a 4 dp front dot on a 10 dp background, with no line or
     * labels.
     */
    private void setupWidthBar() {
        List<ColorPickerItem> items = new ArrayList<ColorPickerItem>();
        ColorPickerConfig config;
        for (int i = 0; i < sizes.length; i++) {
            ColorPickerItem item = new ColorPickerItem();
            item.color = Color.LTGRAY;
            item.size = MediaStoreUtils.dpToPx(layout.getContext(),
                    sizes[i]);
            items.add(item);
        }
        config = new ColorPickerConfig();
        config.drawLine = false;
        config.showLabel = false;
        config.frontSize = MediaStoreUtils.dpToPx(layout.getContext(),
                4f);
        config.frontColor = layout.getContext().getResources().getColor(R.color.dot_front);
        config.backgroundSize = MediaStoreUtils.dpToPx(layout.getContext(),
                10f);
        config.backgroundColor = layout.getContext().getResources().getColor(R.color.dot_bg);
        config.lineWidth = 0;

        widthSeekBar.setItems(items, config);
        // A tap changes the brush size directly on mosaicAction.
        widthSeekBar.setOnItemClickListener(new MosaicWidthClickListener(this));
    }

    /**
     * The pen and eraser click listeners call this before selecting the tapped button.
     */
    void deselectButtons() {
        penButton.setSelected(false);
        eraserButton.setSelected(false);
    }

    @Override
    public void onClosed() {
        super.onClosed();
        // As in setupBar, fullscreen mode is set to true when the fullscreen tool view exists;
        // then mosaicAction.release is called.
        if (null != layout.getRootView().findViewById(R.id.fullscreen_effect_tool)) {
            toolHost.setFullscreenMode(true);
        }
        mosaicAction.release();
    }

    /**
     * Pixelates the bitmap in place using square blocks of the given size;
     * the leftover strips at the right and bottom edges are averaged separately.
     */
    public static void pixelate(Bitmap image, int positionsPerPixel, int width, int height) {
        // Scratch buffer for one full block, read and written with stride positionsPerPixel.
        // positionsPerPixel must be positive, since zero throws ArithmeticException at the first
        // division. The bitmap must be mutable and cover width × height for the pixel reads and
        // writes.
        int[] colors = new int[positionsPerPixel * positionsPerPixel];
        // columns counts full blocks down the height and rows counts full blocks across the width.
        // For example, width 10, height 7 and block 3 give rows 3, columns 2, a 1-pixel strip at x
        // 9 (remainderHeight) and a 1-pixel band at y 6 (remainderWidth).
        int columns = height / positionsPerPixel;
        int rows = width / positionsPerPixel;
        int remainderWidth = height % positionsPerPixel;
        int remainderHeight = width % positionsPerPixel;

        for (int col = 0; col < columns; col++) {
            for (int row = 0; row < rows; row++) { //for each squared virtual pixel
                // col steps down in y and row steps across in x, so the block's top-left corner is
                // (row × block, col × block).
                int currentRow = col * positionsPerPixel;
                int currentColumn = row * positionsPerPixel;
                image.getPixels(colors, 0, positionsPerPixel, currentColumn, currentRow,
                        positionsPerPixel, positionsPerPixel); //get the virtual pixel
                int redBucket = 0, greenBucket = 0, blueBucket = 0;

                for (int x = 0; x < positionsPerPixel; x++) {
                    for (int y = 0; y < positionsPerPixel; y++) { //alle die virtuelle pixels durchgehen
                        int currentColor = colors[y * positionsPerPixel + x];
                        // Sums the red, green and blue bytes of each ARGB pixel; alpha is ignored.
                        redBucket = redBucket + ((currentColor >> 16) & 0xFF);
                        greenBucket = greenBucket + ((currentColor >> 8) & 0xFF);
                        blueBucket = blueBucket + (currentColor & 0xFF);
                    }
                }
                // Dividing twice by the block size floors the same as dividing once by its square:
                // a red sum of 1000 over a 3 × 3 block gives 1000 / 3 = 333, then 111.
                redBucket = redBucket / positionsPerPixel / positionsPerPixel;
                greenBucket = greenBucket / positionsPerPixel / positionsPerPixel;
                blueBucket = blueBucket / positionsPerPixel / positionsPerPixel;

                for (int x = 0; x < positionsPerPixel; x++) {
                    for (int y = 0; y < positionsPerPixel; y++) {
                        // Every pixel of the block gets the average colour, fully opaque.
                        colors[y * positionsPerPixel + x] = 0xff000000 | (redBucket << 16) |
                        (greenBucket << 8) | blueBucket;
                    }
                }

                image.setPixels(colors, 0, positionsPerPixel, currentColumn, currentRow,
                        positionsPerPixel, positionsPerPixel);
            } //das virtuelle pixel ist neu entstanden
        }

        // Right strip: for each full block row, averages the remainderHeight-wide column of pixels
        // past the last full block, with x indexing the strip's rows and y its columns.
        if (remainderHeight > 0) { //for the rightmost virtual pixels
            for (int col = 0; col < columns; col++) {
                int currentRow = col * positionsPerPixel;
                int currentColumn = rows * positionsPerPixel;
                int redBucket = 0, greenBucket = 0, blueBucket = 0;

                for (int x = 0; x < positionsPerPixel; x++) {
                    for (int y = 0; y < remainderHeight; y++) { //alle die virtuelle pixels durchgehen
                        int currentColor = image.getPixel(currentColumn + y, currentRow + x);
                        redBucket = redBucket + ((currentColor >> 16) & 0xFF);
                        greenBucket = greenBucket + ((currentColor >> 8) & 0xFF);
                        blueBucket = blueBucket + (currentColor & 0xFF);
                    }
                }
                // Each strip block holds block × remainderHeight pixels, so that product is the
                // divisor.
                redBucket = redBucket / positionsPerPixel / remainderHeight;
                greenBucket = greenBucket / positionsPerPixel / remainderHeight;
                blueBucket = blueBucket / positionsPerPixel / remainderHeight;

                for (int x = 0; x < positionsPerPixel; x++) {
                    for (int y = 0; y < remainderHeight; y++) {
                        image.setPixel(currentColumn + y, currentRow + x,
                        0xff000000 | (redBucket << 16) | (greenBucket << 8) |
                        blueBucket);
                    }
                }
            } //das virtuelle pixel is neu entstanden
        }

        // Bottom band: for each full block column, averages the remainderWidth-tall band below the
        // last full block row, with x indexing the band's rows and y its columns.
        if (remainderWidth > 0) { //for the bottommost virtual pixels
            for (int row = 0; row < rows; row++) {
                int currentColumn = row * positionsPerPixel;
                int currentRow = columns * positionsPerPixel;
                int redBucket = 0, greenBucket = 0, blueBucket = 0;

                for (int x = 0; x < remainderWidth; x++) {
                    for (int y = 0; y < positionsPerPixel; y++) { //alle die virtuelle pixels durchgehen
                        int currentColor = image.getPixel(currentColumn + y, currentRow + x);
                        redBucket = redBucket + ((currentColor >> 16) & 0xFF);
                        greenBucket = greenBucket + ((currentColor >> 8) & 0xFF);
                        blueBucket = blueBucket + (currentColor & 0xFF);
                    }
                }
                redBucket = redBucket / positionsPerPixel / remainderWidth;
                greenBucket = greenBucket / positionsPerPixel / remainderWidth;
                blueBucket = blueBucket / positionsPerPixel / remainderWidth;

                for (int x = 0; x < remainderWidth; x++) {
                    for (int y = 0; y < positionsPerPixel; y++) {
                        image.setPixel(currentColumn + y, currentRow + x,
                        0xff000000 | (redBucket << 16) | (greenBucket << 8) |
                        blueBucket);
                    }
                }
            } //das virtuelle pixel is neu entstanden
        }
    }
}
