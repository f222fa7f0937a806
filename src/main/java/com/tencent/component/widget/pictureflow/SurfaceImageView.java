/*
 * SurfaceView that holds a drawable and lets a CanvasRenderer, set through setCallback, draw onto
 * its surface. The surface is transparent and placed on top of the window. Surface creation and
 * destruction start and stop a SurfaceRenderTask submitted to ThreadManager. The task receives the
 * holder and this view, and each change is signalled through a notify on the task's lock.
 * drawCallback forwards a canvas to the renderer, and setDrawable tracks the drawable's intrinsic
 * size, requesting layout when it changes.
 */
package com.tencent.component.widget.pictureflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.albummanage.util.Logger;
import com.tencent.component.thread.ThreadHandle;
import com.tencent.component.thread.ThreadManager;

public class SurfaceImageView extends SurfaceView implements SurfaceHolder.Callback {
	private Drawable drawable;
	private Uri imageUri;
	private int drawableWidth;
	private int drawableHeight;
	
	private CanvasRenderer renderer = null;
	SurfaceHolder surfaceHolder = null;
	private int loadVersion = 0;

	private Matrix drawMatrix = new Matrix();

	private int drawableLevel = 0;

	public SurfaceImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSurface();
	}

	public SurfaceImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		initSurface();
	}

	public void initSurface() {
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// Transparent format plus Z-order on top let the ImageView beneath show through wherever
		// nothing is drawn.
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		setZOrderOnTop(true);
	}

	public void setCallback(CanvasRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * 启动渲染子线程
	 */
	public void startRenderThread() {
		// The task is submitted once per start. Later calls while it runs only re-bind the holder and this view.
		if (renderHandle == null) {
			renderTask = new SurfaceRenderTask();
			renderHandle = ThreadManager.getInstance().submit(renderTask);
		}

		if (renderTask != null) {
			renderTask.setSurfaceHolder(surfaceHolder);
			renderTask.setSurfaceImageView(this);

			try {
				synchronized (renderTask.lock) {
					// Wakes a thread waiting on the task's lock so it sees the new holder and
					// view; any exception here is ignored.
					renderTask.lock.notify();
				}
			} catch (Exception e) {}
		}
	}

	/**
	 * 停止渲染子线程
	 */
	public void stopRenderThread() {
		if (renderHandle != null) {
			// Cancelling and clearing the handle lets the next startRenderThread submit a new
			// task.
			renderHandle.cancel();
			renderHandle = null;
		}

		if (renderTask != null) {
			renderTask.setSurfaceHolder(getHolder());
			// The view reference is cleared so the task no longer calls back into this view, then
			// the lock is notified so a waiting thread sees the change.
			renderTask.setSurfaceImageView(null);
			try {
				synchronized (renderTask.lock) {
					renderTask.lock.notify();
				}
			} catch (Exception e) {}
		}
	}

	private SurfaceRenderTask renderTask;

	private ThreadHandle renderHandle;

	public void setBitmap(Bitmap bitmap) {
		Context context = getContext();
		// Wraps the bitmap with the context's resources. Each call creates a new drawable, so
		// setDrawable's identity check always treats it as a change.
		setDrawable(new BitmapDrawable(context.getResources(), bitmap));
	}

	/**
	 * 设置要显示的drawable
	 * 
	 * @param drawable 要显示的drawable
	 */
	public void setDrawable(Drawable drawable) {
		if (this.drawable != drawable) {

			// Only a different object (by reference) resets the load version and URI. Layout is
			// requested only when the intrinsic size changes.
			loadVersion = 0;
			imageUri = null;

			int oldWidth = drawableWidth;
			int oldHeight = drawableHeight;

			applyDrawable(drawable);

			if (oldWidth != drawableWidth || oldHeight != drawableHeight) {
				requestLayout();
			}

		}
	}

	private void applyDrawable(Drawable d) {
		if (drawable != null) {
			// Detaches the old drawable so it can no longer invalidate or schedule work on this
			// view.
			drawable.setCallback(null);
			unscheduleDrawable(drawable);
		}

		drawable = d;

		if (d != null) {
			d.setCallback(this);
			if (d.isStateful()) {
				d.setState(getDrawableState());
			}
			d.setLevel(drawableLevel);
			drawableWidth = d.getIntrinsicWidth();
			drawableHeight = d.getIntrinsicHeight();
		} else {
			// A null drawable records a size of -1 on both sides.
			drawableWidth = drawableHeight = -1;
		}
	}

	public void drawCallback(Canvas canvas) {
		if (renderer != null) {
			renderer.drawOnSurface(canvas);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.log("SurfaceImageView", "surfaceCreated");
		startRenderThread();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Logger.log("SurfaceImageView", "surfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.log("SurfaceImageView", "surfaceDestroyed");
		stopRenderThread();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Logger.log("SurfaceImageView", "onAttachedToWindow");
	}

	@Override
	protected void onDetachedFromWindow() {
		Logger.log("SurfaceImageView", "onDetachedFromWindow");
		super.onDetachedFromWindow();
	}
}
