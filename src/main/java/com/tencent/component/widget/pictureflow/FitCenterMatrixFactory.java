/*
 * Builds the matrix that scales and places an image inside the content area. The passed Matrix is
 * reset, filled and returned.
 */
package com.tencent.component.widget.pictureflow;

import android.graphics.Matrix;

public class FitCenterMatrixFactory implements ImageMatrixFactory
{

    @Override
    public Matrix computeMatrix(TransformImageView impl, int imageWidth, int imageHeight, int contentWidth,
            int contentHeight, Matrix factoryMatrix)
    {
        float top = contentHeight;
        float left = contentWidth;
        float width = imageWidth;
        float height = imageHeight;

        float minScale;

        // top holds the content height and left the content width. Portrait content fills its
        // width. E.g. content 1080x1920 and image 540x2400 give scale 2; the scaled height 4800
        // exceeds 1920, so the image is top-aligned with x offset 0.
        if (contentWidth < contentHeight)
        {
            minScale = left / width;
        }
        else if (width * 2 <= left && height * 2 <= top)
        {
            minScale = 1.5f;
        }
        else
        {
            minScale = Math.min(left / width, top / height);
        }

        factoryMatrix.reset();
        factoryMatrix.postScale(minScale, minScale);
        if (height * minScale > top)
        {
            factoryMatrix.postTranslate((left - width * minScale) / 2, 0);
        }
        else
        {
            factoryMatrix.postTranslate((left - width * minScale) / 2, (top - height * minScale) / 2);
        }
        return factoryMatrix;
    }
}
