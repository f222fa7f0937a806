/*
 * Identifies a cached image by url, signature, options and processor; equals and hashCode use only
 * these four final fields, so the other public fields can be filled in or changed while the key
 * sits in a hash-based collection.
 */
package com.tencent.component.cache.key;

import android.text.TextUtils;

import com.tencent.component.cache.image.ImageInfo;
import com.tencent.component.cache.image.ImageOptions;
import com.tencent.component.cache.image.ImageProcessor;
import com.tencent.component.network.downloader.DownloadTask;
import com.tencent.component.utils.AssertUtils;

public final class CacheKey
{
    public final String url;
    public final String signature;
    public final ImageOptions options;
    public final ImageProcessor processor;
    public ImageInfo imageInfo;
    public String filePath;
    public String tempPath;
    public String extra;
    public String mimeType;
    public DownloadTask downloadTask;
    
    public CacheKey(final String url, final String signature, final ImageOptions options, final ImageProcessor processor) {
        super();
        // A null or empty url fails this assertion.
        AssertUtils.assertTrue(!TextUtils.isEmpty((CharSequence)url));
        this.url = url;
        this.signature = signature;
        this.options = options;
        this.processor = processor;
    }
    
    /**
     * Starts at 17 and folds in each identity field as 31 * result plus its hash, with null adding
     * 0. With only url set, hashing to h, the result is (527 + h) * 29791.
     */
    public int hashCode() {
        int result = 17;
        result = 31 * result + hashOf(this.url);
        result = 31 * result + hashOf(this.signature);
        result = 31 * result + hashOf(this.options);
        result = 31 * result + hashOf(this.processor);
        return result;
    }
    
    private static int hashOf(final Object object) {
        return (object == null) ? 0 : object.hashCode();
    }
    
    /**
     * The same instance is equal; otherwise another CacheKey is equal only when all four identity
     * fields match, null matching null.
     */
    public boolean equals(final Object obj) {
        if (this != obj) {
            if (obj != null && obj instanceof CacheKey) {
                final CacheKey cacheKey = (CacheKey)obj;
                return objectEquals(this.url, cacheKey.url) && objectEquals(this.signature, cacheKey.signature) && objectEquals(this.options, cacheKey.options) && objectEquals(this.processor, cacheKey.processor);
            }
            return false;
        }
        return true;
    }
    
    private static boolean objectEquals(final Object left, final Object right) {
        return (left == null) ? (right == null) : left.equals(right);
    }
}
