package com.tencent.albummanage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

/**
 * 图片尺寸与 EXIF 方向（1..8）的换算。
 */
public final class ImageSizeUtil
{
	private ImageSizeUtil()
	{
	}

	/** {width, height} of an image file without decoding it, or null when it is not an image. */
	public static int[] getImageSize(String path)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return null;
		return new int[] { options.outWidth, options.outHeight };
	}

	/** The EXIF orientation of a file, 1 (normal) when it has none or cannot be read. */
	public static int getExifOrientation(String path)
	{
		ExifInterface exif = ExifUtil.getExifInterface(path);
		return exif == null ? ExifInterface.ORIENTATION_NORMAL : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL);
	}

	public static int getOrientation(String path)
	{
		return getExifOrientation(path);
	}

	/** Clockwise rotation of an EXIF orientation: 90 for 6 and 5, 180 for 3 and 4, 270 for 8 and 7, else 0. */
	public static int getRotationDegrees(int exifOrientation)
	{
		switch (exifOrientation)
		{
		case ExifInterface.ORIENTATION_ROTATE_90:
		case ExifInterface.ORIENTATION_TRANSPOSE:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
		case ExifInterface.ORIENTATION_TRANSVERSE:
			return 270;
		default:
			return 0;
		}
	}

	public static int toOrientationDegrees(int exifOrientation)
	{
		return getRotationDegrees(exifOrientation);
	}

	/** The matrix that shows an image of that EXIF orientation upright: the rotation, then the mirroring of 2, 4, 5 and 7. */
	public static Matrix getRotateMatrix(int exifOrientation)
	{
		Matrix m = new Matrix();
		m.setRotate(getRotationDegrees(exifOrientation));
		if (exifOrientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL || exifOrientation == ExifInterface.ORIENTATION_FLIP_VERTICAL
				|| exifOrientation == ExifInterface.ORIENTATION_TRANSPOSE || exifOrientation == ExifInterface.ORIENTATION_TRANSVERSE)
			m.postScale(-1, 1);
		return m;
	}

	/** The bitmap of a drawable: its own for a BitmapDrawable, else drawn at its intrinsic size. */
	public static Bitmap drawableToBitmap(Drawable drawable)
	{
		if (drawable == null)
			return null;
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
		if (w <= 0 || h <= 0)
			return null;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap toBitmap(Drawable drawable)
	{
		return drawableToBitmap(drawable);
	}

	public static Bitmap fitBitmap(Drawable drawable)
	{
		return drawableToBitmap(drawable);
	}
}
