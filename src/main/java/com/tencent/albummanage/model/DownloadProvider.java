/*
 * Stores and removes download records for whichever account is logged in, scoping each read and
 * delete by its uin in the userId column. A lazily created singleton takes the Download DAO from
 * AlbumDatabaseHelper once, in its constructor. Failures are printed and swallowed, so callers see
 * no error, and getDownloads returns null in that case.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.model.entity.Download;
import com.tencent.albummanage.util.Logger;

import java.sql.SQLException;
import java.util.List;

public class DownloadProvider {
	private static DownloadProvider instance = null;
	
	private Dao downloadDao = null;
	
	private QueryBuilder queryBuilder;

	private DownloadProvider(){
		Logger.info("DownloadTaskProvider", "DownloadProvider constructor id: " + Thread.currentThread().getId());

		// getDownloadDao returns null when DAO creation fails; the queryBuilder call then throws
		// NullPointerException and no instance is stored.
		this.downloadDao = AlbumDatabaseHelper.getInstance().getDownloadDao();
		this.queryBuilder = downloadDao.queryBuilder();
	}

	public static DownloadProvider getInstance() {
		if (instance == null) {
			synchronized(DownloadProvider.class) {
				if (instance == null) {
					instance = new DownloadProvider();
				}
			}
		}

		return instance;
	}
	

	//外部接口
	//添加一个下载任务
	public void addDownload(final String url, final String path, final long size){
		final Download downLoad = new Download(url, path, size);
		// The current uin is what lets getDownloads, removeDownload and clearDownloads see this
		// row; a record added under one account is not visible after switching to another.
		downLoad.setUserId(AlbumLoginManager.getInstance().getCurrentUin());
		try{
			downloadDao.createOrUpdate(downLoad);	
		} catch(SQLException e) { 
			e.printStackTrace();
		}
	}
	
	
	//所有的下载任务
	public List getDownloads(){
		long uin = AlbumLoginManager.getInstance().getCurrentUin();
		List list = null;
		try{
			list = downloadDao.queryForEq("userId", uin);
		} catch(SQLException e) {
			e.printStackTrace();
		}
		return list;
	}


	public void removeDownload(final String url) {
		long uin = AlbumLoginManager.getInstance().getCurrentUin();

        DeleteBuilder deleteBuilder = downloadDao.deleteBuilder();
        try{
            // Both conditions must match, so the same url saved under another account is kept.
            deleteBuilder.where().eq("userId", uin).and().eq("url", url);
            deleteBuilder.delete();
        }catch(SQLException e){
            e.printStackTrace();
        }

	}


	public void clearDownloads(){
		long uin = AlbumLoginManager.getInstance().getCurrentUin();
		DeleteBuilder deleteBuilder = downloadDao.deleteBuilder();
		try{
			deleteBuilder.where().eq("userId", uin);
			deleteBuilder.delete();
		}catch(SQLException e){
			e.printStackTrace();
		}
	}

}
