/*
 * Draws one group of photos as a fixed grid of thumbnails, with an optional year band and an
 * optional month band above it. setPhotos builds one PhotoThumbItem per photo, each with a tinted
 * placeholder placed at itemBounds(index), then hands the list to PhotoTaskManager. onThumbLoaded
 * swaps each placeholder for the loaded drawable at the same bounds and repaints only that cell.
 * itemBounds is the layout formula shared by setPhotos and indexAt, which the gesture listener
 * uses for hit-testing; computeContentHeight uses the same row pitch. onDraw and itemBounds read
 * photos directly, so setPhotos must have been given a non-null entity before drawing.
 */
package com.tencent.albummanage.module.local.timeretrieval;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.imageload.PhotoTaskManager;
import com.tencent.albummanage.util.imageload.TaskStateListener;
import com.tencent.albummanage.widget.imageitem.PhotoThumbItem;
import com.tencent.albummanage.widget.imageitem.ThumbLoadCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimeRetrievalView extends View implements ThumbLoadCallback
{
	/**
	 * Computed in initLayout. It is added to the row pitch as well as the column pitch.
	 */
	private int columnGap = 0; // 列与列空白区域大小
	/**
	 * Replaced in initHeaderHeights by 43 density-independent pixels converted to device pixels.
	 */
	private int yearHeaderHeight = 43; // 年标签的高度
	private int monthHeaderHeight = 43; // 月标签的高度
	private int horizontalPadding = 5; // 图片水平方向的Padding
	private int verticalGap = 5; // 行与行之间垂直方向的空白Padding
	/**
	 * Replaced in initLayout by half of EnvUtil's grid column width.
	 */
	private int thumbSize = 86; // 根据实际缩略图大小调整 
	private int columnCount = 8; // 从左到右的列数
	private int screenWidth = 0;
	/**
	 * Number of photos in the current list. indexAt scans exactly this many cells.
	 */
	private int photoCount = 0;
	
	/**
	 * A CopyOnWriteArrayList, so the iterations in onDraw and setPhotos work on a snapshot and do
	 * not throw ConcurrentModificationException if setPhotos clears or refills the list meanwhile.
	 */
	private List items = null;
	private TaskStateListener loader = null;
	private Drawable placeholder = null;
	private Paint numberPaint = null;
	private TextPaint labelPaint = null;
	
	/**
	 * Package-private so TimeRetrievalGestureListener can read the photo list.
	 */
	PhotosEntity photos = null;
	/**
	 * Field initializers run after super(context), so getContext() is already valid here.
	 */
	private GestureDetector gestureDetector = new GestureDetector(getContext(), new TimeRetrievalGestureListener(this)); 
	
	public TimeRetrievalView( Context context)
	{
		super(context);
		setBackgroundColor(Color.rgb(243, 243, 243));
		
		items = new CopyOnWriteArrayList();
		screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        placeholder = this.getResources().getDrawable(R.color.bg_gray_0);
        
        // Must come after screenWidth is set, because the column gap is derived from it.
        initLayout();
        initHeaderHeights();
        initPaints();
	}

    /**
     * Returns a color resource id chosen from index modulo 6, giving neighbouring cells different
     * grays. For example, index 8 gives 2, which is bg_gray_p3. Index 7 gives 1, which has no case
     * and keeps bg_gray_0. A negative index draws a random value in 0..5 instead.
     */
    private int pickPlaceholderColor(int index) {
        final int BG_COLOR_COUNT = 6;
        int bgColorResId = R.color.bg_gray_0;
        Random r = new Random();
        int ctrl = -1;
        if (index >= 0) {
            ctrl = index % BG_COLOR_COUNT;
        } else {
            ctrl = r.nextInt(BG_COLOR_COUNT);
        }
        switch (ctrl) {
        case 0:
            bgColorResId = R.color.bg_gray_p1;
            break;
        case 2:
            bgColorResId = R.color.bg_gray_p3;
            break;
        case 3:
            bgColorResId = R.color.bg_gray_p2;
            break;
        case 4:
            bgColorResId = R.color.bg_gray_p4;
            break;
        case 5:
            bgColorResId = R.color.bg_gray_p5;
            break;
        default:
            break;
        }
        return bgColorResId;
    }
	
	@Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return this.gestureDetector.onTouchEvent(event);
    }
	
	/**
     * <p>Title: isSamePhotos</p>
     * <p>Description:检查是否相同的数据源切换</p> 
     * @param photos
     * @return boolean
     */
    public boolean isSamePhotos(PhotosEntity photos)
    {
        // True only if the entity is not flagged as changed and equals the one already shown. The
        // argument must be non-null, because getChanged is called on it first.
        return !photos.getChanged() && this.photos != null && this.photos.equals(photos);
    }
	
	public void setPhotos(PhotosEntity photos)
	{
        // A null entity is ignored and leaves the current grid untouched.
        if (photos != null)
        {
            boolean same = isSamePhotos(photos);

            // 两次请求的内容完全相同时，只要有未加载成功的缩略图就继续处理
            if (same && items != null)
            {
                boolean allSuccess = true;
                for (Iterator iter = items.iterator(); iter.hasNext();)
                {
                    PhotoThumbItem item = (PhotoThumbItem) iter.next();
                    // 2 is the state onThumbLoaded assigns once a real thumbnail has replaced the
                    // placeholder.
                    if (item != null && item.state != 2)
                    {
                        allSuccess = false;
                    }
                }
                if (allSuccess)
                {
                    return;
                }
            }
            
            // 切换数据源前先释放之前的加载任务
            releaseLoader();
            this.photos = photos;
            List photoList = this.photos.getPhotoList();
            if (null != photoList)
            {
            	photoCount = photoList.size();
            }
            
            // For the same entity, the existing items and any thumbnails already loaded are kept;
            // only a fresh load is submitted below.
            if (!same)
            {
                this.items.clear();
                for (int index = 0; index < photoCount; index++)
                {
                    Rect rect = itemBounds(index);
                    int bgColorResId = pickPlaceholderColor(index);
                    // A placeholder drawable is fetched per item and given that cell's bounds.
                    // onThumbLoaded later copies these bounds to the real thumbnail.
                    placeholder = this.getResources().getDrawable(bgColorResId);
                    placeholder.setBounds(rect);
                    
                    PhotoThumbItem item = new PhotoThumbItem((Photo) this.photos.getPhotoList().get(index), placeholder);
                    this.items.add(item);
                }
            }
            // Repaints now so the placeholders show while the thumbnails load.
            invalidate();
            submitThumbLoads(photoList, this.photos);
        }
	}

    private void submitThumbLoads(List photoList, PhotosEntity photos)
    {
        // Results come back asynchronously through onThumbLoaded, carrying the item index.
        PhotoTaskManager.submitAllReversed(photoList, this);
    }
    
	@Override
	public final void onThumbLoaded(String key, Drawable drawable, int sampleSize, boolean repeat, int index)
	{
		// A callback may refer to an index beyond the current list, for example after setPhotos
		// replaced it with a shorter one. Such results are dropped.
		if (index >= items.size() || index < 0)
		{
			return;
		}
        
	    PhotoThumbItem item;
	    // The list can still change between the size check and get. Any exception here silently
	    // drops the result.
	    try {
	        item = (PhotoThumbItem) items.get(index);
	    } catch(Exception ex) {
	        // no need to handle
	        return;
	    }
        
        // The loader key must equal or contain the item's key. Otherwise the result belongs to
        // another photo that held this index, and it is ignored.
        if (key.equals(item.key) || key.contains(item.key))
        {
            // An item that has already loaded is only replaced when the loader flags the result as
            // a repeat.
            if (item.state != 2 || repeat)
            {
                // The bounds come from the current drawable, usually the placeholder, so the
                // thumbnail lands in the same cell.
                Rect rect = item.drawable.getBounds();
                drawable.setBounds(rect);
                item.drawable = drawable;
                item.sampleSize = sampleSize;
                item.state = 2;
                // postInvalidate is usable off the UI thread and repaints only this cell.
                postInvalidate(rect.left, rect.top, rect.right, rect.bottom);
            }
        }
    }

    public int computeContentHeight(int photoCount, boolean hasTitle, boolean hasHeader)
    {
        // Ceiling division. For example, 17 photos in 8 columns gives 2 + 1 = 3 rows. The row
        // pitch matches itemBounds, so the height is 3 × (thumbSize + verticalGap + columnGap)
        // plus any header heights.
        int rows = photoCount/columnCount + (photoCount%columnCount != 0 ? 1 : 0); // 得到当前共有多少行
        return (thumbSize + verticalGap + columnGap) * rows + (hasHeader ? yearHeaderHeight : 0) +
                (hasTitle ? monthHeaderHeight : 0);
    }
    
    
	public int getYearHeaderHeight() {
		return yearHeaderHeight;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Headers are painted first. Each item then draws itself at the bounds set in setPhotos or
		// onThumbLoaded.
		if (photos.isHeader()) {
			drawYearHeader(canvas);
		}
		if (photos.isShowTitle()) {
			drawMonthHeader(canvas);
		}
		if (items.size() != 0)
		{
			for (Iterator iter = items.iterator(); iter.hasNext();)
			{
				PhotoThumbItem item = (PhotoThumbItem) iter.next();
	    		item.drawable.draw(canvas);
	     	}
		}
	}

	private void initLayout()
	{
		// Worked example: with a grid column width of 240, thumbSize is 120. On a 1080-pixel
		// screen the leftover is 1080 − 8·120 − 9·5 = 75, and columnGap = round(75 / 7) = 11.
		thumbSize = EnvUtil.getGridColumnWidth() / 2;
		// 计算列与列之间的间隙
		int leftRightPadding = (screenWidth - columnCount * thumbSize - (columnCount + 1) * horizontalPadding);
		columnGap = Math.round((leftRightPadding / ((float) columnCount - 1)));
	}

	private void initHeaderHeights()
	{
		float roundRatio = getResources().getDisplayMetrics().density;
		// Converts 43 dp to pixels. For example, at density 3 this gives 129.
		monthHeaderHeight = (int) (43 * roundRatio);
		yearHeaderHeight = (int) (roundRatio * 43);
	}
	
    // 返回坐标所在缩略图的索引，没有则返回-1
    int indexAt(int x, int y) 
    {
        // Linear hit test over every cell, returning the first rectangle that contains the point.
        // Rect.contains excludes the right and bottom edges.
        for (int i = 0; i < photoCount; i = i + 1)
        {
            if (itemBounds(i).contains(x, y))
            {
                return i;
            }
        }
        return -1;
    }

    private void initPaints()
    {
        float roundRatio = getResources().getDisplayMetrics().density;
        
        // 数字
        if (numberPaint == null)
        {
            numberPaint = new Paint();
            numberPaint.setColor(Color.rgb(69, 76, 85));
            numberPaint.setTextSize(24f * roundRatio);
            numberPaint.setStyle(Style.STROKE);
            Typeface thinFontRoboto = EnvUtil.getTypeface("Roboto_Light");
            numberPaint.setTypeface(thinFontRoboto);
            numberPaint.setAntiAlias(true);
        }
        
        // 年月字
        if (labelPaint == null)
        {
            labelPaint = new TextPaint();
            labelPaint.setColor(Color.rgb(69, 76, 85));
            labelPaint.setTextSize(12f * roundRatio);
            labelPaint.setStyle(Style.STROKE);
            Typeface droidSans = EnvUtil.getTypeface("Droid_Sans");
            labelPaint.setTypeface(droidSans);
            labelPaint.setAntiAlias(true);
        }
    }
    
    private Rect itemBounds(int index)
     {

        // Worked example with thumbSize 120, columnGap 11 and horizontalPadding 5. Index 9 gives
        // row 2, column 2. left = 131·1 + 5·2 = 141. top = (120 + 5 + 11)·1 + header heights = 136
        // + headers. The result is Rect(141, top, 261, top + 120).
        int row = index/columnCount + 1; // 行号从1开始
        int column = index%columnCount + 1; // 列号从1开始
        
       int _left = 0;
       int _top = 0;

       _left += (thumbSize + columnGap) * (column - 1);
       _left += horizontalPadding * (column);
       _top += (thumbSize + verticalGap + columnGap) * (row - 1);
       // Cells start below whichever header bands are shown, in the same way computeContentHeight
       // adds them.
       _top += (photos.isShowTitle() ? monthHeaderHeight : 0);
       _top += (photos.isHeader() ? yearHeaderHeight : 0);
       
       return new Rect(_left, _top, _left + thumbSize, _top + thumbSize);
     }

    // 画年数字、“年”字与头部标题
    private void drawYearHeader(Canvas canvas)
    {
        float roundRatio = getResources().getDisplayMetrics().density;
        float xPadding = 10f * roundRatio;

        float yPadding = 10f * roundRatio;
        float yearNumMaxHeight = yearHeaderHeight - yPadding;

        // 画年数字
        int year = photos.getFirstPhoto().getYear();
        String yearNumStr = String.valueOf(year);
        
        // Lowers the year number's baseline 2 pixels below the baseline used for the "年" label and
        // the title.
        yearNumMaxHeight += 2;

        Paint paint = labelPaint;

        float x = xPadding;
        float y = yearNumMaxHeight;

        canvas.drawText(yearNumStr, x, y, numberPaint);

        // 画中间的“年”字
        float padding = 5f * roundRatio;
        x += padding;
        // The label's x position is advanced by the number's measured width, truncated to whole
        // pixels, after a 5 dp gap.
        x += (int) numberPaint.measureText(yearNumStr);
        String yearLabel = "年";
        canvas.drawText(yearLabel, x, yearHeaderHeight - 10f * roundRatio, paint);
        
        TextPaint titlePaint = labelPaint;
        float maxWidth = screenWidth;

        // 画头部标题
        String headerTitle = photos.getHeaderTitle();
        if (!TextUtils.isEmpty(headerTitle))
        {
            x += (int) labelPaint.measureText(yearLabel);           
            x += 10f * roundRatio;
            // The title is shortened in the middle so it ends at least 10 dp before the screen's
            // right edge.
            String leftString = (String) TextUtils.ellipsize(headerTitle, titlePaint, (float) (maxWidth - x
                        - 10f * roundRatio), TextUtils.TruncateAt.MIDDLE);
            canvas.drawText(leftString, x, yearHeaderHeight - 10f * roundRatio, paint);            
        }
     }

    // 画月数字、“月”字与地点
    private void drawMonthHeader(Canvas canvas)
    {
        float roundRatio = getResources().getDisplayMetrics().density;
        
        // 画最左边的月数字
        float xPadding = 10f * roundRatio;

        float yPadding = 10f * roundRatio;
        
        float monthMaxHeight = monthHeaderHeight - yPadding;
        // When the year band is shown, the month band sits directly beneath it, so every baseline
        // here is offset by yearHeaderHeight.
        monthMaxHeight += (photos.isHeader() ? yearHeaderHeight : 0);
        int month = photos.getFirstPhoto().getMonth();
        String monthNumStr = String.valueOf(month);

        monthMaxHeight += 2; 
        canvas.drawText(monthNumStr, xPadding, monthMaxHeight, numberPaint);
        // The month label starts 5 dp after the measured width of the number.
        float xMonthLabel = xPadding + (int) numberPaint.measureText(monthNumStr) + 5f * roundRatio;

        // 画中间的“月”字
        canvas.drawText("月", xMonthLabel, monthHeaderHeight - 10f * roundRatio + (photos.isHeader() ? yearHeaderHeight : 0), labelPaint);
        
        // 画地点文字        
        String cityLabel = photos.getCity();
        if (!TextUtils.isEmpty(cityLabel))
        {
            // 地点文字过长自动截断 
            float maxWidth = screenWidth - 10f * roundRatio - 10f * roundRatio - xMonthLabel;
            // The city text is truncated at its end to fit the width between xMonthLabel and 10 dp
            // margins on both sides.
            String cityText = (String) TextUtils.ellipsize(cityLabel, labelPaint, maxWidth, TextUtils.TruncateAt.END);
            int labelWidth = (int) labelPaint.measureText(cityText);
            // Right-aligned: drawing starts at the measured text width left of the 10 dp right
            // margin.
            canvas.drawText(cityText, screenWidth - 10f * roundRatio - labelWidth, monthHeaderHeight - 10f * roundRatio
                    + (photos.isHeader() ? yearHeaderHeight : 0), labelPaint);
            
        }
    }
  
	public void pauseLoader() {
		if (this.loader != null) {
			// true pauses the loader and false resumes it. Both methods do nothing while no loader
			// is held.
			this.loader.onFlagChanged(true);
		}
	}

	public void resumeLoader() {
		if (this.loader != null) {
			this.loader.onFlagChanged(false);
		}
	}
	
	public void releaseLoader() {
		if (this.loader != null)
		{
			// Notifies the loader of the state change and clears any pause. Dropping the reference
			// makes later pause, resume and release calls do nothing.
			this.loader.onStateChanged(true);
			this.loader.onFlagChanged(false);
			this.loader = null;
		}
	}
}
