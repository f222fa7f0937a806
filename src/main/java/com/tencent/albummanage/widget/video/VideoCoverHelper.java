package com.tencent.albummanage.widget.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The cover image of a video that is backed up with it: its first frame as a JPEG in the app's
 * cache, one file per video path.
 */
public class VideoCoverHelper {

    public static String getCoverPath(String videoPath) {
        File dir = new File(BusinessBaseApplication.getAppContext().getCacheDir(), "video_cover");
        return new File(dir, videoPath.hashCode() + ".jpg").getPath();
    }

    /**
     * Returns the cover's path, or null when no frame can be read from the video.
     */
    public static String createCover(Photo video) throws IOException {
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getUri());
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            frame = null;
        } finally {
            retriever.release();
        }
        if (frame == null) {
            return null;
        }
        File cover = new File(getCoverPath(video.getUri()));
        cover.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cover);
        try {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
            frame.recycle();
        }
        return cover.getPath();
    }
}
