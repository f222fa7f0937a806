/*
 * Shared zoom: zoom 0 means not yet fitted; currentX/currentY are the photo pixel at the view
 * centre.
 */
package com.tencent.ttpic.module.editor.fb;

public class ZoomState
{
  public float zoom = 0.0F;
  public int currentX = 0;
  public int currentY = 0;
  
  @Override
  public String toString()
  {
    return "ZoomState [mZoom=" + this.zoom + ", currentX=" + this.currentX + ", currentY=" + this.currentY + "]";
  }
}
