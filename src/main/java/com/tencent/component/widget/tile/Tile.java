/*
 * Holds one tile's grid position, level, pixel bounds, decoded bitmap and state. A tile decodes
 * itself through its owner's decodeTileBitmap, using the owner's rotation. It draws itself by
 * scaling its image-space bounds into the owner's displayRect, using the owner's width and height
 * and the owner's paint. The decode worker and the manager both write state, which is why it is
 * volatile.
 */
package com.tencent.component.widget.tile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.albummanage.util.Logger;

/**
 * One square of the image at one level. Tiles are reused through TileManager's free stack, so x,
 * y, level and state change over a tile's life. next is the single link for whichever TileStack
 * holds it.
 */
class Tile {
	/**
	 * Stays null until a decode succeeds; releaseTile and decodeTile set it back to null after
	 * handing it to the pool or recycling it.
	 */
	public Bitmap bitmap;
	public Tile next;
	public Tile(TileManager tileManager, int x, int y, int level) {
		bounds = new Rect(0, 0, 0, 0);
		owner = tileManager;
		bitmap = null;
		state = 1;
		paint = new Paint();
		this.x = x;
		this.y = y;
		this.level = level;
		int size = 1 << level * TileManager.tileSize;
		bounds.left = size * x;
		bounds.top = size * y;
		bounds.right = size * (x + 1) - 1;
		bounds.bottom = size * (y + 1) - 1;
	}

	private Rect bounds;
	    public int y;
	    private Paint paint;
	    public int level;
	    public int x;
	    /**
	     * The values 1, 2, 4, 8, 16, 32 and 64 are assigned by TileManager and Tile code and
	     * compared only by equality, never combined.
	     */
	    public volatile int state;
	    final TileManager owner;

	    public void reset(int x, int y, int level)
	    {
	      this.x = x;
	      this.y = y;
	      this.level = level;
	      int size = 1 << this.level * TileManager.tileSize;
	      this.bounds.left = size * this.x;
	      this.bounds.top = size * this.y;
	      this.bounds.right = size * (this.x + 1) - 1;
	      this.bounds.bottom = size * (this.y + 1) - 1;
	    }

	    /**
	     * The old reference is cleared first, so a failed decode leaves bitmap null. Any
	     * Throwable, including an out-of-memory error, is logged and reported as false.
	     */
	    boolean decode()
	    {
	      this.bitmap = null;
	      try
	      {
	        this.bitmap = owner.decodeTileBitmap(this, this.owner.rotation);
	      }
	      catch (Throwable throwable)
	       {	    	  
	        Logger.d("TileImageView", "decode error at tile:" + this);
	      }
	      return this.bitmap != null;
	    }

	    /**
	     * The isRecycled check makes a second call harmless; the field keeps pointing at the
	     * recycled bitmap.
	     */
	    public void recycleBitmap()
	    {
	    	
	        if ((this.bitmap != null) && (!this.bitmap.isRecycled()))
	          this.bitmap.recycle();
	    }

	    /**
	     * Allocates a fresh Rect on each call. Each tile spans tileSize << level pixels; for
	     * example, level 1 with x = 2 and tileSize 512 gives left 2048 and right 3072.
	     */
	    public Rect computeBounds()
	    {
	      int size = (1 << this.level) * TileManager.tileSize;
	      this.bounds = new Rect(0, 0, 0, 0);
	      this.bounds.left = (size * this.x);
	      this.bounds.top = (size * this.y);
	      this.bounds.right = (size * (this.x + 1));
	      this.bounds.bottom = (size * (this.y + 1));
	      return this.bounds;
	    }

	    @Override
	    public String toString()
	    {
	      return "tile(" + this.x + "," + this.y + ", " + this.level + "/" + this.owner.maxLevel + ")";
	    }

	    public void draw(Canvas canvas)
	    {
	       // The bitmap is read into a local once, so a concurrent release that nulls the field
	       // cannot cause a null dereference between the check and the draw.
	       Bitmap tileBitmap = this.bitmap;
	        if ((tileBitmap != null) && (!tileBitmap.isRecycled()))
	          canvas.drawBitmap(tileBitmap, new Rect(0, 0, tileBitmap.getWidth(), tileBitmap.getHeight()), getDisplayRect(), this.owner.paint);
	    }

	    // Maps the tile bounds from image coordinates into the display rect
	    private Rect getDisplayRect()
	    {
	      // A linear scale from image space to display space, using integer division. With a
	      // display 1080 wide and an image width of 4320, bounds.left 2048 maps to
	      // displayRect.left + 2048*1080/4320 = left + 512.
	      Rect rect = new Rect();
	      rect.left = (this.owner.displayRect.left + this.bounds.left * this.owner.displayRect.width() / this.owner.width);
	      rect.top = (this.owner.displayRect.top + this.bounds.top * this.owner.displayRect.height() / this.owner.height);
	      rect.right = (this.owner.displayRect.left + 0 + this.bounds.right * this.owner.displayRect.width() / this.owner.width);
	      rect.bottom = (this.owner.displayRect.top + 0 + this.bounds.bottom * this.owner.displayRect.height() / this.owner.height);
	      return rect;
	    }

	    private RectF getInnerRect()
	    {
	      // Uses the same mapping as getDisplayRect, then insets the result by 4 pixels on every
	      // side.
	      RectF innerRect = new RectF();
	      innerRect.left = (this.owner.displayRect.left + this.bounds.left * this.owner.displayRect.width() / this.owner.width + 4);
	      innerRect.top = (this.owner.displayRect.top + this.bounds.top * this.owner.displayRect.height() / this.owner.height + 4);
	      innerRect.right = (this.owner.displayRect.left + 0 + this.bounds.right * this.owner.displayRect.width() / this.owner.width - 4);
	      innerRect.bottom = (this.owner.displayRect.top + 0 + this.bounds.bottom * this.owner.displayRect.height() / this.owner.height - 4);
	      return innerRect;
	    }
}
