package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.util.effect.ColorAdjustFilter;

public class TransformAction extends EditAction {
   
   private float pivotX = 0, pivotY = 0, pivotAngle = 0;
   
   public ColorAdjustFilter transform = new ColorAdjustFilter();

   public void setPivot(float pivotX, float pivotY, float pivotAngle) {
      this.pivotX = pivotX;
      this.pivotY = pivotY;
      this.pivotAngle = pivotAngle;
   }
   
   /**
    * Passes the pivot values, 0 unless setPivot ran first, to the filter before rendering.
    */
   @Override
   public void start() {
      transform.setAdjustments(pivotX, pivotY, pivotAngle);
      applyRender(transform, true, true);
   }
   
   @Override
   public void stop() {
      // Reports a result only when a host is set.
      if(host != null)
         host.onResult(true);
   }
}
