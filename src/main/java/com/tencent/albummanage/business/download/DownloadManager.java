/*
 * Downloads cloud photos and videos into the local download folder, keyed by remote URL.
 * downloadPhotos builds DownloadTask entries in mDownloadTasks and records them through
 * DownloadDataHelper. Photos already present are marked done at once; the rest go to one shared
 * Downloader, whose listener routes results to success handling, one retry and then an error, or
 * progress updates. On success the code writes EXIF data, updates ConfigManager, removes the task,
 * broadcasts, and collects local paths for a single "database" event. Pause, continue and cancel
 * act on the whole map and the downloader, while notifications and toasts are posted to the main
 * thread through mHandler.
 */
package com.tencent.albummanage.business.download;

import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.syteria.download.DownloadListener;
import com.syteria.download.DownloadResult;
import com.syteria.download.Downloader;
import com.syteria.download.DownloaderFactory;
import com.syteria.download.strategy.DownloadProcessStrategy;
import com.tencent.albummanage.business.backup.ITask;
import com.tencent.albummanage.business.backup.LinkedHashMap;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Download;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.ConfigManager;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.ExifUtil;
import com.tencent.albummanage.util.FileHashUtil;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.network.NetworkManager;
import com.tencent.albummanage.widget.delay.DelayCallback;
import com.tencent.albummanage.widget.delay.DelayHandler;
import com.tencent.albummanage.widget.notification.ProgressNotification;
import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.Event.EventRank;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Task map, flags and notification state are plain instance fields shared by downloader callbacks
 * and by runnables posted through mHandler; only mPathsNeedToUpdate is wrapped as a synchronized
 * list.
 */
public class DownloadManager {

	/**
	 * Local broadcast actions: each intent carries the task URL under INTENT_URL, and update
	 * intents also carry current and total byte counts under INTENT_CURR and INTENT_TOTAL.
	 */
	public static final String BROADCAST_SUCCEED = "broadcast.download.succeed";
	public static final String BROADCAST_ERROR = "broadcast.download.error";
	public static final String BROADCAST_UPDATE = "broadcast.download.update";
	public static final String INTENT_URL = "INTENT.URL";
	public static final String INTENT_CURR = "INTENT.CURR";
	public static final String INTENT_TOTAL = "INTENT.TOTAL";

	/**
	 * Keys that have failed before: a key's first failure is retried, and any later failure goes
	 * to onDownloadTaskError.
	 */
	ArrayList mFailList = new ArrayList();

	private static final String DOWNLOAD_BEGIN = "开始下载";
	private static final String DOWNLOAD_ALL_SUCCESS = "下载已完成";
	private static final String DOWNLOAD_FINAL_CANCEL = "下载已取消";
	private static final String DOWNLOADER_NAME = "albummanage_downloader";
	public static final String TAG = "DownloadManager";

