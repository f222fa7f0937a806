package com.tencent.ttpic.module.editor;

import android.graphics.RectF;

/**
 * 视图状态变化监听器
 * 用于监听照片视图的状态变化
 * 该接口定义了视图状态变化时的回调方法
 */
public interface OnPhotoViewChangeListener {

    // 矩形状态变化回调 - 当视图的矩形区域状态发生变化时调用
    void onPhotoViewChange(RectF rect);
}
