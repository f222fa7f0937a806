/*
 * Moves a batch of photos into an album directory. setTarget supplies the photos and the album
 * path, and execute starts a MoveTask. The task checks the target with isValidTarget, rewrites the
 * database rows with updatePhotosInAlbum, moves the files, and then calls rollback, reportFailure,
 * failSilently or onSuccess. onSuccess leads to MoveDoneRunnable, which starts MoveUpdateRunnable,
 * which calls scanNewFiles to scan the new paths in newPaths. The callback is kept in callback2,
 * and MoveTask.onPreExecute creates newPaths.
 */
package com.tencent.albummanage.widget.action;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoveAction extends BaseAction {
    /**
     * The callback also goes to the base class, but this class and its runnables use only
     * callback2. showProgress is set to false, yet MoveTask shows its dialog without checking it.
     */
    public MoveAction(Activity activity, ActionCallback callback) {
        super(activity, callback, true);
        this.activity = activity;
        this.callback2 = callback;
        this.showProgress = false;
    }

    /**
     * The first call keeps the caller's list itself and later calls append to it. The album path
     * is replaced on every call.
     */
    public MoveAction setTarget(List photos, String albumPath) {
        if (this.photos == null) {
            this.photos = photos;
        } else {
            this.photos.addAll(photos);
        }
        this.albumPath = albumPath;
        return this;
    }

    @Override
    public void execute(final boolean showToast) {
        this.showToast = showToast;
        if (!photos.isEmpty()) {
            runTask(photos);
        }
    }

    @Override
    public void execute() {
        if (!photos.isEmpty()) {
            runTask(photos);
        }
    }

    /**
     * Undoes the row changes: deletes the new-path rows held in updatedPhotos and writes the
     * photos in photos back.
     */
    final void rollback() {
        DataProvider.getInstance().deletePhotoList(this.updatedPhotos);
        DataProvider.getInstance().updatePhotoList(photos);
    }

    /**
     * Example: a non-empty list with a null or empty albumPath fails the check, and the path is
     * logged.
     */
    final boolean isValidTarget() {
        boolean b = this.photos != null && !this.photos.isEmpty()
                && !TextUtils.isEmpty(this.albumPath);
        if (!b) {
            Logger.d("MoveAction", "wrong path " + this.albumPath);
        }

        return b;
    }

    /**
     * Copies each photo with its uri set to albumPath plus the old file name, its directory set to
     * albumPath and its modified time set to now. It saves the copies and then deletes the old
     * rows. Returns true when both steps succeed or when the list is empty; otherwise it rolls
     * back and returns false. No files are touched here.
     */
    final boolean updatePhotosInAlbum() {
        boolean scanEnabled = false;
        Logger.e("MoveAction", "updatePhotosInAlbum size " + this.photos.size()
                + " newAlbumPath " + this.albumPath);
        if (!this.photos.isEmpty()) {
            List updatedPhotos = new ArrayList(this.photos.size());
            // This variable first holds whether the target album is visible; it is later reused
            // for the update result.
            boolean updateRet = AlbumHelper.getAlbumByPath(this.albumPath)
                    .isVisible();
            Iterator iterator = this.photos.iterator();

            while (iterator.hasNext()) {
                Photo photo = (Photo) iterator.next();
                Photo newPhoto = new Photo(photo);
                File sourceFile = new File(newPhoto.getUri());
                // Example: /sdcard/DCIM/a.jpg with album path /sdcard/Pics gives
                // /sdcard/Pics/a.jpg.
                String newFilePath = this.albumPath + File.separator
                        + sourceFile.getName();
                newPhoto.setUri(newFilePath);
                newPhoto.setDir(this.albumPath);
                Logger.i("MoveAction",
                        "old modified " + photo.getDateModified() + " new "
                                + System.currentTimeMillis());
                newPhoto.setLastModified(System.currentTimeMillis());
                // If the album is not visible, the group becomes -1. If it is visible, a negative
                // group becomes 0 and other groups are kept.
                if (!updateRet) {
                    newPhoto.setGroupId(-1);
                } else if (newPhoto.getGroup() < 0) {
                    newPhoto.setGroupId(0);
                }

                // newPaths must already exist at this point; MoveTask.onPreExecute creates it.
                this.newPaths.add(newFilePath);
                updatedPhotos.add(newPhoto);
            }

            updateRet = DataProvider.getInstance().updatePhotoList(
                    updatedPhotos);
            boolean deleteRet = false;
            if (updateRet) {
                // The old rows are deleted only after the new ones have been saved.
                deleteRet = DataProvider.getInstance().deletePhotoList(
                        this.photos);
            }

            // Stored even on failure, so that rollback can delete the new rows.
            this.updatedPhotos = updatedPhotos;
            scanEnabled = updateRet && deleteRet;
            if (!scanEnabled) {
                this.rollback();
            }

            Logger.e("MoveAction", "updateRet :" + updateRet + " deleteRet:"
                    + deleteRet);
        } else {
            Logger.e("MoveAction", "updateAlbum nothing to update "
                    + this.albumPath);
            // An empty list counts as success, with nothing to scan.
            scanEnabled = true;
        }

        return scanEnabled;
    }

    final void onSuccess() {
        this.activity.runOnUiThread(new MoveDoneRunnable(this));
    }

    final void failSilently() {
        this.postFailure("");
    }

    /**
     * Only the message goes on to MoveFailRunnable.
     */
    final void reportFailure(List photos, final String message) {
        this.postFailure(message);
    }

    final void reportFailure(final String message) {
        this.postFailure(message);
    }

    /**
     * Photos whose files MoveTask moved; MoveUpdateRunnable reads this to update the content
     * provider.
     */
    List movedPhotos = new ArrayList();

    /**
     * A new connection is created on every call, but connect is called only when there are new
     * paths. MoveScannerClient then scans each path and disconnects.
     */
    final void scanNewFiles() {
        this.scanner = new MediaScannerConnection(this.activity,
                new MoveScannerClient(this));
        if (this.newPaths.size() > 0) {
            this.scanner.connect();
        }
    }

    private void runTask(final List photos) {
        new MoveTask(this).execute(photos);
    }

    /**
     * Like onSuccess, this needs a non-null activity.
     */
    private void postFailure(final String message) {
        this.activity.runOnUiThread(new MoveFailRunnable(this, message));

    }

    /**
     * updatePhotosInAlbum adds one new path per photo, and these paths are scanned after a
     * successful move.
     */
    List newPaths;
    /**
     * New rows saved by updatePhotosInAlbum. On a partial failure, MoveTask removes the entries of
     * moved photos before rollback. MoveDoneRunnable hands a copy to the callback.
     */
    List updatedPhotos;
    ActionCallback callback2;
    MediaScannerConnection scanner;
    String albumPath;
    private boolean scanEnabled = true;
}
