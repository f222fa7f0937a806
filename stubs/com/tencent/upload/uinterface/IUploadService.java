// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.uinterface;

import android.content.Context;

import com.tencent.upload.impl.UploadServiceImpl;

/**
 * Uploads tasks one after the other to the upload server that the config names.
 */
public interface IUploadService {

	boolean isInitialized();

	/** @param report a reporter of upload statistics; may be null */
	void init(Context context, IUploadConfig config, IUploadLog log, Object report);

	void prepare(IUploadTaskType type);

	/** Chooses the server environment: 0 the normal one; the config maps each to an address. */
	void setTestServer(int serverType);

	void setBackgroundMode(boolean background);

	/** Queues the task; its callback hears how it goes. */
	boolean upload(AbstractUploadTask task);

	/** Stops the task if it is queued or running, without calling its callback; false if it is neither. */
	boolean cancel(AbstractUploadTask task);

	/** Stops all queued and running tasks, without calling their callbacks. */
	void pauseAllTask();

	final class UploadServiceCreator {
		private static IUploadService instance;

		public static synchronized IUploadService getInstance() {
			if (instance == null) {
				instance = new UploadServiceImpl();
			}
			return instance;
		}

		private UploadServiceCreator() {
		}
	}
}
