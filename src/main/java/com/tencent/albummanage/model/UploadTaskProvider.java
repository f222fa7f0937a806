/*
 * Persists backup upload tasks as UploadTask rows tagged with the current login uin, and reads or
 * deletes them for that uin only. Tasks can be saved one at a time with createOrUpdate, or in one
 * batch through SaveUploadTasksTask, which reaches the package-private DAO. The uin is fetched
 * from AlbumLoginManager on every call, so after a user switch the same methods act on the new
 * user's rows. Errors are logged or printed, never thrown.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.backup.BackupImageUploadTask;
import com.tencent.albummanage.model.entity.UploadTask;
import com.tencent.albummanage.util.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UploadTaskProvider {

   private static UploadTaskProvider instance = null;
   Dao dao = null;
   private QueryBuilder queryBuilder;

   private UploadTaskProvider() {
      Logger.i("UploadTaskProvider", "UploadTaskProvider constructor id: " + Thread.currentThread().getId());
      dao = AlbumDatabaseHelper.getInstance().getUploadTaskDao();
      queryBuilder = dao.queryBuilder();
   }

   /**
    * Lazy creation under the class lock; the inner null check stops a second instance when two
    * threads pass the outer check together.
    */
   public static UploadTaskProvider getInstance() {
      if (instance == null) {
         synchronized (UploadTaskProvider.class) {
            if (instance == null) {
               instance = new UploadTaskProvider();
            }
         }
      }
      return instance;
   }

   /**
    * Wraps the backup task in an UploadTask for the current uin and inserts it, or updates the row
    * with the same id.
    */
   public void saveTask(BackupImageUploadTask task) {
      UploadTask uploadTask = new UploadTask(task);
      uploadTask.setUserId(AlbumLoginManager.getInstance().getCurrentUin());

      try {
         dao.createOrUpdate(uploadTask);
      } catch (SQLException e) {
         e.printStackTrace();
      }
   }

   /**
    * Runs SaveUploadTasksTask as one batch; any exception, including a bad element type in the
    * list, is logged and swallowed.
    */
   public void saveTaskBatch(List taskList) {
      try {
         dao.callBatchTasks(new SaveUploadTasksTask(this, taskList));
      } catch (Exception e) {
         Logger.e("UploadTaskProvider", "saveBackupTaskBatch ", e);
      }
   }

   /**
    * Returns the current user's tasks. An SQLException or RuntimeException leaves the empty list
    * created above, so the result is never null from these paths.
    */
   public List getTasks() {

      long uin = AlbumLoginManager.getInstance().getCurrentUin();
      List<UploadTask> taskList = new ArrayList<UploadTask>();

      try {
         taskList = dao.queryForEq("userId", uin);
      } catch (SQLException e) {
         e.printStackTrace();
      } catch (RuntimeException e1) {
         Logger.e("UploadTaskProvider", "queryForEq fail,uin is " + uin, e1);
      }
      return taskList;
   }

   /**
    * Removes only rows matching both the current uin and the path. The path is bound as a
    * SelectArg rather than placed in the SQL text.
    */
   public void deleteTasksByPath(String path) {
      long uin = AlbumLoginManager.getInstance().getCurrentUin();
      DeleteBuilder deleteBuilder = dao.deleteBuilder();

      try {
         Where where = deleteBuilder.where();
         where.eq("userId", uin).and().eq("path", new SelectArg(path));
         deleteBuilder.delete();
      } catch (SQLException e) {
         e.printStackTrace();
      }

   }

   /**
    * Despite the name, deletes only the current user's rows; tasks stored under other uins remain.
    */
   public void deleteAllTasks() {

      long uin = AlbumLoginManager.getInstance().getCurrentUin();
      DeleteBuilder deleteBuilder = dao.deleteBuilder();

      try {
         Where where = deleteBuilder.where();
         where.eq("userId", uin);
         deleteBuilder.delete();
      } catch (SQLException e) {
         e.printStackTrace();
      }

   }
}
