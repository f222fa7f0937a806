/*
 * Scales a photo through a caller-supplied matrix, then centers it in a bitmap the size of the
 * input, cropping or padding as needed. Width and height are swapped when the photo's orientation
 * differs from the target's. The work happens on the CPU: the source is saved to a bitmap,
 * transformed, drawn through a Canvas and uploaded as the result's new texture. setTargetSize must
 * supply positive sizes and a non-null matrix; otherwise, or when the source cannot be saved, the
 * result is a copy of the source.
 */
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

	public void setTargetSize(int targetWidth, int targetHeight, Matrix matrix)
	{
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
		this.matrix = matrix;
	}

	@Override
	public void process2(Photo source, Photo result)
	{
		LogUtil.v(TAG, "process(), begin");
		if ((this.targetWidth <= 0) || (this.targetHeight <= 0) || (this.matrix == null))
		{
			result.copy(source);
			return;
		}
		Bitmap bitmap = source.save();
		if (bitmap == null)
		{
			result.copy(source);
			return;
		}
		// photo and target differ in orientation: width and height are swapped
		boolean rotate;
		// A portrait 600x800 source with a 1080x720 target rotates; a square source never does.
		if (source.height() > source.width())
		{
			rotate = this.targetHeight < this.targetWidth;
		}
		else
		{
			rotate = (source.height() < source.width()) && (this.targetHeight > this.targetWidth);
		}
		int outWidth;
		int outHeight;
		if (rotate)
		{
			outWidth = bitmap.getHeight();
			outHeight = bitmap.getWidth();
		}
		else
		{
			outWidth = bitmap.getWidth();
			outHeight = bitmap.getHeight();
		}
		Matrix scaleMatrix = new Matrix(this.matrix);
		if (rotate)
		{
			// The scale divides the bitmap by the target size after the caller's matrix; for
			// example, an 800x600 bitmap with a 1600x1200 target is halved on both axes.
			scaleMatrix.postScale((float) bitmap.getHeight() / this.targetWidth, (float) bitmap.getWidth() / this.targetHeight);
		}
		else
		{
			scaleMatrix.postScale((float) bitmap.getWidth() / this.targetWidth, (float) bitmap.getHeight() / this.targetHeight);
		}
		scaleMatrix.mapRect(new RectF());
		Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true);
		bitmap.recycle();
		Rect srcRect = new Rect(0, 0, transformed.getWidth(), transformed.getHeight());
		Rect dstRect = new Rect(0, 0, outWidth, outHeight);
		// A positive dx crops the transformed image's center: 1000 wide into 800 insets the source
		// by 100 on each side. A negative dx instead insets the destination, leaving transparent
		// borders.
		int dx = (srcRect.width() - dstRect.width()) / 2;
		int dy = (srcRect.height() - dstRect.height()) / 2;
		srcRect.inset(Math.max(0, dx), Math.max(0, dy));
		dstRect.inset(Math.max(0, -dx), Math.max(0, -dy));
		// The output is outWidth×outHeight, the input bitmap's size with its axes swapped when rotated.
		bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawBitmap(transformed, srcRect, dstRect, null);
		transformed.recycle();
		// The output dimensions follow the input, with width and height swapped when rotating.
		if (rotate) {
			result.changeDimension(source.height(), source.width());
		} else {
			result.changeDimension(source.width(), source.height());
		}
		result.setTexture(RendererUtils.createTexture(bitmap));
		bitmap.recycle();
		LogUtil.v(TAG, "process(), end");
	}
}
