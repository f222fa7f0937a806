/*
 * Runs the editing screen. onCreate reads the launch extras, wires a PhotoHistoryManager and an
 * EffectsManager around the PhotoView, and loads a preview first when a separate one exists on
 * disk, otherwise the photo itself. Package-visible static helpers take the editor explicitly and
 * drive the later steps: loading the original, opening a tool and clearing the unsaved flag.
 * onStackChanged enables undo, redo and the compare button only while no tool panel is open, and
 * marks changes as unsaved. Saving happens in two steps: prepareSave closes any panel and shows
 * progress, then savePhoto asks the history for a snapshot handed to a BitmapSaveTask.
 */
package com.tencent.ttpic.module.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.ttpic.common.ExifInfo;
import com.tencent.ttpic.common.view.HorizontalButtonView;
import com.tencent.ttpic.common.view.MessageToast;
import com.tencent.ttpic.common.view.ProgressDialog;
import com.tencent.ttpic.module.editor.actions.PhotoItem;
import com.tencent.ttpic.module.editor.effects.EditorCallback;
import com.tencent.ttpic.util.AnimationHelper;
import com.tencent.ttpic.util.BitmapLoadConfig;
import com.tencent.ttpic.util.BitmapLoadTask;
import com.tencent.ttpic.util.BitmapSaveConfig;
import com.tencent.ttpic.util.BitmapSaveTask;
import com.tencent.ttpic.util.DialogUtils;
import com.tencent.ttpic.util.MediaStoreUtils;
import com.tencent.ttpic.util.TimeInfo;

import java.io.File;

/**
 * The photo editor. Started with the photo's "uri" (a file uri), its "image_path", a smaller
 * "preview_path" to show first, "photoDateTime" and the viewer's "group_id", "media-set-path" and
 * "media-set-type". The toolbar opens the tool panels; the top bar goes back, undoes, redoes and
 * saves. Saving writes a new photo beside the original or over it, as the edit-save setting says,
 * and hands its path back as the result's "uri" with the viewer's extras.
 */
public class PhotoEditor extends FragmentActivity implements EditorCallback, StackListener, GestureCallback {
    public static final String TAG = PhotoEditor.class.getSimpleName();

    PhotoView photoView;
    PhotoViewWrapper contentLayout;
    HorizontalButtonView toolbar;
    View topBar;
    View undoButton;
    View redoButton;
    PhotoHistoryManager historyManager;
    /**
     * Both fields hold the same object, assigned one after the other in onCreate.
     */
    PhotoHistoryManager history;
    EffectsManager toolController;
    private PhotoItem photoItem;
    ProgressDialog progressDialog;
    int progressCount;
    /**
     * Set from the top bar's height each time a tool is switched to.
     */
    int tabBarHeight;

    Uri photoUri;
    private Uri previewUri;
    String pendingSource;
    ExifInfo imageInfo;
    private long photoDateTime;
    int groupId;
    String mediaSetPath;
    String mediaSetType;
    /** 0 when opened in the app; MediaStoreUtils.isSpecialSource tells the other sources apart. */
    int launchSource;
    boolean directToolMode;
    int initialToolId;
    int exitMode;
    boolean finishAfterSave = true;
    boolean photoLoaded;
    boolean photoSaved;
    boolean saving;
    String savedPath;
    /**
     * Set by onStackChanged when an undo is possible and no panel is open, cleared by
     * clearUnsavedChanges, and read by onBackPressed.
     */
    private boolean unsavedChanges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        Intent intent = getIntent();
        photoUri = intent.getParcelableExtra("uri");
        previewUri = intent.getParcelableExtra("preview_path");
        photoDateTime = intent.getLongExtra("photoDateTime", 0);
        groupId = intent.getIntExtra("group_id", 0);
        mediaSetPath = intent.getStringExtra("media-set-path");
        mediaSetType = intent.getStringExtra("media-set-type");
        // The "to_face_beauty" extra sets directToolMode.
        directToolMode = intent.getBooleanExtra("to_face_beauty", false);

