package com.tencent.component.widget.pictureflow;

import android.graphics.Matrix;

/**
 * Computes the base matrix of an ImprovedTransformImageView into the matrix passed in and returns
 * it.
 */
public interface MatrixFactory
{
    Matrix computeMatrix(ImprovedTransformImageView impl, int imageWidth, int imageHeight, int contentWidth,
            int contentHeight, Matrix factoryMatrix);
}
