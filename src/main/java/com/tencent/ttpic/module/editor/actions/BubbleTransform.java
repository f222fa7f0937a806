/*
 * Plain holder for a transform mode, an x/y translation and a scale.
 */
package com.tencent.ttpic.module.editor.actions;

public class BubbleTransform {
    int mode;
    float translateX;
    float translateY;
    float scale;
}
