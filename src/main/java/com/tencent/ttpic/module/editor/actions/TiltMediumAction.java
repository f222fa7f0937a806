/*
 * TiltAction preset with strength 2, which start hands to the tilt view.
 */
package com.tencent.ttpic.module.editor.actions;

public class TiltMediumAction extends TiltAction {

    public TiltMediumAction() {
        strength = 2;
    }

}
