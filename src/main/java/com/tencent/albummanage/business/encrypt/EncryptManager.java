/*
 * Runs photo encryption and decryption in the background through EncryptTaskManager. While a job
 * runs, it shows a progress dialog over the current activity, and when the job ends it turns the
 * per-photo result map into one callback call plus list refresh events. A single lazily created
 * instance registers a local broadcast receiver for progress counts and for the outcome of the
 * password setup screen. With no encryption key, encrypt requests wait in a static queue while the
 * setup activity opens; the queue is drained on the ok broadcast or dropped on cancel. The dialog,
 * tip prefix and tracked job id are shared by encrypt and decrypt, so the most recently started
 * job owns them.
 */
package com.tencent.albummanage.business.encrypt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.setting.EncryptSettingActivity;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StringUtils2;
import com.tencent.albummanage.util.imageload.DecryptTask;
import com.tencent.albummanage.util.imageload.EncryptCallback;
import com.tencent.albummanage.util.imageload.EncryptListener;
import com.tencent.albummanage.util.imageload.EncryptTask;
import com.tencent.albummanage.util.imageload.EncryptTaskManager;
import com.tencent.albummanage.util.imageload.PhotoState;
import com.tencent.albummanage.widget.dialog.ProgressDialog2;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EncryptManager {
    private static final String TAG = "EncryptManager";
    
    private static EncryptManager instance = null;
    /**
     * Static FIFO of encrypt jobs waiting for a password; it holds DelayTask entries and is shared
     * by every caller.
     */
    private static CopyOnWriteArrayList encryptJobs = new CopyOnWriteArrayList();

    public static final String SET_PASSWORD_OK = "set_password_ok";
    public static final String SET_PASSWORD_CANCEL = "set_password_cancel";
    public static final String ENCRYPT_PROGRESS = "encrypt_progress";
    public static final String DECRYPT_PROGRESS = "decrypt_progress";
    /**
     * One dialog at a time, reused by encrypt and decrypt; it is set back to null when hidden so
     * the next job builds a new one for the then-current activity.
     */
    private ProgressDialog2 progressDialog;
    private DialogInterface.OnKeyListener mOnKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCore, KeyEvent event) {
            // Consumes the first Back press so the user cannot dismiss the dialog while a job
            // runs; repeated Back events and other keys return false and pass through.
            if (keyCore == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };
    
    private EncryptManager() {
        Logger.log(TAG, "register set password broadcast");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SET_PASSWORD_OK);
        intentFilter.addAction(SET_PASSWORD_CANCEL);
        intentFilter.addAction(ENCRYPT_PROGRESS);
        intentFilter.addAction(DECRYPT_PROGRESS);
        // LocalBroadcastManager delivers on the main thread, so the Handler created here posts to
        // the main looper.
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.log(TAG, "receive set password broadcast " + intent.getAction());
                if (SET_PASSWORD_OK.equals(intent.getAction())) {
                    // The queued jobs start 100 ms after the ok broadcast, not inside onReceive.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            encryptDelayTask();
                        }
                    }, 100);
                } else if (SET_PASSWORD_CANCEL.equals(intent.getAction())) {
                    // Cancel drops queued jobs without calling their callbacks.
                    clearAllJobs();
                } else if (ENCRYPT_PROGRESS.equals(intent.getAction())) {
                    updateProgress(mCurrentTipsPrefix, intent);
                } else if (DECRYPT_PROGRESS.equals(intent.getAction())) {
                    updateProgress(mCurrentTipsPrefix, intent);
                }
            }
        };
        Context context = BusinessBaseApplication.getAppContext();
        // Registered once, from the singleton's constructor, and never unregistered.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }
    
    /**
     * Hash of the task whose progress is shown; it is only set when a dialog could be shown, so
     * progress for other or dialog-less jobs is ignored.
     */
    private int mCurrentJobId;
    String mCurrentTipsPrefix;
    final void updateProgress(final String progressTips, final Intent intent) {
        int id = intent.getIntExtra("id", 0);
        int current = intent.getIntExtra("current", 0);
        int total = intent.getIntExtra("total", 0);
        Logger.log(TAG, "receive broadcast " + progressTips + " id: " + id + " " + current + "/" + total);
        // Broadcasts without an id read as 0 and match only if the current job hash happens to be
        // 0.
        if (id != mCurrentJobId) {
            return;
        }
        // A counter is shown only for current >= 1 and total >= 2. For example, current 3 and
        // total 10 set the text to prefix + "(3/10)", while single-photo jobs keep the plain
        // prefix.
        if (current <= 0 || total <= 0 || total <= 1) {
            return;
        }
        updateProgressTips(progressTips + "("+ current + "/" + total +")");
    }
    
    /**
     * Pairs a postponed encrypt job with the callback it must report to once the password exists.
     */
    class DelayTask {
        public EncryptTask job;
        public IAsyncEncryptCallback callback;
        public DelayTask(EncryptTask job, IAsyncEncryptCallback callback) {
            this.job = job;
            this.callback = callback;
        }
    }
    
    /**
     * Lazy double-checked creation. The first call also registers the broadcast receiver, so it
     * must run before any progress or password broadcast is expected.
     */
    public static EncryptManager getInstance() {
        if (instance == null) {
            synchronized (EncryptManager.class) {
                if (instance == null) {
                    instance = new EncryptManager();
                }
            }
            
        }
        return instance;
    }
    
    public void encryptPhotoAsync(List photos, IAsyncEncryptCallback callback) {
        // Without a key, the request is queued rather than run, and its callback fires only after
        // the ok broadcast drains the queue.
        boolean hasKey = DigestUtil.hasEncryptedKey();
        if (!hasKey) {
            Intent intent = new Intent();
            Context context = BusinessBaseApplication.getAppContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, EncryptSettingActivity.class);
            intent.putExtra("mode", 14);
            context.startActivity(intent);
            addToEncryptList(photos, callback);
            return;
        }

        // A null list with a callback succeeds at once; a null list without a callback still
        // reaches doEncryptAsync.
        if (photos == null && callback != null) {
            callback.onSuccess();
            return;
        }
        EncryptTask task = new EncryptTask(photos);
        doEncryptAsync(task, callback);
    }
    
    private void addToEncryptList(List photos, IAsyncEncryptCallback callback) {
        EncryptTask task = new EncryptTask(photos);
        DelayTask delayTask = new DelayTask(task, callback);
        encryptJobs.add(delayTask);
    }
    
    final void encryptDelayTask() {
        // Drains in submission order. Each job is handed to the task manager asynchronously, so
        // each later job replaces the dialog text and tracked job id.
        while (!encryptJobs.isEmpty()) {
            DelayTask delayTask = (DelayTask)encryptJobs.remove(0);
            doEncryptAsync(delayTask.job, delayTask.callback);
        }
    }

    /**
     * Static, so it works on the shared queue even before an instance exists.
     */
    public static void clearAllJobs() {
        encryptJobs.clear();
    }
    
    private void doEncryptAsync(final EncryptTask task, final IAsyncEncryptCallback callback) {
        if (task == null) {
            return;
        }
        // A null list counts as an immediate success, as in encryptPhotoAsync.
        if (task.getPhotos() == null) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        Logger.log(TAG, "encrypt photo " + task.getPhotos().size());
        Activity activity = BusinessBaseApplication.getApplication().getCurrentActivity();
        // Without a foreground activity the job still runs, but with no dialog and no progress
        // tracking.
        if (activity != null) {
            mCurrentTipsPrefix = "正在加密"; 
            showProgressDialog(activity, mCurrentTipsPrefix);
            mCurrentJobId = task.hashCode();
        } else {
            Logger.log(TAG, "the current activity is null, can't show progress dialog");
        }
        EncryptTaskManager.getInstance().submitEncrypt(task, new EncryptCallback() {

            @Override
            public void onEncryptBegin() {
            }

            @Override
            public void onEncryptDone(Map encryptResult) {
                // The dialog closes before the callback check, so it is hidden even when no
                // callback was given.
                hideProgressDialog();
                if (callback == null || encryptResult == null) {
                    return;
                }
                int videoCount = 0;
                int incompleteCount = 0;
                int successCount = 0;
                int failedDeleteCount = 0;
                for (Iterator i = encryptResult.keySet().iterator(); i.hasNext();) {
                    String key = (String)i.next();
                    int result = ((Integer)encryptResult.get(key)).intValue();
                    // Classification per result value: all three bits 0x100, 0x10 and 0x1 set
                    // counts as success; bit 0x1 clear counts in videoCount; otherwise incomplete,
                    // and also failedDelete when 0x100 is clear. For example, 0x011 is incomplete
                    // with a failed delete.
                    if ((result & 0x111) == 0x111) {
                        successCount++;
                    } else if ((result & 0x1) == 0) {
                        videoCount++;
                    } else {
                        incompleteCount++;
                        if ((result & 0x100) == 0) {
                            failedDeleteCount++;
                        }
                    }
                }
                // Collects the fully successful photos, looked up by URI, for the photo list
                // event.
                List photos = task.getPhotos();
                List picphotos = new ArrayList();
                for (Iterator i = photos.iterator(); i.hasNext();) {
                    Photo photo = (Photo)i.next();
                    int flag = ((Integer)encryptResult.get(photo.getUri())).intValue();
                    if ((flag & 0x111) == 0x111) {
                        picphotos.add(photo);
                    }
                }
                // Refresh events and the album reload run only when something changed on disk,
                // that is, any success or any failed delete.
                if (successCount > 0 || failedDeleteCount > 0) {
                    EventBus.instance.post(new NamedEvent("albumphotolist"),
                        8193, Event.EventRank.NORMAL);
                    EventBus.instance.post(new NamedEvent("photolist"),
                        4098, Event.EventRank.NORMAL, picphotos);
                    AlbumProvider.getInstance().updateAlbums(true, true);
                }
                Logger.log(TAG, "encrypt result: success " + successCount + ", video " + videoCount 
                    + ", delete failed " + failedDeleteCount);
                // For example, 2 successes and one 0x011 entry give videoCount 0, incomplete 1 and
                // failedDelete 1, so onPartComplete(2, 0, 1) is called. Only incomplete entries
                // with no success or failed delete lead to onFail, and an empty map leads to
                // onSuccess.
                if (videoCount > 0) {
                    callback.onPartComplete(successCount, videoCount, failedDeleteCount);
                } else if (incompleteCount > 0){
                    if (successCount > 0 || failedDeleteCount > 0) {
                        callback.onPartComplete(successCount, videoCount, failedDeleteCount);
                    } else {
                        callback.onFail();
                    }
                } else {
                    callback.onSuccess();
                }
            }
        });
    }
    
    public void decryptPhotoAsync(List photos, IAsyncDecryptCallback callback) {
        decryptPhotoAsync(photos, null, callback);
    }
    /**
     * lastAlumPath 为空时只解密，否则解密并移动到该路径
     */
    public void decryptPhotoAsync(List photos, String lastAlumPath, final IAsyncDecryptCallback callback) {
        Activity activity = BusinessBaseApplication.getApplication().getCurrentActivity();
        DecryptTask task = null;
        
        Logger.log(TAG, "decryptPhotoAsync to "+ lastAlumPath);
        // An empty or null path only decrypts; any other path also moves the photos there, and the
        // tip prefix differs to match.
        if (StringUtils2.isEmpty(lastAlumPath)) {
            task = new DecryptTask(photos);
        } else {
            task = new DecryptTask(photos, lastAlumPath);
        }

        if (activity != null) {
            mCurrentTipsPrefix = StringUtils2.isEmpty(lastAlumPath) ? "正在解密" : "正在移动";
            showProgressDialog(activity, mCurrentTipsPrefix);
            // Progress broadcasts for decrypt are matched against this hash in the same way as for
            // encrypt.
            mCurrentJobId = task.hashCode();
        } else {
            Logger.log(TAG, "the current activity is null, can't show progress dialog");
        }
        final DecryptTask decryptTask = task;
        EncryptTaskManager.getInstance().submitDecrypt(decryptTask, new EncryptListener() {

            @Override
            public void onEncryptBegin() {
            }

            @Override
            public void onEncryptDone(Map result) {
                hideProgressDialog();
                // A null map or callback ends here after the dialog is hidden, with no refresh
                // events.
                if (callback == null || result == null) {
                    return;
                }
                int successCount = 0;
                int falseCount = 0;
                for (Iterator i = result.keySet().iterator(); i.hasNext();) {
                    String key = (String)i.next();
                    PhotoState state = (PhotoState)result.get(key);
                    if (state != null) {
                        // A photo counts as decrypted when bit 0x10 is set; null states are
                        // skipped and counted nowhere.
                        if ((state.flags & 0x10) == 0x10) {
                            successCount++;
                        } else {
                            falseCount++;
                        }
                    }
                }
                Logger.log(TAG, "decrypt photo result: success " + successCount 
                    + ", fail " + falseCount);
                // Any single success reports onSuccess even if other photos failed; the callback
                // runs before the refresh events are posted.
                if (successCount > 0) {
                    callback.onSuccess();
                    EventBus.instance.post(new NamedEvent("albumphotolist"),
                        8192, Event.EventRank.NORMAL);
                    EventBus.instance.post(new NamedEvent("photolist"),
                        4099, Event.EventRank.NORMAL);
                    AlbumProvider.getInstance().updateAlbums(true, true);
                } else {
                    callback.onFail();
                }
            }
        });
    }
    
    public void showProgressDialog(Activity activity, String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog2(activity);
            // The key listener is attached only at creation, which is enough because the same
            // instance is reused until it is hidden.
            progressDialog.setOnKeyListener(mOnKeyListener);
        }
        progressDialog.setText(text);
        progressDialog.show();
    }
    
    public void hideProgressDialog() {
        // A dialog that exists but is not showing is kept and reused by the next show call.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    
    public void updateProgressTips(String tips) {
        // No-op when no dialog is up, such as for jobs started without an activity.
        if (progressDialog != null) {
            progressDialog.setText(tips);
        }
    }
}
