/*
 * Holds brightness, contrast and saturation, which are 0 until setAdjustments runs; start hands
 * them to a ColorAdjustFilter and renders through applyRender, and stop reports a true result to
 * host when one is set.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.util.effect.ColorAdjustFilter;

public class TransformAction extends EditAction {
   
   private float brightness = 0, contrast = 0, saturation = 0;
   
   public ColorAdjustFilter transform = new ColorAdjustFilter();

   public void setAdjustments(float brightness, float contrast, float saturation) {
      this.brightness = brightness;
      this.contrast = contrast;
      this.saturation = saturation;
   }
   
   /**
    * Passes the adjustments, 0 unless setAdjustments ran first, to the filter before rendering.
    */
   @Override
   public void start() {
      transform.setAdjustments(brightness, contrast, saturation);
      applyRender(transform, true, true);
   }
   
   @Override
   public void stop() {
      if(host != null)
         host.onResult(true);
   }
}
