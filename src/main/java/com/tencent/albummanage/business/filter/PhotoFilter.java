/*
 * Base filter that holds the input photos and collects rejected ones. Its own doFilter returns
 * null, so subclasses do the filtering.
 */
package com.tencent.albummanage.business.filter;

import java.util.ArrayList;
import java.util.List;

public class PhotoFilter implements IFilter {
    private static final String TAG = "PhotosFilter";

    /**
     * 需要过滤的图片
     */
    private final List photos;

    /**
     * 质量很差的图片
     */
    private List lowQualityPhoto = new ArrayList();

    public PhotoFilter(List photos) {
        this.photos = photos;
    }

    /**
     * 获取需要过滤的图片
     */
    public List getPhotos() {
        return photos;
    }

    /**
     * 获取质量很差的图片
     */
    public List getLowQualityPhoto() {
        return lowQualityPhoto;
    }

    @Override
    public List doFilter(IFilterBack callBack) {
        return null;
    }
}
