package com.tencent.ttpic.util.effect;

import com.tencent.view.Photo;

/**
 * A material effect laid over the photo. filter is what is rendered, imageWidth and imageHeight
 * the photo's size on screen, tinyTile whether the material is a small tile repeated along the
 * border.
 */
public abstract class EffectFilter extends PhotoFilter2 {
    public PhotoFilter2 filter;
    public int imageWidth;
    public int imageHeight;
    public boolean tinyTile;

    @Override
    public abstract void process2(Photo source, Photo result);
}
