/*
 * Finds or builds a cover for one album row off the UI thread, then hands the result to
 * ThumbApplyRunnable. It first uses the album's stored cover path. If that path is empty or its
 * file is gone, it looks up the album's big-image photo and uses the photo's thumbnail path,
 * generating one if needed; a newly generated path is recorded through the adapter. If there is
 * still no path, it decodes a drawable from the system thumbnail or the original image. Whatever
 * it has, even nothing, is posted to the list view.
 */
package com.tencent.albummanage.module.local.album.local;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.cache.image.ImageOptions;
import com.tencent.component.thread.AsyncTask;

import java.io.File;
import java.io.IOException;

class ThumbLoadTask extends AsyncTask<Void, Integer, Void> {

    final LocalAlbumListAdapter adapter;

    final Album album;

    final ImageView imageView;

    /**
     * Set in doInBackground. ThumbApplyRunnable reads it when thumbDrawable is null.
     */
    String coverPath;

    /**
     * Stays null unless the fallback decode succeeds. When applied, it takes priority over
     * coverPath.
     */
    Drawable thumbDrawable = null;

    ThumbLoadTask(LocalAlbumListAdapter adapter, Album album, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.album = album;
        this.imageView = imageView;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // 读取相册封面地址
        coverPath = album.getCover();

        String bigUri = album.getBigImageUri();
        // Generation is tried only when there is a big-image uri and the stored cover is unusable,
        // for example a cover path whose file has been deleted.
        if (!TextUtils.isEmpty(bigUri) &&
                (TextUtils.isEmpty(coverPath) || !new File(coverPath).exists())) {
            // 文件路径为空或文件不存在
            Photo bigPhoto = DataProvider.getInstance().getPhotoByUri(bigUri);
            if (bigPhoto != null) {
                coverPath = ThumbGenerator.getThumbPath(bigPhoto);
                // A thumb path returned by getThumbPath is used as is, without checking that its
                // file exists. Only an empty result triggers generation.
                if (TextUtils.isEmpty(coverPath)) {
                    try {
                        coverPath = ThumbGenerator.createThumbWithSize(bigPhoto, EnvUtil
                                .getGridColumnWidth());
                    } catch (RuntimeException e) {
                        coverPath = null;
                        e.printStackTrace();
                    }
                    // Only a newly generated path is written back to the album and the photo.
                    if (coverPath != null) {
                        adapter.onCoverCreated(album, bigPhoto, coverPath);
                    }
                }
            } else {
                Logger.error("AlbumListAdapter2", "getPhotoItem by biguri is null");
            }
        }

        // Reached when no cover path was found. A null uri skips this step. An empty uri
        // continues, but it fails the file check below unless a system thumbnail path replaces it.
        if (TextUtils.isEmpty(coverPath) && bigUri != null) {
            Photo bigPhoto = DataProvider.getInstance().getPhotoByUri(bigUri);
            if (bigPhoto != null) {
                try {
                    String itemPath = ThumbGenerator.getSysThumbPath(bigPhoto);
                    if (!TextUtils.isEmpty(itemPath)) {
                        // When a system thumbnail exists, it is decoded instead of the original
                        // file.
                        bigUri = itemPath;
                    }
                    if (!TextUtils.isEmpty(bigUri) && new File(bigUri).exists()) {
                        int res = EnvUtil.getGridColumnWidth();

                        Bitmap b = null;

                        // ThumbGenerator renders video covers from the photo itself. Images are
                        // decoded at the grid column width, then clipped and rotated using the
                        // photo.
                        if (bigPhoto.isVideo()) {
                            b = ThumbGenerator.createSizedThumb(bigPhoto, res);
                        } else {
                            Bitmap bitmap = ThumbGenerator.decodeBitmap(bigUri, res);
                            b = ThumbGenerator.clipAndRotate(bitmap, res, bigPhoto, true);
                        }

                        if (b != null) {
                            thumbDrawable = new BitmapDrawable(imageView.getContext()
                                    .getResources(), b);
                        } else {
                            // If no bitmap was produced, the image cache loads the file at res by
                            // res, keeping the aspect ratio and caching on disk.
                            ImageOptions options = new ImageOptions();
                            options.width = res;
                            options.height = res;
                            options.cacheOnDisk = true;
                            options.keepAspect = true;
                            thumbDrawable = ImageCache.getInstance(imageView.getContext()).load(
                                    bigUri, options);
                        }
                    }
                    if (thumbDrawable == null) {
                        Logger.error("AlbumListAdapter2", "use create thumb");
                    }
                } catch (Throwable e) {
                    Logger.warn("AlbumListAdapter2", "failed in ThumbTask.create " + e);
                }
            } else {
                Logger.warn("AlbumListAdapter2", "photo is null");
            }

        }

        // Posted on every path, even when nothing was found, so the row still gets the default
        // icon.
        adapter.listView.post(new ThumbApplyRunnable(this));

        return null;
    }
}
