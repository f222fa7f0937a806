/*
 * Coordinates tiled display of a large image. setImageSource opens a region decoder on a handler
 * thread, and initTiles then creates tiles for each level below maxLevel. updateVisibleArea picks
 * the tiles that intersect the visible rect at the level matching the zoom and queues them, and a
 * DecodeJob on the region pool decodes them and triggers redraws. The manager's own monitor guards
 * the tile stacks and most tile state changes, and the worker also waits on it. A level-L tile
 * covers tileSize << L image pixels and is decoded with inSampleSize 1 << L, so each tile bitmap
 * is tileSize pixels square.
 */
package com.tencent.component.widget.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;

import com.tencent.albummanage.util.imageload.ThreadPools;
import com.tencent.component.thread.Future;
import com.tencent.component.utils.BitmapUtils;
import com.tencent.component.utils.handler.HandlerThreadFactory;
import com.tencent.component.widget.pictureflow.ImprovedTransformImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class TileManager
{
    private static int baseTileSize;
    /**
     * The constructor sets this to null; while it is null, released bitmaps are recycled instead
     * of pooled.
     */
    private static BitmapPool bitmapPool = null;
    /**
     * Static, and reset to 512 by every constructor. Tile keys, level counts, tile bounds and
     * bitmap sizes all depend on it.
     */
    static int tileSize;
    private boolean paused = false;
    Paint paint = null;
    protected int previewHeight = -1;
    protected int previewWidth = -1;
    private int sampleLevel = 0;
    /**
     * Each tile created by requestTile, keyed by tileKey(x, y, level). releaseTile does not remove
     * entries from this map.
     */
    private final LongSparseArray tiles = new LongSparseArray();
    private final TileStack freeTiles = new TileStack();
    private final TileStack recycleTiles = new TileStack();
    /**
     * Package-visible so DecodeJob can pop from it while holding the manager's monitor.
     */
    final TileStack decodeQueue = new TileStack();
    /**
     * Rebuilt on each visible-area update and iterated by drawTiles.
     */
    private final ArrayList visibleTiles = new ArrayList();
    protected BitmapRegionDecoder decoder = null;
    private final Rect emptyRect = new Rect();
    private final Rect[] tmpRects = { new Rect(), new Rect() };
    private Rect clipRect = null;
    /**
     * Screen rectangle the whole image is drawn into; drawTiles draws nothing while it is null.
     */
    Rect displayRect = null;
    public int height = -1;
    /**
     * Weak, so the manager does not keep the view alive; every use checks whether the reference
     * has been cleared.
     */
    WeakReference ref;
    protected float scale;
    public int width = -1;
    public String path = null;
    /**
     * The decoder's own dimensions. width and height take these values, swapped when rotation %
     * 180 is 90.
     */
    public int rawHeight = -1;
    public int rawWidth = -1;
    protected int viewHeight;
    protected int viewWidth;
    protected int rotation;
    protected int maxLevel;
    protected long lastUpdateTime = 0L;
    /**
     * A worker is submitted as soon as the manager is built, before any decoder exists; it simply
     * waits on the empty queue until tiles are enqueued.
     */
    private Future loadTask = ThreadPools.getRegionPool().submit(new DecodeJob(this));
    /**
     * Set by the worker when it starts. The region pool has one thread, so a worker may still be
     * queued behind another manager's; a queued one is only cancelled, not waited for.
     */
    volatile boolean jobStarted = false;

    public TileManager(Context cxt, ImprovedTransformImageView view)
    {
        // Every new manager overwrites the static tileSize and bitmapPool, which changes them for
        // existing managers as well.
        tileSize = 512;
        baseTileSize = tileSize + 0;
        bitmapPool = null;

        this.ref = new WeakReference(view);
    }

    /**
     * Passes the image size to the view if the view is still alive; it is reached through
     * DecodeCallback on the view's thread.
     */
    public void onSizeReady(int imageWidth, int imageHeight)
    {
        if (this.ref != null)
        {
            ImprovedTransformImageView view = (ImprovedTransformImageView)this.ref.get();
            if (view != null)
            {
                view.setImageWidth(imageWidth);
                view.setImageWidth(imageHeight);
                view.setImageSize(imageWidth, imageHeight);
            }
        }
    }

    public void initTiles()
    {
        if (this.decoder != null)
        {
            // maxLevel is the smallest L with 2^L >= (longest side / tileSize), with the integer
            // division done first. A 5000-pixel side gives 5000/512 = 9, so maxLevel is 4.
            this.maxLevel = ceilLog2(Math.max(this.width, this.height) / tileSize);
            // Creates tiles from the coarsest level down to 0; level maxLevel itself gets no tiles
            // here.
            for (int level = -1 + this.maxLevel; level >= 0; level--)
			{
                // Column count rounds up. For width 5000 at level 1 the span is 1024, giving
                // (4999/1024)+1 = 5 columns.
                int columns = (-1 + this.width) / (tileSize * (1 << level)) + 1;
				for (int x = 0; x < columns; x++) 
				{
					int maxY = -1 + this.height;
					int span = tileSize * (1 << level);
					int rows = maxY / span + 1;
					for (int y = 0; y < rows; y++) 
					{
						requestTile(x,y,level);
					}
				}
            }
        }
    }

    public void invalidateView()
    {
        if (this.ref != null)
        {
            View view = (View)this.ref.get();
            if (view != null)
                view.postInvalidate();
        }
        else
        {
            return;
        }
    }

    public void setDisplayRect(Rect rect)
    {
        this.displayRect = rect;
    }

    /**
     * Chooses one level for the current view, rebuilds visibleTiles and the decode queue from
     * scratch, and releases every tile it does not select.
     */
    private synchronized void updateVisibleTiles(Rect rect, float displayScale)
    {
        Rect visibleRect = new Rect();
        visibleRect.top = Math.max(0, rect.top);
        visibleRect.left = Math.max(0, rect.left);
        visibleRect.right = Math.min(-1 + this.width, rect.right);
        visibleRect.bottom = Math.min(-1 + this.height, rect.bottom);
        // Computes floor(log2(longest visible side / (2 * tileSize))). A visible rect 4096 wide
        // gives 4096/1024 = 4, which is level 2. Zooming in shrinks the rect and lowers the level
        // toward finer tiles; sides under 1024 give -1, which the clamp raises to 0.
        this.sampleLevel = floorLog2(Math.max(visibleRect.width(), visibleRect.height()) / (2.0F * tileSize));
        // Both bounds use the same clamp, so exactly one level in 0..maxLevel-1 is selected.
        int maxVisibleLevel = clampLevel(sampleLevel, 0, -1 + this.maxLevel);
        int minVisibleLevel = clampLevel(sampleLevel, 0, -1 + this.maxLevel);
        this.visibleTiles.clear();
        // Clearing the stacks only drops their links; tiles keep their states, and still-visible
        // tiles are pushed again below.
        this.decodeQueue.clear();
        this.recycleTiles.clear();
        // Also visits level maxLevel, which initTiles never fills, so getTile returns null there
        // and those tiles are skipped.
        for (int level = this.maxLevel; level >= 0; level--) {
            int columns = (-1 + this.width) / (tileSize * (1 << level)) + 1;
            for (int x = 0; x < columns; x++) {
                int rows = (-1 + this.height) / (tileSize * (1 << level)) + 1;
                for (int y = 0; y < rows; y++) {
                    Tile tile = getTile(x, y, level);
                    if (tile != null)
                    {
                        if ((level <= maxVisibleLevel) && (level >= minVisibleLevel) && (Rect.intersects(visibleRect, tile.computeBounds())))
                        {
                            enqueueDecode(tile);
                            this.visibleTiles.add(tile);
                        }
                        // Already decoded tiles one level coarser stay visible as well
                        else if ((level == minVisibleLevel + 1) && (tile.state == 8) && (Rect.intersects(visibleRect, tile.computeBounds())))
                        {
                            enqueueDecode(tile);
                            this.visibleTiles.add(tile);
                        }
                        else
                        {
                            // Every tile not selected is released, whether or not it was ever
                            // decoded.
                            releaseTile(tile);
                        }
                    }
                }
            }
        }

        try
        {
            this.loadTask.notify();
            return;
        }
        catch (Throwable throwable)
        {
        }
    }

    public void updateVisibleArea(Rect rect, float displayScale)
    {
        // For example, with calls at 1000, 1300 and 1400 ms, the 1300 call is dropped and the 1400
        // call runs.
        long now = System.currentTimeMillis();
        // Update at most once every 400 ms, unless the clock went backwards
        if ((this.lastUpdateTime == 0L) || (this.lastUpdateTime + 400L <= now) || (this.lastUpdateTime >= now))
        {
            this.lastUpdateTime = now;
            updateVisibleTiles(rect, displayScale);
        }
    }

    public void setImageInfo(int viewWidth, int viewHeight, float scale, int rotation)
    {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.scale = scale;
        this.rotation = rotation;
        // With rotation 90 and a 4000x3000 raw image, width becomes 3000 and height 4000, so tiles
        // are laid out over the rotated picture. This needs the raw sizes from DecodeTask to be
        // set already.
        if (this.rotation % 180 == 90)
        {
            this.height = this.rawWidth;
            this.width = this.rawHeight;
            return;
        }
        this.height = this.rawHeight;
        this.width = this.rawWidth;
    }

    /**
     * Clears the decoder at once and reopens it asynchronously; until DecodeTask completes, the
     * decoder field stays null.
     */
    public void setImageSource(String src)
    {
        this.path = src;
        if (this.decoder != null)
            this.decoder = null;
        HandlerThreadFactory.getHandler("Normal_HandlerThread").post(new DecodeTask(this, src));
    }

    synchronized void releaseTile(Tile tile)
    {
     // A tile already in state 64 is ignored, so releasing it twice does not push it onto
     // freeTiles twice.
     if(tile.state == 64) return;
     // A tile that is being decoded is released once decoding ends
     if(tile.state == 4)
     {
    	 tile.state = 32;
     }else {
		tile.state = 64;
		Bitmap b = tile.bitmap;
		if(b!=null){
			if(bitmapPool!=null){
				bitmapPool.put(b);
			}else{
				
				if(b!=null && !b.isRecycled()) b.recycle();
			}
			// Nulling the field stops draw from using a bitmap that has now been pooled or
			// recycled.
			tile.bitmap = null;
		}
		this.freeTiles.push(tile);
     }
    }

    /**
     * Creates and registers the tile for a key on the first request. A repeated request for a tile
     * in state 2 resets it to 1; tiles in other states are left alone.
     */
    private void requestTile(int x, int y, int level)
    {
        long key = tileKey(x, y, level);
        Tile tile = (Tile)tiles.get(key);
        if (tile == null)
        {
            tile = obtainTile(x, y, level);
            this.tiles.put(key, tile);
        }
        else if (tile.state == 2)
        {
            tile.state = 1;
        }
    }

    /**
     * Reuses a freed Tile when one is available, so that Tile, Rect and Paint objects are not
     * reallocated on every update.
     */
    private synchronized Tile obtainTile(int x, int y, int level)
    {
        Tile tile = this.freeTiles.pop();
        if (tile != null) {
            tile.state = 1;
            tile.reset(x, y, level);
        } else {
            tile = new Tile(this, x, y, level);
        }
        return  tile;
    }

    public void draw(Canvas canvas)
    {
        drawTiles(canvas);
    }

    /**
     * updateVisibleTiles adds tiles in descending level order, so coarser tiles are drawn first
     * and finer tiles paint over them.
     */
    protected void drawTiles(Canvas canvas)
    {
        if (this.displayRect != null)
        {
            Iterator iterator = this.visibleTiles.iterator();
            while (true)
            {
                if (!iterator.hasNext())
                    break;
                ((Tile)iterator.next()).draw(canvas);
            }
        }
    }

    /**
     * Tiles already in state 8 are not re-queued. push returns true only when the queue was
     * previously empty, and only then does notifyAll wake the worker.
     */
    synchronized void enqueueDecode(Tile tile)
    {
        if (tile.state != 8)
        {
            tile.state = 2;
            if (this.decodeQueue.push(tile))
                notifyAll();
        }
        else
        {
            notifyAll();
        }
    }

    /**
     * The pop returns the tile that was just pushed, so the net effect is marking it state 8 and
     * posting an invalidate. postInvalidate may be called from the worker thread.
     */
    void queueRecycle(Tile tile)
    {
        synchronized (this)
        {
            this.recycleTiles.push(tile);
            Tile head = this.recycleTiles.pop();
            if (head != null)
            {
                head.state = 8;
                invalidateView();
            }

        }
    }

    /**
     * Runs on the worker thread. It returns false without decoding unless the tile is in state 2.
     * State 4 during the decode lets releaseTile defer a release by setting state 32, and this
     * method then completes that release after the decode returns.
     */
    boolean decodeTile(Tile tile)
    {
        boolean decoded = false;
        if (tile.state != 2) return false;
		tile.state = 4;
		decoded = tile.decode();
		// A release arrived during the decode: the new bitmap goes to the pool or is recycled, and
		// the tile returns to freeTiles. The decode result is still returned.
		if (tile.state == 32) {
			tile.state = 64;
			if (tile.bitmap != null) {
				if (bitmapPool != null) {
					bitmapPool.put(tile.bitmap);
				} else {
					if (tile.bitmap != null
							&& !tile.bitmap.isRecycled())
						tile.bitmap.recycle();
				}
				tile.bitmap = null;
			}
			this.freeTiles.push(tile);
		} else {
			// A failed tile gets state 16 and is queued again on the next visible update, because
			// enqueueDecode skips only state 8.
			tile.state = decoded ? 8 : 16;
		}
		return decoded;
    }

    /**
     * Cancels the worker, then recycles every tile bitmap and empties the tile map. It leaves
     * paused set and loadTask null, so resume can restart.
     */
    public void destroy()
    {
        this.paused = true;
        if (this.loadTask != null)
        {
            this.loadTask.cancel();
            // JobCancelListener wakes a worker blocked in wait so it can see the cancellation; a
            // worker that never started is not waited for.
            if (this.jobStarted)
                this.loadTask.waitDone();
            this.jobStarted = false;
            this.loadTask = null;
        }
        int count = this.tiles.size();
        for (int i = 0; i < count; i++)
            ((Tile)this.tiles.valueAt(i)).recycleBitmap();

        this.tiles.clear();
        this.emptyRect.set(0, 0, 0, 0);
        if (bitmapPool != null)
            bitmapPool.clear();
    }

    /**
     * After destroy, resume submits a new worker and rebuilds the tiles from the existing decoder.
     * While already running, it does nothing.
     */
    public void resume()
    {
        if (this.loadTask == null)
            this.loadTask = ThreadPools.getRegionPool().submit(new DecodeJob(this));
        if (this.paused)
        {
            initTiles();
            this.paused = false;
        }
    }

    /**
     * Maps a rect in rotated display coordinates into the decoder's unrotated coordinates, using
     * the rotated width and height. For 90 with width 3000, src (0,0,512,512) becomes top 2488,
     * bottom 3000, left 0, right 512. Any other degree value is returned unchanged.
     */
    public Rect rotateRect(Rect src, int degrees)
    {
        Rect dst = new Rect();
        if (degrees == 90)
        {
            dst.top = (this.width - src.right);
            dst.left = src.top;
            dst.bottom = (this.width - src.left);
            dst.right = src.bottom;
            return dst;
        }
        if (degrees == 180)
        {
            dst.top = (this.height - src.bottom);
            dst.left = (this.width - src.right);
            dst.bottom = (this.height - src.top);
            dst.right = (this.width - src.left);
            return dst;
        }
        if (degrees == 270)
        {
            dst.top = (src.left);
            dst.left = (this.height - src.bottom);
            dst.bottom = (src.right);
            dst.right = (this.height - src.top);
            return dst;
        }
        return src;
    }

    public Bitmap decodeTileBitmap(Tile tile, int degrees)
    {
        
    	 int level = tile.level;
         int x = tile.x;
         int y = tile.y;
         int size = 0 + (1 << level) * tileSize;
         Rect rect = new Rect();
         BitmapRegionDecoder regionDecoder;
         Rect tileRect;
         Rect regionRect;
         // The decoder and rects are read under the manager's lock. The decode itself runs outside
         // it, locking only the decoder, so decodes of one image run one at a time without
         // blocking the manager's other methods.
         synchronized (this)
         {
        	 regionDecoder = this.decoder;
             rect.left = (x * size);
             rect.top = (y * size);
             rect.right = ((x + 1) * size);
             rect.bottom = ((y + 1) * size);
             tileRect = rotateRect(rect, degrees);
             // Intersecting with the rotated full-image rect clips tiles on the right or bottom
             // edge, so edge tiles decode only real pixels.
             regionRect = rotateRect(new Rect(0, 0, this.width, this.height), degrees);
             regionRect.intersect(tileRect);
         }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPreferQualityOverSpeed = true;
        // A span of tileSize << level pixels is sampled down to about tileSize; for example, level
        // 2 decodes 2048 pixels at 1/4, giving 512.
        options.inSampleSize = (1 << level);
        Bitmap rotated;
        synchronized (regionDecoder)
        {
            Bitmap region = null;

            try
            {
                region = regionDecoder.decodeRegion(regionRect, options);
                rotated = BitmapUtils.rotateBitmap(region, degrees);
            }
            catch (Throwable throwable)
            {
               // On any failure, the partial region is recycled and rotated becomes null, so null
               // is returned and Tile.decode counts it as a failure.
               if ((region != null) && (!region.isRecycled()))
               {
                   region.recycle();
               }
               rotated = null;
            }

        }
        Bitmap result = null;
        if (rotated != null)
        {
            // Every result is a full tileSize square; the part an edge tile does not cover stays
            // transparent.
            result = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            if (degrees % 360 == 0)
            {
                // Offsets are in image pixels, and shifting them right by level converts them to
                // sampled pixels.
                canvas.drawBitmap(rotated, (regionRect.left - tileRect.left) >> 0 + level, (regionRect.top - tileRect.top) >> 0 + level, null);
                return result;
            }
            if (degrees % 360 == 90)
            {
                canvas.drawBitmap(rotated, 0 >> 0 + level, (regionRect.left - tileRect.left) >> 0 + level, null);
                return result;
            }
            if (degrees % 360 == 180)
            {
                canvas.drawBitmap(rotated, (regionRect.right - tileRect.right) >> 0 + level, (regionRect.bottom - tileRect.bottom) >> 0 + level, null);
                return result;
            }
            if (degrees % 360 == 270)
            {
                canvas.drawBitmap(rotated, (regionRect.top - tileRect.top) >> 0 + level, 0 >> 0 + level, null);
                return result;
            }
        }
        return result;
    }

    /**
     * Returns the smallest i with 2^i >= value, capped at 31; values of 1 or below return 0.
     */
    private static int ceilLog2(float value)
    {
        int i;
        for (i = 0; i < 31; i++)
        {
            if (1 << i >= value)
                break;
        }
        return i;
    }

    /**
     * Returns the largest i with 2^i <= value; values below 1 give -1, which callers clamp.
     */
    private static int floorLog2(float value)
    {
        int i;
        for (i = 0; i < 31; i++)
        {
            if (1 << i > value)
                break;
        }
        return i - 1;
    }

    private static int clampLevel(int value, int min, int max)
    {
        if (value > max)
            return max;
        if (value < min)
            return min;
        return value;
    }

    /**
     * The caller must hold obj's monitor, as DecodeJob does. An interrupt just returns, and the
     * loop then rechecks cancellation.
     */
    public static void waitForNotify(Object obj)
        
    {
        try{
    	obj.wait();
        }catch (InterruptedException e) {
        	
		}
    }

    private static long tileKey(int x, int y, int level)
    {
        // Packs x from bit 32 up, y into bits 16 to 31 and level into bits 0 to 15, so (1,2,0)
        // gives 0x100020000. Keys stay distinct only while y and level fit in 16 bits.
        return ((long) x << 16 | y) << 16 | level;
    }

    private Tile getTile(int x, int y, int level)
    {
        return (Tile)this.tiles.get(tileKey(x, y, level));
    }
}
