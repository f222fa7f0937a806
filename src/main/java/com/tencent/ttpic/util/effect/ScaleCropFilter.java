package com.tencent.ttpic.util.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.component.utils.LogUtil;
import com.tencent.view.Photo;
import com.tencent.view.RendererUtils;

public class ScaleCropFilter extends PhotoFilter2
{
	private static final String TAG = ScaleCropFilter.class.getSimpleName();
	private int targetWidth;
	private int targetHeight;
	private Matrix matrix;

	public void setTargetSize(int paramInt1, int paramInt2, Matrix paramMatrix)
	{
		this.targetWidth = paramInt1;
		this.targetHeight = paramInt2;
		this.matrix = paramMatrix;
	}

	@Override
	public void process2(Photo paramPhoto1, Photo paramPhoto2)
	{
		LogUtil.v(TAG, "process(), begin");
		// A missing size or matrix, or a failed bitmap read, passes the input through unchanged.
		if ((this.targetWidth <= 0) || (this.targetHeight <= 0) || (this.matrix == null))
		{
			paramPhoto2.copy(paramPhoto1);
			return;
		}
		Bitmap localBitmap2 = paramPhoto1.save();
		if (localBitmap2 == null)
		{
			paramPhoto2.copy(paramPhoto1);
			return;
		}
		// photo and target differ in orientation: width and height are swapped
		boolean rotate;
		// A square photo never counts as rotated. Otherwise rotation applies only when the photo
		// and the target differ in orientation.
		if (paramPhoto1.height() > paramPhoto1.width())
		{
			rotate = this.targetHeight < this.targetWidth;
		}
		else
		{
			rotate = (paramPhoto1.height() < paramPhoto1.width()) && (this.targetHeight > this.targetWidth);
		}
		int m;
		int n;
		if (rotate)
		{
			m = localBitmap2.getHeight();
			n = localBitmap2.getWidth();
		}
		else
		{
			m = localBitmap2.getWidth();
			n = localBitmap2.getHeight();
		}
		Matrix localMatrix = new Matrix(this.matrix);
		if (rotate)
		{
			// The scale maps the target size back onto the bitmap's size, with the axes swapped
			// when rotated.
			localMatrix.postScale((float) localBitmap2.getHeight() / this.targetWidth, (float) localBitmap2.getWidth() / this.targetHeight);
		}
		else
		{
			localMatrix.postScale((float) localBitmap2.getWidth() / this.targetWidth, (float) localBitmap2.getHeight() / this.targetHeight);
		}
		localMatrix.mapRect(new RectF());
		Bitmap localBitmap3 = Bitmap.createBitmap(localBitmap2, 0, 0, localBitmap2.getWidth(), localBitmap2.getHeight(), localMatrix, true);
		// The source bitmap is recycled only after the transformed copy exists.
		localBitmap2.recycle();
		Rect localRect1 = new Rect(0, 0, localBitmap3.getWidth(), localBitmap3.getHeight());
		Rect localRect2 = new Rect(0, 0, m, n);
		// Integer halves center the crop. For a 120-wide source and a 100-wide output, dx=10 trims
		// 10 pixels from each side of the source. A negative dx pads the output instead.
		int dx = (localRect1.width() - localRect2.width()) / 2;
		int dy = (localRect1.height() - localRect2.height()) / 2;
		localRect1.inset(Math.max(0, dx), Math.max(0, dy));
		localRect2.inset(Math.max(0, -dx), Math.max(0, -dy));
		// The output is m×n, the input bitmap's size with its axes swapped when rotated.
		localBitmap2 = Bitmap.createBitmap(m, n, Bitmap.Config.ARGB_8888);
		new Canvas(localBitmap2).drawBitmap(localBitmap3, localRect1, localRect2, null);
		localBitmap3.recycle();
		// The output dimensions follow the input, with width and height swapped when rotating.
		if (rotate) {
			paramPhoto2.changeDimension(paramPhoto1.height(), paramPhoto1.width());
		} else {
			paramPhoto2.changeDimension(paramPhoto1.width(), paramPhoto1.height());
		}
		paramPhoto2.setTexture(RendererUtils.createTexture(localBitmap2));
		localBitmap2.recycle();
		LogUtil.v(TAG, "process(), end");
	}
}
