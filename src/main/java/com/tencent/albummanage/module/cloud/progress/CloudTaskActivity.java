/*
 * Shows one queue of cloud tasks, uploads or downloads depending on the IS_BACKUP intent extra, as
 * ProgressTask rows in a MergeAdapter made of a header plus a ProgressAdapter. onCreate must run
 * initViews, loadTasks, initAdapter, registerListeners and checkTaskList in that order, because
 * the adapters hold the list objects that loadTasks creates. Afterwards rows are changed in place
 * by EventBus notifications, local broadcasts, network changes and the package's helper listeners,
 * which reach the package-private lists and adapters directly. refreshList posts a redraw to the
 * UI thread and closes the screen once the shown queue is empty.
 */
package com.tencent.albummanage.module.cloud.progress;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.backup.BackupImageUploadTask;
import com.tencent.albummanage.business.backup.CloudBackUpHelper;
import com.tencent.albummanage.business.backup.ITask;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.business.download.DownloadTask;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.util.WifiUtil;
import com.tencent.albummanage.util.network.NetworkManager;
import com.tencent.albummanage.util.network.OnNetworkChangeListener;
import com.tencent.albummanage.widget.adapter.MergeAdapter;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.SimpleDialogButton;
import com.tencent.albummanage.widget.dialog.SimpleTipsButton;
import com.tencent.albummanage.widget.dialog.ViewFinder;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CloudTaskActivity extends BusinessBaseActivity implements View.OnClickListener {
  /**
   * Type codes passed to TaskHeaderAdapter, showCancelDialog, cancelAllTasks and updateProgress;
   * listForType and typeName treat any value other than TYPE_BACKUP as download.
   */
  public static final int TYPE_BACKUP = 1;
  public static final int TYPE_DOWNLOAD = 2;

  private final String TAG = "CloudTaskActivity";
  //标题栏
  private View backButton;

  private ListView taskListView;
  private SimpleDialog dialog;

  /**
   * Time in milliseconds of the last progress broadcast that was handled; onReceiveBroadcast drops
   * progress updates arriving less than 300 ms after it.
   */
  private long lastUpdateTime = 0;
  /**
   * Read once from the intent in onCreate; decides which list is loaded, which adapters exist and
   * which list refreshList checks before finishing.
   */
  private boolean isBackup = true; //备份 or 下载
  /**
   * Package-private so the helper listeners can edit rows directly. Only the list for the current
   * mode is replaced by loadTasks with a synchronized list; the other stays an empty ArrayList for
   * the life of the screen.
   */
  List backupTasks = new ArrayList();
  List downloadTasks = new ArrayList();

  boolean backupListVisible = true;
  boolean downloadListVisible = true;

  /**
   * Only the pair for the current mode is created in initAdapter; the other header and list
   * adapter stay null, so code touching them must run only in that mode.
   */
  TaskHeaderAdapter backupHeader;
  TaskHeaderAdapter downloadHeader;
  ProgressAdapter backupListAdapter;
  ProgressAdapter downloadListAdapter;
  MergeAdapter adapter;

  /**
   * Created by the field initialisers, before onCreate, each holding this activity; the receiver
   * and network listener are attached in registerListeners, the row and panel listeners in
   * initAdapter.
   */
  BroadcastReceiver receiver = new ReceiverForwarder(this);
  private ProgressActionListener backupListener = new BackupTaskListener(this);
  private ProgressActionListener downloadListener = new DownloadTaskListener(this);
  private TaskHeaderCallback backupPanelListener = new BackupPanelListener(this);
  private TaskHeaderCallback downloadPanelListener = new DownloadPanelListener(this);
  private OnNetworkChangeListener networkListener = new NetworkChangeListener(this);

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cloud_task_back: {
        Logger.debug(TAG, "click back");
        finish();
        break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Logger.info(TAG, "onCreate");
    super.onCreate(savedInstanceState);
    SettingUtil.getInstance().setIntSetting("retryStartSplashTimes", 0);
    setContentView(R.layout.module_cloud_task_detail);
    // Defaults to backup mode when the extra is absent; must be read before initViews, which picks
    // the title from it.
    isBackup = getIntent().getBooleanExtra("IS_BACKUP", true);
    initViews();
    // The lists must exist before initAdapter, because the ProgressAdapters are built over these
    // list objects and loadTasks replaces the fields rather than filling them.
    loadTasks();
    initAdapter();
    registerListeners();
    // Runs last so the prune and its refreshList act on the adapter already attached to the
    // ListView; if the prune leaves the shown list empty, the screen finishes right away.
    checkTaskList();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaches everything that registerListeners attached.
    unregisterListeners();
  }

  private void loadTasks() {
    if (isBackup) {
      backupTasks = loadUploadItems();
    } else {
      downloadTasks = loadDownloadItems();
    }
  }

  private List loadUploadItems() {
    // Each upload task is wrapped in a new ProgressTask in the manager list's order.
    // Collections.synchronizedList locks single add, remove and get calls; iterating the list is
    // not locked by it.
    List progressTasks = Collections.synchronizedList(new ArrayList<ProgressTask>());
    List<BackupImageUploadTask> tasks = UploadManager.getInstance().getTaskList();
    Logger.debug(TAG, "uploadTasks::" + tasks.size());
    for (BackupImageUploadTask task : tasks) {
      progressTasks.add(new ProgressTask(task));
    }

    return progressTasks;
  }

  private List loadDownloadItems() {
    List progressTasks = Collections.synchronizedList(new ArrayList<ProgressTask>());
    // Same wrapping as loadUploadItems, over the download manager's getFixDownloadTasks list.
    List<DownloadTask> tasks = DownloadManager.getInstance().getFixDownloadTasks();
    Logger.debug(TAG, "downloadTasks::" + tasks.size());
    for (DownloadTask task : tasks) {
      progressTasks.add(new ProgressTask(task));
    }
    return progressTasks;
  }

  private void initViews() {
    backButton = findViewById(R.id.cloud_task_back);
    taskListView = (ListView) findViewById(R.id.cloud_task_list);
    backButton.setOnClickListener(this);

    TextView cloudDetailTitle = (TextView) findViewById(R.id.cloud_detail_title);
    cloudDetailTitle.setText(isBackup ? "备份队列" : "下载队列");
  }

  private void initAdapter() {
    adapter = new MergeAdapter();
    if (isBackup) {
      backupHeader = new TaskHeaderAdapter(this, TYPE_BACKUP, backupPanelListener);
      backupListAdapter = new ProgressAdapter(getApplicationContext(), "备份", backupTasks);
      backupListAdapter.setListener(backupListener);

      // The header is added before the list adapter so it becomes the first row; the other mode's
      // adapters are never added.
      adapter.addAdapter(backupHeader);
      adapter.addAdapter(backupListAdapter);
    } else {
      downloadHeader = new TaskHeaderAdapter(this, TYPE_DOWNLOAD, downloadPanelListener);
      downloadListAdapter = new ProgressAdapter(getApplicationContext(), "下载", downloadTasks);
      downloadListAdapter.setListener(downloadListener);

      adapter.addAdapter(downloadHeader);
      adapter.addAdapter(downloadListAdapter);
    }
    taskListView.setAdapter(adapter);
    // refreshList finishes the screen at once if the loaded list is already empty.
    refreshList();
  }

  /**
   * Prunes rows whose key the manager no longer reports; markPresent marks the rows it still
   * reports. A row already marked but missing from the manager is also kept.
   */
  synchronized private void checkTaskList() {
    Logger.debug(TAG, "checkTaskList");
//移除manager里已不存在的备份任务
    List paths = new ArrayList();
    paths.addAll(UploadManager.getInstance().getTaskKeys());

    // Example: rows a, b, c and manager keys b, c, d give b and c marked, d ignored because it has
    // no row, and a collected and removed below.
    for (String path : (List<String>) paths) {
      ProgressTask task = findTask(backupTasks, path);
      if (task != null) {
        task.markPresent();
      }
    }
    // Keys are collected first and removed in a second loop, because removing from backupTasks
    // inside the for-each would throw ConcurrentModificationException.
    List missingKeys = new ArrayList();
    for (ProgressTask task : (List<ProgressTask>) backupTasks) {
      if (!task.isPresent()) {
        missingKeys.add(task.getPath());
      }
    }
    for (String p : (List<String>) missingKeys) {
      backupTasks.remove(findTask(backupTasks, p));
      Logger.debug(TAG, "remove backup task " + p);
    }

//移除manager里已不存在的下载任务

    List dpaths = new ArrayList();
    // In backup mode downloadTasks is empty, so this pass changes nothing, just as the backup pass
    // changes nothing in download mode; otherwise it repeats the mark, collect and remove steps
    // against DownloadManager's keys.
    dpaths.addAll(DownloadManager.getInstance().getTaskKeys());

    for (String path : (List<String>) dpaths) {
      ProgressTask task = findTask(downloadTasks, path);
      if (task != null) {
        task.markPresent();
      }
    }
    // missingKeys is reused for the download pass, so it must be cleared first.
    missingKeys.clear();
    for (ProgressTask task : (List<ProgressTask>) downloadTasks) {
      if (!task.isPresent()) {
        missingKeys.add(task.getPath());
      }
    }
    for (String p : (List<String>) missingKeys) {
      downloadTasks.remove(findTask(downloadTasks, p));
      Logger.debug(TAG, "remove download task " + p);
    }

    refreshList();
  }

  private void registerListeners() {
    NetworkManager.addListener(networkListener);

    // Subscribes to five numeric codes on two named channels; onNotify switches on the same codes,
    // and unregisterListeners removes each one.
    EventBus.instance.addObserver(this, "download", 20738);
    EventBus.instance.addObserver(this, "download", 20739);
    EventBus.instance.addObserver(this, "backup", 20480);
    EventBus.instance.addObserver(this, "backup", 20496);
    EventBus.instance.addObserver(this, "backup", 20497);
    // Registered on the application's LocalBroadcastManager with the actions from
    // getBackupBroadcastIntentFilter; ReceiverForwarder passes each intent on to
    // onReceiveBroadcast.
    LocalBroadcastManager.getInstance(BusinessBaseApplication.getApplication())
            .registerReceiver(receiver, getBackupBroadcastIntentFilter());
  }

  private void unregisterListeners() {
    NetworkManager.removeListener(networkListener);

    // Each code is removed with its own call, mirroring the five addObserver calls.
    EventBus.instance.removeObserver(this,
        new NamedEvent("download"),
        new int[] {20738});
    EventBus.instance.removeObserver(this,
        new NamedEvent("download"),
        new int[] {20739});
    EventBus.instance.removeObserver(this,
        new NamedEvent("backup"),
        new int[] {20480});
    EventBus.instance.removeObserver(this,
        new NamedEvent("backup"),
        new int[] {20496});
    EventBus.instance.removeObserver(this,
        new NamedEvent("backup"),
        new int[] {20497});
    // Any exception from unregisterReceiver is swallowed so the rest of onDestroy is not
    // interrupted.
    try {
      LocalBroadcastManager.getInstance(BusinessBaseApplication.getApplication())
              .unregisterReceiver(receiver);
    } catch (Exception e) {
    }
  }


  public IntentFilter getBackupBroadcastIntentFilter() {
    // Upload and download actions share one filter and one receiver; onReceiveBroadcast tells them
    // apart by action string.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("broadcast.upload.error");
    intentFilter.addAction("broadcast.upload.update");
    intentFilter.addAction("broadcast.upload.pause");
    intentFilter.addAction("broadcast.upload.allimagepause");
    intentFilter.addAction("broadcast.upload.allvideopause");
    intentFilter.addAction("broadcast.download.succeed");
    intentFilter.addAction("broadcast.download.error");
    intentFilter.addAction("broadcast.download.update");
    return intentFilter;
  }

  public int getBackupTaskNum() {
    return backupTasks.size();
  }

  @Override
  public void onNotify(Event event) {
    super.onNotify(event);
    Logger.debug(TAG, "onnotify " + event.toString());

    // Only code 20480 is posted to the UI thread; the other cases change rows on whatever thread
    // called onNotify.
    switch (event.what) {
      case 20480: {
        runOnUiThread(new BackupSuccessRunnable(this, event));
        break;
      }
      case 20496: {
        pauseAllUploads();
        refreshList();
        break;
      }
      // Sets every backup row to waiting but does not call refreshList, so the change shows at the
      // next redraw.
      case 20497: {
        for (ProgressTask task : (List<ProgressTask>) backupTasks) {
          task.setState(ITask.TaskState.STATE_WAIT);
        }
        break;
      }
      case 20738: {
        for (ProgressTask task : (List<ProgressTask>) downloadTasks) {
          task.setState(ITask.TaskState.STATE_PAUSE);
        }
        refreshList();
        break;
      }
      // Only paused download rows go back to waiting; rows in error or progress keep their state.
      case 20739: {
        for (ProgressTask task : (List<ProgressTask>) downloadTasks) {
          if (ITask.TaskState.STATE_PAUSE.equals(task.getState())) {
            task.setState(ITask.TaskState.STATE_WAIT);
          }
        }
        refreshList();
        break;
      }
      default: {
        break;
      }
    }
  }

  public void onReceiveBroadcast(Intent intent) {
    String action = intent.getAction();

    // Progress broadcasts share one timestamp for uploads and downloads. With lastUpdateTime at
    // 1000, an update at 1200 is dropped (200 < 300) and returns without refreshList, while one at
    // 1350 is handled and moves the stamp to 1350. Other actions are never dropped.
    if ("broadcast.upload.update".equals(action)
            || "broadcast.download.update".equals(action)) {
      if (System.currentTimeMillis() - lastUpdateTime < 300) {
        return;
      } else {
        lastUpdateTime = System.currentTimeMillis();
      }
    }

    // The key comes from INTENT.PATH, falling back to INTENT.URL when that is null or empty;
    // findTask matches it against getPath in either list.
    String key = intent.getStringExtra("INTENT.PATH");
    if (TextUtils.isEmpty(key)) {
      key = intent.getStringExtra("INTENT.URL");
    }
    if ("broadcast.upload.update".equals(action)) {
      long currentLength = intent.getLongExtra("INTENT.CURR", 0l);
      long totalLength = intent.getLongExtra("INTENT.TOTAL", 0l);
      updateUploadProgress(key, currentLength, totalLength);
      Logger.info(TAG, "update backup task progress : " + currentLength);
    } else if ("broadcast.upload.error".equals(action)) {
      int errorCode = intent.getIntExtra("INTENT.ERROR.CODE", 0);
      String errorMsg = intent.getStringExtra("INTENT.ERROR.MSG");
      onUploadError(key, errorCode, errorMsg);
      Logger.info(TAG, "任务出错 : " + errorMsg);
    } else if ("broadcast.upload.allimagepause".equals(action)) {
      pauseImageUploads();
    } else if ("broadcast.upload.allvideopause".equals(action)) {
      pauseVideoUploads();
    } else if ("broadcast.download.update".equals(action)) {
      long currentLength = intent.getLongExtra("INTENT.CURR", 0l);
      long totalLength = intent.getLongExtra("INTENT.TOTAL", 0l);
      updateDownloadProgress(key, currentLength, totalLength);
      Logger.info(TAG, "update download task progress : " + currentLength);
    } else if ("broadcast.download.succeed".equals(action)) {
      // An unknown key makes findTask return null, and remove(null) changes nothing unless the
      // list holds a null.
      downloadTasks.remove(findTask(downloadTasks, key));
      Logger.info(TAG, "下载成功:" + key);
    } else if ("broadcast.download.error".equals(action)) {
      // This action's extras are not read; the row is marked with code 0 and an empty message.
      onDownloadError(key, 0, "");
    } else {
      Logger.warn(TAG, "Can't find the broadcast action: " + action);
    }

    // Every branch, the unrecognised-action one included, ends here with refreshList.
    refreshList();
  }

  protected void updateUploadProgress(String key, long curr, long total) {
    updateProgress(key, curr, total, TYPE_BACKUP);
  }

  protected void updateDownloadProgress(String key, long curr, long total) {
    updateProgress(key, curr, total, TYPE_DOWNLOAD);
  }

  protected void updateProgress(String key, long curr, long total, int type) {
    // Keys missing from the list for this type are ignored.
    ProgressTask task = findTask(listForType(type), key);
    if (task != null) {
      task.setCompletedBytes(curr);
      task.setTotalBytes(total);
      // A row succeeds only when a positive total is fully reached: 500 of 500 gives
      // STATE_SUCCESS, while 0 of 0 or 499 of 500 gives STATE_PROGRESS.
      task.setState(total > 0 && total == curr ? ITask.TaskState.STATE_SUCCESS
          : ITask.TaskState.STATE_PROGRESS);
    }
  }

  private List listForType(int type) {
    // Any type other than TYPE_BACKUP selects the download list.
    return type == TYPE_BACKUP ? backupTasks : downloadTasks;
  }

  protected void onUploadError(String key, int errorCode, String msg) {
    // The row is first marked as an error; for -7 it is then removed outright, and the toast is
    // shown even when no row matched the key.
    handleTaskError(key, errorCode, msg, TYPE_BACKUP);

    // -7: the file to back up no longer exists
    switch (errorCode) {
      case -7:
        ProgressTask task = findTask(backupTasks, key);
        if (task != null) {
          backupTasks.remove(task);
          refreshList();
        }
        Toast.makeText(this, "备份时遇到错误：文件不存在", Toast.LENGTH_SHORT).show();
    }
  }

  protected void onDownloadError(String key, int errorCode, String msg) {
    handleTaskError(key, errorCode, msg, TYPE_DOWNLOAD);
  }

  protected void handleTaskError(String key, int errorCode, String msg, int type) {
    ProgressTask task = findTask(listForType(type), key);
    if (task != null) {
      task.setErrorCode(errorCode);
      task.setErrorMessage(msg);
      // Completed bytes go back to 0 so the row's progress starts over; the total is left
      // unchanged.
      task.setCompletedBytes(0);
      task.setState(ITask.TaskState.STATE_ERROR);
      Logger.debug(TAG, "handlerTaskError " + task.getPath());
    }
  }

  protected void pauseAllUploads() {
    // Null entries are skipped; every other backup row is paused whatever its current state.
    for (ProgressTask task : (List<ProgressTask>) backupTasks) {
      if (task != null) {
        task.setState(ITask.TaskState.STATE_PAUSE);
      }
    }
  }

  protected void pauseImageUploads() {
    for (ProgressTask task : (List<ProgressTask>) backupTasks) {
      // Rows whose isCover() is false are paused here and rows where it is true in
      // pauseVideoUploads, so together the two cover every non-null backup row.
      if (task != null && !task.isCover()) {
        Logger.debug(TAG, "set image to pause state " + task.getPath());
        task.setState(ITask.TaskState.STATE_PAUSE);
      }
    }
  }

  protected void pauseVideoUploads() {
    for (ProgressTask task : (List<ProgressTask>) backupTasks) {
      if (task != null && task.isCover()) {
        Logger.debug(TAG, "set video to pause state " + task.getPath());
        task.setState(ITask.TaskState.STATE_PAUSE);
      }
    }
  }

  /**
   * Linear scan returning the first row whose path equals the key, or null for a null or empty key
   * or no match; synchronized on the activity, as checkTaskList is.
   */
  synchronized final ProgressTask findTask(List tasks, String path) {
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    for (Iterator iterator = tasks.iterator(); iterator.hasNext(); ) {
      ProgressTask task = (ProgressTask) iterator.next();
      if (path.equals(task.getPath())) {
        return task;
      }
    }

    return null;
  }

  final void showCancelDialog(int type) {
    // Any earlier dialog is dismissed first, so the field holds at most one cancel dialog.
    if (dialog != null) {
      dialog.dismiss();
    }
    dialog = SimpleDialog.create(this, R.style.common_dialog);
    final String typeName = typeName(type);
    // The confirm button runs CancelAllClickListener for the same type; the return button has no
    // listener.
    ViewFinder[] buttons = new ViewFinder[] {
        new SimpleTipsButton("未" + typeName + "成功的照片，将全部取消" + typeName),
        new SimpleDialogButton("confirm", "取消" + typeName,
                new CancelAllClickListener(this, type), true),
        new SimpleDialogButton("cancel", "返回", null, false) };
    dialog.addButtons(buttons);
    dialog.show();
  }

  public void cancelAllTasks(int type) {
    Toast.makeText(this, typeName(type) + "已取消...", Toast.LENGTH_SHORT).show();
    // Cancels in the manager first, then empties the matching local list; refreshList then
    // finishes the screen if that was the shown list.
    if (type == TYPE_BACKUP) {
      UploadManager.getInstance().cancelAll();
      backupTasks.clear();
      refreshList();
    } else {
      DownloadManager.getInstance().cancelAllTasks();
      downloadTasks.clear();
      refreshList();
    }
    CloudBackUpHelper.resetUnBackUpCount();
    // The download check asks DownloadManager for its count rather than reading downloadTasks, so
    // this finishes only when no local backup rows remain and the manager reports no downloads.
    if (!hasBackupTasks() && !hasDownloadTasks()) {
      Logger.debug(TAG, "click cancel all");
      finish();
    }
  }

  private boolean hasBackupTasks() {
    return backupTasks.size() > 0;
  }

  private boolean hasDownloadTasks() {
    return DownloadManager.getInstance().getDownloadTasksCount() > 0;
  }

  private String typeName(int type) {
    return type == TYPE_BACKUP ? "备份" : "下载";
  }

  final void refreshList() {
    Logger.debug(TAG, "notifyDataChanged: " + backupTasks.size() + " "
        + DownloadManager.getInstance().getDownloadTasksCount());
    // runOnUiThread runs at once when already on the UI thread and posts otherwise, so the adapter
    // is notified there whichever thread calls refreshList.
    runOnUiThread(new NotifyDataRunnable(this));
    // && binds tighter than ||: finish in backup mode with no backup rows, or in download mode
    // when DownloadManager reports zero tasks.
    if (isBackup && !hasBackupTasks() || !isBackup && !hasDownloadTasks()) {
      Logger.debug(TAG, "notifyDataChanged but no data");
      finish();
    }
  }

  final boolean isNetworkAvailable() {
    // Used by both retry listeners before they retry.
    return WifiUtil.isNetworkAvailable();
  }

  private boolean handleBackKey(KeyEvent event) {
    Logger.debug(TAG, "handlerKeyDownEvent for back");
    this.finish();
    return true;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    boolean ret = true;
    // Back is handled on key down (any action except ACTION_UP); handleBackKey finishes the
    // activity and returns true, which is reported as consumed.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
      Logger.debug(MainActivity.class.getName(), "KEYCODE_BACK");
      ret = handleBackKey(event);
      if (!ret) {
        ret = moveTaskToBack(true);
      }
    } else {
      // Every other key goes through the default dispatch.
      ret = super.dispatchKeyEvent(event);
    }
    return ret;
  }

}
