/*
 * TiltAction preset with strength 1, the lowest of the three presets.
 */
package com.tencent.ttpic.module.editor.actions;

public class TiltWeakAction extends TiltAction {

    public TiltWeakAction() {
        strength = 1;
    }

}
