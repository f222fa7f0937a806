/*
 * Works out where a preview image sits on screen, as bounds plus a size and ratios against the
 * short edge, long edge or content height reported by EnvUtil. One constructor handles a default
 * square rect, one a thumbnail rect with known image size and an optional crop, and one a decoded
 * image size with EXIF orientation and an optional crop rect. writeToParcel writes only width,
 * height, offsetX and offsetY; bounds and the ratios are not written.
 */
package com.tencent.albummanage.module.preview;

import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.albummanage.util.EnvUtil;

public class ImageItemPosition implements Parcelable {
    private Rect bounds;
    private int width;
    private int height;
    private float widthRatio;
    private float displayWidthRatio;
    private float heightRatio;
    private float offsetX;
    private float offsetY;

    public float getWidthRatio(){
        return widthRatio;
    }

    /**
     * 默认从正方形图直方式打开
     */
    public ImageItemPosition(Rect defaultRect) {
        float short_edge = EnvUtil.getShortEdge();
        float long_edge = EnvUtil.getLongEdge();
        int status_bar_height = EnvUtil.getStatusBarHeight();
        int content_height = EnvUtil.getContentHeight();
        width = defaultRect.width();
        height = defaultRect.height();

        widthRatio = defaultRect.width() * 1.0f / short_edge;
        bounds = new Rect(defaultRect);
        // Moves the top up by half the extra height the rect would need to fill the content height
        // at its own width scale. With short edge 1080, content 1800 and a 360x360 rect, that is
        // (600 - 360) / 2 = 120. The status bar height is then taken off to reach content
        // coordinates.
        bounds.top -= (Math.floor(content_height * width / short_edge) - height) / 2.0;
        bounds.top -= status_bar_height;
        setDisplayWidthRatio(width*1f/short_edge);
        // Worked example: with short edge 1080 and a rect at left 100 and 360 wide, 1080/360 - 1
        // is 2, and (100/2 + 100) / 1080 is about 0.139.
        offsetX = (defaultRect.left / ((float)short_edge / defaultRect.width() - 1) + defaultRect.left)/ short_edge;
        offsetY = defaultRect.top / (float)long_edge;
        setHeightRatio(height * 1.0f / long_edge);
    }

    /**
     * 除去默认方式打开的构造方法
     */
    public ImageItemPosition(float width, float height, Rect fromRect, Rect fullRect) {
        float short_edge = EnvUtil.getShortEdge();
        float content_height = EnvUtil.getContentHeight();
        float status_bar_height = EnvUtil.getStatusBarHeight();
        // The caller's fromRect is changed in place and stored as bounds, so every later shift in
        // this constructor is visible to the caller too.
        fromRect.top -= status_bar_height;
        fromRect.bottom -= status_bar_height;
        bounds = fromRect;

        widthRatio = fromRect.width() / short_edge;
        float newWidth = 0;
        float newHeight = 0;
        // The shorter image side is fitted to the rect; for example, a 400x300 image in a 200x200
        // rect gives newHeight 200 and newWidth (int)(266.7), which is 266.
        if (width > height) {
            newHeight = fromRect.height();
            newWidth = (int) (newHeight * width / height);
        } else {
            newWidth = fromRect.width();
            newHeight = (int) (newWidth * height / width);
        }

        this.width = (int) newWidth;
        this.height = (int) newHeight;
        float left_ratio = newWidth / short_edge;
        float top_ratio = newHeight / content_height;
        // The larger ratio decides which axis fills the screen. Continuing with short edge 1080
        // and content 1800, 266/1080 beats 200/1800, so the top moves up by (443.3 - 200) / 2,
        // about 121.
        if (left_ratio >= top_ratio) {
            float newTop = (newWidth * content_height / short_edge - newHeight) / 2;
            fromRect.top -= newTop;
        } else {
            float newLeft = (newHeight * short_edge / content_height - newWidth) / 2;
            fromRect.left -= newLeft;
        }
        // The crop offset is scaled from full-image units to rect units; a null or zero-width
        // fullRect skips this and the division.
        if(fullRect != null && fullRect.width() > 0) {
            float ratio = (float)fromRect.width() / fullRect.width() ;
            fromRect.left -= ratio * fullRect.left;
            fromRect.top -= ratio * fullRect.top;
        }
        setDisplayWidthRatio(newWidth / short_edge);
        setHeightRatio(newHeight / content_height);
    }

