/*
 * Shows an image through a matrix and lets a one-finger drag rotate it about the view centre,
 * while a companion background view shows the same image through its own matrix. A drag restores
 * the matrix captured at ACTION_DOWN, undoes baseRotation and applies a new step of at most 25
 * degrees either way, using angleOffset and lastStep carried between move events. After each
 * change, imageRect is recomputed as the centred rectangle that still fits inside the rotated
 * frame, and clipMatrix is rebuilt to scale that rectangle up to the view. onDraw dims the area
 * outside imageRect and draws a grid while a finger is down. setBgImageView must be called before
 * the first layout, and the parent must be a RelativeLayout, because onSizeChanged casts
 * getParent() and uses bgImageView.
 */
package com.tencent.ttpic.module.editor.actions;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.tencent.ttpic.util.MediaStoreUtils;

public class RotateImageView extends ImageView {

   /**
    * The live matrix given to setImageMatrix; each move event rebuilds it from downMatrix instead
    * of adding to the previous move's result.
    */
   Matrix imageMatrix;
   /**
    * Step last applied, in degrees: 0 to 25 in one direction, 335 and up for the other, so at most
    * 25 degrees either way; NaN while the current gesture has applied none.
    */
   private float lastStep = Float.NaN;
   /**
    * Step left by the previous gesture or by applyRotation; each move undoes it after restoring
    * downMatrix, so the step applied next is absolute, not cumulative.
    */
   private float baseRotation;
   /**
    * Finger angle in degrees, from 0 up to 360, accumulated within one gesture; step is derived by
    * dividing it by 7.2, it is pinned to 180 at either limit and reset to 0 on ACTION_UP.
    */
   private float angleOffset;
   /**
    * Used to refuse an ACTION_DOWN that comes within 400 ms of the last accepted one.
    */
   long lastDownTime;
   long lastUpTime;
   /**
    * TOUCH_STATE_DOWN from ACTION_DOWN to ACTION_UP; it gates rotation in onTouchEvent and the
    * grid in onDraw.
    */
   private int touchState;
   int pendingState;
   /**
    * Snapshot of imageMatrix at ACTION_DOWN, the starting point for every move of that gesture.
    */
   private Matrix downMatrix;
   /**
    * Clip rectangle in view coordinates; onDraw dims everything outside it, and rotateImage and
    * flipImage reset it to the whole box afterwards.
    */
   Rect imageRect;
   private Rect fullRect;
   private PointF downPoint;
   /**
    * Touch point of the previous move event, so each move measures only the angle swept since
    * then.
    */
   private PointF lastPoint;
   /**
    * Pivot for every rotation and scale applied here; set to the view centre in applyInitialMatrix
    * and to the constraint box centre in rotateImage.
    */
   PointF centerPoint;
   private Paint paint;
   /**
    * Matrix for bgImageView; rotateImage and flipImage scale it by an extra fit factor that
    * imageMatrix does not get.
    */
   private Matrix bgMatrix;
   /**
    * ACTION_MOVE rotates only while this is true and a finger is down.
    */
   boolean rotating;
   RotateBgImageView bgImageView;
   private AngleListener rotateListener;
   /**
    * imageMatrix scaled about centerPoint so that imageRect would fill the view; read through
    * getClipMatrix.
    */
   private Matrix clipMatrix;
   /**
    * Shift applied by the last rotateImage call; the next call undoes it before choosing a new
    * one.
    */
   private float translateX;
   private float translateY;
   /**
    * Toggled by each rotateImage call; while set, computeClipRect uses pi/2 minus the matrix
    * angle.
    */
   private boolean flipped;
   /**
    * Size of the parent RelativeLayout, captured when the view is first sized.
    */
   private float containerWidth;
   private float containerHeight;
   private float intrinsicWidth;
   private float intrinsicHeight;
   /**
    * Size the image is laid out at: the drawable size at first, replaced by the constraint box in
    * rotateImage; onSizeChanged uses its aspect ratio.
    */
   private float displayWidth;
   private float displayHeight;
   private ScaleAnimation scaleAnimation;

   // 状态值
   private static final int TOUCH_STATE_DEFAULT = 0;
   private static final int TOUCH_STATE_DOWN = 1;
   /**
    * Message what values sent to handler: this one on ACTION_UP, PENDING_TOUCH_ACTION on
    * ACTION_DOWN.
    */
   static final int GET_NEW_BITMAP_FROM_BITMAP = 4097;
   static final int PENDING_TOUCH_ACTION = 4098;

