package com.tencent.ttpic.util.effect;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * A plain holder. Every field stays null until the caller sets it.
 */
public class DrawParams
{
	public Path path;
	public Matrix matrix;
	public PointF point;
	public Paint paint;// 画笔设置
}
