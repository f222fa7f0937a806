/*
 * Turns a list of photos into upload entries, hands them to the upload manager, then creates video
 * cover images on a separate thread. For videos, the entry is submitted first and the cover file
 * is created afterwards. The other static methods log a message and pass continue, retry and
 * task-list requests to the UploadManager singleton.
 */
package com.tencent.albummanage.business.backup;

import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.AlbumLog;
import com.tencent.albummanage.widget.video.VideoCoverHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BackupManagerRequestHelper {

    private static final String TAG = "BackupManagerRequestHelper";

    /**
     * Each element of photos is cast to Photo, so any other element type throws
     * ClassCastException. The same backupQualityType is copied into every entry.
     */
    public static void doBackupTasks(List photos, int backupQualityType) {
        ArrayList<PathQualityCouple> uploadPhotos = new ArrayList<PathQualityCouple>(photos.size());
        final ArrayList<Photo> videoList = new ArrayList<Photo>();
        for (Photo photo : (List<Photo>) photos) {
            PhotosEntity photosEntity = PhotoListDataManager.getPhotosEntityByPhoto(photo);
            // A photo whose group cannot be found is skipped, so uploadPhotos can end up shorter
            // than photos.
            if (photosEntity == null) {
                AlbumLog.warn(TAG, "can not get photo group " + photo.getUri());
                continue;
            }
            // A group time below 1000 is only logged; the entry is still built with that value.
            if (photosEntity.getGroupTime() < 1000) {
                AlbumLog.warn(TAG, "event time is error ! " + photosEntity.getGroupTime());
            }

            // A video is queued with its cover image path as path, type 2, and the original URI as
            // videoPath. The video is also kept in videoList so its cover can be generated below.
            if (photo.isVideo()) {
                videoList.add(photo);
                PathQualityCouple couple = new PathQualityCouple(VideoCoverHelper.getCoverPath(photo.getUri()),
                        backupQualityType, photosEntity.getGroupTime(),
                        photosEntity.getGroupName(), 2,
                        photo.getUri());
                uploadPhotos.add(couple);
            } else {
                PathQualityCouple couple = new PathQualityCouple(photo.getUri(),
                        backupQualityType, photosEntity.getGroupTime(),
                        photosEntity.getGroupName());
                uploadPhotos.add(couple);
            }
        }
        AlbumLog
                .info(TAG, "doBackupTasksNum:" + uploadPhotos.size() + " thread id: " + Thread
                        .currentThread().getId());
        // The entries are handed over before cover generation starts, so this call never waits for
        // covers.
        sendBackupPhotoRequestWithoutWifi(uploadPhotos);
        AlbumLog.info(TAG, "generate video thumb picture " + videoList.size());
        // Covers are created one at a time on a new thread. Each failure marks that video's task
        // as an error, and the successful URIs are reported together at the end. An IOException
        // stops the loop and skips onVideoCoverGenerate, so covers created before it are not
        // reported.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<String> successList = new ArrayList<String>();
                    for (Photo photo : videoList) {
                        if (VideoCoverHelper.createCover(photo) == null) {
                            AlbumLog.info(TAG, "create fail " + photo.getUri());
                            UploadManager.getInstance().setVideoTaskError(photo.getUri());
                        } else {
                            successList.add(photo.getUri());
                            AlbumLog.info(TAG, "create succ " + photo.getUri());
                        }
                    }
                    UploadManager.getInstance().onVideoCoverGenerate(successList);
                } catch (IOException e) {
                    AlbumLog.info(TAG, "doBackupTasks fail: " + e.getMessage());
                }
            }
        });
        thread.start();
    }

    public static void sendBackupPhotoRequestWithoutWifi(ArrayList backupCouples) {
        AlbumLog.info(TAG, "sendBackupPhotoRequestWithoutWifi");
        UploadManager.getInstance().uploadWithoutWifi(backupCouples);
    }

    public static void sendContinueAllTaskRequest() {
        AlbumLog.info(TAG, "sendContinueAllTaskRequest");
        UploadManager.getInstance().continueAll();
    }

    public static void sendRetrySpecificTaskRequest(String path) {
        AlbumLog.info(TAG, "sendRetrySpecificTaskRequest " + path);
        // A null path is logged but not retried.
        if (path != null) {
            UploadManager.getInstance().retry(path);
        }
    }

    /**
     * Returns a new list holding the same task objects, so adding to or removing from the result
     * does not change the list returned by getTaskList. A null task list would throw at size().
     */
    public static List requestBackupList() {
        List backupTasks = UploadManager.getInstance().getTaskList();
        AlbumLog.info(TAG, "sendGetTaskListResponse backupTasks size:" + backupTasks.size());
        List backupCouples = new ArrayList();
        backupCouples.addAll(backupTasks);

        return backupCouples;
    }

}