	private static DownloadManager sInstance;
	/**
	 * Set by cancelAllTasks and cleared at the start of each non-empty downloadPhotos call; while
	 * set, success callbacks skip bookkeeping and the submit loop stops.
	 */
	boolean mIsAllTasksCancel = false;
	/**
	 * While true, new tasks are queued paused and not submitted, and onDownloadTaskError leaves
	 * task states untouched.
	 */
	private boolean mIsAllTasksPause = false;
	private Downloader mDownloader;
	/**
	 * Number of new URLs in the latest downloadPhotos call, after dropping those already queued;
	 * it is passed to DownloadDataHelper on every state update.
	 */
	int mPatchCount = 0;
	private onProgressChangedListener mProgressListener;
	private boolean isShowNotification = false;
	/**
	 * Local paths of finished downloads waiting to be announced together; filled in
	 * onDownloadTaskSuccess and drained there or in the delayed callback, hence the synchronized
	 * wrapper.
	 */
	final List mPathsNeedToUpdate = Collections.synchronizedList(new ArrayList());
	/**
	 * One listener serves every download, abort and cancel call, so tasks are told apart only by
	 * the key (the URL) that each callback passes back.
	 */
	private DownloadListener mDownloadListener = new DownloadListener() {
		@Override
		public void onDownloadCanceled(String key) {
		}

		// Checks the fail list before adding the key, so the check sees only earlier failures: the
		// first failure resubmits the task and the second marks it as an error. The report is sent
		// in both cases.
		@Override
		public void onDownloadFailed(String key, DownloadResult downloadResult) {
			Logger.error(TAG, "onDownloadFailed: " + key + " " + downloadResult);
			if (mFailList.contains(key)) {
				onDownloadTaskError(key);
			} else {
				Logger.error(TAG, "retry task: " + key);
				retryTask(key);
			}
			mFailList.add(key);
			DownloadReport.getInstance().onReport(getReportObjectFromResult(downloadResult));
			DownloadReport.getInstance().batchComplete();
		}

		@Override
		public void onDownloadSucceed(String key, DownloadResult downloadResult) {
			Logger.info(TAG, "onDownloadSucceed: " + key + downloadResult.getStatus().isSucceed() + "  "
					+ (downloadResult == null ? null : downloadResult.getContent()));
			DownloadResult.Content content = downloadResult == null ? null : downloadResult.getContent();
			// A reply whose content type contains "text" (for example "text/html") counts as a
			// failure even though the library reports success. The file at the computed local path
			// is deleted, and the task takes the error path without sending a report.
			if (content != null && content.type != null && content.type.toLowerCase().contains("text")) {
				String localPath = getLocalPath(key);
				Logger.info(TAG,
						"onDownloadSucceed !  but in fact, it download a text/html when network is cmcc ! local path "
								+ localPath);
				if (!TextUtils.isEmpty(localPath)) {
					ArrayList fileList = new ArrayList();
					fileList.add(localPath);
					FileUtil.deleteFiles(fileList, null);
				}
				onDownloadTaskError(key);
			} else {
				// After cancelAllTasks the map is already empty, so success handling is skipped,
				// but the report still goes out.
				if (!mIsAllTasksCancel) {
					onDownloadTaskSuccess(key);
				}
				DownloadReport.getInstance().onReport(getReportObjectFromResult(downloadResult));
				DownloadReport.getInstance().batchComplete();
			}
		}

		// The progress value is treated as a fraction of max. For example, max 2,000,000 and
		// progress 0.25 pass 500,000 as the current byte count.
		@Override
		public void onDownloadProgress(String key, long max, float progress) {
			updateTaskProgress(key, max, (long) (max * progress));
		}

		// Returns null when the result or its report is missing. Otherwise it copies the report
		// fields, sets elapse to endTime minus startTime, and maps HTTP 200 and 304 to retCode 0,
		// while any other status passes through unchanged (404 stays 404).
		private DownloadReportObj getReportObjectFromResult(DownloadResult downloadResult) {
			DownloadReportObj reportObj = null;
			if (downloadResult == null) {
				Logger.error(TAG, "downloadResult is null");
			} else if (downloadResult.getReport() == null) {
				Logger.error(TAG, "downloadResult.getReport() is null");
			} else {
				reportObj = new DownloadReportObj();
				reportObj.clientip = downloadResult.getReport().clientip;
				reportObj.dnsIp = downloadResult.getReport().dns;
				reportObj.url = downloadResult.getReport().url;
				reportObj.serverIp = downloadResult.getReport().remoteAddress;
				reportObj.fileSize = downloadResult.getReport().fileSize;
				reportObj.strategyInfo = downloadResult.getReport().strategyInfo;
				reportObj.networkType = NetworkManager.getNetworkType();
				reportObj.elapse = downloadResult.getReport().endTime - downloadResult.getReport().startTime;
				reportObj.flow = downloadResult.getReport().id;
				if (downloadResult.getReport().httpStatus == 200 || downloadResult.getReport().httpStatus == 304) {
					reportObj.retCode = 0;
				} else {
					reportObj.retCode = downloadResult.getReport().httpStatus;
				}

			}
			return reportObj;
		}
	};

	/**
	 * Captured when fields are initialized; the constructor takes its main looper for mHandler.
	 */
	Context mContext = BusinessBaseApplication.getAppContext();

	/**
	 * This LinkedHashMap is the project's class from the backup package, not java.util's. It
	 * provides lock, getKeyList and getFixValues, used below. Keys are remote URLs and values are
	 * DownloadTask objects.
	 */
	LinkedHashMap mDownloadTasks = new LinkedHashMap();
	/**
	 * Per-URL entries are dropped when a task succeeds or fails, and the whole map is cleared when
	 * a batch starts and when all tasks finish.
	 */
	private Map filePercentMap = new HashMap();

	ProgressNotification mDownloadNotification = new ProgressNotification();

	/**
	 * Bound to the main looper; toasts, notification refreshes, progress broadcasts and
	 * error-state changes all run through it.
	 */
	Handler mHandler;
	/**
	 * True while one 500 ms notification refresh is pending; updateNotification uses it to merge
	 * bursts of calls.
	 */
	boolean isGoingToShowNotification = false;

	/**
	 * All field initializers, including mContext and mProcessStrategy, run before this body, so
	 * initDownloader sees them set.
	 */
	private DownloadManager() {
		mDownloadNotification.setType(2);
		mHandler = new Handler(mContext.getMainLooper());
		initDownloader();
	}

