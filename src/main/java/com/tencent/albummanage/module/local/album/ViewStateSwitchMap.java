/*
 * Maps each IImageList.ViewState ordinal to a fixed case number: Selection gives 1, Default gives
 * 2, and any other state gives 0.
 */
package com.tencent.albummanage.module.local.album;

import com.tencent.albummanage.widget.imageitem.IImageList;

class ViewStateSwitchMap {
    static final int[] VIEW_STATE = new int[IImageList.ViewState.values().length];

    static {
        try {
            ViewStateSwitchMap.VIEW_STATE[IImageList.ViewState.Selection.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ViewStateSwitchMap.VIEW_STATE[IImageList.ViewState.Default.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
