/*
 * Serves as the base for the photo filters: subclasses implement process2 to draw a source Photo
 * into a result Photo, and may override getType. The class keeps the enabled, changed, mirrored,
 * mode and scale state with setters, and subclass setters call markChanged to flag new parameters.
 */
package com.tencent.ttpic.util.effect;

import android.graphics.Bitmap;

import com.tencent.view.Photo;
import com.tencent.view.RendererUtils;

public abstract class PhotoFilter2
{
	private boolean enabled = true;
	private boolean changed;

	public PhotoFilter2()
	{
	}

	/**
	 * Subclasses that do not override this report 0; ColorAdjustFilter reports 2.
	 */
	public int getType()
	{
		return 0;
	}

	protected boolean mirrored = false;
	public boolean isReversed()
	{
		return false;
	}

	protected int mode = 0;

	protected float scale = 1.0F;

	protected void markChanged()
	{
		changed = true;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setScale(float scale)
	{
		this.scale = scale;
	}

	public abstract void process2(Photo source, Photo result);

	/**
	 * Makes the bitmap the pixels of the photo, taking its size, and recycles it.
	 */
	protected static void setResult(Photo photo, Bitmap bitmap)
	{
		photo.changeDimension(bitmap.getWidth(), bitmap.getHeight());
		photo.setTexture(RendererUtils.createTexture(bitmap));
		bitmap.recycle();
	}
}
