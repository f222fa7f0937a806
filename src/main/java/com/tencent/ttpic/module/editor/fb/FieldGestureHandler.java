/*
 * Turns touches on a FbSelectFieldView2 into FieldModel edits and view zoom. ZoomState maps
 * points: a photo point is current + (screen - viewSize/2) / zoom, and zoom stays 0 until
 * onViewReady or fitToView fits the photo. onTouch feeds every event to the ScaleListener, then
 * routes single-finger touches either to panning or to editing by mode; edit strokes go to the
 * model and end in commitStroke. Model and view callbacks queue tasks on the GL view to swap
 * photos or sync the visible rectangle. setModel must run before touches have any effect.
 */
package com.tencent.ttpic.module.editor.fb;

import android.content.Context;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import com.tencent.view.Photo;

public class FieldGestureHandler
  implements View.OnTouchListener, FieldViewCallback, FieldStateListener
{
  public static int MODE_SELECT = 1;
  public static int MODE_PAN = 2;
  public static int MODE_ADD = 3;
  public static int MODE_REMOVE = 4;
  private static final String TAG = FieldGestureHandler.class.getSimpleName();
  /**
   * Stroke sizes per mode before density scaling, indexed by selectIndex, panIndex and brushIndex;
   * brush sizes are also scaled by fitScale.
   */
  private static final int[] SELECT_SIZES = { 8, 10, 14, 17, 23 };
  private static final int[] BRUSH_SIZES = { 3, 7, 12, 16, 20 };
  private static final int[] PAN_SIZES = { 8, 10, 14, 17, 23 };
  FbSelectFieldView2 view;
  FieldModel model;
  FieldEventListener listener;
  /**
   * Pinch bounds; onViewReady and fitToView reset them to 0.5 and 6 times fitScale.
   */
  float minScale = 0.5F;
  float scaleLimit = 4.5F;
  float density = 1.0F;
  private float fitScale = 1.0F;
  /**
   * Bounds that clampZoom enforces after a gesture, reset to 1 and 4 times fitScale.
   */
  private float baseScale = 1.0F;
  private float maxScale = 3.0F;
  private float offsetX = 0.0F;
  private float offsetY = 0.0F;
  private ScaleGestureDetector scaleDetector;
  private int selectIndex = 1;
  private int panIndex = 1;
  private int brushIndex = 4;
  ZoomState zoomState = new ZoomState();
  boolean touching = false;
  private boolean notifyZoom = false;
  /**
   * Stays true from ACTION_DOWN until the finger moves more than 30 px, the model is already
   * selecting, or the tap is committed on release.
   */
  private boolean tapCandidate = false;
  private FieldSelection lastSelection = null;
  private int downX = 0;
  private int downY = 0;
  /**
   * lastX/lastY hold screen pixels during edit touches but photo pixels during pan touches.
   */
  private int lastX = 0;
  private int lastY = 0;
  private int mode;
  
  /**
   * Registers this handler with the model and queues the photo swap; the swap is dropped if the
   * view is paused. model must not be null.
   */
  public void setModel(FieldModel model)
  {
    this.model = model;
    this.model.addCallback(this);
    
    this.view.queueRunnable(new SwapPhotosTask(this));
  }
  
  public void setListener(FieldEventListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent e)
  {
    // Touches count only while the view has a photo and a model is set; the event is consumed
    // either way.
    if ((this.view.hasPhoto()) && (this.model != null))
    {
      // The scale detector sees every event first, and its callbacks clear touching, so a pinch
      // stops the single-finger handlers mid-gesture.
      this.scaleDetector.onTouchEvent(e);
      if (e.getPointerCount() == 1) {
        if ((this.listener != null) && (this.listener.isPanMode())) {
          handleZoomTouch(e);
        } else {
          handleEditTouch(e);
          forwardTransformedEvent(e);
        }
      } else if ((!this.touching) && (this.listener != null)) {
        if (!isBrushMode()) {
          this.listener.onTouchStateChanged(false);
        } else {
          this.listener.onScaleStateChanged(false);
        }
      }
    }
    return true;
  }
  
  /**
   * Clamps the touch to the photo's on-screen area before passing it on: screen to photo, clamp to
   * 0..width and 0..height, then back to screen. With a view 1000 wide, zoom 0.5, currentX 400 and
   * a photo 800 wide, x 10 maps to photo -580, is clamped to 0, and is sent as x 300. The copy is
   * recycled after dispatch, so listeners must not keep it.
   */
  private void forwardTransformedEvent(MotionEvent e)
  {
    int baseX = (int)e.getX();
    int baseY = (int)e.getY();
    int px = (int)((baseX - this.view.getWidth() / 2) / this.zoomState.zoom + this.zoomState.currentX);
    int py = (int)((baseY - this.view.getHeight() / 2) / this.zoomState.zoom + this.zoomState.currentY);
    if (px < 0) {
      px = 0;
    }
    if (px > this.model.getPhotoWidth()) {
      px = this.model.getPhotoWidth();
    }
    if (py < 0) {
      py = 0;
    }
    if (py > this.model.getPhotoHeight()) {
      py = this.model.getPhotoHeight();
    }
    int outX = (int)((px - this.zoomState.currentX) * this.zoomState.zoom + this.view.getWidth() / 2);
    int outY = (int)((py - this.zoomState.currentY) * this.zoomState.zoom + this.view.getHeight() / 2);
    MotionEvent forwarded = MotionEvent.obtain(e.getDownTime(), e.getEventTime(), e.getAction(), outX, outY, e.getMetaState());
    if (this.listener != null) {
      this.listener.dispatchEvent(forwarded);
    }
    forwarded.recycle();
  }
  
  /**
   * Screen x of the photo's left edge; originY and the right and bottom helpers use the same
   * mapping.
   */
  private float originX()
  {
    float originX = this.view.getWidth() / 2 - this.zoomState.zoom * this.zoomState.currentX;
    return originX;
  }
  
  private float originY()
  {
    float originY = this.view.getHeight() / 2 - this.zoomState.zoom * this.zoomState.currentY;
    return originY;
  }
  
  private float imageRight()
  {
    float imageRight = originX() + this.model.getPhotoWidth() * this.zoomState.zoom;
    return imageRight;
  }
  
  private float imageBottom()
  {
    float imageBottom = originY() + this.model.getPhotoHeight() * this.zoomState.zoom;
    return imageBottom;
  }
  
  /**
   * Returns the photo's on-screen rectangle as fractions of the view size, found from its centre
   * and its scaled size. Take a 1000x1000 view, an 800x600 photo, zoom 1 and centre (400,300). The
   * rectangle's centre is 0.5,0.5 and its size 0.8x0.6, giving left 0.1, top 0.2, right 0.9 and
   * bottom 0.8.
   */
  final RectF getVisibleRect()
  {
    RectF rect = new RectF();
    float w = this.view.getWidth();
    float h = this.view.getHeight();
    float z = this.zoomState.zoom;
    float x = w / 2.0F - this.zoomState.currentX * z + this.model.getPhotoWidth() * z / 2.0F;
    float y = h / 2.0F - this.zoomState.currentY * z + this.model.getPhotoHeight() * z / 2.0F;
    x /= w;
    y /= h;
    w = this.model.getPhotoWidth() * this.zoomState.zoom / this.view.getWidth();
    h = this.model.getPhotoHeight() * this.zoomState.zoom / this.view.getHeight();
    rect.left = (x - w / 2.0F);
    rect.top = (y - h / 2.0F);
    rect.right = (rect.left + w);
    rect.bottom = (rect.top + h);
    return rect;
  }
  
  public void syncVisibleRect()
  {
    this.view.queueRunnable(new SyncVisibleRectTask(this));
  }
  
  /**
   * Arguments are both x values first, then both y values.
   */
  private static float distance(float x1, float x2, float y1, float y2)
  {
    float dx = x1 - x2;
    float dy = y1 - y2;
    float distance = (float)Math.pow(Math.pow(dx, 2.0D) + Math.pow(dy, 2.0D), 0.5D);
    return distance;
  }
  
  /**
   * Drag to pan. ACTION_DOWN stores the photo point under the finger. Each move sets the centre so
   * that point stays under the finger, and release clamps the zoom. An axis where the scaled photo
   * is smaller than the view stays centred, and each move animates from the old to the new visible
   * rectangle over 30 ms.
   */
  private void handleZoomTouch(MotionEvent e)
  {
    int baseX = (int)e.getX();
    int baseY = (int)e.getY();
    switch (e.getAction())
    {
    case MotionEvent.ACTION_DOWN: 
      this.touching = true;
      this.lastX = Math.round(this.zoomState.currentX + (baseX - this.view.getWidth() / 2.0F) / this.zoomState.zoom);
      this.lastY = Math.round(this.zoomState.currentY + (baseY - this.view.getHeight() / 2.0F) / this.zoomState.zoom);
      break;
    case MotionEvent.ACTION_MOVE: 
      if (!this.touching) {
        break;
      }
      RectF oldRect = getVisibleRect();
      
      this.zoomState.currentX = Math.round(this.lastX - (baseX - this.view.getWidth() / 2.0F) / this.zoomState.zoom);
      this.zoomState.currentY = Math.round(this.lastY - (baseY - this.view.getHeight() / 2.0F) / this.zoomState.zoom);
      if (this.zoomState.zoom * this.model.getPhotoHeight() < this.view.getHeight()) {
        this.zoomState.currentY = (this.model.getPhotoHeight() / 2);
      }
      if (this.zoomState.zoom * this.model.getPhotoWidth() < this.view.getWidth()) {
        this.zoomState.currentX = (this.model.getPhotoWidth() / 2);
      }
      RectF newRect = getVisibleRect();
      this.view.animateRect(oldRect, newRect, 30L);
      break;
    case MotionEvent.ACTION_UP: 
    case MotionEvent.ACTION_CANCEL: 
      if (!this.touching) {
        break;
      }
      clampZoom();
      this.touching = false;
    }
  }
  
  /**
   * Edit strokes. ACTION_DOWN only records positions. A release that ends a tap commits the
   * selection with untapping false; moves set untapping true. Once the finger strays more than 30
   * px, or the model is already selecting, the tap becomes a stroke, and each later event sends
   * the segment from the last point to the current one to the model by mode. ACTION_CANCEL commits
   * any stroke as moved and clears touching.
   */
  private void handleEditTouch(MotionEvent e)
  {
    int baseX = (int)e.getX();
    int baseY = (int)e.getY();
    boolean untapping;
    switch (e.getAction())
    {
    case MotionEvent.ACTION_DOWN: 
      this.tapCandidate = true;
      this.touching = true;
      this.downX = baseX;
      this.downY = baseY;
      this.lastX = baseX;
      this.lastY = baseY;
      return;
    case MotionEvent.ACTION_UP: 
      if ((this.tapCandidate) && (this.touching))
      {
        commitSelection();
        this.tapCandidate = false;
        untapping = false;
        break;
      }
      // a release that did not end a tap is handled like a move
    case MotionEvent.ACTION_MOVE: 
      untapping = true;
      break;
    case MotionEvent.ACTION_CANCEL: 
      if ((this.tapCandidate) && (this.touching)) {
        this.tapCandidate = false;
      }
      if (this.touching)
      {
        this.model.commitStroke(isBrushMode(), true);
        if (this.listener != null) {
          if (!isBrushMode()) {
            this.listener.onTouchStateChanged(false);
          } else {
            this.listener.onScaleStateChanged(false);
          }
        }
      }
      notifyHistoryChanged();
      this.touching = false;
      return;
    default: 
      return;
    }
    if ((this.tapCandidate) && (this.touching)) {
      // A drift past 30 px ends the tap, reports the gesture as busy and commits the selection at
      // the down point.
      if ((distance(this.downX, baseX, this.downY, baseY) > 30.0F) || (this.model.isSelecting()))
      {
        if (this.listener != null) {
          if (!isBrushMode()) {
            this.listener.onTouchStateChanged(true);
          } else {
            this.listener.onScaleStateChanged(true);
          }
        }
        commitSelection();
        this.tapCandidate = false;
      }
    }
    // A tap committed on release also reaches here, so it still sends one segment to the model.
    if ((this.touching) && (!this.tapCandidate))
    {
      FieldSelection event = buildSelection(baseX, baseY, this.lastX, this.lastY);
      if (this.mode == MODE_SELECT)
      {
        this.lastSelection = event;
        this.model.beginSelection(this.lastSelection);
      }
      else if (isBrushMode())
      {
        // During moves outside a model selection, brush points closer than 4 density-scaled pixels
        // to the last one are skipped. The early return also leaves lastX/lastY unchanged, so the
        // next segment starts from the older point.
        if ((!this.model.isSelecting()) && (e.getAction() == MotionEvent.ACTION_MOVE) && (this.lastSelection != null))
        {
          float proximity = 4.0F * this.density;
          if (distance(this.lastSelection.getX(), event.getX(), this.lastSelection.getY(), event.getY()) < proximity) {
            return;
          }
        }
        this.lastSelection = event;
        if (this.mode == MODE_ADD) {
          this.model.addSelection(this.lastSelection);
        } else {
          this.model.removeSelection(this.lastSelection);
        }
      }
      else
      {
        this.model.toggleSelection(event);
      }
    }
    this.lastX = baseX;
    this.lastY = baseY;
    // Release ends the stroke: commitStroke, then the idle callback and a history refresh.
    if (e.getAction() == MotionEvent.ACTION_UP)
    {
      if (this.touching) {
        this.model.commitStroke(isBrushMode(), untapping);
      }
      if (this.listener != null) {
        if (!isBrushMode()) {
          this.listener.onTouchStateChanged(false);
        } else {
          this.listener.onScaleStateChanged(false);
        }
      }
      notifyHistoryChanged();
      this.touching = false;
    }
  }
  
  /**
   * The current point comes first in the parameters and the previous point second. Both are mapped
   * to photo pixels. The stroke size is divided by zoom with a floor of 2, or 20 in brush modes; a
   * 40 px brush at zoom 4 gives 10, which is raised to 20.
   */
  private FieldSelection buildSelection(int x2, int y2, int x1, int y1)
  {
    int px1 = (int)(this.zoomState.currentX + (x1 - this.view.getWidth() / 2) / this.zoomState.zoom);
    int py1 = (int)(this.zoomState.currentY + (y1 - this.view.getHeight() / 2) / this.zoomState.zoom);
    int px2 = (int)(this.zoomState.currentX + (x2 - this.view.getWidth() / 2) / this.zoomState.zoom);
    int py2 = (int)(this.zoomState.currentY + (y2 - this.view.getHeight() / 2) / this.zoomState.zoom);
    int size = (int)(getStrokeSize(this.mode) / this.zoomState.zoom);
    if (size < 2) {
      size = 2;
    }
    if ((isBrushMode()) && (size < 20)) {
      size = 20;
    }
    return new FieldSelection(px1, py1, px2, py2, size);
  }
  
  private boolean isBrushMode()
  {
    return (this.mode == MODE_REMOVE) || (this.mode == MODE_ADD);
  }
  
  /**
   * Fits the photo: fitRatio is the smaller of the two view-to-photo ratios, so the whole photo
   * shows. A 1080x1920 view and a 2000x1500 photo give ratios 0.54 and 1.28, so the fit is 0.54.
   * Zoom and centre are set only on the first fit, while the scale bounds are rebuilt on every
   * call; FinishFitTask is posted 100 ms later.
   */
  @Override
  public void onViewReady()
  {
    if (this.model == null) {
      return;
    }
    float widthRatio = (float)this.view.getWidth() / this.model.getPhotoWidth();
    float heightRatio = (float)this.view.getHeight() / this.model.getPhotoHeight();
    float fitRatio = widthRatio > heightRatio ? heightRatio : widthRatio;
    if (this.zoomState.zoom == 0.0F)
    {
      this.zoomState.zoom = fitRatio;
      this.zoomState.currentX = (this.model.getPhotoWidth() / 2);
      this.zoomState.currentY = (this.model.getPhotoHeight() / 2);
    }
    this.offsetX = 0.0F;
    this.offsetY = 0.0F;
    if (this.model.getPhotoWidth() * fitRatio != this.view.getWidth()) {
      this.offsetX = (0.5F - this.model.getPhotoWidth() * fitRatio / this.view.getWidth() / 2.0F);
    }
    if (this.model.getPhotoHeight() * fitRatio != this.view.getHeight()) {
      this.offsetY = (0.5F - this.model.getPhotoHeight() * fitRatio / this.view.getHeight() / 2.0F);
    }
    this.fitScale = fitRatio;
    this.baseScale = (1.0F * this.fitScale);
    this.minScale = (0.5F * this.fitScale);
    this.maxScale = (4.0F * this.fitScale);
    this.scaleLimit = (6.0F * this.fitScale);
    
    this.view.postDelayed(new FinishFitTask(this), 100L);
  }
  
  /**
   * Re-queues swapPhotos on the GL view when a model is set.
   */
  @Override
  public void onViewChanged()
  {
    if (this.model != null) {
      this.view.queueRunnable(new SwapPhotosRetryTask(this));
    }
  }
  
  public void undo()
  {
    if (this.model != null)
    {
      this.model.undo();
      notifyHistoryChanged();
    }
  }
  
  public void redo()
  {
    if (this.model != null)
    {
      this.model.redo();
      notifyHistoryChanged();
    }
  }
  
  /**
   * The listener receives canRedo first, then canUndo.
   */
  public void notifyHistoryChanged()
  {
    if ((this.listener != null) && (this.model != null))
    {
      boolean canUndo = this.model.canUndo();
      boolean canRedo = this.model.canRedo();
      this.listener.onHistoryChanged(canRedo, canUndo);
    }
  }
  
  /**
   * True when the history is not empty or the mode is anything but pan.
   */
  private boolean hasPendingEdits()
  {
    return (this.model.canUndo()) || (this.model.canRedo()) || (this.mode != MODE_PAN);
  }
  
  /**
   * Finishes any pending edit in the model, then drags it to the photo point under the ACTION_DOWN
   * position.
   */
  private void commitSelection()
  {
    if (hasPendingEdits())
    {
      this.model.finishEdit();
    }
    int x1 = (int)(this.zoomState.currentX + (this.downX - this.view.getWidth() / 2) / this.zoomState.zoom);
    int y1 = (int)(this.zoomState.currentY + (this.downY - this.view.getHeight() / 2) / this.zoomState.zoom);
    this.model.dragTo(x1, y1);
  }
  
  @Override
  public void onPhotoChanged(boolean destructive)
  {
  }
  
  /**
   * Brings zoom and centre back into range after a gesture. Below baseScale, zoom resets to the
   * fit and the photo is centred. Otherwise zoom is capped at maxScale, and on each axis a photo
   * that fits is centred, while a larger one is moved so no gap shows at either edge.
   */
  final void clampZoom()
  {
    RectF oldRect = getVisibleRect();
    if (this.zoomState.zoom < this.baseScale)
    {
      this.zoomState.zoom = this.baseScale;
      this.zoomState.currentX = (this.model.getPhotoWidth() / 2);
      this.zoomState.currentY = (this.model.getPhotoHeight() / 2);
    }
    else
    {
      if (this.zoomState.zoom > this.maxScale) {
        this.zoomState.zoom = this.maxScale;
      }
      if (this.zoomState.zoom * this.model.getPhotoWidth() <= this.view.getWidth()) {
        this.zoomState.currentX = (this.model.getPhotoWidth() / 2);
      } else if (originX() > 0.0F) {
        // Aligns the left edge with the view. With a view 1000 wide, zoom 2, a photo 1000 wide and
        // currentX 200, originX is 100, so currentX becomes 250 and originX 0.
        this.zoomState.currentX = ((int)(this.view.getWidth() / (this.zoomState.zoom * 2.0F)));
      } else if (imageRight() < this.view.getWidth()) {
        this.zoomState.currentX = ((int)(this.model.getPhotoWidth() - this.view.getWidth() / (this.zoomState.zoom * 2.0F)));
      }
      if (this.zoomState.zoom * this.model.getPhotoHeight() <= this.view.getHeight()) {
        this.zoomState.currentY = (this.model.getPhotoHeight() / 2);
      } else if (originY() > 0.0F) {
        this.zoomState.currentY = ((int)(this.view.getHeight() / (this.zoomState.zoom * 2.0F)));
      } else if (imageBottom() < this.view.getHeight()) {
        this.zoomState.currentY = ((int)(this.model.getPhotoHeight() - this.view.getHeight() / (this.zoomState.zoom * 2.0F)));
      }
    }
    // When monitoring is on, the listener gets (true, true) while zoomed past the fit and (false,
    // false) otherwise.
    if (this.notifyZoom)
    {
      if ((this.zoomState.zoom > this.baseScale) && 
        (this.listener != null)) {
        this.listener.onZoomBoundsChanged(true, true);
      }
      if ((this.zoomState.zoom <= this.baseScale) && 
        (this.listener != null)) {
        this.listener.onZoomBoundsChanged(false, false);
      }
    }
    RectF newRect = getVisibleRect();
    this.view.animateRect(oldRect, newRect, 100L);
  }
  
  /**
   * Only a change without rebuild reloads the source photo on the GL queue and posts a history
   * refresh to the UI thread.
   */
  @Override
  public void onStateChanged(boolean rebuild)
  {
    if (!rebuild)
    {
      this.view.queueRunnable(new ReleaseOldPhotoTask(this));
      this.view.post(new NotifyHistoryTask(this));
    }
  }
  
  /**
   * Sets the result photo as the second photo first, then the source photo with reset true.
   */
  final void swapPhotos()
  {
    Photo source = this.model.getSourcePhoto();
    Photo result = this.model.getResultPhoto();
    this.view.setSecondPhoto(result, false);
    this.view.setPhoto(source, true);
  }
  
  public void setMode(int mode)
  {
    this.mode = mode;
  }
  
  /**
   * Sizes come from the tables times density; brush sizes are first scaled by fitScale and
   * truncated. BRUSH_SIZES[4] is 20; with fitScale 0.54 that is 10.8, truncated to 10, and density
   * 3 makes it 30.
   */
  public int getStrokeSize(int mode)
  {
    int size = 0;
    if (mode == MODE_SELECT) {
      size = (int)(SELECT_SIZES[this.selectIndex] * this.density);
    } else if (mode == MODE_PAN) {
      size = (int)(PAN_SIZES[this.panIndex] * this.density);
    } else {
      size = (int)((int)(BRUSH_SIZES[this.brushIndex] * this.fitScale) * this.density);
    }
    return size;
  }
  
  /**
   * Same fit as onViewReady, but without the null check on model and without posting
   * FinishFitTask.
   */
  public void fitToView()
  {
    float widthRatio = (float)this.view.getWidth() / this.model.getPhotoWidth();
    float heightRatio = (float)this.view.getHeight() / this.model.getPhotoHeight();
    float fitRatio = widthRatio > heightRatio ? heightRatio : widthRatio;
    if (this.zoomState.zoom == 0.0F)
    {
      this.zoomState.zoom = fitRatio;
      this.zoomState.currentX = (this.model.getPhotoWidth() / 2);
      this.zoomState.currentY = (this.model.getPhotoHeight() / 2);
    }
    this.offsetX = 0.0F;
    this.offsetY = 0.0F;
    if (this.model.getPhotoWidth() * fitRatio != this.view.getWidth()) {
      this.offsetX = (0.5F - this.model.getPhotoWidth() * fitRatio / this.view.getWidth() / 2.0F);
    }
    if (this.model.getPhotoHeight() * fitRatio != this.view.getHeight()) {
      this.offsetY = (0.5F - this.model.getPhotoHeight() * fitRatio / this.view.getHeight() / 2.0F);
    }
    this.fitScale = fitRatio;
    this.baseScale = (1.0F * this.fitScale);
    this.minScale = (0.5F * this.fitScale);
    this.maxScale = (4.0F * this.fitScale);
    this.scaleLimit = (6.0F * this.fitScale);
  }
  
  /**
   * Attaches itself as the view's touch listener and view callback. Zoom stays 0 until fitted, and
   * density comes from the default display's metrics.
   */
  public FieldGestureHandler(Context context, FbSelectFieldView2 parent, boolean monitorZoomState)
  {
    this.view = parent;
    this.mode = MODE_ADD;
    this.zoomState.currentX = 0;
    this.zoomState.currentY = 0;
    this.zoomState.zoom = 0.0F;
    this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    this.view.setOnTouchListener(this);
    this.view.setListener(this);
    DisplayMetrics dm = new DisplayMetrics();
    
    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    
    Display display = wm.getDefaultDisplay();
    
    display.getMetrics(dm);
    
    this.density = dm.density;
    
    this.notifyZoom = monitorZoomState;
  }
  
  public FieldGestureHandler(Context context, FbSelectFieldView2 parent)
  {
    this(context, parent, false);
  }
}
