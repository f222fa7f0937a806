/*
 * TiltAction preset with strength 3, the same as TiltAction's default.
 */
package com.tencent.ttpic.module.editor.actions;

public class TiltStrongAction extends TiltAction {

    public TiltStrongAction() {
        strength = 3;
    }

}
