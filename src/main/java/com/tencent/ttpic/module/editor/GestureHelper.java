package com.tencent.ttpic.module.editor;

import android.content.Context;

/**
 * The tool views' name for the two-finger scale detector.
 */
public class GestureHelper extends TwoFingerScaleDetector {
    public GestureHelper(Context context, ScaleListener listener) {
        super(context, listener);
    }
}
