/*
 * Builds a base matrix that scales the picture by the smaller of the two content-to-image ratios
 * and centres it; a zero or negative image size yields the identity.
 */
package com.tencent.component.widget.pictureflow;

import android.graphics.Matrix;

/**
 * Fits the whole picture into the content and centres it, keeping its aspect ratio.
 */
class DefaultMatrixFactory implements MatrixFactory
{
    @Override
    public Matrix computeMatrix(ImprovedTransformImageView impl, int imageWidth, int imageHeight, int contentWidth,
            int contentHeight, Matrix factoryMatrix)
    {
        factoryMatrix.reset();
        if (imageWidth <= 0 || imageHeight <= 0)
        {
            return factoryMatrix;
        }
        // A 400x200 image in 200x200 content: scale is min(0.5, 1) = 0.5, so it shows at 200x100,
        // shifted down 50.
        float scale = Math.min((float) contentWidth / imageWidth, (float) contentHeight / imageHeight);
        factoryMatrix.postScale(scale, scale);
        factoryMatrix.postTranslate((contentWidth - imageWidth * scale) / 2, (contentHeight - imageHeight * scale) / 2);
        return factoryMatrix;
    }
}
