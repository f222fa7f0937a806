/*
 * ImageView that, in matrix mode, places its drawable with two matrices: a base matrix that a
 * MatrixFactory fits to the view, and a supplement matrix that holds user zoom and pan. Their
 * product goes to the ImageView and is also used to map the drawable's bounds onto the screen.
 * Setting an image, a frame or a layout recomputes the base matrix; if the view has no width yet,
 * the work waits in mPending for onLayout. Zoom and translate calls change only the supplement
 * matrix, after which fitToEdges centers or clamps the image. Past 1.1x on a local static image,
 * the visible region is mapped back to source pixels and handed to a TileManager, which draws
 * tiles on the view canvas or, with a surface, through the CanvasRenderer callback.
 */
package com.tencent.component.widget.pictureflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.tencent.albummanage.module.preview.ImageViewerActivity;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.component.utils.PlatformUtil;
import com.tencent.component.widget.tile.TileManager;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImprovedTransformImageView extends ImageView implements CanvasRenderer
{
	// flags for fitToEdges method, defining if there are edges in the matrix
	// at each side
	public static int EDGE_LEFT = 1;
	public static int EDGE_TOP = 2;
	public static int EDGE_RIGHT = 4;
	public static int EDGE_BOTTOM = 8;
	/**
	 * Starts false, so setSurfaceVisible never turns mUseSurface on unless this static is set
	 * first.
	 */
	protected static boolean SURFACE_SUPPORTED = false; // 是否支持Surface

	/**
	 * Set by setImagePath; a network URL keeps applyMatrix from building tile overlays.
	 */
	private boolean mIsImageUrl = false;
	private boolean mIsStaticImage = false; // 是否是主大图

	/**
	 * Last scale type set from outside through setScaleType; it is restored when matrix mode is
	 * turned off, while setScaleTypeInternal leaves it untouched.
	 */
	private ScaleType savedScaleType;

	/**
	 * Created lazily by ensureInterpolator before a zoom animation is posted.
	 */
	Interpolator interpolator;

	public ImprovedTransformImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		// Held weakly so the view does not keep the context alive; getActivityOrientation reads
		// it.
		contextRef = new WeakReference<Context>(context);

		mTileManager = new TileManager(context, this);
	}

	public ImprovedTransformImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * 设置矩阵模式，包括preview及view，不得在构造函数中调用 如果需要强制设置scaleType请调用{@link ImageView#setScaleType(ScaleType)}方法
	 * 
	 * @param isMatrixMode 是否使用矩阵模式
	 */
	public void setMatrixMode(boolean isMatrixMode)
	{
		// Repeated calls with the same value do nothing. Turning the mode off restores the
		// external scale type only if setScaleType was ever called; otherwise MATRIX stays set.
		if (mIsMatrixMode != isMatrixMode)
		{
			mIsMatrixMode = isMatrixMode;

			if (mIsMatrixMode)
			{
				setScaleTypeInternal(ScaleType.MATRIX);
			}
			else if (savedScaleType != null)
			{
				setScaleTypeInternal(savedScaleType);
			}

			updateBaseMatrix();
		}
	}

	/**
	 * 获取当前图片是否为Matrix模式
	 */
	public boolean isMatrixMode()
	{
		// Needs both the flag and the actual MATRIX type, so an external setScaleType to another
		// type disables matrix handling without clearing the flag.
		return mIsMatrixMode && getScaleType() == ScaleType.MATRIX;
	}

	/**
	 * 记录外部设置的ScaledType
	 */
	@Override
	public void setScaleType(ScaleType scaleType)
	{
		super.setScaleType(scaleType);
		savedScaleType = scaleType;
	}

	/**
	 * 设置ScaleType，但不记录为外部设置的ScaleType
	 * 
	 * @param scaleType 要设置的ScaleType
	 */
	private void setScaleTypeInternal(ScaleType scaleType)
	{
		super.setScaleType(scaleType);
	}

	@Override
	public void setImageResource(int resId)
	{
		super.setImageResource(resId);
		updateBaseMatrix();
	}

	/**
	 * 设置新的图片，在矩阵模式下将矩阵设置为一开始认为的状态
	 */
	@Override
	public void setImageBitmap(Bitmap bm)
	{

		super.setImageBitmap(bm);
		if (mUseSurface && mSurfaceView != null)
		{
			mSurfaceView.setBitmap(bm);
		}
		// Rotation comes from the EXIF data of mImagePath, so setImagePath has to be called before
		// the bitmap for the rotation to match.
		mRotation = getExifRotation(mImagePath);
		 fitBitmap(bm);
		// Without a width the base matrix can't be fitted, so the fit is queued and run by the
		// next onLayout.
		if (getWidth() <= 0)
		{
			mPending = new BitmapSizeRunnable(this);
		}
		else
		{
			updateBaseMatrix();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{

		super.setImageDrawable(drawable);
		if (mUseSurface && mSurfaceView != null)
		{
			mSurfaceView.setDrawable(drawable);
		}
		if (drawable == null)
		{
			// With no drawable, both matrices return to identity so the next image starts
			// unzoomed.
			mBaseMatrix.reset();
			mSupplementMatrix.reset();
		}
		else
		{
			mRotation = getExifRotation(mImagePath);
			 fitDrawable(drawable);
			if (getWidth() <= 0)
			{
				mPending = new DrawableSizeRunnable(this);
			}
			else
			{
				updateBaseMatrix();
			}
		}
	}

	/**
	 * 重置补充矩阵
	 */
	public void resetSupplementMatrix()
	{
		// Reapplies only when there is zoom or pan to discard.
		if (!mSupplementMatrix.isIdentity())
		{
			mSupplementMatrix.reset();
			applyMatrix(2);
		}
	}

	/**
	 * 对于矩阵模式，如果图片大小发生变化则需要更新矩阵
	 */
	@Override
	public void setImageURI(Uri uri)
	{
		super.setImageURI(uri);
		updateBaseMatrix();
	}

	/**
	 * 加载图片后图片大小发生变化需要更新矩阵
	 */
	@Override
	protected boolean setFrame(int l, int t, int r, int b)
	{
		boolean changed = super.setFrame(l, t, r, b);

		// Runs on every frame assignment, even when changed is false, so the base matrix always
		// tracks the current size.
		updateBaseMatrix();
		return changed;
	}

	public void setSurfaceVisible(boolean visible)
	{
		// Surface drawing needs both the request and SURFACE_SUPPORTED, but the surface view is
		// shown or hidden from the visible argument alone.
		mUseSurface = visible && SURFACE_SUPPORTED;
		if (visible)
		{
			if (mSurfaceView != null)
			{
				mSurfaceView.setVisibility(View.VISIBLE);
				mSurfaceView.startRenderThread();
				mSurfaceView.setCallback(this);
			}
		}
		else
		{
			if (mSurfaceView != null)
			{
				mSurfaceView.setVisibility(View.GONE);
				mSurfaceView.stopRenderThread();
				mSurfaceView.setCallback(null);
			}
		}
	}

	public void setImagePath(String imagePath)
	{
		mImagePath = imagePath;

		if (URLUtil.isNetworkUrl(mImagePath))
		{
			mIsImageUrl = true;
		}
		else
		{
			mIsImageUrl = false;
		}

		// The suffix test is case-sensitive, so a path ending in ".GIF" is treated as a static
		// image and shown with the surface.
		if (!TextUtils.isEmpty(imagePath) && imagePath.endsWith(".gif"))
		{
			// GIF不用Surface来显示
			mIsStaticImage = false;
			setSurfaceVisible(false);
		}
		else
		{
			mIsStaticImage = true;
			setSurfaceVisible(true);
		}

		mTileManager.setImageSource(imagePath);
		// Sizes already stored win; the tile manager's dimensions fill only a side that is not yet
		// positive.
		mImageHeight = mImageHeight <= 0 ? mTileManager.height : mImageHeight;
		mImageWidth = mImageWidth <= 0 ? mTileManager.width : mImageWidth;
	}

	public void setImageWidth(int width)
	{
		// Negative values are ignored; zero is accepted and later stops fitBitmap and fitDrawable
		// from updating the scale range.
		if (width >= 0)
		{
			mImageWidth = width;
		}
	}

	public void setImageHeight(int height)
	{
		if (height >= 0)
		{
			mImageHeight = height;
		}
	}

	/**
	 * 在矩阵模式下，布局变化时应更新矩阵
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);

		// The field is cleared before the runnable runs, so it executes once and anything it
		// queues again waits for the next layout.
		if (mPending != null)
		{
			Runnable r = mPending;
			mPending = null;
			r.run();
		}
		else if (getDrawable() != null)
		{
			// Without a pending fit, any drawable gets its base matrix recomputed for the new
			// layout.
			updateBaseMatrix();
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Both branches draw the ImageView. Tiles go onto this canvas only when no surface is
		// used; otherwise drawOnSurface draws them on the surface's canvas.
		if (mUseSurface && mSurfaceView != null)
		{
			super.onDraw(canvas);
		}
		else
		{
			super.onDraw(canvas);
			drawBounds(canvas);
		}
	}

	@Override
	public void drawOnSurface(Canvas canvas)
	{
		drawBounds(canvas);
	}

	protected void drawBounds(Canvas canvas)
	{
		float scale = getScale();

		// Tiles are drawn only once user zoom is above 1 by a small tolerance, and not when the
		// image width is the -1 marker that computeCropRect also rejects.
		if (scale > 1.001f)
		{
			Drawable drawable = getDrawable();
			if (drawable != null && mImageWidth != -1)
			{
				// Maps the drawable's intrinsic bounds through base then supplement into view
				// pixels, rounding each side, so the tile manager knows where the image sits.
				RectF rectf = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				getDisplayMatrix().mapRect(rectf);
				Rect rect = new Rect();
				rect.top = Math.round(rectf.top);
				rect.left = Math.round(rectf.left);
				rect.bottom = Math.round(rectf.bottom);
				rect.right = Math.round(rectf.right);
				mTileManager.setDisplayRect(rect);
				mTileManager.draw(canvas);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;

		switch (keyCode)
		{
			// A first Back press is consumed and falls through without reaching super; repeated
			// Back events and all other keys go to ImageView.
			case KeyEvent.KEYCODE_BACK:
				if (event.getRepeatCount() == 0)
				{
					handled = true;
				}
			default:
				if (!handled)
				{
					handled = super.onKeyDown(keyCode, event);
				}
		}

		return handled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// Back while zoomed in resets to 1x and is consumed; otherwise it falls through to
				// ImageView's handling.
				if (getScale() > 1f)
				{
					zoomToCenter(1);
					handled = true;
				}
			default:
				if (!handled)
				{
					handled = super.onKeyUp(keyCode, event);
				}
		}
		return handled;
	}

	/**
	 * 获得view的宽度
	 */
	private int getViewWidth()
	{
		// Padding is excluded so the base matrix fits the content area; fitToEdges uses the full
		// getWidth and getHeight instead.
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	/**
	 * 获得view的高度
	 */
	private int getViewHeight()
	{
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	/**
	 * 获得当前drawable的rect
	 */
	public RectF getDisplayRect()
	{
		// Returns the drawable's bounds in view coordinates as a new RectF on each call, or null
		// when there is no drawable.
		RectF rect = null;

		Drawable drawable = getDrawable();
		if (drawable == null)
		{
			return null;
		}
		else
		{
			rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			getDisplayMatrix().mapRect(rect);

			return rect;
		}
	}

	/**
	 * 获得显示矩阵（base矩阵与补充矩阵的组合）
	 */
	protected Matrix getDisplayMatrix()
	{
		// Returns the shared mDisplayMatrix, rebuilt on each call as base followed by supplement,
		// so callers must copy it to keep a value across later calls.
		Matrix displayMatrix = mDisplayMatrix;
		displayMatrix.set(mBaseMatrix);
		displayMatrix.postConcat(mSupplementMatrix);
		return displayMatrix;
	}

	// 当前image的大小
	private int mImageWidth = 0;
	/**
	 * Source image size in pixels, used to scale screen regions back to source coordinates; a
	 * width of -1 turns tiling off.
	 */
	private int mImageHeight = 0;

	// base的matrix
	protected Matrix mBaseMatrix = new Matrix();
	// 补充的matrix
	protected Matrix mSupplementMatrix = new Matrix();

	// 显示用的矩阵
	protected final Matrix mDisplayMatrix = new Matrix();

	// 获得矩阵中的向量
	private final float[] mMatrixValues = new float[9];

	/**
	 * A scratch array reused by getMatrixValue also sits in this block and is overwritten on every
	 * read.
	 */
	private boolean mIsMatrixMode = false;
	// 缩放的最大值
	private float MAX_SCALE = 4.0f;
	// 缩放的最小值
	private float MIN_SCALE = 1.0f;
	// 缩放的步长
	private float ZOOM_STEP = 0.2f;

	// 图片转成bitmap后同ImageView大小匹配
	private Runnable mPending = null;

	private WeakReference<Context> contextRef = null;

	private SurfaceImageView mSurfaceView = null;

	private String mImagePath = null;

	/**
	 * Fills mBaseMatrix from the drawable and view sizes inside updateBaseMatrix.
	 */
	private MatrixFactory mMatrixFactory = new DefaultMatrixFactory();

	/**
	 * Fallback that getExifRotation returns when no EXIF data can be read; it is also passed to
	 * the tile manager.
	 */
	protected int mRotation = -360;
	protected int mExtraRotation = 0;

	protected boolean mUseSurface = false;

	private TileManager mTileManager;

	protected void applyMatrix(int type)
	{
		// Outside matrix mode nothing is applied, so the ImageView keeps its own scale-type
		// layout.
		if (isMatrixMode())
		{
			setImageMatrix(getDisplayMatrix());
			if (mUseSurface && mSurfaceView != null)
			{
			}
			// 如果放大到1.1倍在显示大图
			if (!mIsImageUrl && mIsStaticImage && getScaleFromMatrix(mSupplementMatrix) > 1.1f)
			{
				// Tiles are built only for local, non-GIF images that the user matrix zooms past
				// 1.1x.
				updateOverlay();
			}
		}
	}

	protected void updateOverlay()
	{
		// computeCropRect also refreshes mScaleFactor, so it must run before mScaleFactor is
		// passed on below.
		Rect sourceRect = computeCropRect();
		if (mTileManager != null && sourceRect != null)
		{
				mTileManager.setImageInfo(sourceRect.centerX(), sourceRect.centerY(), mScaleFactor,mRotation);
				mTileManager.updateVisibleArea(sourceRect, mScaleFactor);
		}
	}

	protected int getActivityOrientation()
	{
		// Returns 1 when the context is gone or is not the image viewer activity.
		if (contextRef != null)
		{
			Context context = contextRef.get();
			if (context != null && context instanceof ImageViewerActivity)
			{
				ImageViewerActivity viewerActivity = (ImageViewerActivity) context;
				return viewerActivity.getActivityOrientation();
			}
		}
		return 1;
	}

	/**
	 * Source pixels per screen pixel, written by computeCropRect.
	 */
	private float mScaleFactor = 1.0f;

	public Rect computeCropRect()
	{
		Rect cropRect = null;
		Drawable drawable = getDrawable();
		if (drawable != null)
		{
			// 当前可视区域的rect
			if (mImageWidth == -1)
			{
				// A width of -1 means no tiling, so there is no crop rect.
				return null;
			}
			RectF displayRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			getDisplayMatrix().mapRect(displayRect);

			float displayWidth = displayRect.width();
			float displayTop = displayRect.top;
			float displayBottom = displayRect.bottom;
			float displayLeft = displayRect.left;
			float displayRight = displayRect.right;

			int shortEdge = EnvUtil.getShortEdge();
			int longEdge = EnvUtil.getLongEdge();

			// When the orientation value has its low bit set (the default 1 does), the edges swap,
			// so the bottom is bounded by the long screen edge and the right by the short one.
			if ((getActivityOrientation() & 1) != 0)
			{
				int temp = shortEdge;
				shortEdge = longEdge;
				longEdge = temp;
			}

			// Example: a 4000-pixel-wide source shown 2000 pixels wide gives 2 source pixels per
			// screen pixel.
			float scaleFactor = 1.f * mImageWidth / displayWidth;
			mScaleFactor = scaleFactor;

			// ==========减去图片上下左右边长区域，获取可绘制图片的实际区域
			RectF drawRect = new RectF();// 绘制区域
			// The drawn area is the displayed image clipped to the screen, dropping anything above
			// or left of 0 and beyond the screen edges.
			drawRect.top = Math.max(0, displayTop);
			drawRect.left = Math.max(0, displayLeft);
			drawRect.bottom = Math.min(shortEdge, displayBottom);
			drawRect.right = Math.min(longEdge, displayRight);

			// ==========获取映射到原图后的绘制对应区域
			RectF cropRectF = new RectF();
			// 起点的
			cropRectF.top = scaleFactor * (Math.max(0, displayTop) - displayTop);
			// Source offsets are the hidden screen amount times scaleFactor. Example: left at -500
			// with scaleFactor 2 gives a source left of 1000, and a 1080-wide visible span gives a
			// source right of 3160.
			cropRectF.left = scaleFactor * (Math.max(0, displayLeft) - displayLeft);
			cropRectF.bottom = scaleFactor * (Math.max(0, displayTop) - displayTop + drawRect.height());
			cropRectF.right = scaleFactor * (Math.max(0, displayLeft) - displayLeft + drawRect.width());

			cropRect = new Rect();
			// Rounded and clamped to the source bounds, so an edge computed past the image stops
			// at width-1 or height-1.
			cropRect.top = Math.max(0, Math.round(cropRectF.top));
			cropRect.left = Math.max(0, Math.round(cropRectF.left));
			cropRect.bottom = Math.min(mImageHeight - 1, Math.round(cropRectF.bottom));
			cropRect.right = Math.min(mImageWidth - 1, Math.round(cropRectF.right));
		}

		return cropRect;
	}

	protected boolean updateBaseMatrix()
	{
		boolean changed = false;
		// do/while(false) lets each precondition break out. The result is true only when the base
		// matrix was computed or reset and then applied.
		do
		{
			// 如果不是矩阵模式，或者view的宽高为0,不会计算矩阵
			if (!isMatrixMode())
			{
				break;
			}

			int viewWidth = getViewWidth();
			int viewHeight = getViewHeight();

			// Before the first layout the size is zero, so the matrix waits for setFrame or
			// onLayout to call again.
			if (viewWidth <= 0 || viewHeight <= 0)
			{
				break;
			}

			Drawable drawable = getDrawable();
			Matrix baseMatrix = mBaseMatrix;
			if (drawable == null)
			{
				baseMatrix.reset();
			}
			else
			{
				// Without a factory the previous base matrix is kept but still reapplied.
				if (mMatrixFactory != null)
				{
					mMatrixFactory.computeMatrix(this, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
							viewWidth, viewHeight, baseMatrix);
				}
			}

			applyMatrix(0);
			changed = true;
		}
		while (false);

		return changed;
	}

	public void onScaleReset()
	{
	}

	/**
	 * 设置当前矩阵的可以显示缩放的范围，最大值不小于4.0
	 * 
	 * @param minScale 缩放的最小值
	 * @param maxScale 缩放的最大值
	 */
	public void setScaleRange(float minScale, float maxScale)
	{
		// Swaps reversed bounds and raises the maximum to at least 4. Example: (3, 2) gives min 2
		// and max 4; (1, 6) keeps 1 and 6.
		this.MAX_SCALE = maxScale > minScale ? maxScale : minScale;
		this.MIN_SCALE = maxScale > minScale ? minScale : maxScale;

		this.MAX_SCALE = MAX_SCALE < 4.0f ? 4.0f : MAX_SCALE;
	}

	/**
	 * 图片中心位置开始放大到指定scale
	 * 
	 * @param scale 目标缩放倍数
	 */
	public void zoomToCenter(float scale)
	{
		float viewWidth = getViewWidth() / 2.0f;
		float viewHeight = getViewHeight() / 2.0f;

		// A view without size has no center to zoom around.
		if (viewWidth <= 0f || viewHeight <= 0f)
		{
			return;
		}
		zoomToPoint(scale, viewWidth, viewHeight);
	}

	/**
	 * 以目标点为中心点放大到指点的scale,如果是平移的则scale为当前的scale
	 * 
	 * @param scale 目标缩放倍数
	 * @param focalX 缩放中心点坐标
	 * @param focalY 缩放中心点坐标
	 */
	public void zoomToPoint(float scale, float focalX, float focalY)
	{
		float minScale = getMinScale();
		float maxScale = getMaxScale();

		if (scale < minScale)
		{
			scale = minScale;
		}
		else if (scale > maxScale)
		{
			scale = maxScale;
		}

		// Turns the absolute target into a factor relative to the current zoom: at 2x, a target of
		// 3 posts 1.5 around the focal point.
		float tempScale = scale / getScale();
		postScaleBy(tempScale, tempScale, focalX, focalY);

		fitToEdges(true, true);
	}

	/**
	 * 以对应(x,y)的点为中心点进行缩放，缩放系数为curScale
	 * 
	 * @param curScale 目标缩放倍数
	 * @param cx 缩放中心点坐标
	 * @param cy 缩放中心点坐标
	 */
	public void scaleAtPoint(float curScale, float cx, float cy)
	{
		// Unlike zoomToPoint, the target is not clamped to the scale range.
		float scale = curScale / getScale();

		postScaleBy(scale, scale, cx, cy);
		fitToEdges(true, true);
	}

	/**
	 * 使图片适合屏幕
	 * 
	 * @param fitHorizontal
	 *            水平方向适配
	 * @param fitVertical
	 *            垂直方向适配
	 */
	protected int fitToEdges(boolean fitHorizontal, boolean fitVertical)
	{
		float deltaX = 0f;
		float deltaY = 0f;

		int edges = 0;

		Drawable drawable = getDrawable();
		if (drawable != null)
		{
			RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			getDisplayMatrix().mapRect(rect);
			float height = rect.height();
			float width = rect.width();

			if (fitVertical)
			{
				int viewHeight = getHeight();
				if (height < viewHeight)
				{
					// An image shorter than the view is centered: height 600 in a 1000 view with
					// top at 100 gives deltaY 100, moving the top to 200. A taller image is pulled
					// back to close a gap at the top or bottom, and that edge is reported.
					deltaY = (viewHeight - height) / 2 - rect.top;
				}
				else if (rect.top > 0)
				{
					edges |= EDGE_TOP;
					deltaY = -rect.top;
				}
				else if (rect.bottom < viewHeight)
				{
					edges |= EDGE_BOTTOM;
					deltaY = viewHeight - rect.bottom;
				}

			}

			if (fitHorizontal)
			{
				int viewWidth = getWidth();
				// Same rule across: a narrower image is centered, and a wider one is pulled back
				// to close a left or right gap.
				if (width < getWidth())
				{
					deltaX = (viewWidth - width) / 2 - rect.left;
				}
				else if (rect.left > 0)
				{
					edges |= EDGE_LEFT;
					deltaX = -rect.left;
				}
				else if (rect.right < viewWidth)
				{
					edges |= EDGE_RIGHT;
					deltaX = viewWidth - rect.right;
				}
			}

			// The correction is always posted and applied, even when both deltas are zero.
			postTranslateBy(deltaX, deltaY);

			applyMatrix(1);
		}

		return edges;
	}

	/**
	 * 当前的状态的scale
	 */
	public float getScale()
	{
		return getScaleFromMatrix(mSupplementMatrix);
	}

	/**
	 * 获得最大的缩放值
	 */
	public float getMaxScale()
	{
		return MAX_SCALE;
	}

	/**
	 * 获得最小的缩放值
	 */
	public float getMinScale()
	{
		return MIN_SCALE;
	}

	private void postTranslateBy(float dx, float dy)
	{
		mSupplementMatrix.postTranslate(dx, dy);
	}

	private void postScaleBy(float sx, float sy, float px, float py)
	{
		mSupplementMatrix.postScale(sx, sy, px, py);
	}

	private float getScaleFromMatrix(Matrix supplementMatrix)
	{
		float scale = Math.abs(getMatrixValue(supplementMatrix, Matrix.MSCALE_X));
		// 旋转90/270度时缩放值位于斜切分量
		if (scale - 0f < 0.000001)
		{
			scale = Math.abs(getMatrixValue(supplementMatrix, Matrix.MSKEW_X));
		}

		return scale;
	}

	// 获得矩阵中对应的向量
	private float getMatrixValue(Matrix matrix, int index)
	{
		matrix.getValues(mMatrixValues);
		return mMatrixValues[index];
	}

	public int translateBy(float dx, float dy)
	{
		postTranslateBy(dx, dy);

		// Returns the edge flags from fitToEdges, which tell the caller which sides were pulled
		// back to the view edge after the move.
		return fitToEdges(true, true);
	}

	protected void ensureInterpolator()
	{
		if (interpolator == null)
		{
			interpolator = new AccelerateDecelerateInterpolator();
		}
	}

	/**
	 * 执行缩放动画
	 * 
	 * @param toScale
	 *            目标缩放倍数
	 * @param fx
	 *            缩放中心点坐标
	 * @param fy
	 *            缩放中心点坐标
	 * @param duration
	 *            执行时长
	 */
	public void animateZoom(float toScale, float fx, float fy, float duration)
	{
		// The start time and scale are taken now and handed to AnimateZoomRunnable, which is
		// posted to this view's message queue.
		long startTime = System.currentTimeMillis();
		float startScale = getScale();
		ensureInterpolator();

		post(new AnimateZoomRunnable(this, startTime, duration, startScale, toScale, fx, fy));
	}

	/**
	 * 以2倍为目标，动画放大图片
	 * 
	 * @param focusX 缩放中心点坐标
	 * @param focusy 缩放中心点坐标
	 * @param animationDuration 执行时长
	 */
	public void zoomWithAnimation(float focusX, float focusy, float animationDuration)
	{
		// Both branches animate toward 2x around the focus point.
		if (mImageHeight > 0 && mImageWidth > 0)
		{
			float scale;

			if (mImageWidth > mImageHeight)
			{
				scale = mImageWidth / getImageWidth() * (mImageWidth / getImageWidth());
			}
			else
			{
				scale = mImageHeight / getImageHeight() * (mImageHeight / getImageHeight());
			}
			animateZoom(2.0f, focusX, focusy, animationDuration);
		}
		else
		{
			animateZoom(2.0f, focusX, focusy, animationDuration);
		}
	}

	public void setImageSize(int imageWidth, int imageHeight)
	{
		mImageWidth = imageWidth;
		mImageHeight = imageHeight;

		if (mImageWidth != 0 && mImageHeight != 0 && imageHeight != 0 && imageWidth != 0)
		{
			// getImageWidth and getImageHeight return these same fields, so each integer ratio is
			// 1, and setScaleRange(1, 1) leaves the range at 1 to 4.
			setScaleRange(1f, mImageWidth > mImageHeight ? (float) (mImageWidth / getImageWidth()
					* (mImageWidth / getImageWidth())) : mImageHeight / getImageHeight()
					* (mImageHeight / getImageHeight()));
		}

		// The tile manager gets origin 0,0, the current user zoom and the rotation.
		mTileManager.setImageInfo(0, 0, getScaleFromMatrix(mSupplementMatrix), mRotation);
	}

	public void fitBitmap(Bitmap bitmap)
	{		
		// 图片方向发生变化时交换宽高
		if (bitmap != null && bitmap.getHeight() > bitmap.getWidth())
		{
			// Swaps the stored size to match a portrait bitmap. Example: 4000x3000 with a 300x400
			// bitmap becomes 3000x4000. A landscape bitmap never swaps back.
			if (mImageWidth > mImageHeight)
			{
				int temp = mImageWidth;
				mImageWidth = mImageHeight;
				mImageHeight = temp;
			}
		}

		if (mImageWidth != 0 && mImageHeight != 0 && bitmap != null && bitmap.getHeight() != 0
				&& bitmap.getWidth() != 0)
		{
			// This uses the same self-ratio as setImageSize, so the range again ends as 1 to 4.
			setScaleRange(1f, mImageWidth > mImageHeight ? (float) (mImageWidth / getImageWidth()
					* (mImageWidth / getImageWidth())) : mImageHeight / getImageHeight()
					* (mImageHeight / getImageHeight()));
		}

		mTileManager.setImageInfo(0, 0, getScaleFromMatrix(mSupplementMatrix), mRotation);
	}

	public void fitDrawable(Drawable drawable)
	{
		// 图片方向发生变化时交换宽高
		if (drawable != null && drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth())
		{
			// Same portrait swap as fitBitmap, using the drawable's intrinsic size.
			if (mImageWidth > mImageHeight)
			{
				int temp = mImageWidth;
				mImageWidth = mImageHeight;
				mImageHeight = temp;
			}
		}

		if (mImageWidth != 0 && mImageHeight != 0 && drawable != null && drawable.getIntrinsicHeight() != 0
				&& drawable.getIntrinsicWidth() != 0)
		{
			setScaleRange(1f, mImageWidth > mImageHeight ? (float) (mImageWidth / getImageWidth()
					* (mImageWidth / getImageWidth())) : mImageHeight / getImageHeight()
					* (mImageHeight / getImageHeight()));
		}

		if (mTileManager != null)
		{
			mTileManager.setImageInfo(0, 0, getScaleFromMatrix(mSupplementMatrix), mRotation);
		}
	}

	public int getImageWidth()
	{
		return mImageWidth;
	}

	public int getImageHeight()
	{
		return mImageHeight;
	}

	public int getExifRotation(String path)
	{
		int rotation = 0;

		// An empty path or a platform older than Eclair keeps the current mRotation.
		if (TextUtils.isEmpty(path) || PlatformUtil.getSdkVersion() < Build.VERSION_CODES.ECLAIR)
		{
			return mRotation;
		}

		boolean exist = true;
		ExifInterface exifInterface = null;

		try
		{
			File file = new File(path);
			// A missing file, or an ExifInterface that failed to open, also falls back to
			// mRotation.
			if (!file.exists())
			{
				exist = false;
				rotation = mRotation;
			}
			else
			{
				exifInterface = new ExifInterface(path);
			}
		}
		catch (Throwable t)
		{		
			t.printStackTrace();
		}

		if (exist)
		{
			int orientation = 0;

			if (exifInterface == null)
			{
				rotation = mRotation;
			}
			else
			{
				orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
				// An undefined orientation, or any value other than the three rotations (such as a
				// flip), yields 0.
				if (orientation != ExifInterface.ORIENTATION_UNDEFINED)
				{
					switch (orientation)
					{
						case ExifInterface.ORIENTATION_ROTATE_180:
							rotation = 180;
							break;
						case ExifInterface.ORIENTATION_ROTATE_270:
							rotation = 270;
							break;
						case ExifInterface.ORIENTATION_ROTATE_90:
							rotation = 90;
							break;
					}
				}

			}
		}

		return rotation;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Resumes tile loading each time the view is attached.
		attachHelper();
	}

	public void attachHelper()
	{
		if (mTileManager != null)
		{
			mTileManager.resume();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Tiles are destroyed before the view detaches.
		detachHelper();

		super.onDetachedFromWindow();
	}

	public void onHelperDetached(int status)
	{
		if (mTileManager != null)
		{
			// Destroys the tile manager and then resumes it at once, restarting it.
			mTileManager.destroy();
			mTileManager.resume();
		}
	}

	public void detachHelper()
	{
		if (mTileManager != null)
		{
			mTileManager.destroy();
		}
	}
}
