/*
 * Pinch handling for FieldGestureHandler. onScaleBegin records the photo point under the focus.
 * onScale multiplies the zoom and re-centres so that point stays under the fingers, and onScaleEnd
 * clamps. Each callback clears owner.touching, so the single-finger handlers ignore the rest of
 * the gesture.
 */
package com.tencent.ttpic.module.editor.fb;

import android.graphics.RectF;
import android.view.ScaleGestureDetector;

class ScaleListener
  extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
  private int anchorX;
  private int anchorY;
  final FieldGestureHandler owner;
  
  ScaleListener(FieldGestureHandler owner)
  {
    this.owner = owner;
  }
  
  @Override
  public boolean onScale(ScaleGestureDetector detector)
  {
    this.owner.touching = false;
    float scale = detector.getScaleFactor();
    if ((!Float.isNaN(scale)) && (!Float.isInfinite(scale)))
    {
      float px = detector.getFocusX();
      float py = detector.getFocusY();
      if ((!Float.isNaN(px)) && (!Float.isInfinite(px)) && (!Float.isNaN(py)) && (!Float.isInfinite(py)))
      {
        RectF oldRect = this.owner.getVisibleRect();
        // The factor is relative to the previous event, so it is multiplied onto the current zoom
        // and then held within minScale and scaleLimit; with fitScale 0.5 that range is 0.25 to 3.
        scale = scale * this.owner.zoomState.zoom;
        if (scale < this.owner.minScale) {
          this.owner.zoomState.zoom = this.owner.minScale;
        } else if (scale > this.owner.scaleLimit) {
          this.owner.zoomState.zoom = this.owner.scaleLimit;
        } else {
          this.owner.zoomState.zoom = scale;
        }
        // Keeps the anchor under the focus. With anchorX 500, focus 600 in a 1000-wide view and
        // scale 2, currentX becomes 500 - 100/2 = 450.
        this.owner.zoomState.currentX = Math.round(this.anchorX - (px - this.owner.view.getWidth() / 2.0F) / scale);
        this.owner.zoomState.currentY = Math.round(this.anchorY - (py - this.owner.view.getHeight() / 2.0F) / scale);
        // An axis smaller than the view is centred instead.
        if (this.owner.zoomState.zoom * this.owner.model.getPhotoHeight() < this.owner.view.getHeight()) {
          this.owner.zoomState.currentY = (this.owner.model.getPhotoHeight() / 2);
        }
        if (this.owner.zoomState.zoom * this.owner.model.getPhotoWidth() < this.owner.view.getWidth()) {
          this.owner.zoomState.currentX = (this.owner.model.getPhotoWidth() / 2);
        }
        RectF newRect = this.owner.getVisibleRect();
        this.owner.view.animateRect(oldRect, newRect, 30L);
      }
    }
    return true;
  }
  
  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector)
  {
    this.owner.touching = false;
    this.anchorX = Math.round(this.owner.zoomState.currentX + (detector.getFocusX() - this.owner.view.getWidth() / 2.0F) / this.owner.zoomState.zoom);
    this.anchorY = Math.round(this.owner.zoomState.currentY + (detector.getFocusY() - this.owner.view.getHeight() / 2.0F) / this.owner.zoomState.zoom);
    return true;
  }
  
  @Override
  public void onScaleEnd(ScaleGestureDetector detector)
  {
    this.owner.touching = false;
    // Snaps the pinch result back into the baseScale to maxScale range and pans edges into view.
    this.owner.clampZoom();
  }
}
