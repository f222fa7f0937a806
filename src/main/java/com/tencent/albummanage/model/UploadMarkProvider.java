/*
 * Stores, reads and deletes upload marks through one DAO, shared with SaveUploadMarksTask through
 * the package-private field. Reads and targeted deletes are limited to the current login uin,
 * taken from AlbumLoginManager at each call. clearMarks is the exception and ignores the user.
 * Errors are printed and never thrown.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.model.entity.UploadMark;
import com.tencent.albummanage.util.Logger;

import java.sql.SQLException;
import java.util.List;

public class UploadMarkProvider {
	private static UploadMarkProvider instance = null;
	Dao dao = null;

	private UploadMarkProvider() {
		Logger.i("UploadMarkProvider", "UploadMarkProvider constructor id: " + Thread.currentThread().getId());
		dao = AlbumDatabaseHelper.getInstance().getUploadMarkDao();
	}

	public static UploadMarkProvider getInstance() {
		if (instance == null) {
			// Locks on the UploadMark entity class rather than on this provider class.
			synchronized (UploadMark.class) {
				if (instance == null) {
					instance = new UploadMarkProvider();
				}
			}
		}
		return instance;
	}

	/**
	 * A null or empty list is a no-op. Otherwise all marks are written in one batch through
	 * SaveUploadMarksTask.
	 */
	public void saveMarks(List marks) {
		if (marks == null || marks.size() <= 0)
			return;

		try {
			dao.callBatchTasks(new SaveUploadMarksTask(this, marks));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes only the current user's marks whose md5 is in the list. The uin is read before the
	 * empty-list check.
	 */
	public void deleteMarks(List delMds5List) {
		try {
			long uin = AlbumLoginManager.getInstance().getCurrentUin();

			if (delMds5List == null || delMds5List.size() <= 0)
				return;

			DeleteBuilder deleteBuilder = dao.deleteBuilder();
			deleteBuilder.where().in("md5", delMds5List).and().eq("userId", uin);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The condition 1==1 is always true, so every row in uploadmark is removed, for all users.
	 */
	public void clearMarks() {
		try {
			dao.executeRaw("delete from uploadmark where 1==1");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the current user's marks, or null if the query throws an SQLException.
	 */
	public List getMarks() {
		long uin = AlbumLoginManager.getInstance().getCurrentUin();
		List uploadMarkList = null;
		try {
			QueryBuilder builder = dao.queryBuilder();
			Where where = builder.where();
			where.eq("userId", uin);
			uploadMarkList = builder.query();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uploadMarkList;
	}
}
