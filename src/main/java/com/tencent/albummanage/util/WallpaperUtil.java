/*
 * Sets a photo as wallpaper in two steps joined by the static photo field. startWallpaperCrop,
 * reached directly or through setWallpaperById, remembers the photo and launches the system crop
 * activity for a result, asking it to write to the URI from PathUtil.getWallpaperUri.
 * setWallpaperFromIntent later decodes that URI and hands the bitmap to setWallpaper, and outcomes
 * are shown as toasts posted through new Handler(), which binds to the calling thread's Looper.
 */
package com.tencent.albummanage.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;

import java.io.FileNotFoundException;
import java.io.IOException;

public class WallpaperUtil {
    /**
     * Passed as the request code of the crop activity (40960).
     */
    private static final int WALLPAPER_CUT_ACTIVITY_RESULT_CODE = 1024 * 40;
    private static final String TAG = "WallpaperUtil";

    /**
     * Last photo passed to startWallpaperCrop; setWallpaperFromIntent reads it instead of the
     * result intent, so a later crop request replaces the target.
     */
    private static Photo photo;

    /**
     * 跳转到剪切照片的Activity
     *
     * @param activity
     */
    public static void startWallpaperCrop(Activity activity, Photo photo) {


        WallpaperUtil.photo = photo;
        // Output size and aspect both use the wallpaper's desired minimum size, e.g. 1080 by 1920
        // asks for a 1080x1920 crop in that ratio.
        int desiredMinimumWidth = WallpaperManager.getInstance(activity).getDesiredMinimumWidth();
        int desiredMinimumHeight = WallpaperManager.getInstance(activity).getDesiredMinimumHeight();
        Logger.i(TAG, "desiredMinimumWidth " + desiredMinimumWidth + " desiredMinimumHeight " + desiredMinimumHeight);

        String imageUrl = photo.getUri();
        // The photo URI is treated as a file path, so it gets a file scheme before parsing.
        imageUrl = "file://" + imageUrl;
        Uri imageUri = Uri.parse(imageUrl);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("outputX", desiredMinimumWidth);
        intent.putExtra("outputY", desiredMinimumHeight);
        intent.putExtra("aspectX", desiredMinimumWidth);
        intent.putExtra("aspectY", desiredMinimumHeight);
        // Asks the crop activity not to return the bitmap in the result; the output URI set below
        // receives the image.
        intent.putExtra("return-data", false);
        intent.putExtra("scale", false);

        Uri wallpaperUri = PathUtil.getWallpaperUri(photo.getUri());
        // A null URI means there is nowhere to write the crop, so the activity is not started and
        // a toast is posted instead.
        if (wallpaperUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, wallpaperUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection

            try{
                activity.startActivityForResult(intent, WALLPAPER_CUT_ACTIVITY_RESULT_CODE);
            }
            catch (ActivityNotFoundException e){
                Logger.e(TAG,"start com.android.camera.action.CROP activity fail!!!", e);
                Handler handler = new Handler();
                handler.post(new CropFailToastRunnable(activity));
            }

        } else {
            Logger.d(TAG, "create wallpaper dir error!!!");
            Handler handler = new Handler();
            handler.post(new DirErrorToastRunnable(activity));
        }

    }


    /**
     * 设置壁纸
     * @param intent
     * @param activity
     */
    public static void setWallpaperFromIntent(Intent intent, Activity activity) {
        try {
            Logger.i(TAG, "setWallPaper "+intent);
            // With no prior startWallpaperCrop the photo is null and nothing happens beyond a log.
            if (photo != null) {
                // Recomputes the same output URI the crop was asked to write to.
                Uri uri = PathUtil.getWallpaperUri(photo.getUri());
                if (uri != null) {
                    Logger.d(TAG, "uri "+uri);
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                        Logger.d(TAG, "setWallPaper ex " + e.getMessage());
                    }catch (OutOfMemoryError e){
                        Logger.d(TAG, "OOM ERROR!!");
                        int desiredMinimumWidth = WallpaperManager.getInstance(activity).getDesiredMinimumWidth();
                        int desiredMinimumHeight = WallpaperManager.getInstance(activity).getDesiredMinimumHeight();
                        bitmap = ImageLoadListener.decodeBitmap(photo.getUri(), desiredMinimumWidth, desiredMinimumHeight);
                    }

                    boolean ret = false;
                    if (bitmap != null) {
                        ret = setWallpaper(activity, bitmap);
                    }else{
                        ret = false;
                        Logger.d(TAG, "setWallPaper bitmap is null");
                    }
                    // Success or failure is shown as a toast; a null URI or photo shows none.
                    if (ret) {
                        Handler handler = new Handler();
                        handler.post(new SetWallpaperSuccessRunnable(activity));
                    } else {
                        Handler handler = new Handler();
                        handler.post(new SetWallpaperFailRunnable(activity));
                    }
                }else{
                    Logger.d(TAG, "uri is null!");
                }
            } else {
                Logger.d(TAG, "photo is null");
            }
        } catch (Exception e) {
            Logger.i(TAG, "setWallPaper ex"+ e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 设置壁纸
     * @param context
     * @param bitmap
     * @return 设置成功返回true
     */
    public static boolean setWallpaper(Activity context, Bitmap bitmap) {
        Logger.i(TAG, "setWallpaper " + bitmap);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

        boolean ret = false;
        try {
            // Only an IOException counts as failure here; other exceptions propagate to the
            // caller.
            wallpaperManager.setBitmap(bitmap);
            ret = true;
        } catch (IOException e) {
            ret = false;
            Logger.d(TAG, "setWallpaper ERROR " + e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 根据uri设置壁纸
     * @param activity
     * @param uri
     */
    public static void setWallpaperById(Activity activity, String uri) {
        try {
            // The lookup and crop launch share one catch, so any exception is only logged.
            Photo photo = DataProvider.getInstance().getPhotoByUri(uri);
            if(photo != null){
                startWallpaperCrop(activity, photo);
            }else{
                Logger.d(TAG, "photo is null");
            }
        } catch (Exception e) {
            Logger.d(TAG, "ex "+e.getMessage());
            e.printStackTrace();
        }
    }

}
