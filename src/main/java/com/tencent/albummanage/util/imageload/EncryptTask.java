/*
 * Encrypts a batch of photos on a worker thread and returns each URI's state as an int of
 * EncryptCallback bits. The caller's list is stored as given, not copied. Every entry is set
 * first, then photos are processed in order with a progress broadcast before each.
 * EncryptBeginDoneAdapter reads the same list and this map once the run completes.
 */
package com.tencent.albummanage.util.imageload;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EncryptTask implements ThreadTask {

	private List<Photo> photos = new ArrayList<Photo>();

	public EncryptTask(List<Photo> photos) {
		this.photos = photos;
	}

	public List<Photo> getPhotos() {
		return photos;
	}
	
	public Map<String, Integer> encryptAll(ThreadContext jc) {
		Map<String, Integer> result = new HashMap<String, Integer>();
		
		// videos are marked 0 and skipped, photos start at 1
		for(Photo photo : photos) {
			if (photo.isVideo()) {
				result.put(photo.getUri(), 0);
			} else {
				result.put(photo.getUri(), 1);
			}
		}
		
		// Progress counts from 1 and includes videos, so 2 photos and 1 video broadcast 1/3, 2/3
		// and 3/3.
		int current = 1;
		for(Photo photo : photos) {
			EncryptTaskManager.broadcastProgress(this.hashCode(), EncryptCallback.ACTION_PROGRESS, current++, photos.size());
			
			if (photo.isVideo()) {
				result.put(photo.getUri(), 0);
				continue;
			}
			
			int state = result.get(photo.getUri());
			if (state == 0) {
				state = 1;
			}
			try {
				Global.getInstance().getProfiler("encryptPhoto").start();
				// A successful encryption turns state 1 into 0x11.
				if (DigestUtil.encryptPhoto(photo)) {
					state |= EncryptCallback.STATE_ALTERED_FILE;
				} 
				Global.getInstance().getProfiler("encryptPhoto").end("complete encrypt");
			} catch (Exception e) {
				Logger.error("EncryptPhotoTaskManager", "encryptPhotos ERROR " + e.getMessage());
			} 
			result.put(photo.getUri(), state);
		}
		Logger.info("EncryptPhotoTaskManager", "complete all photo encrypt");
		return result;
	}
	
	@Override
	public Object run(ThreadContext jc) {
		return encryptAll(jc);
	}
}
