/*
 * Background worker for DeleteAction. onPreExecute resets the run state, calls onStart and may
 * show a progress dialog. deleteInBackground deletes the database rows and then each file, sorts
 * the photos into the action's deletedPhotos and failedPhotos, and writes back the rows it could
 * not remove. finishDelete dismisses the dialog and reports success only when DeleteMediaRunnable
 * has set allDeleted. Every run posts a reset runnable two seconds later.
 */
package com.tencent.albummanage.widget.action;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.dialog.DialogUtil;

import java.util.Iterator;
import java.util.List;

	class DeleteTask extends AsyncTask<List, Integer, Boolean> {
		final DeleteAction action;
		DeleteTask(final DeleteAction action) {
			super();
			this.action = action;
		}

		private ProgressDialog progressDialog = null;
		
		/**
		 * Only DeleteMediaRunnable sets this, on the main thread. It is posted during
		 * doInBackground, so it runs before onPostExecute reads the flag.
		 */
		boolean allDeleted = false;

		@Override
		protected Boolean doInBackground(List... params) {
			return deleteInBackground(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			finishDelete(result);
		}
		
		protected Boolean deleteInBackground(List... params) {
			// Only the first list passed to execute is used.
			List list = params[0];
			try {
				boolean success = false;
				// With skipDatabase, success stays false, but the file pass below still runs.
				if (!this.action.skipDatabase) {
					success = DataProvider.getInstance().deletePhotoList(list);
				}
				Global.getInstance().getProfiler("DeleteAction " + action.photos.size()).mark("delPhotos in database");

				if (success || this.action.skipDatabase) {
					Iterator iterator = list.iterator();

					while (iterator.hasNext()) {
						Photo photo = (Photo) iterator.next();
						boolean deleteFile = FileUtil
								.deleteFileWithMediaStore(photo.getUri(),
										action.showToast);
						// Each photo goes into exactly one of the two lists.
						if (deleteFile) {
							action.deletedPhotos.add(photo);
						} else {
							action.failedPhotos.add(photo);
						}
					}

					Iterator failedIterator = action.failedPhotos.iterator();

					while (failedIterator.hasNext()) {
						Photo failedPhoto = (Photo) failedIterator.next();
						Logger.d(
								DeleteAction.TAG,
								"DeleteAction delete file failed url="
										+ failedPhoto);
					}

					Global
							.getInstance()
							.getProfiler("DeleteAction " + action.photos.size())
							.mark("delPhotos files");
					// When at least one file is gone, DeleteMediaRunnable is queued on the main
					// looper before this method returns, so it runs ahead of onPostExecute and
					// decides allDeleted. Example: five photos where two files fail. The three
					// deleted photos leave the media provider, the two failed rows are written
					// back, allDeleted stays false, and finishDelete ends in failSilently.
					if (!action.deletedPhotos.isEmpty()) {
						(new Handler(Looper.getMainLooper()))
								.post(new DeleteMediaRunnable(this));
						// Rows of photos whose files could not be deleted are written back.
						if (!action.failedPhotos.isEmpty()) {
							DataProvider.getInstance().updatePhotoList(action.failedPhotos);
						}
					} else {
						Iterator deletedIterator;
						if (!action.deletedPhotos.isEmpty()) {
							for (deletedIterator = action.deletedPhotos.iterator(); deletedIterator
									.hasNext();) {
								Photo deletedPhoto = (Photo) deletedIterator.next();
								list.remove(deletedPhoto);
							}
						}

						// No file was deleted, so every row of the batch is written back after the
						// database delete.
						DataProvider.getInstance().updatePhotoList(list);
						this.action.reportFailure("文件删除失败");
					}
				} else {
					// The database delete failed with skipDatabase off: the rows are written back,
					// a failure is reported, and no file is touched.
					DataProvider.getInstance().updatePhotoList(list);
					this.action.reportFailure("数据库删除数据失败");
				}
			} catch (Exception e) {
				// Exceptions are only logged; finishDelete still decides the outcome from
				// allDeleted.
				Logger.e(DeleteAction.TAG, "delete photo fail", e);
			}

			// The result passed to onPostExecute does not decide the outcome; finishDelete goes by
			// allDeleted.
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Clears the one-report guard so that a reused action can report a new failure.
			action.failReported = false;
			if (action.callback != null) {
				action.callback.onStart();
			}
			if (action.showProgress) {
				progressDialog = DialogUtil.showProgressDialog(
						action.activity, "删除文件", "正在删除文件，请稍候...");
			}
			this.allDeleted = false;
		}

		protected void finishDelete(Boolean result) {
			super.onPostExecute(result);
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
				this.progressDialog = null;
			}

			// allDeleted is true only if at least one file was deleted and none failed.
			if (allDeleted) {
				this.action.finishOnUiThread();
			} else {
				this.action.failSilently();
			}
			(new Handler(Looper.getMainLooper())).postDelayed(new DeleteResetRunnable(this), 2000L);

		}
	}
