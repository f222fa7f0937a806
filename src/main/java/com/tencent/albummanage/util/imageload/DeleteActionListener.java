/*
 * Finishes an encrypt run once its source files have been deleted. The adapter passes in the
 * encrypt result map. On completion the SOURCE_DELETED bit is added to each deleted photo's state.
 * The map then goes to the adapter's EncryptCallback, and on error it goes there unchanged.
 */
package com.tencent.albummanage.util.imageload;

import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.action.ActionCallback;

import java.util.List;
import java.util.Map;

class DeleteActionListener implements ActionCallback {

	final EncryptBeginDoneAdapter parent;
	final Map<String, Integer> resultMap;
	
	DeleteActionListener(EncryptBeginDoneAdapter parent, Map<String, Integer> resultMap) {
		this.parent = parent;
		this.resultMap = resultMap;
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onComplete(List photos) {
		Logger.info("EncryptPhotoTaskManager", "DeleteAction done " + photos.size());
		for(Object o : photos) {
			Photo photo = (Photo) o;
			// Each returned photo's URI must be a key in the map, since the stored Integer is
			// unboxed here.
			int state = resultMap.get(photo.getUri());
			if (state == 0) {
				state = 0;
			}
			// A photo state of 0x11 (encrypted) becomes 0x111 once its source is gone.
			state |= EncryptCallback.STATE_SOURCE_DELETED;
			resultMap.put(photo.getUri(), state);
		}
		if (parent.listener != null) {
			parent.listener.onEncryptDone(resultMap);
		}
	}

	@Override
	public void onError(String msg) {
		Logger.info("EncryptPhotoTaskManager", "DeleteAction fail " + msg);
		if (parent.listener != null) {
			parent.listener.onEncryptDone(resultMap);
		}
	}
	
}
