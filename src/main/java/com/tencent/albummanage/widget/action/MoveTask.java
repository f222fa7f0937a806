/*
 * Background worker for MoveAction. onPreExecute calls onStart, creates newPaths and shows a
 * progress dialog. moveInBackground checks the target, drops photos already in the album, rewrites
 * the database rows and then moves each file, using the decrypted path for encrypted photos. It
 * then either sets allMoved or rolls back and reports the failure. onPostExecute dismisses the
 * dialog, calls onSuccess or failSilently according to allMoved, and schedules the reset of
 * content-change ignoring.
 */
package com.tencent.albummanage.widget.action;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.tencent.albummanage.business.database.NewPhotoBroadCast;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.CollectionUtil;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StringUtils2;
import com.tencent.albummanage.util.dialog.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MoveTask extends AsyncTask<List, Integer, Boolean>{
final MoveAction owner;
    private ProgressDialog progressDialog = null;
    /**
     * Set only in moveInBackground and read in onPostExecute, which runs after it.
     */
    private boolean allMoved = false;

    MoveTask(MoveAction owner){
    this.owner = owner;
}

    @Override
    protected Boolean doInBackground(List... params) {
        return moveInBackground(params);

    }

    protected Boolean moveInBackground(List... params) {
        List failPhotos = new ArrayList();

        try {
            // With an invalid target, allMoved stays false, so onPostExecute ends in failSilently
            // with no specific message.
            if (this.owner.isValidTarget()) {
                int total = owner.photos.size();
                int moved = 0;
                // moved starts as the number of photos the filter removed, which count as already
                // in place. Example: with 5 photos of which 2 are already in the album, photos
                // shrinks to 3 and moved starts at 2.
                owner.photos = CollectionUtil.filter(owner.photos,
                        new MoveFilter(this));
                moved += total - owner.photos.size();
                // The database rows are rewritten before any file moves; if that fails,
                // updatePhotosInAlbum has already rolled back.
                if (owner.updatePhotosInAlbum()) {
                    // Content changes are ignored while the files move; MoveRefreshRunnable and
                    // MoveResetRunnable switch this off again.
                    NewPhotoBroadCast.setIgnoreContentChange(true);
                    Iterator iterator = owner.photos.iterator();

                    while (iterator.hasNext()) {
                        Photo p = (Photo) iterator.next();
                        String path = p.getUri();

                        // For an encrypted photo, the file at the decrypted path is moved, and
                        // after a successful move the file at the stored uri is deleted.
                        if (p.isEncrypt()) {
                            path = DigestUtil.getDecryptedPath(p.getUri());
                        }
                        boolean moveFileToDir = false;
                        if (!StringUtils2.isEmpty(path)) {
                            moveFileToDir = FileUtil.moveFileToDir(path,
                                    owner.albumPath);
                        }
                        if (moveFileToDir) {
                            owner.movedPhotos.add(p);
                            moved++;
                            if (p.isEncrypt()) {
                                File oldFile = new File(p.getUri());
                                if (oldFile.exists()) {
                                    oldFile.delete();
                                }
                            }
                        } else {
                            failPhotos.add(p);
                        }
                    }

                    (new Handler(Looper.getMainLooper())).postDelayed(
                            new MoveRefreshRunnable(this), 2000L);
                    // Continuing the example: if all 3 moves succeed, moved is 5 with no failures,
                    // so allMoved is set. If every photo was already in the album, photos is empty
                    // and moved is 2, which also counts as success. Any failed file sends the run
                    // to rollback.
                    if (moved > 0 && failPhotos.size() <= 0) {
                        allMoved = true;
                    } else {
                        // Moved photos are removed from photos, and their new rows from
                        // updatedPhotos, so rollback restores only the rows of photos whose files
                        // did not move.
                        if (!owner.movedPhotos.isEmpty()) {
                            for (Iterator movedIterator = owner.movedPhotos
                                    .iterator(); movedIterator.hasNext();) {
                                Photo movedPhoto = (Photo) movedIterator.next();
                                owner.photos.remove(movedPhoto);
                                if (owner.updatedPhotos != null
                                        && !owner.updatedPhotos.isEmpty()) {
                                    for (Iterator updatedIterator = owner.updatedPhotos
                                            .iterator(); updatedIterator.hasNext();) {
                                        Photo updated = (Photo) updatedIterator.next();
                                        if (updated.getMd5() == movedPhoto.getMd5()) {
                                            owner.updatedPhotos.remove(updated);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        owner.rollback();
                        // onPostExecute then also calls failSilently, so onError runs once with
                        // this message and once with an empty one.
                        owner.reportFailure(failPhotos, "移动文件失败");
                    }
                } else {
                    // updatePhotosInAlbum returned false and has already rolled back.
                    owner.reportFailure("更新数据库出错");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("MoveAction", "something wrong " + e.getMessage());
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (owner.callback2 != null) {
            owner.callback2.onStart();
        }
        owner.newPaths = new ArrayList();
        // The dialog is shown whatever showProgress holds.
        progressDialog = DialogUtil.showProgressDialog(owner.activity, "移动图片",
                "正在移动图片，请稍候...");
        allMoved = false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (allMoved) {
            owner.onSuccess();
        } else {
            owner.failSilently();
        }

        (new Handler(Looper.getMainLooper())).postDelayed(
                new MoveResetRunnable(this), 2000L);

    }
}
