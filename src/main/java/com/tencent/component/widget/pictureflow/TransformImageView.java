package com.tencent.component.widget.pictureflow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * ImageView that draws its picture through a base matrix, which fits the picture into the view
 * (FitCenterMatrixFactory), and a supplement matrix holding the user's zoom and pan.
 */
public class TransformImageView extends ImageView
{
    public static int EDGE_LEFT = 1;
    public static int EDGE_TOP = 2;
    public static int EDGE_RIGHT = 4;
    public static int EDGE_BOTTOM = 8;

    Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private final ImageMatrixFactory matrixFactory = new FitCenterMatrixFactory();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix supplementMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];

    public TransformImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // Called by the base constructor before the fields of this class are initialised.
        if (supplementMatrix == null)
        {
            return;
        }
        supplementMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits the current picture to the new size after this layout pass.
        post(new ImageRefreshRunnable(this));
    }

    private void updateBaseMatrix()
    {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0)
        {
            baseMatrix.reset();
        }
        else
        {
            matrixFactory.computeMatrix(this, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), getWidth(),
                    getHeight(), baseMatrix);
        }
        applyMatrix();
    }

    private void applyMatrix()
    {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(supplementMatrix);
        setImageMatrix(displayMatrix);
    }

    public RectF getDisplayRect()
    {
        Drawable drawable = getDrawable();
        if (drawable == null)
        {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        displayMatrix.mapRect(rect);
        return rect;
    }

    public float getScale()
    {
        supplementMatrix.getValues(values);
        return Math.abs(values[Matrix.MSCALE_X]);
    }

    /**
     * Sets the zoom to scale around the pivot, without bounds, then keeps the picture on screen.
     */
    public void scaleTo(float scale, float pivotX, float pivotY)
    {
        float current = getScale();
        if (getDrawable() == null || current <= 0f || scale <= 0f)
        {
            return;
        }
        supplementMatrix.postScale(scale / current, scale / current, pivotX, pivotY);
        fitToEdges();
    }

    /**
     * Pans the picture and returns the EDGE_* flags of the sides it was stopped at.
     */
    public int panBy(float dx, float dy)
    {
        supplementMatrix.postTranslate(dx, dy);
        return fitToEdges();
    }

    /**
     * Animates the zoom to scale around (x, y) over duration milliseconds.
     */
    public void zoomTo(float scale, int x, int y, float duration)
    {
        post(new ZoomAnimationRunnable(this, System.currentTimeMillis(), duration, getScale(), scale, x, y));
    }

    private int fitToEdges()
    {
        int edges = 0;
        applyMatrix();
        RectF rect = getDisplayRect();
        if (rect == null)
        {
            return edges;
        }
        float dx = 0f;
        float dy = 0f;
        if (rect.width() < getWidth())
        {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        }
        else if (rect.left > 0)
        {
            edges |= EDGE_LEFT;
            dx = -rect.left;
        }
        else if (rect.right < getWidth())
        {
            edges |= EDGE_RIGHT;
            dx = getWidth() - rect.right;
        }
        if (rect.height() < getHeight())
        {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        }
        else if (rect.top > 0)
        {
            edges |= EDGE_TOP;
            dy = -rect.top;
        }
        else if (rect.bottom < getHeight())
        {
            edges |= EDGE_BOTTOM;
            dy = getHeight() - rect.bottom;
        }
        supplementMatrix.postTranslate(dx, dy);
        applyMatrix();
        return edges;
    }
}
