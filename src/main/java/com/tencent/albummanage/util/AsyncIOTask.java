/*
 * Deletes the files passed to execute on a background thread and hands one Boolean to the listener
 * in onPostExecute. Profiler marks with the same key are taken before and after the loop over the
 * files. For any action other than DELETE the files are skipped and the result is still true.
 */
package com.tencent.albummanage.util;

import com.tencent.albummanage.business.Global;
import com.tencent.component.thread.AsyncTask;

import java.io.File;

/**
 * 异步执行文件相关的操作（目前只支持删除）。
 */
public class AsyncIOTask extends AsyncTask<File, Integer, Boolean> {

	private ACTION action;
    private StateChangeListener callback;

    protected AsyncIOTask(ACTION action, StateChangeListener callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(File... params) {
    	Global.getInstance().getProfiler("doInBackground "+action+" size "+params.length)
    	                     .mark();
    	// Stops at the first file whose delete returns false or throws and returns false, so later
    	// files stay untouched. A file that does not exist is only logged and counts as a success.
    	for (File param : params) {
            switch (action) {
                case DELETE: {
                    try {
                        if (param.exists()) {
                            if (!param.delete()){
                            	Logger.d("AsyncIOTask", "delete file error! "+param+" delete ret is false");
                            	return false;
                            }
                        } else {
                        	Logger.d("AsyncIOTask", "delete file error! "+param+" is not exists!!!");
                        }
                    } catch (Exception e) {
                    	Logger.d("AsyncIOTask", "Exception occur :delete file error! "+param+" "+e.getMessage());
                        e.printStackTrace();
                        return false;
                    }
                    Logger.d("AsyncIOTask", "delete file ok : "+param);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    	Global.getInstance().getProfiler("doInBackground "+action+" size "+params.length)
        				  .mark();
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // A null callback is allowed, and the result is then dropped.
        if (callback != null) {
        	callback.onStateChanged(result);
        }
    }

    public enum ACTION {
        DELETE
    }
	
}
