/*
 * Ties three pieces together: the inherited transform view draws and moves the picture, an
 * AsyncImageLoader targeting this view fetches it, and a GestureForwarder installed at
 * construction turns the touch handler's item callbacks into calls on the optional gesture and tap
 * listeners. Loading, zoom and texture control are thin wrappers over the loader and the base
 * class.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.component.widget.pictureflow.ImageGestureListener;
import com.tencent.component.widget.pictureflow.ImageTapListener;
import com.tencent.component.widget.pictureflow.ImprovedMultiTransformImageView;
import com.tencent.component.widget.pictureflow.ItemClickListener;

/**
 * The viewer's page picture: an ImprovedMultiTransformImageView (zoom, pan, tiles, pager drags)
 * that loads its picture with an AsyncImageLoader and reports gestures and taps to the listeners
 * set on it.
 */
public class ImprovedAsyncMultiTransformImageView extends ImprovedMultiTransformImageView implements ImageLoadTarget
{
    /**
     * The view is both the loader's host, whose post, size and resources it uses, and its target,
     * so a delivered drawable goes straight into setImageDrawable.
     */
    private final AsyncImageLoader imageLoader = new AsyncImageLoader(this, this);

    private ImageGestureListener gestureListener;

    private ImageTapListener tapListener;

    public ImprovedAsyncMultiTransformImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ImprovedAsyncMultiTransformImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Installed once here; the listeners can be set or replaced later because the forwarder
        // reads them at each event.
        setOnItemClickListener(new GestureForwarder(this));
    }

    public AsyncImageLoader.AsyncOptions getAsyncOptions()
    {
        return imageLoader.getOptions();
    }

    public void setImageLoadListener(ImageLoadListener listener)
    {
        imageLoader.setListener(listener);
    }

    public void setAsyncLoadEnabled(boolean enabled)
    {
        imageLoader.setAsyncEnabled(enabled);
    }

    /**
     * The path is set first, so the picture's EXIF rotation and the detail tiles follow it.
     */
    public void setAsyncImage(String url)
    {
        setImagePath(url);
        imageLoader.loadImage(url);
    }

    public void clearImage()
    {
        // Cancel first, so a decode or download still in flight is dropped by the loader's number
        // check instead of refilling the view after it is cleared.
        imageLoader.cancel();
        setImageDrawable(null);
    }

    public void setOnImageGestureListener(ImageGestureListener listener)
    {
        gestureListener = listener;
    }

    public void setOnImageTapListener(ImageTapListener listener)
    {
        tapListener = listener;
    }

    /**
     * Zoom and pan work in matrix mode only, and only while the touch handler is on.
     */
    public void setTransformEnabled(boolean enabled)
    {
        setMatrixMode(enabled);
        setTouchEnabled(enabled);
    }

    public void resetTransform()
    {
        resetSupplementMatrix();
    }

    /**
     * Refits the picture after the screen orientation changed.
     */
    public void applyOrientation(int orientation)
    {
        // orientation is not used; the base matrix is recomputed from the current view size.
        updateBaseMatrix();
    }

    public void prepareTextures()
    {
        attachHelper();
    }

    public void freeTextures()
    {
        detachHelper();
    }

    private static class GestureForwarder implements ItemClickListener
    {
        private final ImprovedAsyncMultiTransformImageView view;

        GestureForwarder(ImprovedAsyncMultiTransformImageView view)
        {
            this.view = view;
        }

        @Override
        public boolean onDown(MotionEvent e)
        {
            // Each callback returns false, leaving the event unhandled, when its listener is
            // unset; onRelease maps to onUp and onSingleTap to onSingleTapUp.
            return view.gestureListener != null && view.gestureListener.onDown(e);
        }

        @Override
        public boolean onRelease(MotionEvent e)
        {
            return view.gestureListener != null && view.gestureListener.onUp(e);
        }

        @Override
        public boolean onSingleTap(MotionEvent e)
        {
            return view.gestureListener != null && view.gestureListener.onSingleTapUp(e);
        }

        @Override
        public boolean onLongPress(MotionEvent e)
        {
            return view.gestureListener != null && view.gestureListener.onLongPress(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {
            return view.tapListener != null && view.tapListener.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            // A double tap goes to the tap listener's onDoubleTapEvent, not to the gesture
            // listener.
            return view.tapListener != null && view.tapListener.onDoubleTapEvent(e);
        }
    }
}
