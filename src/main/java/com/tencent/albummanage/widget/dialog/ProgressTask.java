/*
 * Background task that steps the loading dialog's progress from 0 to 100, sleeping 50 ms between
 * steps. A full run of 101 steps takes about 5 seconds.
 */
package com.tencent.albummanage.widget.dialog;

import com.tencent.component.thread.AsyncTask;

class ProgressTask extends AsyncTask {
    final LoadingDialog dialog;

    ProgressTask(LoadingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    protected Void loadProgress(Void... params) {
        for (int i = 0; i <= 100; i++) {
            // Once the dialog is dismissed, progress jumps to 100 and the loop stops; an
            // InterruptedException from cancel is only printed and does not end the loop.
            if (dialog.dismissed) {
                dialog.setProgress(100);
                break;
            }

            dialog.setProgress(i);
            long sleep = 50;

            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadProgress((Void[]) params);
    }
}
