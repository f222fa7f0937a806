package com.tencent.component.widget.pictureflow;

import android.graphics.Matrix;

/**
 * Implementations reset, fill and return the factoryMatrix passed in.
 */
public interface ImageMatrixFactory
{
    /**
     * 计算实例化TransformImageView 的matrix， 返回目标imageMatrix
     * 
     * @param imageWidth 显示控件要显示的图片宽高
     * @param contentWidth 显示控件的宽高
     * @param factoryMatrix 目标matrix实例
     */
    public Matrix computeMatrix(TransformImageView impl, int imageWidth, int imageHeight, int contentWidth,
            int contentHeight, Matrix factoryMatrix);
}
