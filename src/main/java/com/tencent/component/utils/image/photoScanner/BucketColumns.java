/*
 * Column order for qzone_buckets queries; loadBuckets reads cursor values by these positions.
 */
package com.tencent.component.utils.image.photoScanner;

public abstract interface BucketColumns
{
  public static final String[] BUCKET_PROJECTION = { "dir_path", "modified_time", "image_count", "thumb_path" };
}
