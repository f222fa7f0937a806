/*
 * Bridges an EncryptTask run to its EncryptCallback. Begin is forwarded at once. When the task is
 * done, photos whose encryption changed their file are handed to a DeleteAction. The final
 * onEncryptDone call comes from the DeleteActionListener, not from here.
 */
package com.tencent.albummanage.util.imageload;

import android.app.Activity;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.action.DeleteAction;
import com.tencent.component.thread.TaskFuture;
import com.tencent.component.thread.TaskFutureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class EncryptBeginDoneAdapter implements TaskFutureListener {

	final EncryptTaskManager manager;
	final EncryptCallback listener;
	final EncryptTask task;

	EncryptBeginDoneAdapter(EncryptTaskManager manager,
			EncryptCallback l, EncryptTask task) {
		this.manager = manager;
		this.listener = l;
		this.task = task;
	}
	
	@Override
	public void onTaskBegin(TaskFuture f) {
		if (listener != null) {
			listener.onEncryptBegin();
		}
	}

	@Override
	public void onTaskDone(TaskFuture f) {
		// The result is the Map that EncryptTask.encryptAll returns.
		@SuppressWarnings("unchecked")
		Map<String, Integer> result = (Map<String, Integer>) f.getResult();
		List<Photo> deleteList = new ArrayList<Photo>();
		List<Photo> photoList = task.getPhotos();
		// States from EncryptTask: 0x11 (photo encrypted) is queued for deletion, while 1 (photo
		// left as is) and 0 (video) are not.
		for(Photo photo : photoList) {
			int state = result.get(photo.getUri());
			if ((state & EncryptCallback.STATE_ALTERED_FILE) != 0) {
				deleteList.add(photo);
			}
		}

		Logger.info("EncryptPhotoTaskManager", "try to delete photos " + deleteList.size());
		// The delete action is bound to whatever activity the application reports as current when
		// the task finishes.
		Activity activity = BusinessBaseApplication.getApplication().getCurrentActivity();
		// The listener gets the same map, so the delete outcome is added to the encrypt states
		// before they are reported.
		DeleteAction deleteAction = new DeleteAction(activity, new DeleteActionListener(this, result), false);
		deleteAction.runTask(deleteList).execute(false);
	}
}
