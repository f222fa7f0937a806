/*
 * Shows the frame toolbar of the photo editor. initToolbar starts loader 0, and
 * FrameLoaderCallbacks fills the list from the material cursor. List position 0 is a "more" entry,
 * so list position p maps to cursor row p - 1. loadFrameAt caches each material's id and sub
 * category, builds a FilterParamAction from its folder and applies it, with the applying flag
 * blocking overlap. FrameProgressListener clears that flag, and FrameActionCallback closes the
 * dialog.
 */
package com.tencent.ttpic.module.editor.effects;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.albummanage.R;
import com.tencent.ttpic.common.view.EditorActionBar;
import com.tencent.ttpic.common.view.HorizontalButtonView;
import com.tencent.ttpic.common.view.ViewEventListener;
import com.tencent.ttpic.logic.db.Material;
import com.tencent.ttpic.logic.db.MaterialLoaders;
import com.tencent.ttpic.module.editor.MaterialCursorAdapter;
import com.tencent.ttpic.module.editor.PhotoEditor;
import com.tencent.ttpic.module.editor.PhotoHistoryManager;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.actions.EditAction;
import com.tencent.ttpic.module.editor.actions.FilterParamAction;
import com.tencent.ttpic.module.editor.model.ActionGroup;
import com.tencent.ttpic.util.MediaStoreUtils;
import com.tencent.ttpic.util.effect.FilterParam;
import com.tencent.ttpic.util.template.KeyValue;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FramePanel extends BaseEditorEffect implements ViewEventListener {

    HListView frameList;
    private LoaderManager loaderManager;
    /**
     * Created on first load by FrameLoaderCallbacks and set to null by release.
     */
    MaterialCursorAdapter frameCursor;
    EditorActionBar actionBar;
    boolean suppressSelection = false;
    private ActionGroup frameEffect;
    private String currentFrameName;
    /**
     * Maps a material id to a KeyValue of that id and its sub category. loadFrameAt fills it and
     * buildFrameAction reads it.
     */
    private ConcurrentHashMap cursorCache = new ConcurrentHashMap();

    public FramePanel(PhotoEditor photoEditor, PhotoView photoView, HorizontalButtonView horizontalButtonView, ViewGroup defaultContainer, FrameLayout overlayContainer, PhotoHistoryManager photoHistoryManager) {
        super(photoEditor, photoView, horizontalButtonView, defaultContainer, overlayContainer, photoHistoryManager);
        loaderManager = photoEditor.getSupportLoaderManager();
        effectButtonId = R.id.editor_btn_frame;
    }

    @Override
    public void initToolbar() {
        List list = new ArrayList();
        list.add(Integer.valueOf(R.layout.editor_bar_frame_action));
        actionBar = (EditorActionBar) inflateToolbar(list, R.layout.editor_bar_action);
        actionBar.setActionListener(this);
        actionBar.setTitle(R.string.toolbar_frame);
        actionBar.showApplyButton(true);
        actionBar.showCancelButton(true);
        frameList = (HListView) toolbarView.findViewById(R.id.button_list);
        // Loader id 0 is the one release destroys.
        loaderManager.initLoader(0, null, new FrameLoaderCallbacks(this));
        loaderManager.getLoader(0).startLoading();

        frameList.setChoiceMode(1);
        frameList.setOnItemClickListener(new FrameItemClickListener(this));
        layout.addView(toolbarView);
        frameEffect = new ActionGroup();
        // Frame actions draw through this group, which the renderer now uses.
        renderer.setFilter(frameEffect);
        editor.onChangeToEffect(effectButtonId, R.string.toolbar_frame);
        showToolbar(true);
    }

    @Override
    public void restoreSelection() {
        // The method returns early until the loader has delivered a cursor.
        if (frameCursor == null) {
            return;
        }
        Cursor cursor = frameCursor.getCursor();
        if (MaterialLoaders.isValid(cursor)) {
            for (int pos = 0; pos < cursor.getCount(); pos++) {
                cursor.moveToPosition(pos);
                Material material = new Material();
                material.loadFromCursor(cursor);

                // A match at cursor row 2 checks and loads list position 3, because the "more"
                // entry sits at position 0.
                if (material.materialId != null && material.materialId.equals(frameCursor.getSelectedId())) {
                    pos++;
                    frameList.setItemChecked(pos, true);
                    loadFrameAt(pos);

                    Runnable scrollToCenter = new FrameScrollTask(this, pos);
                    // The scroll is posted 100 ms later, after the check and the load have been
                    // handled.
                    frameList.postDelayed(scrollToCenter, 100L);
                    return;
                }
            }
            // With no matching id, the first material (list position 1) is checked and loaded.
            frameList.setItemChecked(1, true);
            loadFrameAt(1);
        }
    }


    @Override
    public void setSelectedId(String path) {
        super.setSelectedId(path);
        // An empty path keeps the previous selection, although the superclass call has already
        // run.
        if (!TextUtils.isEmpty(path)) {
            selectedId = path;

            // Before the first load there is no adapter, and FrameLoaderCallbacks applies
            // selectedId when it creates one.
            if (frameCursor != null) {
                frameCursor.setSelectedId(selectedId);
            }
        }
    }

    void loadFrameAt(int position) {
        Cursor cursor = frameCursor.getCursor();
        // Subtracting 1 skips the "more" entry, so position 1 reads cursor row 0.
        cursor.moveToPosition(position - 1);
        // The name stays empty if the cursor row is invalid.
        currentFrameName = "";

        if (MaterialLoaders.isValid(cursor)) {
            Material material = new Material();
            material.loadFromCursor(cursor);

            String path = MediaStoreUtils.stripAssetsPrefix(material.path);
            // A material's folder, under its path, is named by its id; its sub category says how
            // the frame is laid (TinyTile or stretched).
            if (!cursorCache.containsKey(material.materialId)) {
                KeyValue entry = new KeyValue();
                entry.key = material.materialId;
                entry.value = material.subCategoryId;
                cursorCache.put(material.materialId, entry);
            }
            EditAction action = buildFrameAction(path, material.materialId);
            currentFrameName = material.materialId;
            // While an action is running, the new frame is dropped, but its cache entry and name
            // are still recorded.
            if (action != null && !applying) {
                applying = true;
                if (container.getRootView().findViewById(R.id.fullscreen_effect_tool) != null) {
                    actionTarget.setFullscreen(true);
                }
                currentAction = action;
                editor.onEffectActionClick();
                if (action.usesOverlay()) {
                    overlayContainer.removeAllViews();
                    overlayContainer.setVisibility(View.VISIBLE);
                }
                currentAction.setResultCallback(new FrameProgressListener(this));
                editor.createProgressDialog(toolbarView.getHeight(), null);
                currentAction.setFinishListener(new FrameActionCallback(this));
                currentAction.apply(renderer, actionTarget);

                // The adapter records the frame only once its action has started.
                frameCursor.setSelectedId(material.materialId);
            }
        }
    }

    /**
     * Returns null if loadFrameAt has not cached the id. Otherwise the folder is the path plus "/"
     * plus the id, so path a and id b give "a/b". The sub category is passed on as the layout
     * type.
     */
    public FilterParamAction buildFrameAction(String dir, String materialId) {
        int width = photoView.getWidth();
        int height = photoView.getHeight();
        Context context = toolbarView.getContext();
        float rotate = photoView.getImageRotation();
        KeyValue tag = (KeyValue) cursorCache.get(materialId);

        return tag != null ? buildActionFromParams(dir + "/" + tag.key, -1, materialId, context, width, height, rotate, tag.value) : null;
    }

    private FilterParamAction buildActionFromParams(String folder, int frameIndex, String materialId, Context context, int width, int height, float rotate, String paramType) {
        FilterParamAction filterParamAction = new FilterParamAction();
        // The frame index passed is -1, and the view size and rotation come from the photo view.
        filterParamAction.filterParam = new FilterParam(folder, frameIndex, materialId, context, width, height, rotate);

        filterParamAction.filter = filterParamAction.filterParam.filter;
        // The image size is taken from the image bounds, which can differ from the view size
        // passed above.
        filterParamAction.filterParam.imageWidth = photoView.getImageBounds().width();
        filterParamAction.filterParam.imageHeight = photoView.getImageBounds().height();
        // Only a sub category equal to "TinyTile", compared without regard to case, sets tiling.
        if ("TinyTile".equalsIgnoreCase(paramType)) {
            filterParamAction.filterParam.tinyTile = true;
        }
        return filterParamAction;
    }

    @Override
    public void onBarShown() {
    }

    @Override
    public void onBarHidden() {
    }

    @Override
    public void release() {
        super.release();
        // Setting the adapter to null makes the next load build a new adapter and restore the
        // selection.
        loaderManager.destroyLoader(0);
        frameCursor = null;
    }

    @Override
    public void onApply() {
        editor.onConfirm();
    }

    @Override
    public void cancel() {
        editor.onCancel();
    }
}