	private DownloadProcessStrategy mProcessStrategy = new DownloadProcessStrategy() {

		@Override
		public void prepareRequest(String key, HttpRequest request) {
		}

		// Treats any response with a non-empty content type as handled; the check for a "text"
		// type happens later, in onDownloadSucceed.
		@Override
		public boolean handleContentType(DownloadResult result, HttpResponse hResponse) {
			boolean isDone = !TextUtils.isEmpty(result.getContent().type);
			return isDone;
		}

		@Override
		public DownloadPool getDownloadPool(String url) {
			return null;
		}
	};

	/**
	 * Creates the instance on first use under the class lock; the second null check stops two
	 * threads that both saw null from building two managers.
	 */
	public static DownloadManager getInstance() {
		if (sInstance == null) {
			synchronized (DownloadManager.class) {
				if (sInstance == null)
					sInstance = new DownloadManager();
			}
		}
		return sInstance;
	}

	/**
	 * Both caught exceptions are only logged, so construction completes even if the downloader
	 * setup stops partway.
	 */
	private void initDownloader() {
		try {
			DownloaderFactory.init(mContext, null);
			DownloaderFactory.setLog(new DownloadLog());
			mDownloader = DownloaderFactory.createDownloader(DOWNLOADER_NAME);
			mDownloader.setProcessStrategy(mProcessStrategy);
			mDownloader.enableResumeDownload();
		} catch (SecurityException ex) {
			Logger.error(TAG, "SecurityException: " + ex);
		} catch (IllegalArgumentException ex) {
			Logger.error(TAG, "IllegalArgumentException: " + ex);
		}
	}

	/**
	 * The URL is also the key the listener reports back, which is how callbacks find the task in
	 * mDownloadTasks.
	 */
	private void download(DownloadTask task) {
		Logger.info(TAG, "download " + task.getUrl());
		mDownloader.download(task.getUrl(), task.getLocalUri(), false, mDownloadListener);
	}

	public String getLocalPath(String url) {
		HashMap urlAndExt = parseLocalByRemoteUrl(url);
		String newUrl = (String) urlAndExt.get("url");
		String ext = (String) urlAndExt.get("ext");
		String localPath = PathUtil.getPhotoDownloadDir() + File.separator + newUrl.hashCode() + ext;
		return localPath;
	}

	/**
	 * Same name as getLocalPath with the suffix placed between hash and extension, for example
	 * "<hash>_thumb.jpg" for the suffix "_thumb".
	 */
	public String getLocalPathWithSuffix(String url, String suffix) {
		HashMap urlAndExt = parseLocalByRemoteUrl(url);
		String newUrl = (String) urlAndExt.get("url");
		String ext = (String) urlAndExt.get("ext");
		String localPath = PathUtil.getPhotoDownloadDir() + File.separator + newUrl.hashCode() + suffix + ext;
		return localPath;
	}

	/**
	 * Albummanage URLs mark the extension with the first "?." or, if there is none, "&.". For
	 * example, ".../albummanage/abc/800?.jpg" becomes url ".../albummanage/abc" and ext ".jpg",
	 * because the trailing numeric segment is dropped. Size variants of one photo therefore share
	 * a file name. Other URLs take the extension from the last dot, minus any query string. With
	 * no marker or dot, the URL is kept as is and ext is empty.
	 */
	private HashMap parseLocalByRemoteUrl(String url) {
		HashMap urlAndExt = new HashMap(2);
		String newUrl = url;
		String ext = "";
		if (url.contains("/albummanage/")) {
			int indexExt = url.indexOf("?.");
			if (indexExt < 0) {
				indexExt = url.indexOf("&.");
			}
			if (indexExt > -1) {
				newUrl = url.substring(0, indexExt).replaceAll("/[0-9]+$", "");// 去除末尾的数字路径段
				ext = url.substring(indexExt + 1);
			} else {
				Logger.debug(TAG, "parseLocalByRemoteUrl, unknown iType for -> " + url);
			}
		} else {
			int indexExt = url.lastIndexOf(".");
			if (indexExt > -1) {
				newUrl = url;
				ext = url.substring(indexExt).replaceAll("\\?.+$", "");// 去除后缀中的http参数
			} else {
				Logger.debug(TAG, "parseLocalByRemoteUrl, unknown iType for -> " + url);
			}
		}
		urlAndExt.put("url", newUrl);
		urlAndExt.put("ext", ext);
		Logger.debug(TAG, "parseLocalByRemoteUrl, url->" + newUrl + " , ext->" + ext);
		return urlAndExt;
	}

	public Boolean getIsPauseAllTask() {
		return mIsAllTasksPause;
	}

