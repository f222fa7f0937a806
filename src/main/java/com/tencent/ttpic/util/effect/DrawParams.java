package com.tencent.ttpic.util.effect;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * A plain holder. Every field stays null until the caller sets it. The paint views keep one per
 * stroke: the path in the pixels of the bitmap it was drawn on, that bitmap's width and height in
 * point, and the paint.
 */
public class DrawParams
{
	public Path path;
	public Matrix matrix;
	public PointF point;
	public Paint paint;// 画笔设置
}
