/*
 * Runs the foreground cut-out step. The user strokes over the picture, a FrontBackProcessor built
 * from a downscaled copy holds the selection, and commit renders the resulting mask. start fetches
 * selectView from the session. setupPreview then builds the processor, the zoom preview, the
 * stroke path view and, only when selectView is present, the gesture handler. Touches go to the
 * path view, selectView and the preview. The handler's callbacks add and remove these overlays and
 * report undo and redo state to a LazySnapUiCallback. release defers teardown to
 * LazySnapCleanupRunnable.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.microrapid.opencv.LazyPaintSelect;
import com.tencent.albummanage.R;
import com.tencent.ttpic.common.view.PreviewView;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.fb.FbSelectFieldView2;
import com.tencent.ttpic.module.editor.fb.FieldEventListener;
import com.tencent.ttpic.module.editor.fb.FieldGestureHandler;
import com.tencent.ttpic.module.editor.fb.FieldModel;
import com.tencent.ttpic.module.editor.fb.FieldStateListener;
import com.tencent.ttpic.module.lazysnap.FrontBackProcessor;
import com.tencent.ttpic.module.lazysnap.lazyPathView;
import com.tencent.ttpic.util.effect.LazySnapParams;

public class LazySnapAction extends EditAction implements FieldStateListener, FieldEventListener {
    protected PreviewView previewView;
    protected lazyPathView pathView;
    protected FrameLayout.LayoutParams layoutParams;
    /**
     * Built by setupPreview and set back to null by the cleanup runnable. When it is null, commit
     * falls back to an empty mask.
     */
    FieldModel segmenter;
    /**
     * Created only when selectView exists. undo, redo, the mode setters and refreshState call it
     * directly, so setupPreview must have built it first.
     */
    FieldGestureHandler editor;
    FbSelectFieldView2 selectView;
    LazySnapUiCallback callback;
    /**
     * A single params object reused for every render: start previews it, and commit fills it with
     * the mask thumbnail and bounds.
     */
    private LazySnapParams maskParams = new LazySnapParams();

    public LazySnapAction() {
    }

    @Override
    public void start() {
        this.busy = false;
        this.selectView = this.session.getSelectFieldView();
        // selectView is resumed here and paused again by the cleanup runnable.
        this.selectView.onResume();
        // The first render happens before any strokes, unlocked and not as a user step.
        this.applyRender(this.maskParams, false, false);
        this.rendered = true;
    }

    @Override
    public void stop() {
    }

    public void setupPreview(Bitmap bmp, int width, int height, PhotoView photoView) {
        RectF pr = new RectF();
        RectF fr = photoView.getPhotoRect();
        // Limit the working bitmap to 480x640.
        float ratio = Math.min(Math.min(640.0F / height, 1.0F), Math.min(480.0F / width, 1.0F));
        Matrix mc = new Matrix();
        // The photo's on-screen rect is fitted, centered, into the scaled size, and pr receives
        // the fitted rect. For example, a 960x1280 photo gives ratio min(0.5, 0.5) = 0.5 and a
        // 480x640 target.
        boolean hasChange = mc.setRectToRect(fr, new RectF(0.0F, 0.0F, (float) ((int) ((float) width * ratio)), (float) ((int) ((float) height * ratio))), Matrix.ScaleToFit.CENTER);
        if (hasChange) {
            mc.mapRect(pr, fr);
        }

        int scaledWidth;
        int scaledHeight;
        // Scaling happens only when the fitted rect is narrower than the on-screen photo rect. The
        // bitmap is then resized to pr's size, and the original is recycled unless
        // createScaledBitmap returned the same object.
        if (pr.width() < fr.width()) {
            scaledWidth = (int) pr.width();
            scaledHeight = (int) pr.height();
            Bitmap scaled = Bitmap.createScaledBitmap(bmp, scaledWidth, scaledHeight, false);
            if (bmp != scaled) {
                bmp.recycle();
            }
            bmp = scaled;
        }

        LazyPaintSelect.FormatAlphaBitmap(bmp);
        this.segmenter = new FrontBackProcessor(bmp);
        this.segmenter.addCallback(this);
        // On every path, the bitmap passed in ends up recycled, either here or at the scaling
        // step, so callers must not use it afterwards.
        bmp.recycle();
        // The preview and path views are created once and reused on later calls.
        if (this.previewView == null) {
            this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            this.previewView = new PreviewView(photoView.getContext());
            this.previewView.setZoom(1.01F);
            this.previewView.setPreviewEnabled(true);
        }

        if (this.pathView == null) {
            this.pathView = new lazyPathView(photoView.getContext());
            this.pathView.setPaintColor(-1593835521);
            this.pathView.setPaintStrokeWidth(20.0F);
            this.pathView.invalidate();
        }

        if (this.selectView != null) {
            // The handler links the processor with selectView and reports back through
            // FieldEventListener. It is fitted to the view before it is told the view is ready.
            this.editor = new FieldGestureHandler(this.selectView.getContext(), this.selectView);
            this.editor.setModel(this.segmenter);
            this.editor.setListener(this);
            this.editor.fitToView();
            this.editor.onViewChanged();
            this.editor.onViewReady();
            // The photo view is hidden 100 ms later, leaving selectView to show the picture.
            // onAnimationDone is then called directly so the preview gets its bitmap.
            photoView.postDelayed(new LazySnapHideRunnable(this, photoView), 100);
            this.onAnimationDone();
        }

        // Reads the pan-mode stroke size, which relies on the editor having been built above.
        this.previewView.setStrokeSize(this.editor.getStrokeSize(FieldGestureHandler.MODE_PAN));
    }

    @Override
    public void onStateChanged(boolean rebuild) {
    }

    @Override
    public void onHistoryChanged(boolean canRedo, boolean canUndo) {
        // Forwarded in the same order, canRedo first, that LazySnapUiCallback declares.
        if (this.callback != null) {
            this.callback.onStateChanged(canRedo, canUndo);
        }

    }

    /**
     * Renders the mask locked and as a user step. It uses the processor's thumbnail with its photo
     * size and bounds, or a null bitmap with size 0x0 and an empty Rect when there is no
     * processor.
     */
    public void commit() {
        Bitmap bitmap = null;
        if (this.segmenter != null) {
            bitmap = this.segmenter.getThumbnail();
        }

        this.maskParams.setBitmap(bitmap);
        if (this.segmenter != null) {
            this.maskParams.setBounds(this.segmenter.getPhotoWidth(), this.segmenter.getPhotoHeight(), this.segmenter.getBounds());
        } else {
            this.maskParams.setBounds(0, 0, new Rect());
        }

        this.applyRender(this.maskParams, true, true);
    }

    public void undo() {
        this.editor.undo();
    }

    public void redo() {
        this.editor.redo();
    }

    /**
     * Only asks the handler to announce its history state again, the same call as refreshState. It
     * also replaces EditAction.reset, so the applied flag is left as it is.
     */
    public void reset() {
        this.editor.notifyHistoryChanged();
    }

    public void setCallback(LazySnapUiCallback callback) {
        this.callback = callback;
    }

    /**
     * The pen uses MODE_ADD and pan uses MODE_PAN.
     */
    public void setPenMode() {
        this.editor.setMode(FieldGestureHandler.MODE_ADD);
    }

    public void setPanMode() {
        this.editor.setMode(FieldGestureHandler.MODE_PAN);
    }

    /** The pen: strokes add to the subject. */
    public void switchToPenMode() {
        this.editor.setMode(FieldGestureHandler.MODE_ADD);
    }

    /** The eraser: strokes take from the subject. */
    public void switchToEraserMode() {
        this.editor.setMode(FieldGestureHandler.MODE_REMOVE);
    }

    /** Tells the panel again whether undo and redo can be done. */
    public void refreshState() {
        this.editor.notifyHistoryChanged();
    }

    /** Compare: the cut-out view steps aside so the photo under it shows. */
    public void prepareCompare() {
        setSelectVisible(false);
    }

    /**
     * Ends a compare or an apply: with done the cut-out view comes back over the photo, which it
     * hides again; without, the photo stays shown.
     */
    public void finishProcessing(boolean done) {
        if (done) {
            setSelectVisible(true);
            this.getPhotoView().setVisibility(View.INVISIBLE);
        }
    }

    public void setSelectVisible(boolean isVisible) {
        this.selectView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        // requestRender asks selectView to draw again after the visibility change.
        this.selectView.requestRender();
    }

    public void postDelayed(Runnable runnable, long delay) {
        this.selectView.postDelayed(runnable, delay);
    }

    /**
     * Reports false whatever mode the handler is in.
     */
    @Override
    public boolean isPanMode() {
        return false;
    }

    /**
     * Clears the preview's stroke size at once, then posts the rest of the teardown, which ends
     * with the session's finishLazySnap. This method replaces EditAction.release, so filter is not
     * cleared here.
     */
    public void release() {
        if (this.previewView != null) {
            this.previewView.setStrokeSize(null);
        }
        this.getPhotoView().post(new LazySnapCleanupRunnable(this));
    }

    /**
     * Every event reaches the path view. Single-finger events also pan selectView and move the
     * preview to the finger.
     */
    @Override
    public void dispatchEvent(MotionEvent event) {
        this.pathView.handleTouch(event);
        if (event.getPointerCount() == 1) {
            this.selectView.panBy(event.getX(), event.getY());
            this.previewView.moveTo(event.getX(), event.getY());
        }


    }

    @Override
    public void onZoomBoundsChanged(boolean isMinZoom, boolean isMaxZoom) {
    }

    @Override
    public void onScaleStateChanged(boolean isPanMode) {
        // The path view is detached first so it is never added twice. In pan mode it is added to
        // selectView's parent with the shared layout params.
        if (this.pathView.getParent() != null) {
            ((ViewGroup) this.pathView.getParent()).removeView(this.pathView);
        }

        if (isPanMode) {
            ((ViewGroup) this.selectView.getParent()).addView(this.pathView, this.layoutParams);
        }

    }

    @Override
    public void onTouchStateChanged(boolean isTouched) {
        // The preview follows the same remove-then-add pattern. While the view is touched, the
        // preview sits in selectView's parent and selectView is given the preview's bitmap. When
        // the touch ends, the preview is removed and selectView's bitmap is cleared.
        if (this.previewView.getParent() != null) {
            ((ViewGroup) this.previewView.getParent()).removeView(this.previewView);
            this.selectView.setBitmap((Bitmap) null);
        }

        if (isTouched) {
            ((ViewGroup) this.selectView.getParent()).addView(this.previewView, this.layoutParams);
            this.selectView.setBitmap(this.previewView.getBitmap());
        }

    }

    @Override
    public void onAnimationDone() {
        this.previewView.setStrokeSize(null);
        // Each call allocates a new square ARGB_8888 bitmap of the zoom_image_preview_size
        // dimension and shares it between the preview and selectView.
        int size = (int) this.previewView.getContext().getResources().getDimension(R.dimen.zoom_image_preview_size);
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        this.previewView.setViewSize(true, this.selectView.getWidth(), this.selectView.getHeight());
        this.previewView.setBitmap(b);
        this.selectView.setBitmap(b);
    }

    @Override
    public void onPhotoChanged(boolean isReady) {
        // Posted to selectView, and the runnable uses callback without a check, so setCallback
        // must come first.
        this.selectView.post(new LazySnapVisibilityRunnable(this, isReady));
    }

}