	/**
	 * The photos map goes from URL to CloudPhoto and is changed in place: URLs already queued are
	 * removed from the caller's map.
	 */
	public void downloadPhotos(Map photos) {
		Logger.info(TAG, "download size " + photos.size());
		ArrayList urls = new ArrayList();
		urls.addAll(photos.keySet());
		// Iterates over a copy of the keys so that removing entries from photos does not disturb
		// the loop.
		for (String url : (ArrayList<String>) urls) {
			if (mDownloadTasks.containsKey(url)) {
				photos.remove(url);
			}
		}
		// Counts only new URLs: 10 requested with 3 already queued gives 7.
		mPatchCount = photos.size();
		filePercentMap.clear();

		// An empty batch returns before any event, flag reset or notification.
		if (photos == null || photos.size() <= 0) {
			Logger.error(TAG, "downloadPhotos: photos is null or size is 0");
			return;
		}
		EventBus.instance.post(new NamedEvent("download"), 20737,
				EventRank.NORMAL, null);
		mIsAllTasksCancel = false;
		mIsAllTasksPause = false;
		List photoInDwonloadAlbum;
		Logger.info(TAG, "before getPhotoListByDir:" + PathUtil.getPhotoDownloadDir());
		// The download folder's contents are read once per batch, and checkPhotoExist compares
		// each URL against this list.
		photoInDwonloadAlbum = DataProvider.getInstance().getPhotoListByDir(PathUtil.getPhotoDownloadDir(),
				"uri");
		Logger.info(TAG, "after getPhotoListByDir:" + photoInDwonloadAlbum.size());
		if (photoInDwonloadAlbum != null) {
			Logger.debug(TAG, "photoInDwonloadAlbum size: " + photoInDwonloadAlbum.size());
			// The first pass registers every task before anything is submitted. An early photo
			// found to exist, and removed on success, therefore cannot leave the map empty and
			// trigger onAllTasksSuccess while the rest of the batch is still unqueued.
			for (Map.Entry<String, ?> entry : (Set<Map.Entry<String, ?>>) photos.entrySet()) {
				String url = entry.getKey();
				CloudPhoto cp = (CloudPhoto) photos.get(url);
				DownloadTask task = new DownloadTask(url, getLocalPath(url), cp.getMd5(), cp.getDateTaken());
				if (cp.isVideo()) {
					//视频下载
					task.setCoverUrl(cp.getThumbRemoteUrl());
					CompassReport.report(ReportConfig.ACTION_VIDEO, ReportConfig.SUBACTION_VIDEO_DOWNLOAD, ReportConfig.RESERVES_VIDEO_DOWNLOAD_NULL);
				}
				mDownloadTasks.put(url, task);
			}
			// With no network the whole batch is queued paused, and continueAllTasks has to start
			// it later.
			if (!NetworkInfo2.isAvailable()) {
				mIsAllTasksPause = true;
			}
			for (Map.Entry<String, ?> entry : (Set<Map.Entry<String, ?>>) photos.entrySet()) {
				String url = entry.getKey();
				CloudPhoto cp = (CloudPhoto) photos.get(url);
				// Checked before each submission; a cancel during the loop clears everything and
				// returns without the final event or notification.
				if (mIsAllTasksCancel) {// cancel all tasks
					cancelAllTasks();
					return;
				}
				DownloadTask downloadTask = new DownloadTask(url, getLocalPath(url), cp.getMd5(), cp.getDateTaken());
				long eventTime = 0;

				// The event time arrives as a string, and a value that is not numeric throws out
				// of this method.
				if (cp.getEventTime() != null) {
					eventTime = Long.parseLong(cp.getEventTime());
				}
				// A value on an exact multiple of 86400 moves one unit past it, so 172800 becomes
				// 172801, while 172801 and 0 stay unchanged.
				if (eventTime > 0 && eventTime % 86400L == 0) {
					eventTime++;
				}
				downloadTask.setEventTime(eventTime);
				downloadTask.setEventName(cp.getEventName());
				if (cp.isVideo()) {
					downloadTask.setCoverUrl(cp.getThumbRemoteUrl());
				}
				Logger.info(TAG, "download to local uri " + getLocalPath(url));

				if (mIsAllTasksPause) {
					downloadTask.setState(ITask.TaskState.STATE_PAUSE);
				}
				if (TextUtils.isEmpty(url)) {
					Logger.error(TAG, "url is empty at downloadPhotos");
				} else {
					Logger.info(TAG, "mDownloadTasks put: " + url);
					// Replaces the first-pass task with the fully set-up one and records it, so
					// resetTaskFromDb can rebuild the queue later.
					mDownloadTasks.put(url, downloadTask);
					DownloadDataHelper.getInstance().createDownloadTask(url, ((CloudPhoto) photos.get(url)).getMd5(),
							((CloudPhoto) photos.get(url)).getDateTaken());
					DownloadDataHelper.CheckResult result = DownloadDataHelper.getInstance().checkPhotoExist(url,
							((CloudPhoto) photos.get(url)).getMd5(), photoInDwonloadAlbum);
					// A photo already in the folder counts as done at once, with no request;
					// onDownloadTaskSuccess removes it from the map.
					if (result.isExist()) {
						downloadTask.setState(ITask.TaskState.STATE_SUCCESS);
						onDownloadTaskSuccess(downloadTask.getUrl());
						continue;
					}
					// The download goes to the local URI returned by the existence check, not to
					// the one computed from the URL.
					downloadTask.setLocalUri(result.getLocalUri());
					if (!mIsAllTasksPause) {
						download(downloadTask);
					}
				}
			}
		}

		// The notification text gets the paused suffix when the batch was queued without network.
		isShowNotification = true;
		updateNotification(mIsAllTasksPause ? "(已暂停)" : "");
		EventBus.instance.post(new NamedEvent("download"), 20736,
				EventRank.NORMAL, null);
	}

