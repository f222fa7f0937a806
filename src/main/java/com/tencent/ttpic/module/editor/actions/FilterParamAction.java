/*
 * Renders its preset filter with both flags true, then reports finished at once; stop does
 * nothing.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.util.effect.EffectFilter;

public class FilterParamAction extends EditAction {
    public EffectFilter filterParam;

    @Override
    public void start() {
        applyRender(filterParam, true, true);
        notifyFinished();
    }

    @Override
    public void stop() {
    }


}
