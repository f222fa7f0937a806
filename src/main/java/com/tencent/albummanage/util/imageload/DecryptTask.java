/*
 * Decrypts a batch of photos on a worker thread and reports a per-URI PhotoState. The constructor
 * copies the given list, so later changes to the caller's list do not alter the batch. decryptAll
 * first gives every URI an empty state, then restores each photo in order, broadcasting progress
 * before each one. The returned map is what EncryptNotifyCallback reads from the finished
 * TaskFuture.
 */
package com.tencent.albummanage.util.imageload;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StringUtils2;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DecryptTask implements ThreadTask {

	/**
	 * Snapshot of the photos taken at construction; getPhotos hands back this copy.
	 */
	private CopyOnWriteArrayList<Photo> photos;
	/**
	 * When null or empty, photos are restored to their original place; otherwise they are restored
	 * into a directory chosen by this key.
	 */
	private String key;

	public DecryptTask(List<Photo> photos) {
		this.photos = new CopyOnWriteArrayList<Photo>(photos);
	}

	public DecryptTask(List<Photo> photos, String key) {
		this.photos = new CopyOnWriteArrayList<Photo>(photos);
		this.key = key;
	}

	public List<Photo> getPhotos() {
		return photos;
	}
	
	public Map<String, PhotoState> decryptAll(ThreadContext jc) {
		Map<String, PhotoState> result = new HashMap<String, PhotoState>();
		
		// Photos that share a URI share one state entry, so the last one processed decides its
		// outcome.
		for(Photo photo : photos) {
			result.put(photo.getUri(), new PhotoState(0, ""));
		}
		
		int current = 1;
		for(Photo photo : photos) {
			// Progress counts from 1, so a batch of 3 broadcasts 1/3, 2/3 and 3/3, each before
			// that photo's work starts.
			EncryptTaskManager.broadcastProgress(this.hashCode(), EncryptCallback.ACTION_PROGRESS, current++, photos.size());
			
			String uri = photo.getUri();
			PhotoState state = result.get(uri);
			try {
				Global.getInstance().getProfiler("decryptPhoto").start();
				if (StringUtils2.isEmpty(key)) {
					state.digest = DigestUtil.restoreOriginal(uri);
				} else {
					state.digest = DigestUtil.restoreToDir(uri, key);
				}
				// A non-empty digest marks the file as altered; on an exception the state keeps
				// flags 0 and an empty digest.
				if (!StringUtils2.isEmpty(state.digest)) {
					state.flags |= EncryptCallback.STATE_ALTERED_FILE;
				} 
				Global.getInstance().getProfiler("decryptPhoto").end("complete decrypt");
			} catch (Exception e) {
				Logger.error("EncryptPhotoTaskManager", "decryptPhotos ERROR " + e.getMessage());
			} 
			result.put(photo.getUri(), state);
		}
		Logger.info("EncryptPhotoTaskManager", "complete all photo decrypt");
		return result;
	}
	
	@Override
	public Object run(ThreadContext jc) {
		return decryptAll(jc);
	}
}
