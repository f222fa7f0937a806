/*
 * Holds three style values plus extras and extra ids. extras starts as a single 0 and extraIds as
 * null.
 */
package com.tencent.ttpic.module.editor.actions;

public class StyleInfo {
    public int firstValue;
    public int secondValue;
    public int[] extras;
    public int thirdValue;
    public int[] extraIds;

    public StyleInfo(int val1, int val2, int val3) {
        thirdValue = val3;
        firstValue = val1;
        secondValue = val2;
        extras = new int[]{0};
        extraIds = null;
    }
}