	/**
	 * Rebuilds queued tasks from stored records, all paused. Up to 2 retries follow the first
	 * attempt, with 500 ms sleeps on the calling thread in between.
	 */
	public void resetTaskFromDb() {
		final int maxTries = 2;
		final int sleepTime = 500;
		retryResetTaskFromDb(0, maxTries, sleepTime);
	}

	private void retryResetTaskFromDb(int times, int maxTrys, int sleepTime) {
		try {
			List downloadList = DownloadDataHelper.getInstance().getAllDownloadUrls();
			if (downloadList != null && downloadList.size() > 0) {
				for (Download download : (List<Download>) downloadList) {
					String url = download.getUrl();
					DownloadTask downloadTask = new DownloadTask(url, getLocalPath(url), download.getMd5(),
							download.getmUploadTime());
					downloadTask.setCoverUrl(downloadTask.getCoverUrl());
					// Restored tasks start paused, so nothing downloads until continueAllTasks
					// runs.
					downloadTask.setState(ITask.TaskState.STATE_PAUSE);
					if (TextUtils.isEmpty(url)) {
						Logger.error(TAG, "url is empty at resetTaskFromDb");
					} else {
						mDownloadTasks.put(url, downloadTask);
					}
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, "resetTaskFromDb failed retry times :" + times + " " + e.getMessage());
			// The attempt counter starts at 0, so failures at 0 and 1 retry and a failure at 2
			// stops: at most three attempts and about one second of sleeping. Tasks stored before
			// the exception stay in the map and are replaced on retry.
			if (times < maxTrys) {
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException ee) {
				}
				retryResetTaskFromDb(times + 1, maxTrys, sleepTime);
			}
		}
	}

	/**
	 * The photos list holds URLs, matched with equals. Matches are collected first and cancelled
	 * in a second loop.
	 */
	public void cancelTasks(List photos) {
		Logger.info(TAG, "canceltasks: " + photos.toString());
		if (hasDownloadTasks()) {
			List tasks = getDownloadTasks();
			ArrayList delList = new ArrayList();
			for (Object object : tasks) {
				String url = ((DownloadTask) object).getUrl();
				if (photos.indexOf(url) >= 0) {
					delList.add(url);
				}
			}

			for (String url : (ArrayList<String>) delList) {
				cancelTask(url);
			}
		}
	}

	/**
	 * Only a URL that is still queued is removed, cancelled in the downloader and erased from the
	 * stored records. The event is posted in either case. Removing the last task shows the cancel
	 * toast, because isAllTasksSuccess only checks that the map is empty.
	 */
	public void cancelTask(String url) {
		Logger.info(TAG, "cancel task : " + url + " ------ " + mDownloadTasks.keySet());
		if (mDownloadTasks.containsKey(url)) {
			mDownloadTasks.remove(url);
			mDownloader.cancel(url, null, mDownloadListener);
			DownloadDataHelper.getInstance().removeDownloadTask(url);
			if (isAllTasksSuccess()) {
				onFinalTaskCancel();
			}
			updateNotification("");
		}
		EventBus.instance.post(new NamedEvent("download"), 20742,
				EventRank.NORMAL, null);
	}

	/**
	 * The order matters. The flag is set first so late success callbacks and the downloadPhotos
	 * loop stop. Then pauseAllTasks aborts each unfinished task while the map still holds them,
	 * and only after that is the map cleared. If the manager was already paused, that pause step
	 * does nothing.
	 */
	public void cancelAllTasks() {
		mIsAllTasksCancel = true;
		pauseAllTasks();
		mDownloadTasks.clear();
		mDownloader.cancel();

		DownloadDataHelper.getInstance().removeAllDownloadTask();
		hideNotification();
		EventBus.instance.post(new NamedEvent("download"), 20742,
				EventRank.NORMAL, null);
	}

