package com.tencent.ttpic.module.editor.actions;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.albummanage.R;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.fb.FbSelectFieldView2;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The editing session an action runs in: it puts the views an action works with (the crop frame,
 * the paint and tilt views, the free rotation view, the cut-out view) over the photo, in the
 * editor's effect container, and takes the top bar away while a tool wants the whole screen.
 */
public class PhotoItem {
    /** EXIF's date and time format. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);

    private final PhotoView photoView;
    private final FrameLayout container;
    private final View topBar;

    public PhotoItem(PhotoView photoView, FrameLayout container, View topBar) {
        this.photoView = photoView;
        this.container = container;
        this.topBar = topBar;
    }

    private View add(int layout) {
        View view = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
        return view;
    }

    public CropView getCropView() {
        CropView view = (CropView) add(R.layout.editor_crop_view);
        RectF photo = photoView.getPhotoRect();
        view.setPhotoSize(photo.width(), photo.height());
        return view;
    }

    public TiltTouchView getTiltView() {
        TiltTouchView view = (TiltTouchView) add(R.layout.editor_tilt_view);
        RectF photo = photoView.getPhotoRect();
        view.setPhotoSize(photo.width(), photo.height());
        return view;
    }

    public PaintTouchView getPaintTouchView() {
        return (PaintTouchView) add(R.layout.editor_paint_view);
    }

    public PaintScaleTouchView getPaintScaleTouchView() {
        return (PaintScaleTouchView) add(R.layout.editor_paint_scableable_view);
    }

    public FbSelectFieldView2 getSelectFieldView() {
        return (FbSelectFieldView2) add(R.layout.editor_select_field_view);
    }

    /** The free rotation view over the photo, showing bitmap. */
    public View createRotateView(Bitmap bitmap) {
        View view = add(R.layout.editor_manual_rotation_view);
        RotateImageView foreground = (RotateImageView) view.findViewById(R.id.image_fg);
        RotateBgImageView background = (RotateBgImageView) view.findViewById(R.id.image_bg);
        foreground.setBgImageView(background);
        background.setImageBitmap(bitmap);
        foreground.setImageBitmap(bitmap);
        return view;
    }

    /** Ends the cut-out: its view leaves and the photo shows again. */
    public void finishLazySnap() {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof FbSelectFieldView2) {
                container.removeViewAt(i);
            }
        }
        photoView.setVisibility(View.VISIBLE);
    }

    public void setFullscreen(boolean fullscreen) {
        if (topBar != null) {
            topBar.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        }
    }

    public void setFullscreenMode(boolean fullscreen) {
        setFullscreen(fullscreen);
    }
}
