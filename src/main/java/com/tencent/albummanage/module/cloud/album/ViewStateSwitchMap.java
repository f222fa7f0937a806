/*
 * Maps view-state ordinals to case numbers: Default to 1, Selection to 2, any other state to 0. A
 * constant missing at runtime is caught so setup still finishes.
 */
package com.tencent.albummanage.module.cloud.album;

import com.tencent.albummanage.widget.imageitem.IImageList;

class ViewStateSwitchMap {

    static final int VIEW_STATE[];

    static {
        VIEW_STATE = new int[IImageList.ViewState.values().length];
        try {
            VIEW_STATE[IImageList.ViewState.Default.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            VIEW_STATE[IImageList.ViewState.Selection.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
    }
}
