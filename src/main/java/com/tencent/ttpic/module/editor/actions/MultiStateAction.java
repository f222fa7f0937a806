/*
 * Cycles one parameter type through a list of values. Each start renders the value at index and
 * reports finished right away.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.util.effect.ImageProcessor;

public class MultiStateAction extends EditAction {
    public int paramType;
    public int[] values;
    public int[] weights;

    public int index = 0;

    public MultiStateAction() {
        this.ready = false;
    }

    public boolean hasMultipleValues() {
        return values.length > 1;
    }

    public void advance() {
        int m = values.length;
        // Wraps to 0 after the last value: with 3 values, index 2 becomes 0.
        index = ++index % m;
    }

    public int currentWeight() {
        // A null or too-short weights array gives 0 instead of throwing.
        if (weights == null || index >= weights.length) {
            return 0;
        }

        return weights[index];
    }

    @Override
    public void start() {
        applyRender(new ImageProcessor(paramType, values[index]), true, true);
        notifyFinished();
    }

    @Override
    protected void stop() {
    }

}
