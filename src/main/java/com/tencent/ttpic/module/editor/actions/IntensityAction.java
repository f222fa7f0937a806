/*
 * Adjustment action that passes an intensity to its processor through a params map. start renders
 * with render mode 1; stop reports success to the host if one is set.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.util.effect.ImageProcessor;

import java.util.HashMap;
import java.util.Map;

public class IntensityAction extends EditAction {
    public ImageProcessor adjustParam = new ImageProcessor(0xC);

    public void setIntensity(float intensity) {
        // Each call builds a new map holding only the "intensity" key.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("intensity", intensity);
        adjustParam.setParams(params);
    }

    @Override
    public void start() {
        adjustParam.renderMode = 1;
        applyRender(adjustParam, true, true);
    }


    @Override
    public void stop() {
        if (host != null) {
            host.onResult(true);
        }
    }

}