        photoView = (PhotoView) findViewById(R.id.photo_view);
        contentLayout = (PhotoViewWrapper) findViewById(R.id.content);
        contentLayout.setScrollListener(this);
        toolbar = (HorizontalButtonView) findViewById(R.id.effects_menu);
        topBar = findViewById(R.id.top_action_bar);
        FrameLayout effectContainer = (FrameLayout) findViewById(R.id.container);
        photoItem = new PhotoItem(photoView, effectContainer, topBar);
        historyManager = new PhotoHistoryManager(photoView, this);
        history = historyManager;
        // The history manager has to exist first, because it is passed in here.
        toolController = new EffectsManager(this, photoView, toolbar, effectContainer, historyManager, false, this);

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        undoButton = findViewById(R.id.action_undo);
        redoButton = findViewById(R.id.action_redo);
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog goes up before the undo starts, so progress shows while it runs.
                createProgressDialog(0, null);
                historyManager.undo(new ProgressDismissCallback(PhotoEditor.this), true);
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createProgressDialog(0, null);
                historyManager.redo(new SaveResultCallback2(PhotoEditor.this));
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new SaveClickListener(this));
        // Needs toolController, which was built above, because onStackChanged calls hasPanel. With
        // false and false it disables both buttons, hides compare and leaves unsavedChanges alone.
        onStackChanged(false, false);

        // The preview is used only if both uris exist, the preview file is on disk and the two
        // paths differ. Example: equal paths load the photo directly.
        boolean withPreview = previewUri != null && photoUri != null && new File(previewUri.getPath()).exists()
                && !previewUri.getPath().equals(photoUri.getPath());
        Uri first = withPreview ? previewUri : photoUri;
        // With no uri at all the editor closes at once, and the return stops the load from
        // starting.
        if (first == null) {
            exitEditor();
            return;
        }
        runOnUiThread(new GuardedShowProgressRunnable(this, this, null, 0));
        load(first, new EditBitmapDecodeCallback(this));
    }

    private void load(Uri uri, com.tencent.ttpic.util.BitmapLoadCallback callback) {
        // The path being loaded is recorded so that loadOriginal can tell whether the original is
        // already loaded.
        pendingSource = uri.getPath();
        BitmapLoadConfig config = new BitmapLoadConfig();
        config.sourceType = 2;
        // The target stays the photo's uri even when the preview is the one being decoded.
        config.targetUri = photoUri;
        config.readExif = true;
        config.callback = callback;
        new BitmapLoadTask(this, null, config).execute(uri);
    }

    /** After the first photo shows: the full original replaces a preview shown first. */
    static void loadOriginal(PhotoEditor editor, Uri uri) {
        // Loads only when the uri differs from the last path loaded. Example: with the preview
        // pending, the original's path loads it; a second call then matches pendingSource and does
        // nothing.
        if (uri != null && editor.pendingSource != null && !uri.getPath().equals(editor.pendingSource)) {
            editor.load(uri, new OriginBitmapDecodeCallback(editor));
        }
    }

    /** Opens the tool the editor was asked to start with. */
    static void openInitialTool(PhotoEditor editor, int toolId) {
        // Input is enabled and a render requested before the tool opens.
        editor.photoView.inputEnabled = true;
        editor.photoView.requestRender();
        editor.showActionBar();
        editor.toolController.openTool(toolId);
    }

    /** A save went through: leaving now loses nothing. */
    static void clearUnsavedChanges(PhotoEditor editor, Uri uri) {
        // onBackPressed then leaves without showing the discard dialog.
        editor.unsavedChanges = false;
    }

    public PhotoItem getPhotoItem() {
        return photoItem;
    }

    public int getCurrentToolId() {
        // Returns -1 when there is no tool controller yet.
        return toolController == null ? -1 : toolController.getCurrentId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rendering resumes before the tools hear of it; onDestroy undoes these two steps in
        // reverse order.
        historyManager.resumeRendering();
        toolController.onHostResume();
    }

    @Override
    protected void onPause() {
        toolController.onHostPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        toolController.onHostDestroy();
        historyManager.pauseRendering();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open panel takes priority, so back only cancels the panel. Then unsaved changes ask
        // first unless a save is running. Otherwise the editor leaves.
        if (toolController.hasPanel()) {
            onCancel();
        } else if (unsavedChanges && !saving) {
            DialogUtils.createDiscardChangesDialog(this, null, new SaveDialogListener(this)).show();
        } else {
            finishEditing(false, true, null);
        }
    }

    /** Leaves the editor; the result is OK with the saved photo when one was saved. */
    void finishEditing(boolean save, boolean exit, Object unused) {
        // RESULT_CANCELED is set only when nothing was saved; any result already set stays in
        // place.
        if (!photoSaved) {
            setResult(Activity.RESULT_CANCELED);
        }
        // With exit false, only the result is recorded and the activity stays open.
        if (exit) {
            exitEditor();
        }
    }

    void exitEditor() {
        finish();
        // The fade transition is applied straight after finish.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    void prepareSave() {
        if (toolController.hasPanel()) {
            toolController.closePanel();
        }
        // While this flag is set, back skips the discard dialog.
        saving = true;
        createProgressDialog(0, null);
    }

    void savePhoto() {
        BitmapSaveConfig config = new BitmapSaveConfig();
        config.callback = new SaveResultCallback(this);
        config.sourceUri = photoUri;
        config.exifInfo = imageInfo;
        config.timeInfo = new TimeInfo();
        config.dateTakenTime = photoDateTime;
        // The save task and its config, whose result goes to SaveResultCallback, are handed to the
        // history inside a callback along with the snapshot request.
        historyManager.requestSnapshot(new BitmapTaskCallback(this, new BitmapSaveTask(this, config)));
    }

    void showActionBar() {
        topBar.setVisibility(View.VISIBLE);
    }

    void hideActionBar() {
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        topBar.setVisibility(View.INVISIBLE);
    }

    void showEffectBarAnimation() {
        toolbar.setVisibility(View.VISIBLE);
        // The toolbar is made visible before the slide-in, so the animation can be seen.
        AnimationHelper.slideIn(this, toolbar, new ToolbarAnimationListener(this));
    }

    void updateUndoButton(boolean canUndo) {
        undoButton.setEnabled(canUndo);
    }

    void updateUndoState(boolean canUndo) {
        updateUndoButton(canUndo);
    }

    // StackListener

    @Override
    public void onStackChanged(boolean canUndo, boolean canRedo) {
        // While a panel is open, both buttons stay disabled whatever the stack allows.
        undoButton.setEnabled(canUndo && !toolController.hasPanel());
        redoButton.setEnabled(canRedo && !toolController.hasPanel());
        if (canUndo && !toolController.hasPanel()) {
            // This only ever sets the flag; undoing back to an empty stack does not clear it.
            unsavedChanges = true;
        }
        showCompareBtn(canUndo && !toolController.hasPanel());
    }

    // GestureCallback: the compare button held down shows the original.

    @Override
    public void onDown() {
        historyManager.onToolSwitch(true, getCurrentToolId(), false);
    }

    @Override
    public void onUp() {
        historyManager.onToolbarButton(getCurrentToolId());
    }

    @Override
    public void onMove(float dx, float dy, int height) {
    }

    @Override
    public void onScrolled(float dx, float dy, int height) {
    }

    // EditorCallback

    @Override
    public void onEffectDone(int effectId, boolean show) {
        showActionBar();
        // The layout is readjusted at its current top.
        contentLayout.adjustLayout(false, contentLayout.getTop());
    }

    @Override
    public void onEffectAnimationDone(int effectId) {
        toolController.refresh();
    }

    @Override
    public void createProgressDialog(int topOffset, String text) {
        runOnUiThread(new ShowProgressRunnable(this, this, text, topOffset));
    }

    @Override
    public void dismissProgressDialog() {
        runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public void onEffectActionClick() {
        // Both buttons stay disabled until the next onStackChanged enables them again.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
    }

    @Override
    public void onChangeToEffect(int effectId, int titleRes) {
        // The height is read before the callback steps below hide the bar.
        tabBarHeight = topBar.getHeight();
        showCompareBtn(false);
        // The panel slides itself in; the top bar leaves and the photo takes its place now.
        TabSwitchCallback tabSwitch = new TabSwitchCallback(this, effectId);
        // The three steps run back to back without waiting for any animation.
        tabSwitch.onSlideOutStart();
        tabSwitch.onSlideOutEnd();
        tabSwitch.onSlideInEnd();
    }

    @Override
    public void onConfirm() {
        toolController.closePanel();
        // The panel is closed first and the history notified after.
        historyManager.notifyStateChanged();
    }

    @Override
    public void onCancel() {
        toolController.resetPanel();
        // The panel is reset first and the history notified after.
        historyManager.notifyStateChanged();
    }

    @Override
    public void showCompareBtn(boolean show) {
        contentLayout.setButtonVisible(show, 0);
    }

    /** The material store is not part of this app: there is nothing more to fetch. */
    @Override
    public void onClickMoreButton(String packagePath, boolean addTime) {
        MessageToast.makeText(this, R.string.material_more_none, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRotateConfirm(int degree) {
        historyManager.notifyStateChanged();
    }
}
