/*
 * Background worker for MarkAction. onPreExecute picks the toast text from the tag value and calls
 * onStart. markInBackground writes the tag into every photo in the action's list and saves them
 * all in one database update. finishMark then calls onSuccess or failSilently according to the
 * success field. The list passed to execute is not read; the task uses the action's photos field.
 */
package com.tencent.albummanage.widget.action;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;

import java.util.Iterator;
import java.util.List;

    class MarkTask extends AsyncTask<List, Integer, Boolean> {
        private ProgressDialog progressDialog = null;
        /**
         * Written on the background thread and read afterwards in finishMark on the main thread.
         */
        private boolean success = false;
        final int markState;
        final MarkAction outer;
        
        MarkTask(MarkAction outer, int tagState) {
            this.outer = outer;
            markState = tagState;
        }

        @Override
        protected Boolean doInBackground(List... params) {
            return markInBackground(params);
        }
        
        @Override
        protected void onPostExecute(Boolean result) {
            finishMark(result);
        }

        protected Boolean markInBackground(List... params) {
            try {
                for (Iterator it = this.outer.photos.iterator(); it.hasNext();){
                    Photo photo = (Photo) it.next();
                    photo.setTag(markState);
                }
                // success comes only from this update. If setting a tag throws first, success
                // stays false and the run ends in failSilently.
                success = DataProvider.getInstance().updatePhotoTagValues(
                        this.outer.photos);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("MarkAction", "something wrong " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
            // Tag 1 gets the marked text and any other value gets the unmarked text; execute
            // always passes 1.
            if (markState == 1) {
                outer.toastMessage = "标注图片成功";
            }else {
                outer.toastMessage = "已取消标注图片";
            }
            
            if (outer.callback != null) {
                outer.callback.onStart();
            }
            success = false;
        }

        protected void finishMark(Boolean result) {
            super.onPostExecute(result);
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }

            if (success) {
                this.outer.onSuccess();
            } else {
                this.outer.failSilently();
            }
        }
    }