   /**
    * Raw finger angle in radians, from 0 to 2 pi, between the down point and the current point
    * around the centre.
    */
   private double currentAngle;

   Handler handler = new RotateHandler(this);

   /**
    * Both constructors set the same state; needsLayout starts true so that applyInitialMatrix does
    * its one-time setup once sizes are known.
    */
   public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      baseRotation = 0f;
      this.imageMatrix = new Matrix();
      this.downMatrix = new Matrix();
      this.downPoint = new PointF();
      this.centerPoint = new PointF();
      this.touchState = TOUCH_STATE_DEFAULT;
      this.currentAngle = 0;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.bgMatrix = new Matrix();
      this.rotating = false;
      this.clipMatrix = new Matrix();
      this.translateX = 0;
      this.translateY = 0;
      this.flipped = false;
      this.lastPoint = new PointF();
      this.needsLayout = true;
      initView();
   }

   public RotateImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      baseRotation = 0f;
      this.imageMatrix = new Matrix();
      this.downMatrix = new Matrix();
      this.downPoint = new PointF();
      this.centerPoint = new PointF();
      this.touchState = TOUCH_STATE_DEFAULT;
      this.currentAngle = 0;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.bgMatrix = new Matrix();
      this.rotating = false;
      this.clipMatrix = new Matrix();
      this.translateX = 0;
      this.translateY = 0;
      this.flipped = false;
      this.lastPoint = new PointF();
      this.needsLayout = true;
      initView();
   }

   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   private void initView() {
      // MATRIX scale type makes setImageMatrix drive drawing; a software layer, available from API
      // 11, means the XOR clip in onDraw is drawn on a software canvas.
      this.setScaleType(ScaleType.MATRIX);
      if (MediaStoreUtils.isApi11OrLater()) {
         this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      }
   }

   @Override
   public void setImageBitmap(Bitmap bitmap) {
      super.setImageBitmap(bitmap);
      updateImageSize();
   }

   @Override
   public void setImageDrawable(Drawable drawable) {
      super.setImageDrawable(drawable);
      updateImageSize();
   }

   @Override
   public void setImageResource(int resId) {
      super.setImageResource(resId);
      updateImageSize();
   }

   /**
    * Any of the three setters lands here; a null drawable leaves every size unchanged. The zero
    * scale makes clampMinScale see a non-positive scale and replace it with the fit scale, for
    * example 0.5 for a 1000x500 image in a 500x500 view.
    */
   private void updateImageSize() {
      Drawable drawable = getDrawable();
      if (drawable != null) {
         intrinsicWidth = drawable.getIntrinsicWidth();
         intrinsicHeight = drawable.getIntrinsicHeight();
         displayWidth = intrinsicWidth;
         displayHeight = intrinsicHeight;
         this.imageMatrix.setScale(0, 0);
         applyInitialMatrix();
      }
   }

   /**
    * Must be set before the first onSizeChanged, which calls bgImageView.updateFrame without a
    * null check.
    */
   public void setBgImageView(RotateBgImageView bgImageView) {
      this.bgImageView = bgImageView;
   }

   float viewWidth;
   float viewHeight;

   /**
    * On the first sizing, when the old size is 0, the parent's size is stored; later calls reuse
    * it. The displayed aspect ratio is then fitted and centred in the container. Example:
    * container 1080x1920 (ratio 0.5625), image 1000x500 (ratio 2): the first branch gives width
    * 1080 and height 540, so the frame is 0, 690, 1080, 1230.
    */
   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      this.viewWidth = w;
      this.viewHeight = h;
      if (0 == oldw || 0 == oldh) {
         this.containerWidth = ((RelativeLayout) getParent()).getWidth();
         this.containerHeight = ((RelativeLayout) getParent()).getHeight();
      }

      int left, top, right, bottom;
      float ratio = containerWidth / containerHeight;
      float imageRatio = displayWidth / displayHeight;
      if (imageRatio >= ratio) {
         float width = displayWidth > containerWidth ? viewWidth : containerWidth;
         float height = width * displayHeight / displayWidth;
         left = Math.round((containerWidth - width) / 2f);
         top = Math.round((containerHeight - height) / 2f);
         right = Math.round((containerWidth + width) / 2f);
         bottom = Math.round((containerHeight + height) / 2f);
         bgImageView.updateFrame(left, top, right, bottom);
         setFrame(left, top, right, bottom);
      } else if (imageRatio < ratio) {
         float height = containerHeight;
         float width = height * displayWidth / displayHeight;
         left = Math.round((containerWidth - width) / 2f);
         top = Math.round((containerHeight - height) / 2f);
         right = Math.round((containerWidth + width) / 2f);
         bottom = Math.round((containerHeight + height) / 2f);
         bgImageView.updateFrame(left, top, right, bottom);
         setFrame(left, top, right, bottom);
      }
      // The frame is set before this call so that, once every size is positive, the one-time setup
      // runs against the new view size.
      applyInitialMatrix();
      fullRect = new Rect(0, 0, (int) viewWidth, (int) viewHeight);
      imageRect = new Rect(0, 0, (int) viewWidth, (int) viewHeight);
   }

   private boolean needsLayout;

   /**
    * Called from updateImageSize and onSizeChanged, so whichever of the two runs second completes
    * the setup. It returns early until the view and display sizes are positive, then runs once:
    * fit scale, both matrices pushed, background fully opaque while this view's image alpha is 0,
    * pivot at the view centre.
    */
   private void applyInitialMatrix() {
      if (viewWidth <= 0 || viewHeight <= 0 || displayWidth <= 0 || displayHeight <= 0) {
         return;
      }

      if (needsLayout) {
         needsLayout = false;
         float[] values = new float[9];

         imageMatrix.getValues(values);

         Math.atan(values[Matrix.MSKEW_Y] / values[Matrix.MSCALE_Y]);

         touchState = TOUCH_STATE_DEFAULT;

         clampMinScale();
         bgImageView.setImageMatrix(bgMatrix);
         setImageMatrix(imageMatrix);

         bgImageView.setAlpha(255);
         setAlpha(0);

         centerPoint.set(viewWidth / 2, viewHeight / 2);

         tempMatrix.set(imageMatrix);
      }
   }

   /**
    * The current scale is |scaleX| + |skewX|, and the floor is the smaller of view/intrinsic width
    * and height. Only a scale that is not positive, as left by updateImageSize, is replaced; a
    * positive scale under the floor is kept.
    */
   private void clampMinScale() {
      float[] values = new float[9];
      imageMatrix.getValues(values);

      float scaleX = Math.abs(values[Matrix.MSCALE_X]);
      float skewX = Math.abs(values[Matrix.MSKEW_X]);
      float currentScale = scaleX + skewX;
      int viewWidth = getWidth();
      int viewHeight = getHeight();

      // Get the min scale for the image view width and height
      float wscale = viewWidth / intrinsicWidth;
      float hscale = viewHeight / intrinsicHeight;
      float minScale = Math.min(wscale, hscale);

      // Check to see if the length of x and y axis are less than the defined minimum scale
      if (currentScale < minScale) {
         // Only reset the scale when the current one is not positive
         if (!(currentScale > 0.0)) {
            imageMatrix.setScale(minScale, minScale);
            bgMatrix.setScale(minScale, minScale);
         }
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      int action = event.getAction() & MotionEvent.ACTION_MASK;

      switch (action) {
      case MotionEvent.ACTION_DOWN:
         // Refusing the ACTION_DOWN by returning false also means this view gets none of that
         // gesture's later events.
         if (lastDownTime != 0 && System.currentTimeMillis() - lastDownTime < 400) {
            return false;
         }
         lastDownTime = System.currentTimeMillis();
         // The image is hidden and the background shown for the drag; the handler is told that a
         // touch began.
         downMatrix.set(imageMatrix);
         setAlpha(0);
         bgImageView.setAlpha(255);
         handler.sendEmptyMessage(PENDING_TOUCH_ACTION);
         downPoint.set(event.getX(), event.getY());
         // A new PointF is made here, so lastPoint no longer shares an object with downPoint.
         lastPoint = new PointF(downPoint.x, downPoint.y);
         touchState = TOUCH_STATE_DOWN;

         break;
      case MotionEvent.ACTION_UP:
         lastUpTime = System.currentTimeMillis();
         touchState = TOUCH_STATE_DEFAULT;
         // The step reached in this gesture becomes the base for the next one; a tap with no
         // rotating move leaves lastStep NaN and baseRotation unchanged.
         if (!Float.isNaN(lastStep)) {
            baseRotation = lastStep;
         }
         angleOffset = 0;
         lastStep = Float.NaN;
         handler.sendEmptyMessage(GET_NEW_BITMAP_FROM_BITMAP);
         break;
      case MotionEvent.ACTION_MOVE:
         if (rotating && touchState == TOUCH_STATE_DOWN) {
            PointF currentPoint = new PointF(event.getX(), event.getY());
            // Law of cosines on the triangle of centre, down point and current point gives the
            // angle at the centre; points within 10 px of the centre are skipped because their
            // direction is unstable.
            double distanceA = distance(downPoint.x, downPoint.y, currentPoint.x, currentPoint.y);
            double distanceB = distance(centerPoint.x, centerPoint.y, currentPoint.x, currentPoint.y);
            double distanceC = distance(centerPoint.x, centerPoint.y, downPoint.x, downPoint.y);
            if (distanceB > 10) {
               double angle = Math.acos((distanceB * distanceB + distanceC * distanceC - distanceA * distanceA) / (2.0 * distanceB * distanceC));
               // d is the down-to-centre line equation evaluated at the current point, which
               // equals the negated cross product used by isLeftOf; on its positive side the angle
               // becomes 2 pi minus itself, for example pi/2 becomes 3 pi/2.
               double fy = downPoint.y - centerPoint.y;
               double fx = centerPoint.x - downPoint.x;
               double c = downPoint.x * centerPoint.y - centerPoint.x * downPoint.y;

               double d = fy * currentPoint.x + fx * currentPoint.y + c;
               if (d > 0.0) {
                  angle = Math.PI * 2 - angle;
               }
               currentAngle = angle;

               angle = angle * 180;
               // Restoring downMatrix and undoing baseRotation leaves an unrotated matrix, so the
               // postRotate(step) below sets the total rotation to step.
               imageMatrix.set(downMatrix);
               imageMatrix.postRotate(-baseRotation, centerPoint.x, centerPoint.y);

               float step = (float) (angle / Math.PI);
               boolean hasRotateListener = rotateListener != null;

               // Both branches compute the same unsigned sweep since the last point, from 0 to
               // 180, because each passes the points to angleBetween in the order that keeps its
               // sign test negative.
               if (isLeftOf(centerPoint, lastPoint, currentPoint)) {
                  float tempOffset = angleBetween(centerPoint, lastPoint, currentPoint) + angleOffset;
                  if (tempOffset >= 360) {
                     tempOffset = tempOffset % 360;
                  }

                  // 180 degrees of finger travel map to 25 degrees of rotation, for example offset
                  // 90 gives step 12.5. When both offsets are at or above 180 the finger is
                  // returning from the other side: offset 300 gives 360 - 60/7.2 = 351.67, that is
                  // -8.33 degrees.
                  if (tempOffset < 180) {
                     step = tempOffset / 7.2f;
                  } else if (angleOffset < 180) {
                     step = tempOffset / 7.2f;
                  } else {
                     step = 360 - ((360 - tempOffset) / 7.2f);
                  }

                  // A lastStep from 25 up to but not including 26 keeps the step pinned at 25 with
                  // the offset at 180, so further travel this way does nothing; NaN fails both
                  // tests and takes the normal path. Moving back 9 degrees from the pin gives
                  // offset 171 in the other branch, so step 23.75.
                  if (lastStep != 25 && Math.floor(lastStep) != 25.0) {
                     if (step > 25 && step < 180) {
                        step = 25;
                        angleOffset = 180;
                     } else {
                        angleOffset = tempOffset;
                     }
                  } else {
                     step = 25;
                     angleOffset = 180;
                  }
                  lastStep = step;
               } else {
                  float degree = angleBetween(centerPoint, currentPoint, lastPoint);
                  // The sweep is subtracted, and a negative result wraps up by 360. From offset 0,
                  // a 36-degree move gives 324, so step = 360 - 36/7.2 = 355, that is -5 degrees.
                  float tempOffset = angleOffset - degree;
                  if (tempOffset < 0) {
                     tempOffset = 360 + tempOffset;
                  }

                  if (tempOffset < 180) {
                     if (angleOffset > 180) {
                        step = 360 - ((360 - tempOffset) / 7.2f);
                     } else {
                        step = tempOffset / 7.2f;
                     }

                  } else {
                     step = 360 - ((360 - tempOffset) / 7.2f);
                  }

                  // Mirror of the clamp at 25: ceil catches any lastStep above 334 up to 335, and
                  // steps between 180 and 335 are pinned at 335, that is -25 degrees.
                  if (lastStep != 335 && Math.ceil(lastStep) != 335.0) {
                     if (step < 335 && step > 180) {
                        step = 335;
                        angleOffset = 180;
                     } else {
                        angleOffset = tempOffset;
                     }
                  } else {
                     step = 335;
                     angleOffset = 180;
                  }

                  lastStep = step;
               }

               // The listener gets the step in degrees, from 0 to 25 or from 335 to 360.
               if (hasRotateListener) {
                  rotateListener.onAngleChanged(step);
               }
               lastPoint.set(currentPoint);
               imageMatrix.postRotate(step, centerPoint.x, centerPoint.y);

               setImageMatrix(imageMatrix);
               // Recomputes imageRect for the new angle; clipMatrix is then built from that
               // rectangle.
               refreshClip(imageMatrix);

               updateMatrixForRect(imageRect);
            }
         }
         break;
      }
      return true;
   }

   private float distance(float x1, float y1, float x2, float y2) {
      float x = x1 - x2;
      float y = y1 - y2;
      return (float) FloatMath.sqrt(x * x + y * y);
   }

   // Lets RotateAnimationListener refresh the clip after a zoom-out.
   static void applyImageMatrix(RotateImageView view, Matrix matrix) {
      view.refreshClip(matrix);
   }

   /**
    * imageRect is recomputed first, so only the new clip area is invalidated.
    */
   private void refreshClip(Matrix matrix) {
      computeClipRect(matrix, viewWidth, viewHeight);
      invalidate(imageRect);
   }

   private void computeClipRect(Matrix matrix, float viewWith, float viewHeight) {
      float laneH, laneW;
      float longSide, shortSide;

      float[] values = new float[9];
      matrix.getValues(values);

      // For a rotation with uniform scale, MSKEW_Y/MSCALE_Y is tan of the angle, so alpha is its
      // magnitude from 0 to pi/2 and the direction is dropped.
      double alpha = values[Matrix.MSKEW_Y] / values[Matrix.MSCALE_Y];
      alpha = Math.abs(Math.atan(alpha));

      if (flipped) {
         alpha = Math.PI / 2 - alpha;
      }

      if (viewHeight > viewWith) {
         laneW = (viewWith - viewWith) / 2f;
         laneH = (viewHeight - viewHeight) / 2f;
         longSide = viewHeight;
         shortSide = viewWith;
      } else {
         laneW = (viewWith - viewWith) / 2f;
         laneH = (viewHeight - viewHeight) / 2f;
         longSide = viewWith;
         shortSide = viewHeight;
      }

      // beta is the angle of the view's diagonal against its long side.
      double beta = Math.atan(shortSide / longSide);

      // Orientation decides which side is passed as the height, so sideH is always the view's
      // height.
      if (viewHeight > viewWith) {
         setClipRectFromAngles(longSide, shortSide, beta, alpha, laneW, laneH);
      } else {
         setClipRectFromAngles(shortSide, longSide, beta, alpha, laneW, laneH);
      }
   }

   /**
    * gamma = sin(beta)/sin(alpha+beta) is the factor by which the view rectangle shrinks to fit,
    * centred, inside itself rotated by alpha. Example: a 1000x1000 view at 15 degrees gives
    * 0.7071/0.8660 = 0.8165, so aw = ah = 816.5, left = top = 91 and right = bottom = 907; at 0
    * degrees gamma is 1 and the rectangle is the full view.
    */
   private void setClipRectFromAngles(float sideH, float sideW, double beta, double alpha,
         float startX, float startY) {

      double rf = Math.sin(alpha + beta);
      double gamma = Math.sin(beta) / rf;

      double aw = Math.abs(sideW * gamma);
      double ah = Math.abs(gamma * sideH);

      int left = (int) ((sideW - aw) / 2.0 + startX);
      int top = (int) ((sideH - ah) / 2.0 + startY);
      int right = (int) (aw + left);
      int bottom = (int) (ah + top);
      imageRect = new Rect(left, top, right, bottom);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // draw the clip mask
      paint.setColor(0x222631);
      paint.setStyle(Paint.Style.FILL);
      paint.setAlpha(178);
      canvas.save();
      // XOR of the full clip with imageRect leaves only the area outside it, so filling fullRect
      // paints the mask and not the clip area.
      canvas.clipRect(imageRect, Region.Op.XOR);

      // A clip rectangle touching the left or top edge, as at 0 degrees or after a reset, gets no
      // mask.
      if (imageRect.left != 0 && imageRect.top != 0) {
         canvas.drawRect(fullRect, paint);
      }
      canvas.restore();

      if (touchState == TOUCH_STATE_DOWN) {
         paint.setColor(0xFFFFFFFF);
         paint.setAlpha(255);
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeJoin(Paint.Join.ROUND);
         paint.setStrokeCap(Paint.Cap.ROUND);
         paint.setStrokeWidth(2f);

         // Five lines are spaced (size - 12)/5 + 2 from the top or left, and a sixth lies on the
         // far edge; for width 500 that gives x offsets 0, 99.6, 199.2, 298.8, 398.4 and then the
         // right edge.
         float horizontalSpace = (imageRect.width() - 12f) / 5f;
         float verticalSpace = (imageRect.height() - 12f) / 5f;

         for (int i = 0; i < 6; i++) {
            if (i == 5) {
               canvas.drawLine(imageRect.left, imageRect.bottom,
                     imageRect.right, imageRect.bottom, paint);
            } else {
               canvas.drawLine(imageRect.left, (verticalSpace + 2) * i + imageRect.top,
                     imageRect.right, (verticalSpace + 2) * i + imageRect.top, paint);
            }
         }

         for (int j = 0; j < 6; j++) {
            if (j == 5) {
               canvas.drawLine(imageRect.right, imageRect.top,
                     imageRect.right, imageRect.bottom, paint);
            } else {
               canvas.drawLine((horizontalSpace + 2) * j + imageRect.left, imageRect.top,
                     (horizontalSpace + 2) * j + imageRect.left, imageRect.bottom, paint);
            }
         }
      }
   }

   /**
    * First undoes the shift applied by the previous call, then resizes the frame to a box that
    * fits the container with the view's width and height swapped, rotates about that box's centre
    * and scales to fill it. Example: container 1080x1920, view 1080x540: 1.78 < 2 takes the second
    * branch, giving box 960x1920 and scale 1920/1080 = 1.78.
    */
   public void rotateImage(int angle) {
      float wscale, hscale;
      float scale;
      float viewConstraintWidth;
      float viewConstraintHeight;
      float dx = 0f;
      float dy = 0f;
      float ratio = containerHeight / containerWidth;

      float imageViewWidth = this.getWidth();
      float imageViewHeight = this.getHeight();

      bgMatrix.set(imageMatrix);
      bgMatrix.postTranslate(-translateX, -translateY);
      imageMatrix.postTranslate(-translateX, -translateY);

      // Compares the container's height/width with the view's width/height, that is, how the
      // swapped view fits.
      if (ratio >= imageViewWidth / imageViewHeight) {
         viewConstraintWidth = containerWidth;
         viewConstraintHeight = containerWidth * imageViewWidth / imageViewHeight;
         scale = viewConstraintWidth / imageViewHeight;
         if (viewConstraintHeight < containerHeight) { // height
            if (imageViewHeight < containerHeight) {
               dx = (containerWidth - imageViewWidth) / 2;
               translateX = dx;
               if (translateY == 0) {
                  dy = (viewConstraintHeight - imageViewHeight) / 2;
                  translateY = dy;
               } else {
                  translateY = dy = 0;
               }
            } else {
               if (intrinsicHeight < intrinsicWidth) {
                  translateX = translateY = dx = dy = 0;
               } else if (intrinsicHeight > intrinsicWidth) {
                  dx = (containerWidth - imageViewWidth) / 2;
                  translateX = dx;
                  dy = -(containerHeight - viewConstraintHeight) / 2;
                  translateY = dy;
               }
            }
         } else { // width
            dx = (containerWidth - imageViewWidth) / 2;
            translateX = dx;
            dy = -(containerHeight - viewConstraintHeight) / 2;
            translateY = dy;
         }
      } else {
         viewConstraintHeight = containerHeight;
         viewConstraintWidth = containerHeight * imageViewHeight / imageViewWidth;
         scale = viewConstraintHeight / imageViewWidth;
         // In this branch the shift toggles: a call with no shift applies one, and the next call
         // clears it.
         if (translateX == 0 && translateY == 0) {
            dx = -(containerWidth - viewConstraintWidth) / 2;
            translateX = dx;
            dy = (containerHeight - imageViewHeight) / 2;
            translateY = dy;
         } else {
            dx = translateX = dy = translateY = 0;
         }
      }

      // The cast binds before the division, so this is integer division, for example 959.9 gives
      // 479.
      int centerX = (int) viewConstraintWidth / 2;
      int centerY = (int) viewConstraintHeight / 2;

      displayHeight = viewConstraintHeight;
      displayWidth = viewConstraintWidth;

      int left = (int) (containerWidth - viewConstraintWidth) / 2;
      int top = (int) (containerHeight - viewConstraintHeight) / 2;
      int right = (int) (containerWidth + viewConstraintWidth) / 2;
      int bottom = (int) (containerHeight + viewConstraintHeight) / 2;

      // Replaces bgImageView's layout params with a centred WRAP_CONTENT rule before setting its
      // frame.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      bgImageView.setLayoutParams(params);
      bgImageView.updateFrame(left, top, right, bottom);
      setFrame(left, top, right, bottom);

      centerPoint.set(viewConstraintWidth / 2, viewConstraintHeight / 2);

      bgMatrix.postTranslate(dx, dy);
      imageMatrix.postTranslate(dx, dy);

      bgMatrix.postRotate(angle, centerX, centerY);
      imageMatrix.postRotate(angle, centerX, centerY);

      bgMatrix.postScale(scale, scale, centerX, centerY);
      imageMatrix.postScale(scale, scale, centerX, centerY);

      // Each call flips the angle interpretation used by computeClipRect for the image just
      // rotated.
      flipped = !flipped;

      // The clip is computed at the new box size; only the background is scaled further, by
      // min(box/clip), so it fills the box.
      computeClipRect(imageMatrix, viewConstraintWidth, viewConstraintHeight);

      wscale = viewConstraintWidth / imageRect.width();
      hscale = viewConstraintHeight / imageRect.height();
      scale = Math.min(wscale, hscale);
      bgMatrix.postScale(scale, scale, centerX, centerY);

      setImageMatrix(imageMatrix);
      bgImageView.setImageMatrix(bgMatrix);

      // clipMatrix is built from the real clip before imageRect is reset to the whole box, which
      // removes the mask.
      updateMatrixForRect(imageRect);

      imageRect.left = 0;
      imageRect.right = (int) viewConstraintWidth;
      imageRect.top = 0;
      imageRect.bottom = (int) viewConstraintHeight;
   }

   /**
    * Mirrors the current matrix about centerPoint, across the horizontal axis when isVertical is
    * true and across the vertical axis otherwise, then refits the background as rotateImage does;
    * the factor stays 1, so no scaling is added.
    */
   public void flipImage(boolean isVertical) {
      float lamuda = 1.0f;
      float scale;
      float hscale;
      float wscale;
      float viewConstraintWidth = this.viewWidth;

      float viewConstraintHeight = this.viewHeight;

      bgMatrix.set(imageMatrix);
      if (isVertical) {
         bgMatrix.postScale(lamuda, -lamuda,
               centerPoint.x, centerPoint.y);
      } else {
         bgMatrix.postScale(-lamuda, lamuda,
               centerPoint.x, centerPoint.y);
      }
      imageMatrix.set(bgMatrix);

      computeClipRect(imageMatrix, viewConstraintWidth, viewConstraintHeight);

      wscale = viewConstraintWidth / imageRect.width();
      hscale = viewConstraintHeight / imageRect.height();
      scale = Math.min(wscale, hscale);
      bgMatrix.postScale(scale, scale, centerPoint.x, centerPoint.y);

      setImageMatrix(imageMatrix);
      bgImageView.setImageMatrix(bgMatrix);

      updateMatrixForRect(imageRect);

      imageRect.left = 0;
      imageRect.right = (int) viewConstraintWidth;
      imageRect.top = 0;
      imageRect.bottom = (int) viewConstraintHeight;
   }

   /**
    * The factor min(view/clip) enlarges the clip to fill the view, for example 1000/816 = 1.225;
    * this view animates from 1 to it over 200 ms about its centre, decelerating.
    */
   final void animateZoomIn() {
      refreshClip(imageMatrix);
      int imageWidth = imageRect.width();
      int imageHeight = imageRect.height();
      float wscale = viewWidth / imageWidth;
      float hscale = viewHeight / imageHeight;
      float scale = Math.min(wscale, hscale);

      scaleAnimation = new ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      scaleAnimation.setInterpolator(new DecelerateInterpolator());
      scaleAnimation.setDuration(200);
      scaleAnimation.setAnimationListener(new RotateAnimationListener(this));
      startAnimation(scaleAnimation);
   }

   /**
    * Same factor, but the background view animates down to its inverse, for example 0.816.
    */
   final void animateZoomOut() {
      refreshClip(imageMatrix);
      int imageWidth = imageRect.width();
      int imageHeight = imageRect.height();
      float wscale = viewWidth / imageWidth;
      float hscale = viewHeight / imageHeight;
      float scale = Math.min(wscale, hscale);

      scaleAnimation = new ScaleAnimation(1f, 1f / scale,
            1f, 1f / scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      scaleAnimation.setInterpolator(new DecelerateInterpolator());
      scaleAnimation.setDuration(200);
      scaleAnimation.setAnimationListener(new RotateAnimationListener(this));
      bgImageView.startAnimation(scaleAnimation);
   }

   /**
    * Scaling by min(view/rect) about the centre maps the given clip rectangle onto the whole view;
    * a zero-width or zero-height rectangle makes the factor infinite.
    */
   private void updateMatrixForRect(Rect rect) {
      clipMatrix.set(imageMatrix);
      int imageWidth = rect.width();
      int imageHeight = rect.height();
      float wscale = viewWidth / imageWidth;
      float hscale = viewHeight / imageHeight;
      float scale = Math.min(wscale, hscale);
      clipMatrix.postScale(scale, scale, centerPoint.x, centerPoint.y);
   }

   /**
    * Returns the live matrix, which later touches and rotations overwrite.
    */
   public Matrix getClipMatrix() {
      return clipMatrix;
   }

   /**
    * Undoing lastStepValue and applying step changes the net rotation by their difference, for
    * example 10 to 25 adds 15 degrees. The copy of imageRect is taken because syncLayout
    * overwrites it with the enlarged rectangle, while clipMatrix must come from the unscaled clip.
    */
   public void applyRotation(float step, float lastStepValue) {
      imageMatrix.postRotate(-lastStepValue, centerPoint.x, centerPoint.y);
      imageMatrix.postRotate(step, centerPoint.x, centerPoint.y);
      setImageMatrix(imageMatrix);
      refreshClip(imageMatrix);
      Rect tempRect = new Rect(imageRect);
      syncLayout();
      updateMatrixForRect(tempRect);

      baseRotation = step;
   }

   /**
    * Scratch matrix for the background, first set in applyInitialMatrix.
    */
   Matrix tempMatrix = new Matrix();

   /**
    * Shows the background scaled so the clip fills the view, then grows imageRect by the same
    * factor around the view centre. Example: an 816x816 clip in a 1000x1000 view scales by 1.2255
    * to 0..1000, so left is 0 and no mask is drawn.
    */
   private void syncLayout() {
      bgImageView.setAlpha(255);
      tempMatrix.set(imageMatrix);
      setAlpha(0);

      int imageWidth = imageRect.width();
      int imageHeight = imageRect.height();
      float wscale = viewWidth / imageWidth;
      float hscale = viewHeight / imageHeight;
      float scale = Math.min(wscale, hscale);
      tempMatrix.postScale(scale, scale, centerPoint.x, centerPoint.y);
      bgImageView.setImageMatrix(tempMatrix);

      int width = imageRect.width();
      int height = imageRect.height();
      int newWidth = (int) (width * scale);
      int newHeight = (int) (height * scale);

      imageRect.left = (int) (viewWidth - newWidth) / 2;
      imageRect.right = (int) (viewWidth + newWidth) / 2;
      imageRect.top = (int) (viewHeight - newHeight) / 2;
      imageRect.bottom = (int) (viewHeight + newHeight) / 2;
      invalidate();
   }

   public void setRotateListener(AngleListener listener) {
      rotateListener = listener;
   }

   /**
    * Sign of the cross product (p2 - p1) x (p3 - p1); collinear points give false. With screen y
    * pointing down, true means p3 lies clockwise of p2 around p1, for example p2 = (1,0) and p3 =
    * (0,1) give 1.
    */
   private boolean isLeftOf(PointF p1, PointF p2, PointF p3) {
      if ((p2.x - p1.x) * (p3.y - p1.y) - (p2.y - p1.y) * (p3.x - p1.x) > 0) return true;
      else return false;
   }

   /**
    * Angle at p1 between p2 and p3 in degrees, from 0 to 360, by the law of cosines; it becomes
    * 360 minus itself when d, the negated cross product, is positive. It returns 0 when p3 is
    * within 10 px of p1.
    */
   private float angleBetween(PointF p1, PointF p2, PointF p3) {
      double distanceA = distance(p2.x, p2.y, p3.x, p3.y);
      double distanceB = distance(p1.x, p1.y, p3.x, p3.y);
      double distanceC = distance(p1.x, p1.y, p2.x, p2.y);
      float degree = 0f;
      if (distanceB > 10) {
         double angle = Math.acos((distanceB * distanceB + distanceC * distanceC - distanceA * distanceA) / (2.0 * distanceB * distanceC));
         double fy = p2.y - p1.y;
         double fx = p1.x - p2.x;
         double c = p2.x * p1.y - p1.x * p2.y;

         double d = fy * p3.x + fx * p3.y + c;
         if (d > 0.0) {
            angle = Math.PI * 2 - angle;
         }
         degree = (float) (angle * 180 / Math.PI);
      }
      return degree;
   }

   /**
    * The next gesture then undoes no earlier step before applying its own.
    */
   public void resetRotation() {
      baseRotation = 0f;
   }
}