	/**
	 * Does nothing if already paused. Otherwise it cancels the downloader, aborts every task not
	 * yet successful, marks it paused, and refreshes the notification with the paused suffix.
	 */
	public void pauseAllTasks() {

		Logger.info(TAG, "pausealltasks " + mIsAllTasksPause + " size " + mDownloadTasks.size());
		if (!mIsAllTasksPause) {
			mIsAllTasksPause = true;
			mDownloader.cancel();
			for (String key : (Set<String>) mDownloadTasks.keySet()) {
				if (((DownloadTask) mDownloadTasks.get(key)).getState() != ITask.TaskState.STATE_SUCCESS) {
					Logger.info(TAG, "abort " + key);
					mDownloader.abort(key, mDownloadListener, true);
					((DownloadTask) mDownloadTasks.get(key)).setState(ITask.TaskState.STATE_PAUSE);
				}
			}
			updateNotification("(已暂停)");
			EventBus.instance.post(new NamedEvent("download"), 20738,
					EventRank.NORMAL, null);
		}
	}

	/**
	 * Works on a snapshot of the values. Paused or failed tasks still in the map are resubmitted,
	 * and any leftover downloader job for the same URL is cancelled first so each URL has one
	 * active request. Tasks in other states are left alone.
	 */
	public void continueAllTasks() {
		mIsAllTasksPause = false;
		isShowNotification = true;
		Logger.info(TAG, "continueAllTasks " + hasDownloadTasks());
		List tasks = getFixDownloadTasks();
		for (Object object : tasks) {
			DownloadTask task = (DownloadTask) object;
			ITask.TaskState state = task.getState();
			boolean isPause = (state == ITask.TaskState.STATE_PAUSE || state == ITask.TaskState.STATE_ERROR);
			if (isPause && mDownloadTasks.keySet().contains(task.getUrl())) {
				Logger.info(TAG, "continue tasks " + task.getUrl() + "  state " + task.getState());
				mDownloader.cancel(task.getUrl(), null, mDownloadListener);
				download(task);
				task.setState(ITask.TaskState.STATE_WAIT);
			}
		}
		EventBus.instance.post(new NamedEvent("download"),
				20739, EventRank.NORMAL, null);
	}

	/**
	 * Does nothing if the URL is no longer queued, for example after it was cancelled.
	 */
	public void retryTask(String photoUrl) {
		DownloadTask task = (DownloadTask) mDownloadTasks.get(photoUrl);
		if (task != null) {
			download(task);
			task.setState(ITask.TaskState.STATE_WAIT);
		}
	}

	public boolean hasDownloadTasks() {
		return mDownloadTasks.size() > 0;
	}

	public boolean isDownloading() {
		return hasDownloadTasks() && !getIsPauseAllTask();
	}

	/**
	 * Returns a copy, so callers can iterate while callbacks change the map.
	 */
	public List getDownloadTasks() {
		return new ArrayList(mDownloadTasks.values());
	}

	/**
	 * Reads the key list under the map's own lock.
	 */
	public List getTaskKeys() {
		List taskKeys = null;
		synchronized (mDownloadTasks.lock) {
			taskKeys = mDownloadTasks.getKeyList();
		}
		return taskKeys;
	}

	public int getDownloadTasksCount() {
		return mDownloadTasks.size();
	}

	/**
	 * Returns the live map rather than a copy, so changes made by the caller affect the manager.
	 */
	public Map getDownloadTasksMap() {
		return mDownloadTasks;
	}

	public List getFixDownloadTasks() {
		return mDownloadTasks.getFixValues();
	}

	/**
	 * Finished and cancelled tasks are both removed from the map, so "all succeeded" here just
	 * means the map is empty.
	 */
	public boolean isAllTasksSuccess() {
		if (mDownloadTasks.size() < 1) {
			return true;
		}
		return false;
	}

