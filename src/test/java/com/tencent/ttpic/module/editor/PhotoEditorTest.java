package com.tencent.ttpic.module.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.module.preview.GalleryViewer;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.ttpic.logic.db.ResourceProvider;
import com.tencent.ttpic.module.editor.actions.PaintScaleTouchView;
import com.tencent.ttpic.module.editor.fb.FbSelectFieldView2;
import com.tencent.ttpic.module.editor.fb.FieldFrames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The editor opened from the viewer's edit button for the jobs that save, else with the intent
 * that button sends on a 200 x 100 photo whose left half is red and right half blue. The GL thread
 * that would run the editor's queued render work is the host's part: pump() runs the renderer's
 * frames.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    private File photo;
    private ActivityController<PhotoEditor> controller;
    private PhotoEditor editor;
    private UiFixture fx;
    private MainActivity main;
    private IImageList photos;

    @Before
    public void setUp() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        dir.mkdirs();
        photo = new File(dir, "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, 100, 100);
        canvas.drawColor(Color.RED);
        canvas.clipRect(100, 0, 200, 100, android.graphics.Region.Op.REPLACE);
        canvas.drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Native graphics start up on this thread before the app's threads decode photos.
        BitmapFactory.decodeFile(photo.getPath());
        // The device creates the app's providers when the app starts.
        Robolectric.setupContentProvider(ResourceProvider.class, "com.tencent.albummanage.provider.ResourceProvider");
    }

    /** Replaces the photo with a left-to-right grey ramp, 0 at x 0 and 199 at x 199. */
    private void rampPhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, Color.rgb(x, x, x));
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private View overlay() {
        return ((ViewGroup) editor.findViewById(R.id.container)).getChildAt(0);
    }

    /** Confirms the open panel with its bar's done button and waits until it is closed. */
    private void confirmPanel() throws Exception {
        click(editor.findViewById(R.id.effects_bar_actions), R.id.btn_done);
        pumpUntil(() -> !editor.toolController.hasPanel() && editor.photoView.renderer.pendingRunnables.isEmpty());
    }

    /** Starts the editor with the intent GalleryViewer's edit button sends. */
    private void open() throws Exception {
        Intent intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), PhotoEditor.class);
        intent.putExtra("uri", Uri.fromFile(photo));
        intent.putExtra("to_face_beauty", false);
        intent.putExtra("image_path", photo.getPath());
        intent.putExtra("preview_path", Uri.fromFile(new File(photo.getParent(), ".preview_photo.jpg")));
        intent.putExtra("photoDateTime", 1400000000000L);
        intent.putExtra("group_id", 3);
        intent.putExtra("media-set-path", "/local/all");
        intent.putExtra("media-set-type", "local");
        open(intent);
    }

    private void open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(PhotoEditor.class, intent).setup();
        editor = controller.get();
        editor.photoView.renderer.onSurfaceCreated(null, null);
        editor.photoView.renderer.onSurfaceChanged(null, 480, 640);
        pumpUntil(() -> editor.photoLoaded);
    }

    /** Runs queued GL work and the main looper until the condition holds. */
    private void pumpUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            pump();
            if (done.call()) {
                pump();
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("editor did not get there: finishing " + editor.isFinishing() + " loaded " + editor.photoLoaded + " pending " + editor.pendingSource
                + " source " + editor.history.sourcePhoto + " queue " + editor.photoView.renderer.pendingRunnables.size());
    }

    private void pump() {
        PhotoRenderer renderer = editor.photoView.renderer;
        for (int i = 0; i < 50 && !renderer.pendingRunnables.isEmpty(); i++) {
            renderer.onDrawFrame(null);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    private void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
        pump();
    }

    /** Saves through the top bar and returns the saved file, which the result hands back. */
    private File save() throws Exception {
        click(editor.getWindow().getDecorView(), R.id.confirm);
        pumpUntil(() -> editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(editor.getIntent().getIntExtra("group_id", 0), result.getIntExtra("group_id", -1));
        assertEquals(editor.getIntent().getStringExtra("media-set-path"), result.getStringExtra("media-set-path"));
        File saved = new File(result.getStringExtra("uri"));
        assertTrue(saved.exists());
        return saved;
    }

    private static boolean near(int colour, int expected) {
        return Math.abs(Color.red(colour) - Color.red(expected)) < 40
                && Math.abs(Color.green(colour) - Color.green(expected)) < 40
                && Math.abs(Color.blue(colour) - Color.blue(expected)) < 40;
    }

    /**
     * As the app gets there: the first time the photo tab and the fixture's 320 x 240 photo camera1
     * (its red rises from 0 at the left edge) tapped full screen, then the viewer's edit button.
     */
    private void openFromViewer() throws Exception {
        if (fx == null) {
            fx = new UiFixture().scan();
            main = fx.startMain();
            main.findViewById(R.id.btn_enter).performClick();
            photos = (IImageList) main.getCurrentFragment();
            // The tab's list gets its rows after its data: tapped once the photo's cell is there.
            UiFixture.await("the photo's cell", () -> {
                try {
                    UiFixture.tapPhoto((ListView) photos.getListView(), fx.camera1);
                    return true;
                } catch (AssertionError notYet) {
                    return false;
                }
            });
            UiFixture.await("the viewer", () -> GalleryViewer.getInstance() != null
                    && GalleryViewer.getInstance().getViewerVisibility() == View.VISIBLE);
        }
        assertEquals(fx.camera1, GalleryViewer.getInstance().getCurrentPhoto().getUri());
        // past the viewer's guard against quick repeated clicks
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(R.id.edit_button_in_viewer).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PhotoEditor.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(fx.camera1)), started.intent.getParcelableExtra("uri"));
        assertEquals(fx.camera1, started.intent.getStringExtra("image_path"));

        open(started.intent);
        assertEquals(320, editor.photoView.getPhoto().width());
        assertEquals(240, editor.photoView.getPhoto().height());
        assertTrue(editor.photoView.inputEnabled);
    }

    /**
     * The jobs that save, each opened from the viewer's edit button. The app's singletons outlive
     * a test, so the photos are scanned once a JVM and these jobs share one test.
     */
    @Test
    public void editButtonOpensTheEditorAndEachJobSaves() throws Exception {
        // A quarter turn, undone and redone, is saved as a new photo.
        openFromViewer();
        click(editor.toolbar, R.id.editor_btn_rotate);
        pumpUntil(() -> editor.history.getCurrentPhoto().height() == 320);
        click(editor.getWindow().getDecorView(), R.id.action_undo);
        pumpUntil(() -> editor.history.getCurrentPhoto().width() == 320);
        assertTrue(!editor.history.canUndo());
        assertTrue(editor.history.canRedo());
        click(editor.getWindow().getDecorView(), R.id.action_redo);
        pumpUntil(() -> editor.history.getCurrentPhoto().height() == 320);
        Bitmap turned = BitmapFactory.decodeFile(save().getPath());
        assertEquals(240, turned.getWidth());
        assertEquals(320, turned.getHeight());
        // Clockwise: the photo's left edge, where red is 0, is now on top.
        assertTrue(Color.red(turned.getPixel(120, 5)) < 30);
        assertTrue(Color.red(turned.getPixel(120, 314)) > 225);

        // A 1:1 crop is saved as a new photo beside it, which the photo tab then lists.
        openFromViewer();
        click(editor.toolbar, R.id.editor_btn_crop);
        View panel = editor.findViewById(R.id.effects_bar_actions);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.button_list)).getChildAt(0);
        // Free, original, 1:1 ...
        buttons.getChildAt(2).performClick();
        pump();
        click(panel, R.id.btn_done);
        pumpUntil(() -> editor.history.getCurrentPhoto().width() == 240);
        final File cropped = save();
        assertEquals(new File(fx.camera1).getParent(), cropped.getParent());
        assertNotEquals(fx.camera1, cropped.getPath());
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(240, square.getWidth());
        assertEquals(240, square.getHeight());
        // The middle square starts 40 pixels in.
        assertEquals(40 * 255 / 320, Color.red(square.getPixel(0, 120)), 12);
        UiFixture.await("the new photo in the photo tab", () -> UiFixture.shown(photos).contains(cropped.getPath()));

        // With the edit-save setting on, a doodle stroke is painted into the overwritten photo.
        AppSettings.getInstance().enableEditSave();
        Bitmap before = BitmapFactory.decodeFile(fx.camera1);
        assertEquals(320, before.getWidth());
        openFromViewer();
        click(editor.toolbar, R.id.editor_btn_doodle);
        View doodle = editor.findViewById(R.id.effects_bar_actions);
        click(doodle, R.id.btn_doodle_white);
        PaintScaleTouchView view = (PaintScaleTouchView) overlay();
        pumpUntil(() -> view.getWidth() > 0 && editor.photoView.renderer.pendingRunnables.isEmpty());
        // A stroke across the middle of the view, where the photo is shown centred.
        float y = view.getHeight() / 2f;
        drag(view, view.getWidth() * 0.3f, y, view.getWidth() * 0.7f, y);
        click(doodle, R.id.btn_done);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        pumpUntil(() -> !editor.toolController.hasPanel());
        File saved = save();
        assertEquals(fx.camera1, saved.getPath());
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(320, bitmap.getWidth());
        // Under the stroke the photo is white; above and below it keeps its colours.
        assertTrue(near(bitmap.getPixel(160, 120), Color.WHITE));
        assertTrue(near(bitmap.getPixel(112, 120), Color.WHITE));
        assertTrue(near(bitmap.getPixel(112, 5), before.getPixel(112, 5)));
        assertTrue(near(bitmap.getPixel(208, 235), before.getPixel(208, 235)));
    }

    @Test
    public void aPhotoThatCannotBeReadClosesTheEditor() throws Exception {
        photo.delete();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditor.class);
        intent.putExtra("uri", Uri.fromFile(photo));
        editor = Robolectric.buildActivity(PhotoEditor.class, intent).setup().get();
        pumpUntil(() -> editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    @Test
    public void blackAndWhitePreset() throws Exception {
        open();
        click(editor.toolbar, R.id.editor_btn_filter);
        ViewGroup presets = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.button_list)).getChildAt(0);
        presets.getChildAt(10).performClick(); // weicobw
        pumpUntil(() -> editor.history.getCurrentPhoto().save().getPixel(20, 50) != editor.history.sourcePhoto.save().getPixel(20, 50));
        confirmPanel();
        Bitmap result = editor.history.getCurrentPhoto().save();
        int red = result.getPixel(20, 50);
        // Mixed at 0.8 with the grey of the red: far less red than the photo's 255 to 0.
        assertTrue(Color.red(red) - Color.green(red) < 80);
    }

    @Test
    public void brightnessSlider() throws Exception {
        open();
        click(editor.toolbar, R.id.editor_btn_adjust);
        android.widget.SeekBar brightness = (android.widget.SeekBar) editor.findViewById(R.id.seekbar_brightness);
        pumpUntil(() -> brightness.getWidth() > 0);
        drag(brightness, brightness.getWidth() / 2f, brightness.getHeight() / 2f, brightness.getWidth() - 1, brightness.getHeight() / 2f);
        pumpUntil(() -> Color.green(editor.history.getCurrentPhoto().save().getPixel(20, 50)) > 60);
        confirmPanel();
        int red = editor.history.getCurrentPhoto().save().getPixel(20, 50);
        assertTrue(Color.red(red) > 240 && Color.green(red) > 60 && Color.blue(red) > 60);
    }

    @Test
    public void tiltShiftBlursOutsideTheCircle() throws Exception {
        open();
        click(editor.toolbar, R.id.editor_btn_blur);
        View tilt = overlay();
        pumpUntil(() -> tilt.getWidth() > 0);
        // A tap in the middle leaves the circle there; half a second later it is rendered.
        drag(tilt, tilt.getWidth() / 2f, tilt.getHeight() / 2f, tilt.getWidth() / 2f, tilt.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        pumpUntil(() -> editor.history.getCurrentPhoto().save().getPixel(100, 2) != editor.history.sourcePhoto.save().getPixel(100, 2));
        confirmPanel();
        Bitmap result = editor.history.getCurrentPhoto().save();
        // The top of the red and blue border is far from the centre: red and blue run together.
        int edge = result.getPixel(100, 2);
        assertTrue(Color.red(edge) > 60 && Color.blue(edge) > 60);
        // The far corners stay as they were.
        assertTrue(near(result.getPixel(2, 50), Color.RED));
    }

    @Test
    public void mosaicStrokeTurnsTheRampIntoBlocks() throws Exception {
        rampPhoto();
        open();
        click(editor.toolbar, R.id.editor_btn_mosaic);
        View paint = overlay();
        pumpUntil(() -> paint.getWidth() > 0 && editor.photoView.renderer.pendingRunnables.isEmpty());
        float y = paint.getHeight() / 2f;
        drag(paint, paint.getWidth() * 0.3f, y, paint.getWidth() * 0.7f, y);
        confirmPanel();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        pumpUntil(() -> !editor.toolController.hasPanel());
        Bitmap result = editor.history.getCurrentPhoto().save();
        // Blocks are 10 pixels (a twentieth of 200): 91 and 98 now share a grey, 1 and 8 do not.
        assertEquals(result.getPixel(91, 50), result.getPixel(98, 50));
        assertNotEquals(result.getPixel(1, 50), result.getPixel(8, 50));
    }

    @Test
    public void compareShowsTheOriginalWhileHeld() throws Exception {
        open();
        click(editor.toolbar, R.id.editor_btn_rotate);
        pumpUntil(() -> editor.history.getCurrentPhoto().height() == 200);
        editor.contentLayout.setPressedState(true);
        pumpUntil(() -> editor.photoView.getPhoto().width() == 200);
        editor.contentLayout.setPressedState(false);
        pumpUntil(() -> editor.photoView.getPhoto().height() == 200);
    }

    /** Two fingers on the photo, each dx to the side of (x, y). */
    private static MotionEvent fingers(long t, int action, float x, float y, float dx) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = i == 0 ? x - dx : x + dx;
            at[i].y = y;
            at[i].pressure = 1;
        }
        return MotionEvent.obtain(t, t + 20, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsThePhoto() throws Exception {
        open();
        View content = editor.contentLayout;
        float x = content.getWidth() / 2f, y = content.getHeight() / 2f;
        float before = editor.photoView.renderer.zoomLevel;
        long t = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 20, y, 0));
        content.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 20));
        content.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, x, y, 40));
        content.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, x, y, 60));
        pump();
        assertTrue(editor.photoView.renderer.zoomLevel > before);
    }

    @Test
    public void bundledFramesAreListedAndLaidOver() throws Exception {
        open();
        click(editor.toolbar, R.id.editor_btn_frame);
        it.sephiroth.android.library.widget.HListView list =
                (it.sephiroth.android.library.widget.HListView) editor.findViewById(R.id.button_list);
        // "More", then the two frames in the app's assets; the first is laid on at once.
        pumpUntil(() -> list.getChildCount() == 3 && near(editor.history.getCurrentPhoto().save().getPixel(2, 50), 0xFF1E88E5));
        list.performItemClick(list.getChildAt(2), 2, 0);
        pumpUntil(() -> near(editor.history.getCurrentPhoto().save().getPixel(2, 50), Color.WHITE));
        confirmPanel();
        Bitmap result = editor.history.getCurrentPhoto().save();
        assertTrue(near(result.getPixel(100, 2), Color.WHITE));
        assertTrue(near(result.getPixel(50, 50), Color.RED));
    }

    @Test
    public void cutOutKeepsThePaintedSubjectSharp() throws Exception {
        open();
        click(editor.toolbar, R.id.editor_btn_bokeh);
        FbSelectFieldView2 field = (FbSelectFieldView2) overlay();
        pumpUntil(() -> {
            FieldFrames.draw(field);
            return field.hasPhoto();
        });
        // A stroke on the red half marks it as the subject; the selector grows it over the red.
        float y = field.getHeight() / 2f;
        drag(field, field.getWidth() * 0.1f, y, field.getWidth() * 0.4f, y);
        // It grows on the selector's own thread, behind a progress dialog that goes when it is done.
        pumpUntil(() -> {
            FieldFrames.draw(field);
            return editor.progressCount == 0;
        });
        click(editor.findViewById(R.id.effects_bar_actions), R.id.btn_done);
        pumpUntil(() -> !editor.toolController.hasPanel() && editor.photoView.renderer.pendingRunnables.isEmpty());
        Bitmap result = editor.history.getCurrentPhoto().save();
        // The blue background next to the subject is blurred with its red; the subject is not.
        int background = result.getPixel(102, 50);
        assertTrue(Color.red(background) > 40 && Color.blue(background) > 40);
        assertTrue(near(result.getPixel(98, 50), Color.RED));
    }
}
