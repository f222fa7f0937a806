/*
 * Wraps a LazyPaintSelect selector and a result bitmap of the same size as the image behind the
 * FieldModel interface. The stroke methods wrap their arguments in small Runnable tasks and
 * enqueue them. A ProcessThread started by the constructor takes the tasks one at a time, oldest
 * first, and calls back into applyEraser, applyPoints or updateSelection. Every operation except
 * applyPoints and dropping points ends with refreshProcess, which redraws resultBitmap under that
 * bitmap's lock. Each of these operations is bracketed by onStateChanged(true) and
 * onStateChanged(false) to the registered listeners.
 */
package com.tencent.ttpic.module.lazysnap;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.microrapid.opencv.LazyPaintSelect;
import com.tencent.ttpic.module.editor.fb.FieldModel;
import com.tencent.ttpic.module.editor.fb.FieldSelection;
import com.tencent.ttpic.module.editor.fb.FieldStateListener;
import com.tencent.ttpic.util.BitmapUtils2;
import com.tencent.view.Photo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs the LazyPaintSelect foreground/background selection on a worker thread.
 * Eraser and point operations are queued and executed in order; when more than
 * 20 tasks are waiting, the oldest one is dropped.
 */
public class FrontBackProcessor implements FieldModel {

	/**
	 * Registered FieldStateListeners, without duplicates; every access holds this list's own lock.
	 */
	private List listeners = new LinkedList( );
	/**
	 * Pending Runnables, oldest first; its monitor guards every access and wakes the worker in
	 * takeTask.
	 */
	private List taskQueue = new LinkedList( );
	private Bitmap resultBitmap;
	private LazyPaintSelect paintSelect;
	private boolean redBackground = true;
	/**
	 * Volatile so the worker sees the false set by reset at its next loop check.
	 */
	private volatile boolean running;
	private Thread processThread;
	int width;
	int height;

	public FrontBackProcessor( Bitmap bitmap ) {
		width = 0;
		height = 0;
		running = true;
		initialize(bitmap);
		processThread = new ProcessThread(this, "FrontBackProcessThread");
		processThread.start();
	}

	private void initialize(Bitmap bitmap) {
		paintSelect = new LazyPaintSelect(bitmap);
		paintSelect.setSelectionMode(1);

		/**
		 * create resultBitmap with the size of the image
		 */
		resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		// Lets the selector draw its current state into resultBitmap before any stroke arrives.
		paintSelect.updateProcess(resultBitmap);
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		// This flag chooses between the red filter and the green-blue filter in getResult.
		redBackground = paintSelect.CheckRedBack();
	}

	/**
	 * Runs on ProcessThread. Tasks run after takeTask has released the queue lock, so enqueue is
	 * not blocked by native work. The loop ends when reset's interrupt wakes takeTask, or when
	 * running is false at the next check.
	 */
	final void processLoop() {
		try {
			while (running) {
				Runnable task = takeTask();
				task.run();
			}
		} catch (InterruptedException e) {
			// thread stopped
		}
	}

	private Runnable takeTask() throws InterruptedException {
		synchronized (taskQueue) {
			while (taskQueue.isEmpty()) {
				taskQueue.wait();
			}
			return (Runnable) taskQueue.remove(0);
		}
	}

	/**
	 * Stops the worker thread and releases the bitmap and the native selector
	 */
	@Override
	public void reset() {
		running = false;
		processThread.interrupt();
		// Skips the join when reset runs on the worker itself, because a thread joining itself
		// would wait forever.
		if (Thread.currentThread() != processThread) {
			try {
				processThread.join();
			} catch (InterruptedException e) {
				// Restores the caller's interrupt flag so its own code can still see the
				// interruption.
				Thread.currentThread().interrupt();
			}
		}
		if (resultBitmap != null && !resultBitmap.isRecycled()) {
			resultBitmap.recycle();
			resultBitmap = null;
		}
		if (paintSelect != null) {
			paintSelect.dispose();
			paintSelect = null;
		}
	}

	private void enqueue(Runnable task) {
		synchronized (taskQueue) {
			// With 21 tasks waiting, a new task first drops the head, so the queue stays at 21.
			if (taskQueue.size() > 20) {
				taskQueue.remove(0);
			}
			taskQueue.add(task);
			taskQueue.notifyAll();
		}
	}