	/**
	 * Throttles refreshes. The first call schedules one update 500 ms later, and calls made during
	 * that window are dropped along with their suffix. Three calls within 200 ms give one update,
	 * which shows the count remaining when it runs, or hides the notification if nothing remains.
	 */
	private void updateNotification(final String textEx) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!isGoingToShowNotification) {
					isGoingToShowNotification = true;
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							isGoingToShowNotification = false;
							if (mDownloadTasks.size() <= 0) {
								hideNotification();
							} else {
								String text = "下载中 " + "剩余" + mDownloadTasks.size() + "张" + textEx;
								mDownloadNotification.updateText(text);
							}
						}
					}, 500);
				}

			}
		});
	}

	public void setIsShowNotification(boolean showNotification) {
		isShowNotification = showNotification;
	}

	/**
	 * Clears the show flag and removes the notification right away, without the 500 ms delay.
	 */
	final void hideNotification() {
		isShowNotification = false;
		mDownloadNotification.cancel();
	}

	/**
	 * Posts the completion toast to the main thread, then empties the map and hides the
	 * notification on the calling thread.
	 */
	private void onAllTasksSuccess() {
		filePercentMap.clear();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					ToastUtils.show(mContext, DOWNLOAD_ALL_SUCCESS);
				} catch (Throwable e) {
					Logger.error(TAG, "make toast failed", e);
				}
			}
		});
		mDownloadTasks.clear();
		hideNotification();
		EventBus.instance.post(new NamedEvent("download"), 20741,
				EventRank.NORMAL);
	}

	private void onFinalTaskCancel() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					ToastUtils.show(mContext, DOWNLOAD_FINAL_CANCEL);
				} catch (Throwable e) {
					Logger.error(TAG, "make toast failed", e);
				}
			}
		});
	}

	/**
	 * Broadcasts and listener calls run on the main thread, and only if the task is still queued
	 * at that point, so progress arriving after a cancel is dropped. The file size is stored on
	 * the calling thread.
	 */
	final void updateTaskProgress(final String photoUrl, final long max, final long progress) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mDownloadTasks.containsKey(photoUrl)) {
					sendUpdateBroadcast(photoUrl, max, progress);
					flushProgressChanged(photoUrl, progress, max);
				}
			}
		});
		if (mDownloadTasks.get(photoUrl) != null) {
			((DownloadTask) mDownloadTasks.get(photoUrl)).setFileSize(max);
		}
	}

	/**
	 * Does nothing beyond removing the percent entry and computing the path when the URL is no
	 * longer queued, since the EXIF step needs an upload time above zero and the bookkeeping needs
	 * the map entry.
	 */
	final void onDownloadTaskSuccess(String photoUrl) {

		if (filePercentMap.containsKey(photoUrl)) {
			filePercentMap.remove(photoUrl);
		}

		String localpath = getLocalPath(photoUrl);


		DownloadTask task = (DownloadTask) mDownloadTasks.get(photoUrl);
		// The upload time is in seconds and multiplied by 1000 for milliseconds, so 1,500,000,000
		// becomes 1,500,000,000,000.
		long uploadTime = task != null ? task.getmUploadTime() : 0;
		if (uploadTime > 0) {
			File file = new File(localpath);
			ExifInterface ei = ExifUtil.getExif(localpath);
			if (ei != null) {
				String dateTime = ei.getAttribute(ExifInterface.TAG_DATETIME);
				// Fills the date only when the photo has none, and writes "md5:" followed by the
				// task's hash, or the file's computed hash when the task has none, into the
				// Software tag.
				if (dateTime == null || "".equals(dateTime)) {
					dateTime = DateUtil.formatExifDate(uploadTime * 1000);
					ei.setAttribute(ExifInterface.TAG_DATETIME, dateTime);
					ei.setAttribute("Software",
							"md5" + ":" + (TextUtils.isEmpty(task.getMd5()) ? FileHashUtil.getMd5(file) : task.getMd5()));
					try {
						ei.saveAttributes();
					} catch (IOException e) {
						Logger.error(TAG, "setExif after download fail");
					}
				}
				// A file that does not stand for the expected md5 (its Software tag, else its bytes)
				// gets the task's hash in its Software tag.
				if (task.getMd5() != null && !task.getMd5().equals(FileHashUtil.getMd5(file))) {
					Logger.info(TAG, "not equals , reset md5 to " + task.getMd5());
					ei.setAttribute("Software", "md5" + ":" + task.getMd5());
					try {
						ei.saveAttributes();
					} catch (IOException e) {
						Logger.error(TAG, "setExif after download fail");
					}
				}
			}
		}
		if (mDownloadTasks.containsKey(photoUrl) && !TextUtils.isEmpty(localpath)) {
			task = (DownloadTask) mDownloadTasks.get(photoUrl);
			task.setState(ITask.TaskState.STATE_SUCCESS);

			// Removes the stored task record, then updates the download state using the batch
			// count.
			DownloadDataHelper.getInstance().removeDownloadTask(photoUrl);
			DownloadDataHelper.getInstance().updateDownloadState(photoUrl, mPatchCount);
			Photo photo = new Photo();
			photo.setGroupTime(task.getEventTime());
			photo.setGroupName(task.getEventName());
			if (uploadTime > 0) {
				photo.setDate_taken(uploadTime * 1000);
			}
			ConfigManager.getInstance().updatePhoto(localpath, photo);
			// Removed before the isAllTasksSuccess check, so the last finished task leaves the map
			// empty and triggers completion.
			mDownloadTasks.remove(photoUrl);
			sendSuccessBroadcast(photoUrl);
			Logger.info(TAG, "update database " + localpath + " time " + task.getEventTime() + " name " + task.getEventName());
			mPathsNeedToUpdate.add(localpath);

			// On the last task, any pending delayed flush is cancelled and the collected paths go
			// out now in one "database" event. The list is copied before clearing so the event
			// keeps its own list.
			if (isAllTasksSuccess()) {// 所有下载完成
				onAllTasksSuccess();
				DelayHandler dh = DelayHandler.getInstance("NotifyUpdateWhenDownloadSuccess", 10000L);
				dh.cancel();

				if (!mPathsNeedToUpdate.isEmpty()) {
					List paths = new ArrayList();
					paths.addAll(mPathsNeedToUpdate);
					mPathsNeedToUpdate.clear();
					ConfigManager.getInstance().setValue("IsDownloadPhoto", true);
					EventBus.instance.post(new NamedEvent("database"), 10,
							EventRank.CORE, paths);
				}

			} else {// 没下载完成
				// Otherwise the shared 10-second delay handler gets a callback that sends the same
				// batched "database" event, and the notification count is refreshed.
				DelayHandler dh = DelayHandler.getInstance("NotifyUpdateWhenDownloadSuccess", 10000L);
				dh.setCallback(new DelayCallback() {

					@Override
					public void fire(Object... args) {
						if (!mPathsNeedToUpdate.isEmpty()) {
							List paths = new ArrayList();
							paths.addAll(mPathsNeedToUpdate);
							mPathsNeedToUpdate.clear();
							ConfigManager.getInstance().setValue("IsDownloadPhoto", true);
							EventBus.instance.post(new NamedEvent("database"), 10,
									EventRank.CORE, paths);
						}
					}
				});
				String textEx = getIsPauseAllTask() ? "(已暂停)" : "";
				updateNotification(textEx);
			}
		}
	}

	/**
	 * Ignored while paused. Otherwise the task is marked as an error on the main thread if it is
	 * still queued. It stays in the map, so the queue never counts as finished and
	 * continueAllTasks can resubmit it.
	 */
	final void onDownloadTaskError(final String photoUrl) {
		Logger.info(TAG, "onDownloadTaskError " + photoUrl + " " + mIsAllTasksPause);
		if (!mIsAllTasksPause) {
			if (filePercentMap.containsKey(photoUrl)) {
				filePercentMap.remove(photoUrl);
			}

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mDownloadTasks.containsKey(photoUrl)) {
						DownloadTask task = (DownloadTask) mDownloadTasks.get(photoUrl);
						task.setState(ITask.TaskState.STATE_ERROR);
						sendErrorBroadcast(photoUrl);
                        DownloadDataHelper.getInstance().updateDownloadState(mPatchCount, true);
					}
				}
			});
		}
	}

	/**
	 * Sends the local broadcast and also posts an event on the "download" bus carrying the URL.
	 */
	private void sendSuccessBroadcast(String photoUrl) {
		Intent intent = new Intent();
		intent.setAction(BROADCAST_SUCCEED);
		intent.putExtra(INTENT_URL, photoUrl);
		sendLocalBroadcast(intent);
		EventBus.instance.post(new NamedEvent("download"), 20740,
				EventRank.NORMAL, photoUrl);
	}

	final void sendErrorBroadcast(String photoUrl) {
		Intent intent = new Intent();
		intent.setAction(BROADCAST_ERROR);
		intent.putExtra(INTENT_URL, photoUrl);
		sendLocalBroadcast(intent);
	}

	final void sendUpdateBroadcast(String photoUrl, long max, long progress) {
		Intent intent = new Intent();
		intent.setAction(BROADCAST_UPDATE);
		intent.putExtra(INTENT_URL, photoUrl);
		intent.putExtra(INTENT_CURR, progress);
		intent.putExtra(INTENT_TOTAL, max);
		sendLocalBroadcast(intent);
	}

	/**
	 * Goes through the application-wide LocalBroadcastManager, so only receivers in this process
	 * get these intents.
	 */
	private void sendLocalBroadcast(Intent intent) {
		LocalBroadcastManager.getInstance(BusinessBaseApplication.getApplication()).sendBroadcast(intent);
	}

	/**
	 * Reached through updateTaskProgress on the main thread; at most one listener is held, and
	 * setting a new one replaces it.
	 */
	final void flushProgressChanged(String key, long progress, long max) {
		if (mProgressListener != null)
			mProgressListener.onDownloadProgressChanged(key, progress, max);

	}

	public void setProgressChangedListener(onProgressChangedListener listener) {
		mProgressListener = listener;
	}

	public interface onProgressChangedListener {
		void onDownloadProgressChanged(String key, long progress, long max);
	}
}
