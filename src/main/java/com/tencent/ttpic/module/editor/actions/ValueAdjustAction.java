/*
 * Single-value adjustment action. setValue feeds the processor, start renders with render mode 0,
 * and stop reports success to the host when one is set.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.util.effect.ImageProcessor;

public class ValueAdjustAction extends EditAction {
    public ImageProcessor adjustParam = new ImageProcessor(0x51);

    public void setValue(float v) {
        adjustParam.setValue(v);
    }

    @Override
    public void start() {
        adjustParam.renderMode = 0;
        applyRender(adjustParam, true, true);
    }


    @Override
    public void stop() {
        if (host != null) {
            host.onResult(true);
        }
    }

}