    public ImageItemPosition(float imageWidth, float imageHeight, Rect rect, int orientation){
        // For 90 or 270 degree rotation the sides are swapped so the layout follows the displayed
        // shape.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            //交换图片宽高
            float temp = imageWidth;
            imageWidth = imageHeight;
            imageHeight = temp;
        }

        float short_edge = EnvUtil.getShortEdge();
        float long_edge = EnvUtil.getLongEdge();

        float newWidth = 0;
        float newHeight = 0;
        float scale = 0;
        Rect finalRect;
        finalRect = new Rect();

        float content_height = EnvUtil.getContentHeight();
        bounds = new Rect();
        // With an unknown size, bounds become a short-edge square at the origin, giving widthRatio
        // 1.
        if(imageWidth==0|| imageHeight == 0){
            bounds.top = 0;
            bounds.bottom = (int)short_edge;
            bounds.left = 0;
            bounds.right = (int)short_edge;
        } else {
            // Fits the image to the screen, then caps it at the content height. With screen
            // 1080x1920, content 1800 and a 1000x2000 image, the scale is 0.96, newHeight 1920 is
            // capped to 1800 at scale 0.9, and newWidth is 900.
            scale = Math.min(short_edge / imageWidth, long_edge / imageHeight); //最小放大系数

            newHeight = imageHeight * scale;

            if (newHeight > content_height) {
                scale = content_height / imageHeight;
                newHeight = content_height;
            }

            newWidth = imageWidth * scale;

            // Centres the fitted image in a short-edge by content-height area; the example gives
            // left 90, right 990, top 0 and bottom 1800.
            finalRect.top = Math.round((content_height - newHeight) / 2);
            finalRect.left = Math.round((short_edge - newWidth) / 2);
            finalRect.right = Math.round(short_edge - (short_edge - newWidth) / 2);
            finalRect.bottom = Math.round(content_height - (content_height - newHeight) / 2);
            // With no crop, a centred square of the image's short side is used; for 1000x2000 that
            // is left 0, top 500, right 1000, bottom 1500.
            if(rect == null || rect.width() == 0) {
                float new_image_edge = Math.min(imageWidth, imageHeight);
                rect = new Rect();
                rect.top = Math.round((imageHeight - new_image_edge) / 2);
                rect.bottom = Math.round(imageHeight - (imageHeight - new_image_edge) / 2);
                rect.left = Math.round((imageWidth - new_image_edge) / 2);
                rect.right = Math.round(imageWidth - (imageWidth - new_image_edge) / 2);
            }

            // Scales the crop into fitted-image pixels and writes back into rect, which may be the
            // caller's object. The example uses scale 0.9 and gives 0, 450, 900, 1350.
            scale = Math.min(newWidth / rect.width(), newHeight / rect.height());

            rect.top *= scale;
            rect.left *= scale;
            rect.right *= scale;
            rect.bottom *= scale;

            bounds.top = rect.top + finalRect.top;
            bounds.bottom = rect.bottom + finalRect.top;

            bounds.left = rect.left + finalRect.left;
            bounds.right = rect.right + finalRect.left;
            // Raises the bounds by the content-versus-short-edge slack scaled to their width; in
            // the example, round(360 * 900/1080) = 300 gives top 150 and bottom 1050.
            int topAbate = Math.round((content_height - short_edge) / 2 * (bounds.width()) / short_edge);
            bounds.top -= topAbate;
            bounds.bottom -= topAbate;
        }
        width = bounds.width();
        height = bounds.height();
        widthRatio = width / short_edge;

        setDisplayWidthRatio(width / short_edge);

        setHeightRatio(height / content_height);
    }

    public Rect getBounds() {
        return bounds;
    }

    /**
     * Stores the given Rect itself, so later changes to it show through getBounds.
     */
    public void setBounds(Rect rect) {
        bounds = rect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order width, height, offsetX, offsetY; reading code must use the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
    }

    public float getDisplayWidthRatio() {
        return displayWidthRatio;
    }

    public void setDisplayWidthRatio(float ratio) {
        this.displayWidthRatio = ratio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(float ratio){
        this.heightRatio = ratio;
    }

}
