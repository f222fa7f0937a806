/*
 * Turns progress callbacks from the upload and download managers into transfer speeds. init
 * registers two listeners, and each callback converts a cumulative progress value into an
 * increment that it feeds to a SpeedQuery. The getters read those queries. Upload progress is
 * tracked with one shared last value, and download progress per key. Speeds stay at zero until
 * init has run.
 */
package com.tencent.albummanage.business.cloud;

import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.cloud.structure.SpeedQuery;
import com.tencent.albummanage.business.download.DownloadManager;

import java.util.ArrayList;

public class SpeedManager {
	
	/**
	 * Last cumulative upload size seen, whatever the path; it returns to 0 when a report says the
	 * upload is complete.
	 */
	static long mLastUploadValue=0;
	static SpeedQuery uploadSpeedQuery = new SpeedQuery();
	
	/**
	 * These two lists run in parallel: the key at index i in mLastDownLoadPath has its last
	 * downloaded size at index i in mLastDownLoadValue, so entries are always added and removed at
	 * the same index.
	 */
	static ArrayList mLastDownLoadPath = new ArrayList();
	static ArrayList mLastDownLoadValue = new ArrayList();
	static SpeedQuery downloadSpeedQuery = new SpeedQuery();
	
	public static void init(){
		UploadManager.getInstance().setProgressChangedListener(UploadListener);
		DownloadManager.getInstance().setProgressChangedListener(DownLoadlistener);
	}
	public static String getBackupSpeed(){
	    return uploadSpeedQuery.getFriendlySpeed();
	}
	
	public static String getDownloadSpeed(){
	    return downloadSpeedQuery.getFriendlySpeed();
	}
	
	public static long getDownLoadSpeedNum(){
	    return downloadSpeedQuery.getSizePerSecond();
	}
	
	public static long getBackUpSpeedNum(){
	    return uploadSpeedQuery.getSizePerSecond();
	}
	
	
	//上传
	private static UploadManager.onProgressChangedListener UploadListener = new UploadManager.onProgressChangedListener() {
		@Override
		public void onUploadProgressChanged(String path, long uploadedSize, long totalSize) {
			
			// Example: last 300, now 500, adds a 200-byte sample. A lower value is taken as a
			// new upload and counted from 0.
			long delta=uploadedSize-mLastUploadValue;
			if(delta < 0){
				delta=uploadedSize;
			}
			if(delta >0){
				uploadSpeedQuery.add(delta);
				mLastUploadValue=uploadedSize;
				if(uploadedSize == totalSize){
					//认为上传完成了
					mLastUploadValue=0;
				}
			}

		}
		
	};
	
	//下载
	private static DownloadManager.onProgressChangedListener DownLoadlistener = new DownloadManager.onProgressChangedListener() {
		@Override
		synchronized public void onDownloadProgressChanged(String key, long downloadedSize, long totalSize) {
			// Example: a new key starts at value 0. Reports of 400 and then 1000 of 1000 add
			// samples of 400 and 600, and the final report removes the key, so a later transfer
			// under that key starts again from 0.
			int i=mLastDownLoadPath.indexOf(key);
			if( i<0 ){
				mLastDownLoadPath.add(key);
				mLastDownLoadValue.add((long)0);
				i = mLastDownLoadPath.size()-1;				
			}
			
			long delta = downloadedSize- ((Long)mLastDownLoadValue.get(i));
			if(delta >0){
				downloadSpeedQuery.add(delta);
				mLastDownLoadValue.set(i, downloadedSize);
				if (downloadedSize == totalSize) {
					// 认为下载完成了
					mLastDownLoadValue.remove(i);
					mLastDownLoadPath.remove(i);
				}
			}	
		}
		
	};

}
