/*
 * Transparent view that draws the single-finger stroke in progress as a smoothed path. A caller
 * forwards touch events to handleTouch. A down starts a new Path, each move appends a quadratic
 * segment and redraws, and an up discards the path so the trace vanishes.
 */
package com.tencent.ttpic.module.lazysnap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class lazyPathView extends View {
	private Paint paint;

	private float lastX;
	private float lastY;
	private Path path = null;

	public lazyPathView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundResource(android.R.color.transparent);
		initPaint();
	}

	public lazyPathView(Context context) {
		this(context, null);
	}
	
	public void handleTouch(MotionEvent event) {

		// Multi-touch events are ignored, so a second finger neither extends nor ends the path.
		if (event.getPointerCount() != 1)
			return;

		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startPath(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			extendPath(x, y);
			break;
		case MotionEvent.ACTION_UP:
			clearPath();
			invalidate();
			break;
		default:
			break;
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (path != null) {
			canvas.drawPath(path, paint);
		}
	}

	public void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setDither(true);
		paint.setFilterBitmap(false);
		// The paint starts transparent, so strokes stay invisible until setPaintColor sets a
		// visible color.
		paint.setColor(Color.TRANSPARENT);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(10);
	}

	public void startPath(float x, float y) {
		path = new Path();
		path.moveTo(x, y);
		lastX = x;
		lastY = y;
	}

	public void extendPath(float x, float y) {
		// A move that arrives with no prior down, or after an up, starts a fresh path at that
		// point.
		if(path == null)
		{
			path = new Path();
			path.moveTo(x, y);
			lastX = x;
			lastY = y;
		}
		float dx = Math.abs(x - lastX);
		float dy = Math.abs(y - lastY);
		float cx = (lastX + x) / 2;
		float cy = (lastY + y) / 2;
		// The previous point is the control point and the midpoint is the end point, so segments
		// join smoothly. From (0,0) to (10,20), the curve ends at (5,10).
		path.quadTo(lastX, lastY, cx, cy);
		lastX = x;
		lastY = y;
		invalidate();
	}

	public void clearPath() {
		path = null;
	}

	public void setPaintColor(int color) {
		this.paint.setColor(color);
	}

	public void setPaintStrokeWidth(float width) {
		this.paint.setStrokeWidth(width);
	}
}
