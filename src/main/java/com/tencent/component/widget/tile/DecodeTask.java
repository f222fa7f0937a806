/*
 * Opens a region decoder for the source path on a handler thread and records the image size in the
 * manager, as both the current and the raw dimensions. It then posts DecodeCallback to the view,
 * so that tile setup happens on the view's thread.
 */
package com.tencent.component.widget.tile;

import android.graphics.BitmapRegionDecoder;

import com.tencent.component.widget.pictureflow.ImprovedTransformImageView;

import java.io.IOException;

class DecodeTask
implements Runnable
{

	  final TileManager manager;
	  final String src;

	  DecodeTask(TileManager manager, String src)
	  {
	    this.manager = manager;
	    this.src = src;
	  }

	  @Override
	  public void run()
	  {
	    try
	    {
	      this.manager.decoder = BitmapRegionDecoder.newInstance(this.src, true);
	      this.manager.width = this.manager.decoder.getWidth();
	      this.manager.rawWidth = this.manager.width;
	      this.manager.height = this.manager.decoder.getHeight();
	      this.manager.rawHeight = this.manager.height;
	    }
	    catch (IOException e)
	    {
	    }
	    // The callback is posted even when opening the decoder failed; in that case initTiles
	    // skips all work, because decoder is still null.
	    if (this.manager.ref != null)
	    {
	      ImprovedTransformImageView view = (ImprovedTransformImageView)this.manager.ref.get();
	      if (view != null)
	        view.post(new DecodeCallback(this));
	    }
	  }
}
