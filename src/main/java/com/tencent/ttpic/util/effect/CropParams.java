package com.tencent.ttpic.util.effect;

/**
 * The crop of the fixed-ratio crop buttons.
 */
public class CropParams extends CropFilter {
    public void setChanged(boolean changed) {
        setCropEnabled(changed);
    }
}
