/*
 * Bridges a DecryptTask run to its EncryptListener. Begin is forwarded at once. On completion, the
 * digests of restored photos are first announced to PhotosProcessor as new photos, and only then
 * is the listener given the full state map. So listeners see the photo database already notified.
 */
package com.tencent.albummanage.util.imageload;

import com.tencent.albummanage.business.database.PhotosProcessor;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.component.thread.TaskFuture;
import com.tencent.component.thread.TaskFutureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class EncryptNotifyCallback implements TaskFutureListener {

	final EncryptTaskManager manager;
	final EncryptListener listener;
	/**
	 * Holds the task itself so the photo order and list can be read back when the result arrives.
	 */
	final DecryptTask source;
	
	EncryptNotifyCallback(EncryptTaskManager manager, EncryptListener l, DecryptTask task) {
		this.manager = manager;
		this.listener = l;
		this.source = task;
	}
	
	@Override
	public void onTaskBegin(TaskFuture f) {
		if (listener != null) {
			listener.onEncryptBegin();
		}
	}

	@Override
	public void onTaskDone(TaskFuture f) {
		@SuppressWarnings({ "unchecked" })
		Map<String, PhotoState> result = (Map<String, PhotoState>) f.getResult();
		List<Photo> photos = source.getPhotos();
		
		List<String> digests = new ArrayList<String>();
		for(Photo p : photos) {
			PhotoState state = result.get(p.getUri());
			// Only states with the altered-file bit contribute; photos whose restore failed or
			// returned no digest are left out.
			if (state != null && (state.flags & EncryptCallback.STATE_ALTERED_FILE) != 0) {
				digests.add(state.digest);
			}
		}
		// Runs even when the digest list is empty.
		PhotosProcessor.getInstance().notifyNewPhotoByUris(digests, true);
		if (listener != null) {
			listener.onEncryptDone(result);
		}
	}
	
}