	@Override
	public void addCallback(FieldStateListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	/**
	 * Runs on whichever thread performs the operation, so listeners may get onStateChanged off the
	 * main thread.
	 */
	private void notifyProcessing(boolean processing) {
		synchronized (listeners) {
			Iterator iterator = listeners.iterator();
			while (iterator.hasNext()) {
				FieldStateListener listener = (FieldStateListener) iterator.next();
				listener.onStateChanged(processing);
			}
		}
	}

	private void notifyDone(boolean processing) {
		synchronized (listeners) {
			Iterator iterator = listeners.iterator();
			while (iterator.hasNext()) {
				FieldStateListener listener = (FieldStateListener) iterator.next();
				listener.onPhotoChanged(processing);
			}
		}
	}

	/**
	 * get result
	 */
	public Bitmap getResult() {
		// The lock keeps the filter from reading the bitmap while refreshProcess has native code
		// redraw it.
		synchronized (resultBitmap) {
			Bitmap bitmap;
			
			if (redBackground)
			{
				bitmap = BitmapUtils2.applyRedLiftFilter(resultBitmap);
			}
			else
			{
				bitmap = BitmapUtils2.applyGreenBlueLiftFilter(resultBitmap);
			}
			return bitmap;
		}
	}
	
	@Override
	public Photo getResultPhoto() {
		Bitmap bitmap = getResult();
		return (bitmap != null) ? Photo.create(bitmap) : null;
	}

	@Override
	public Bitmap getThumbnail() {
		synchronized (resultBitmap) {
			// Returns an immutable ARGB_8888 copy made under the same lock.
			return resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
	}
	
	@Override
	public Photo getSourcePhoto() {
		synchronized (resultBitmap) {
			return Photo.createWithoutRecycle(resultBitmap);
		}
	}

	@Override
	public void beginSelection(FieldSelection stroke) {
		// beginSelection and toggleSelection both queue an eraser pass and differ only in the
		// mode: 1 for beginSelection, 0 for toggleSelection.
		enqueue(new EraserTask(this, stroke));
	}

	@Override
	public void toggleSelection(FieldSelection stroke) {
		enqueue(new RestoreEraserTask(this, stroke));
	}

	/**
	 * Refresh process in native code 
	 */
	private void refreshProcess() {
		synchronized (resultBitmap) {
			paintSelect.updateProcess(resultBitmap);
		}
	}

	/**
	 * brushMode false applies the eraser. brushMode true with moved false only drops the collected points,
	 * with no refresh and no notification. Both true runs the lazy update and then sends
	 * onPhotoChanged(false).
	 */
	void updateSelection(boolean brushMode, boolean moved) {
		if( brushMode == false ) {
			// apply eraser
			notifyProcessing(true);
			paintSelect.updateEraser();
			refreshProcess();
			notifyProcessing(false);
		} else if( moved == false ) {
			// drop the collected points
			paintSelect.resetPoints();
		} else {
			/**
			 * update foreground as well as background
			 */
			notifyProcessing(true);
			paintSelect.updateLazy();
			refreshProcess();
			notifyProcessing(false);
			notifyDone(false);
		}
	}

	@Override
	public void commitStroke(boolean brushMode, boolean moved) {
		LazyUpdateTask task = new LazyUpdateTask(this, brushMode, moved);
		// Listeners get onPhotoChanged(true) here, on the caller's thread. The queued lazy update
		// sends onPhotoChanged(false) after it finishes.
		if (brushMode && moved) {
			notifyDone(true);
		}
		enqueue(task);
	}

	void applyEraser(FieldSelection stroke, int mode) {
		notifyProcessing(true);
		paintSelect.setSelectionMode( mode );
		paintSelect.addEraser(stroke.getX(), stroke.getY(), stroke.getWidth(), stroke.getHeight(), stroke.getMode());
		refreshProcess();
		notifyProcessing(false);
	}

	@Override
	public void finishEdit() {
	}

	/**
	 * Unlike strokes, undo and redo run on the calling thread, not through the queue.
	 */
	@Override
	public void undo() {
		notifyProcessing(true);
		paintSelect.undo();
		refreshProcess();
		notifyProcessing(false);
	}

	@Override
	public void redo() {
		notifyProcessing(true);
		paintSelect.redo();
		refreshProcess();
		notifyProcessing(false);
	}

	@Override
	public int getPhotoWidth() {
		return width;
	}

	@Override
	public int getPhotoHeight() {
		return height;
	}

	@Override
	public Rect getBounds() {
		return paintSelect.getSelectRect();
	}

	// --------------- NOT IMPLEMENTS ---------------

	@Override
	public void dragTo(int x, int y) {
	}

	/**
	 * Points are only collected here, with no refresh; the image is redrawn later by the lazy
	 * update that commitStroke queues.
	 */
	void applyPoints( FieldSelection stroke, int mode ) {
		// apply point action
		notifyProcessing(true);
		paintSelect.setSelectionMode( mode );
		paintSelect.addPoints(stroke.getX(), stroke.getY(), stroke.getWidth(), stroke.getHeight(), stroke.getMode());
		notifyProcessing(false);
	}

	@Override
	public void addSelection( FieldSelection stroke ) {
		enqueue( new AddPointsTask(this, stroke) );
	}

	@Override
	public void removeSelection( FieldSelection stroke ) {
		enqueue( new RestorePointsTask(this, stroke) );
	}

	@Override
	public boolean canUndo() {
		// paintSelect is null after reset, so both checks then report false.
		return paintSelect == null ? false : paintSelect.canUndo();
	}

	@Override
	public boolean canRedo() {
		return paintSelect == null ? false : paintSelect.canRedo();
	}

	@Override
	public boolean isSelecting() {
		return true;
	}

}
