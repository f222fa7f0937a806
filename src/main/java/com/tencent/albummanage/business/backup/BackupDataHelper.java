/*
 * Wraps UploadTaskProvider for the backup flow. Tasks are saved one at a time or in a batch, read
 * back as BackupImageUploadTask objects, and deleted by path or all at once. Every read converts
 * each stored UploadTask and drops any that converts to null. It also marks a photo as backed up
 * by registering its MD5 through FileUtil.
 */
package com.tencent.albummanage.business.backup;

import com.tencent.albummanage.model.UploadTaskProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.UploadTask;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.table.DataTable;
import com.tencent.albummanage.widget.table.TableRegistry;

import java.util.ArrayList;
import java.util.List;

public class BackupDataHelper {
    private static final String TAG = "BackupDataHelper";

    private static BackupDataHelper sInstance;

    private BackupDataHelper() {
    }

    /**
     * The instance is created on the first call. The constructor is private, so callers can only
     * get the object through this method.
     */
    public static BackupDataHelper getInstance() {
        if (sInstance == null) {
            sInstance = new BackupDataHelper();
        }
        return sInstance;
    }

    public void createUploadTask(BackupImageUploadTask task) {
        UploadTaskProvider.getInstance().saveTask(task);
    }

    public void createUploadTask(List<BackupImageUploadTask> taskList) {
        UploadTaskProvider.getInstance().saveTaskBatch(taskList);
    }

    /**
     * Entries whose convert() returns null are skipped, so the result can be shorter than the
     * stored task list.
     */
    public List<BackupImageUploadTask> getAllUploadTask() {
        List<BackupImageUploadTask> resultList = new ArrayList<BackupImageUploadTask>();
        UploadTaskProvider provider = UploadTaskProvider.getInstance();
        List<UploadTask> oriTaskList = provider.getTasks();
        for (UploadTask task : oriTaskList) {
            BackupImageUploadTask bit = task.convert();
            if (bit != null) {
                resultList.add(bit);
            }
        }
        return resultList;
    }

    public void removeUploadTask(String path) {
        Logger.d(TAG, "backup list removeUploadTask:" + path);
        UploadTaskProvider.getInstance().deleteTasksByPath(path);
    }

    public void removeAllUploadTask() {
        UploadTaskProvider.getInstance().deleteAllTasks();
    }

    /**
     * Looks the photo up by path in the registered "Photo" table. Nothing happens when the table
     * or the row is missing.
     */
    public void updateBackupState(String path) {
        DataTable photoTable = TableRegistry.getTable("Photo", Photo.class);
        if (photoTable != null) {
            Photo photo = (Photo) photoTable.get(path);
            if (photo != null) {
                Logger.d(TAG, "updateBackupState -> " + path);
                FileUtil.registerPhotoMd5(photo);
            }
        }
    }

    /**
     * 获取备份表中照片的path
     */
    public static List<String> getUploadTaskPhotos() {
        List<UploadTask> tasks = UploadTaskProvider.getInstance().getTasks();
        // The list is sized to the task count, but tasks that fail to convert are skipped, so it
        // can hold fewer entries.
        List<String> photoList = new ArrayList<String>(tasks.size());
        for (UploadTask task : tasks) {
            BackupImageUploadTask bit = task.convert();
            if (bit != null) {
                // For a video-cover task the video file's path is listed instead of the cover
                // image path.
                photoList.add(bit.isVideoCover() ? bit.getVideoPath() : bit.getOriginalPath());
            }
        }
        return photoList;
    }
}
