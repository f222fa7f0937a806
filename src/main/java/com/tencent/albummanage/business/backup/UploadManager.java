/*
 * Queues local photos and videos for cloud backup and hands them to the upload service one at a
 * time. Requests become path entries in two maps: a task map for images and video covers, and a
 * video map keyed by video file path. Each entry is rebuilt as a fresh task with batch info and a
 * callback, then persisted. Uploads start only after battery, network and sign-in checks. A video
 * goes up after its cover image, whose upload returns the album and photo ids the video task
 * needs; service callbacks then update state, report progress, drop finished entries and start the
 * next task, while notifications, broadcasts and events inform the UI.
 */
package com.tencent.albummanage.business.backup;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.account.logic.LoginUserSig;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.cloud.CloudCache;
import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.photo.GlobalConstants;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.BatteryLevelManager;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StatReporter;
import com.tencent.albummanage.util.WifiUtil;
import com.tencent.albummanage.widget.notification.ProgressNotification;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.base.os.Native;
import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.component.account.login.AccountQuery;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadManager;
import com.tencent.component.thread.ThreadTask;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.ImageUploadResult;
import com.tencent.upload.uinterface.protocol.ImageUploadTaskType;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Single shared instance; the map and flag state below is read and changed from caller threads,
 * the worker threads started in this class and upload service callbacks.
 */
public class UploadManager
{

	private static final String TAG = "Cloud-UploadManager";

	private static UploadManager sInstance;

	/** 备份默认清晰度 */
	public static final int DEFAULT_BACKUP_QUALITY_TYPE = 2;
	/** 备份清晰度类型：高清 */
	public static final int BACKUP_QUALITY_TYPE_HD = 2;
	/** 备份清晰度类型：原图 */
	public static final int BACKUP_QUALITY_TYPE_FULL = 3;

	/**
	 * Compared with the service error code in onUploadTaskError, where each of these codes selects
	 * its own case.
	 */
	public static final int ERR_PASSWORD_CHANGED = -1000;
	private static final int ERR_CAPACITY_LIMIT = -2000;
	private static final int ERR_REPEAT_BACKUP = -6000;
	public static final int ERR_FILE_NOT_EXSIT = -7;
    public static final int ERR_FILE_NOT_EXSIT_2 = 700;

	private Context mContext;

	private IUploadService mUploadService;
	private onProgressChangedListener mUploadListener;

	/**
	 * Image and video-cover tasks keyed by the path handed to the service (the image path or the
	 * cover path); the order getFixValues returns decides which waiting task runs first.
	 */
	LinkedHashMap mTaskMap;

	/**
	 * Video tasks keyed by video file path; each entry holds its cover path, which links it back
	 * to its mTaskMap entry.
	 */
	private LinkedHashMap mVideoTaskMap;

	//生成视频封面时还不确定实际要上传是否成功，先加入waitingList
	//比如说无网络
	private ArrayList mWaitingList;

	/**
	 * Service-reported successes since the last reset; checkTaskLeft uses it to decide on the
	 * completion toast, and sendTaskAllSuccess clears it after its delay.
	 */
	int mRealSuccessNum = 0;

	/**
	 * True only for the duration of uploadWithoutWifi, letting the network check in
	 * upload(ArrayList) accept a non-Wi-Fi connection when settings allow it.
	 */
	private boolean isAllowNotWifi = false;

	/**
	 * Pause flag read by isAllTaskPause and by the notification text; it starts true, so nothing
	 * counts as running before the first upload.
	 */
	boolean mIsAllPause = true;
	/**
	 * Nesting count of uploadOnBatteryEnough calls in progress; while above zero a low battery
	 * blocks new uploads, and a missing video cover fails both that cover and its video.
	 */
	private int mUploadOnlyBatteryEnoughCount = 0;

	ProgressNotification mBackupNotification;
	/**
	 * Bound to the main looper so notification updates and toasts run on the UI thread whatever
	 * thread triggers them.
	 */
	private Handler mHandler;

	/**
	 * Guards execUploadSingleTask so only one task is with the service at a time; set before each
	 * service upload and cleared by the callbacks, the pause methods, cancelAll and a successful
	 * cancelFromService.
	 */
	boolean mIsUploading = false;
	/**
	 * Nonzero only while a batch is being prepared; getTaskSize then reports this expected count
	 * instead of the map size.
	 */
	private int mTaskNum = 0;

	public static final String BROADCAST_PAUSE        = "broadcast.upload.pause";
	/**
	 * Progress broadcast; its intent carries INTENT_PATH, INTENT_CURR and INTENT_TOTAL.
	 */
	public static final String BROADCAST_UPDATE       = "broadcast.upload.update";
	/**
	 * Error broadcast carrying INTENT_PATH, INTENT_ERROR_CODE and INTENT_ERROR_MSG.
	 */
	public static final String BROADCAST_ERROR        = "broadcast.upload.error";
	public static final String BROADCAST_ERROR_DIALOG = "broadcast.upload.networkfail";
	public static final String BROADCAST_POWER_ERROR_DIALOG = "broadcast.upload.powerfail";
	public static final String BROADCAST_HIDE_DIALOG  = "broadcast.upload.networkhide";
	public static final String BROADCAST_ALL_IMAGE_PAUSE = "broadcast.upload.allimagepause";
	public static final String BROADCAST_ALL_VIDEO_PAUSE = "broadcast.upload.allvideopause";

	public static final String INTENT_CURR       = "INTENT.CURR";
	public static final String INTENT_TOTAL      = "INTENT.TOTAL";
	public static final String INTENT_PATH       = "INTENT.PATH";
	public static final String INTENT_ERROR_CODE = "INTENT.ERROR.CODE";
	public static final String INTENT_ERROR_MSG  = "INTENT.ERROR.MSG";

	/**
	 * Creates the instance lazily; the lock is taken only while it is still null, and the second
	 * check inside stops two racing callers from both constructing it.
	 */
	public static UploadManager getInstance()
	{
		if (sInstance == null)
		{
			synchronized (UploadManager.class)
			{
				if (sInstance == null)
				{
					sInstance = new UploadManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * mContext and mUploadService are assigned before initUploadService, which needs both.
	 */
	private UploadManager()
	{
		mTaskMap = new LinkedHashMap();
		mVideoTaskMap = new LinkedHashMap();
		
		mWaitingList           = new ArrayList();
		mBackupNotification    = new ProgressNotification();
		mContext               = BusinessBaseApplication.getAppContext();

		mUploadService = IUploadService.UploadServiceCreator.getInstance();
		mHandler               = new Handler(Looper.getMainLooper());

		initUploadService();
	}

	/**
	 * Initializes and prepares the upload service if needed; a NativeException is only logged, and
	 * the result is what isInitialized reports afterwards, or true when it was already
	 * initialized.
	 */
	public boolean initUploadService()
	{
		boolean result = true;
		if (!mUploadService.isInitialized())
		{
			try
			{
				Logger.e(TAG, "initialize uploadService...");
				mUploadService.init(mContext, new UploadConfig(), new UploadLog(), null);
				mUploadService.prepare(new ImageUploadTaskType());
			}
			catch (Native.NativeException e)
			{
				Logger.d(TAG, "init uploadService fail ! ");
			}

			Logger.e(TAG, "uploadService init result " + mUploadService.isInitialized());
			result = mUploadService.isInitialized();
		}
		else
		{
			Logger.e(TAG, "UploadService is initialized");
		}

		return result;
	}

	/**
	 * Passes the server type from settings to the service; when the service is not initialized it
	 * only logs.
	 */
	public void updateUploadServer()
	{
		int serverType = AppSettings.getInstance().getUploadServerUpload();
		Logger.e(TAG, "updateUploadServer " + serverType);

		if (!mUploadService.isInitialized())
		{
			Logger.e(TAG, "updateUploadServer fail");
		}
		else
		{
			mUploadService.setTestServer(serverType);
		}
	}

	// 切换前后台：没有备份任务或应用在前台时不切换到后台模式
	public void setBackgroundMode(boolean isBackground)
	{
		Logger.e(TAG, "setBackgroundMode " + isBackground);

		// Switching to background is refused when no task is queued or the app is in the
		// foreground; switching off passes both checks, which is why the pause methods call it
		// with false.
		if (isBackground && mTaskMap.size() <= 0)
		{
			Logger.e(TAG, "no upload task , skin setBackgroundMode true");
			return;
		}
		else if (isBackground)
		{
			if (BusinessBaseApplication.getApplication().isForeground())
			{
				Logger.e(TAG, "app is foreground, skin setBackgroundMode true");
				return;
			}
		}

		if (mUploadService.isInitialized())
		{
			mUploadService.setBackgroundMode(isBackground);
			// The server type is applied again after each mode change.
			updateUploadServer();
		}
	}

	/**
	 * Converts selected Photo objects into placeholders, starts uploading without requiring Wi-Fi,
	 * then generates video covers on a new thread. Photos with no group are skipped. A video is
	 * queued under its preview image path with its own uri as the video path, so the cover goes up
	 * first; the cover file need not exist yet.
	 */
	public void doBackupTasks(final List uploadList, final int qualityType)
	{
		ArrayList<PathQualityCouple> uploadTasks = new ArrayList<PathQualityCouple>(uploadList.size());
		final ArrayList<Photo> videoList = new ArrayList<Photo>();

		for (Object obj : uploadList)
		{
			PhotosEntity pEntity = null;

			Photo photo = (Photo) obj;
			pEntity = PhotoListDataManager.getPhotosEntityByPhoto(photo);

			if (pEntity == null)
			{
				Logger.d(TAG, "can not get photo group " + photo.getUri());
				continue;
			}

			// A group time under 1000 is only logged; the task is still queued with it.
			if (pEntity.getGroupTime() < 1000)
			{
				Logger.d(TAG, "event time is error ! " + pEntity.getGroupTime());
			}

			if (photo.isVideo())
			{
				videoList.add(photo);

				uploadTasks.add(new PathQualityCouple(
						ThumbGenerator.getPreviewFilePath(photo.getUri()),
						qualityType,
						pEntity.getGroupTime(), pEntity.getGroupName(), 2, photo.getUri()));
			}
			else
			{
				uploadTasks.add(new PathQualityCouple(photo.getUri(), qualityType,
						pEntity.getGroupTime(), pEntity.getGroupName()));
			}

			// The uri stays in mWaitingList until addPlaceHolder handles it, so getAllTaskPath
			// already reports it during this window.
			mWaitingList.add(photo.getUri());
		}

		Logger.e(TAG, "doBackupTasksNum:" + uploadTasks.size() + " thread id: " + Thread.currentThread().getId());
		// Runs before covers exist: addPlaceHolder checks the video file instead, and
		// getFirstWaitingImageTask skips covers whose file is still missing.
		uploadWithoutWifi(uploadTasks);

		Logger.e(TAG, "generate video thumb picture " + videoList.size());

		new Thread(
				new Runnable()
				{
					@Override
					public void run()
					{
						// A RuntimeException ends the loop, so videos after the failing one get no
						// cover in this run and onVideoCoverGenerate is not called.
						try
						{
							ArrayList<String> successList = new ArrayList<String>();
							for (Photo video : videoList)
							{
								// A failed cover reaches onUploadTaskError with the video uri,
								// which matches the mVideoTaskMap entry that addPlaceHolder
								// created.
								if (ThumbGenerator.createThumb(video) == null)
								{
									Logger.e(TAG, "create fail " + video.getUri());
									setVideoTaskError(video.getUri());
								}
								else
								{
									successList.add(video.getUri());
									Logger.e(TAG, "create succ " + video.getUri());
								}
							}

							// Only the list size is used there; the call restarts an idle queue so
							// covers skipped earlier can now be picked.
							onVideoCoverGenerate(successList);
						}
						catch (RuntimeException e)
						{
							Logger.e(TAG, "doBackupTasks fail: " + e.getMessage());
						}
					}
				}
		).start();
	}

	//wifi 备份
	public void upload(List uploadTasks)
	{
		Logger.e(TAG, "upload size " + uploadTasks.size());

		mTaskNum = mTaskMap.size() + uploadTasks.size();
		ArrayList<String> uploadList = addPlaceHolder(uploadTasks);
		mTaskNum += (uploadList.size() - uploadTasks.size());

		Logger.e(TAG, "upload add place holder done " + uploadList.size());

		initUploadTask(uploadList);
		Logger.e(TAG, "upload init upload task done ");

		mTaskNum = 0;
		initUploadService();
		Logger.e(TAG, "upload init upload service done ");

		// uploadList is an ArrayList, so this resolves to the private upload(ArrayList) overload,
		// not to this method.
		this.upload(uploadList);
		Logger.e(TAG, "upload exec upload task done ");
	}

	/**
	 * Replaces any video entry for the path with a task carrying the cover's album id, photo id
	 * and play url, then runs the usual checks; execUploadSingleTask prefers it because it now has
	 * an album id.
	 */
	public void uploadVideo(String uploadFilePath, String coverPath, String albumId, String photoId, String playUrl)
	{
		initVideoUploadTask(uploadFilePath, coverPath, albumId, photoId, playUrl);
		Logger.e(TAG, "upload init video upload task done ");

		initUploadService();
		Logger.e(TAG, "upload init video upload service done ");

		ArrayList<String> uploadVideoList = new ArrayList<String>();
		uploadVideoList.add(uploadFilePath);

		this.upload(uploadVideoList);
		Logger.e(TAG, "upload exec video upload task done ");
	}

	/**
	 * isAllowNotWifi is set only during the nested call, so the network check sees it there and
	 * later calls do not.
	 */
	public void uploadWithoutWifi(List uploadTasks)
	{
		Logger.e(TAG, "uploadWithoutWifi");

		isAllowNotWifi = true;
		this.upload(uploadTasks);
		isAllowNotWifi = false;
	}

	/**
	 * Re-queues existing BackupImageUploadTask objects, keeping only paths not already queued,
	 * with the same mTaskNum correction as upload(List); it checks no file existence and leaves
	 * mVideoTaskMap and mWaitingList untouched.
	 */
	public void uploadOnBatteryEnough(List uploadTasks)
	{
		mUploadOnlyBatteryEnoughCount++;

		Logger.e(TAG, "upload size " + uploadTasks.size() + " , count " + mUploadOnlyBatteryEnoughCount);

		mTaskNum = mTaskMap.size() + uploadTasks.size();
		ArrayList<String> uploadList = new ArrayList<String>();

		for (Object o : uploadTasks)
		{
			BackupImageUploadTask task = (BackupImageUploadTask) o;

			String originalPath = task.getOriginalPath();
			if (!mTaskMap.containsKey(originalPath))
			{
				uploadList.add(originalPath);
				mTaskMap.put(originalPath, task);
			}
		}

		mTaskNum += (uploadList.size() - uploadTasks.size());

		Logger.e(TAG, "upload add place holder done " + uploadList.size());

		initUploadTask(uploadList);
		Logger.e(TAG, "upload init upload task done ");

		mTaskNum = 0;
		initUploadService();
		Logger.e(TAG, "upload init upload service done ");

		this.upload(uploadList);
		Logger.e(TAG, "upload exec upload task done ");

		// The count drops only after upload(ArrayList) has run its battery check.
		mUploadOnlyBatteryEnoughCount--;
	}

	/**
	 * Accepts a couple only if its path is non-empty, the file to check exists and the path is not
	 * already queued; other couples are logged and dropped. Type 1 checks the path itself, and any
	 * other type checks the video path. Every couple leaves mWaitingList whether accepted or not.
	 * Returns the accepted paths in request order.
	 */
	private ArrayList<String> addPlaceHolder(List uploadTasks)
	{
		ArrayList<String> successList = new ArrayList<String>();

		synchronized (mTaskMap.lock) {
			for (Object o : uploadTasks)
			{
				PathQualityCouple couple = (PathQualityCouple) o;
	
				String fileToCheck = (couple.type == 1) ? couple.path : couple.videoPath;
	
				if (!TextUtils.isEmpty(couple.path) && FileUtil.fileExists(fileToCheck) &&
					!mTaskMap.containsKey(couple.path))
				{
					successList.add(couple.path);
	
					BackupImageUploadTask newTask = new BackupImageUploadTask(
							couple.path,
							couple.backupQualityType,
							couple.eventTime,
							couple.eventName
					);
	
					//视频
					if (couple.type == 2)
					{
						// A video also gets an entry keyed by its video path that points back to
						// the cover path; its upload data is filled in later by
						// initVideoUploadTask.
						newTask.setVideoPath(couple.videoPath);
						BackupVideoUploadTask videoTask = new BackupVideoUploadTask();
						videoTask.setCoverPath(couple.path);
						mVideoTaskMap.put(couple.videoPath, videoTask);
					}
	
					mTaskMap.put(couple.path, newTask);
				}
				else
				{
					Logger.e(TAG, "add place holder fail " + couple.path);
				}
	
				mWaitingList.remove( couple.type == 2 ? couple.videoPath : couple.path );
			}
		}

		// Posted after the lock is released.
		EventBus.instance.post(new NamedEvent("backup"), 20484, Event.EventRank.NORMAL, null);

		return successList;
	}

	/**
	 * True when the login manager holds a LoginUserSig for the active account; both the upload
	 * check and isLogin require it.
	 */
	private boolean isUserSigAvailable()
	{
		AccountQuery query = new AccountQuery();
		query.accountId = AlbumLoginManager.getAccountManager().getActiveAccountId();
		query.accountClass = LoginUserSig.class.getName();

		return ((LoginUserSig) AlbumLoginManager.getLoginManager().get(query) != null);
	}

	/**
	 * Builds a fresh task from a stored one, copying path, upload type, event time and name. It
	 * sets the batch id, sets the batch size when multi-picture info exists, and for covers copies
	 * the video path and cover info. Callers put the result back under the same key.
	 */
	private BackupImageUploadTask createTask(BackupImageUploadTask uploadTask, long iBatchID, int iBatUploadNum)
	{
		Logger.e(TAG, "create task from path : " + uploadTask.getOriginalPath() + " " + uploadTask.iUploadType);

		BackupImageUploadTask task = new BackupImageUploadTask(uploadTask.getOriginalPath(),
					uploadTask.iUploadType, uploadTask.mEventTime, uploadTask.mEventName);

		task.init();

		task.iBatchID = iBatchID;
		if (task.mutliPicInfo != null)
		{
			task.mutliPicInfo.iBatUploadNum = iBatUploadNum;
		}

		// The callback routes service results back into this manager's progress, success and error
		// handlers.
		task.uploadTaskCallback = new BackupTaskCallback(this);

		if (uploadTask.mIsVideoCover)
		{
			task.setVideoPath(uploadTask.mVideoPath);
			task.setVideoCoverInfo(uploadTask.getAlbumId(), uploadTask.getPhotoId(), uploadTask.getPlayUrl());
		}

		return task;
	}

	/**
	 * Builds the video task from the file path, the cover path and the album id, photo id and play
	 * url the cover upload returned; the three ids are set again after init.
	 */
	private BackupVideoUploadTask createTask(String uploadFilePath, String coverPath, String albumId, String photoId,
			String playUrl)
	{
		Logger.e(TAG, "create video task from path : " + uploadFilePath);

		BackupVideoUploadTask vTask = new BackupVideoUploadTask();

		vTask.uploadTaskCallback = new BackupTaskCallback(this);
		vTask.uploadFilePath = uploadFilePath;
		vTask.setOriginalPath(uploadFilePath);
		vTask.setCoverInfo(coverPath, albumId, photoId, playUrl);
		vTask.init();

		vTask.setAlbumId(albumId);
		vTask.setPhotoId(photoId);
		vTask.setPlayUrl(playUrl);

		return vTask;
	}

	/**
	 * Replaces each listed placeholder with a service-ready task. All share one batch id (the
	 * current time) and one batch size (the list length), so 4 paths get the same id and a size of
	 * 4. Paths no longer in the map are dropped against a key snapshot, and the rest are persisted
	 * in one call.
	 */
	private void initUploadTask(ArrayList uploadList)
	{
		Global.getInstance().getProfiler("initUploadTask").start();
		long iCurrentTime = System.currentTimeMillis();
		int listSize = uploadList.size();
		List<BackupImageUploadTask> arrayListUploadTask = new ArrayList<BackupImageUploadTask>();

		for (Object o : uploadList)
		{
			String originalImagePath = (String) o;

			BackupImageUploadTask uploadTask = (BackupImageUploadTask) mTaskMap.get(originalImagePath);
			if (null != uploadTask)
			{
				BackupImageUploadTask tmpTask = createTask(uploadTask, iCurrentTime, listSize);
				mTaskMap.put(originalImagePath, tmpTask);
				arrayListUploadTask.add(tmpTask);
			}
		}
		ArrayList<String> taskKeys = mTaskMap.getKeyList();
		// The index steps back after each removal so the element that moved into its slot is not
		// skipped.
		for (int i = 0; i < arrayListUploadTask.size();i++)
		{
			if (!taskKeys.contains(arrayListUploadTask.get(i).getOriginalPath()))
			{
				arrayListUploadTask.remove(i);
				i--;
			}
		}
		//批量创建上传任务
		BackupDataHelper.getInstance().createUploadTask(arrayListUploadTask);
		Global.getInstance().getProfiler("initUploadTask").stop();
	}

	/**
	 * Under the video map's lock, any existing entry for the path is replaced by the new task.
	 */
	private void initVideoUploadTask(String uploadFilePath, String coverPath, String albumId,
									 String photoId, String playUrl)
	{
		Logger.e(TAG, "initVideoUploadTask " + uploadFilePath);

		Global.getInstance().getProfiler("initUploadTask").start();
		synchronized (mVideoTaskMap.lock)
		{
			BackupVideoUploadTask uploadTask = createTask(uploadFilePath, coverPath, albumId, photoId, playUrl);
			if (mVideoTaskMap.containsKey(uploadFilePath))
			{
				mVideoTaskMap.remove(uploadFilePath);
			}

			mVideoTaskMap.put(uploadFilePath, uploadTask);
		}
		Global.getInstance().getProfiler("initUploadTask").stop();
	}

	/**
	 * Gate for starting uploads. A low battery blocks only while uploadOnBatteryEnough is running.
	 * When allowed, it does not upload the listed paths directly but starts whichever waiting task
	 * comes first; when blocked, the listed tasks are paused and the notification shows the paused
	 * state.
	 */
	private void upload(ArrayList uploadList)
	{
        boolean uploadTaskAllowInPower = true;
        if(!BatteryLevelManager.isBatteryOk(BusinessBaseApplication.getAppContext())) {
            if (mUploadOnlyBatteryEnoughCount >= 1) {
                uploadTaskAllowInPower = false;
            }
        }

		// Non-wifi networks are accepted only while isAllowNotWifi is set and the cloud settings
		// allow it (upload over any network, or cloud tasks without Wi-Fi), and a login signature
		// must exist.
		AppSettings settings = AppSettings.getInstance();
		boolean settingsAllowNotWifi = settings.getUploadNetworkEnvironment() == 1 || settings.isExecCloudTaskNoWifi();
		// Example: when WifiUtil reports no network, this is true only if isAllowNotWifi is set,
		// the settings allow it, NetworkInfo2 is available and a signature exists.
		boolean uploadTaskAllowInNetwork = NetworkInfo2.isAvailable()
				&& (WifiUtil.isNetworkAvailable() || isAllowNotWifi && settingsAllowNotWifi) && isUserSigAvailable();

		if (uploadTaskAllowInNetwork && uploadTaskAllowInPower)
		{
			updateNotification(false);
			execUploadSingleTask();
		}
		else
		{
			Logger.e(TAG, "upload auto pause");
			synchronized(mTaskMap.lock) {
				for (Object o : uploadList)
				{
					String path = (String) o;
					BackupImageUploadTask uploadTask = (BackupImageUploadTask) mTaskMap.get(path);
					if (uploadTask != null)
					{
						uploadTask.setState(ITask.TaskState.STATE_PAUSE);
					}
				}
			}
			updateNotification(true);
		}
	}

	/**
	 * Starts the queue only when it is idle and tasks remain, since covers without a file were
	 * skipped until now.
	 */
	public void onVideoCoverGenerate(List coverList)
	{
		Logger.e(TAG, "video cover is OK: " + coverList.size());

		if (!mIsUploading && getTaskKeys().size() > 0)
		{
			execUploadSingleTask();
		}
	}

	/**
	 * Starts at most one upload. A video whose cover is already uploaded (it has an album id) goes
	 * first; otherwise the first waiting image or cover task runs. A waiting cover task that
	 * already has an album id instead starts its video through uploadVideo, which comes back here
	 * and picks that video.
	 */
	final void execUploadSingleTask()
	{
		Logger.e(TAG, "execUploadSingleTask");

		if (mIsUploading)
		{
			Logger.e(TAG, "mIsUploading: true, uploading skip");
			return;
		}

		//优先上传视频
		BackupVideoUploadTask vTask = getFirstWaitingVideoTask();

		// getFirstWaitingVideoTask may return a task without an album id; such a task is not
		// uploaded here and control falls to the image branch.
		if (vTask == null || TextUtils.isEmpty(vTask.getAlbumId()))
		{
			Logger.e(TAG, "vTask is null? " + (vTask == null));

			BackupImageUploadTask task = getFirstWaitingImageTask();
			if (task != null)
			{
				Logger.e(TAG, "upload image " + task.getOriginalPath() + " " + task.mEventTime + " , md5 " + task.getMD5());

				// Marked in progress before upload so getFirstWaitingImageTask skips it, including
				// on the re-entrant call through uploadVideo.
				task.setState(ITask.TaskState.STATE_PROGRESS);

				task.refreshMd5ByFile();
				// An empty album id means a plain image or a cover not yet uploaded, so the task
				// itself goes to the service.
				if (TextUtils.isEmpty(task.getAlbumId()))
				{
					// 文件不存在时重新创建任务
					if (!task.isFileExists())
					{
						// When isFileExists reports false, the task is rebuilt with the same batch
						// id and size (1 without multi-picture info) and replaces the map entry
						// before it is sent.
						task = createTask(task,
								task.iBatchID,
								task.mutliPicInfo == null ? 1 : task.mutliPicInfo.iBatUploadNum);
						task.setState(ITask.TaskState.STATE_PROGRESS);

						mTaskMap.replace(task.getOriginalPath(), task);
					}

					// Set before the service call so another call returns early.
					mIsUploading = true;
					mUploadService.upload(task);
				}
				else
				{
					uploadVideo(task.mVideoPath, task.getOriginalPath(),
								task.getAlbumId(), task.getPhotoId(), task.getPlayUrl());
				}
			}
			else
			{
				Logger.e(TAG, "no task to upload");
			}
		}
		else
		{
			Logger.e(TAG, "upload video " + vTask.uploadFilePath);
			mIsUploading = true;

			vTask.setState(ITask.TaskState.STATE_PROGRESS);
			mUploadService.upload(vTask);
		}
	}

	/**
	 * Scans tasks in map order, skipping covers whose file is missing, and returns the first in
	 * the wait state, or null.
	 */
	private BackupImageUploadTask getFirstWaitingImageTask()
	{
		BackupImageUploadTask task = null;

		List list = getTaskList();

		for (Object obj : list)
		{
			BackupImageUploadTask tmp = (BackupImageUploadTask) obj;

			if (tmp.isVideoCover() && !FileUtil.fileExists(tmp.getOriginalPath()))
			{
				Logger.e(TAG, "skip video cover for cover not exist " + mUploadOnlyBatteryEnoughCount);
				// In battery-only mode a missing cover fails both the cover path and the video
				// path; otherwise it is only skipped and stays queued until the cover appears.
				if (mUploadOnlyBatteryEnoughCount > 0)
				{
					setVideoTaskError(tmp.getOriginalPath());
					setVideoTaskError(tmp.getVideoPath());
				}

				continue;
			}
			if (tmp.getState() == ITask.TaskState.STATE_WAIT)
			{
				task = tmp;
				break;
			}
		}

		return task;
	}

	/**
	 * Returns the first waiting video task that has an album id, or else the first waiting one
	 * without. Example: waiting A (no id) then B (with id) gives B; A alone gives A.
	 */
	private BackupVideoUploadTask getFirstWaitingVideoTask()
	{
		BackupVideoUploadTask task = null;

		List<BackupVideoUploadTask> list = mVideoTaskMap.getFixValues();

		BackupVideoUploadTask vtask = null;
		for (BackupVideoUploadTask tmp : list)
		{
			if (tmp.getState() == ITask.TaskState.STATE_WAIT)
			{
				if (TextUtils.isEmpty(tmp.getAlbumId()))
				{
					if (vtask == null)
					{
						vtask = tmp;
					}
				}
				else
				{
					vtask = tmp;
					break;
				}
			}
		}
		task = vtask;

		return task;
	}

	/**
	 * Pauses the service, marks every image and cover task paused and cancels it, then updates the
	 * notification and posts the pause event; video map entries keep their state.
	 */
	public void pauseAll()
	{
		Logger.e(TAG, "pause all");

		mIsUploading = false;
		mIsAllPause = true;
		setBackgroundMode(false);

		mUploadService.pauseAllTask();

		Collection values = mTaskMap.values();

		for (Object value : values)
		{
			BackupImageUploadTask task = (BackupImageUploadTask)value;
			if (task.getState() != ITask.TaskState.STATE_PAUSE)
			{
				task.setState(ITask.TaskState.STATE_PAUSE);
			}

			mUploadService.cancel(task);
		}

		updateNotification(true);
		sendPauseAllBroadcast();
	}

	/**
	 * Pauses cover tasks and every video task while plain images keep their state. mIsAllPause
	 * becomes true only when no mTaskMap task is left unpaused, and only then is background mode
	 * turned off. Clearing mIsUploading lets execUploadSingleTask start again later.
	 */
	public void pauseAllVideo()
	{
		Logger.e(TAG, "pause all video task");

		mIsUploading = false;
		mUploadService.pauseAllTask();

		boolean isAllPause = true;
		Collection<BackupImageUploadTask> taskList = mTaskMap.values();

		for (BackupImageUploadTask task : taskList)
		{
			ITask.TaskState state = task.getState();

			if (task.isVideoCover() && state != ITask.TaskState.STATE_PAUSE)
			{
				task.setState(ITask.TaskState.STATE_PAUSE);
			}

			if (task.getState() != ITask.TaskState.STATE_PAUSE)
			{
				isAllPause = false;
			}
		}

		Collection<BackupVideoUploadTask> vtaskList = mVideoTaskMap.values();
		for (BackupVideoUploadTask vtask : vtaskList)
		{
			if (vtask.getState() != ITask.TaskState.STATE_PAUSE)
			{
				vtask.setState(ITask.TaskState.STATE_PAUSE);
			}
		}

		mIsAllPause = isAllPause;
		if (isAllPause)
		{
			setBackgroundMode(false);
		}
		updateNotification(isAllPause);
		sendPauseAllVideoBroadcast();
	}

	/**
	 * Counterpart of pauseAllVideo for non-cover tasks; video map entries are not touched.
	 */
	public void pauseAllImage()
	{
		Logger.e(TAG, "pause all image task");

		mIsUploading = false;
		mUploadService.pauseAllTask();

		boolean isAllPause = true;
		Collection<BackupImageUploadTask> taskList = mTaskMap.values();

		for (BackupImageUploadTask task : taskList)
		{
			ITask.TaskState state = task.getState();
			if (!task.isVideoCover() && state != ITask.TaskState.STATE_PAUSE)
			{
				task.setState(ITask.TaskState.STATE_PAUSE);
			}

			if (task.getState() != ITask.TaskState.STATE_PAUSE)
			{
				isAllPause = false;
			}
		}

		mIsAllPause = isAllPause;
		if (isAllPause)
		{
			setBackgroundMode(false);
		}
		updateNotification(isAllPause);
		sendPauseAllImageBroadcast();
	}

	public boolean isAllTaskPause()
	{
		return mIsAllPause;
	}

	/**
	 * mIsUploading is cleared only when the service reports the cancel succeeded, so a task that
	 * could not be cancelled keeps the queue blocked until its callback arrives.
	 */
	private void cancelFromService(AbstractUploadTask task)
	{
		Logger.e(TAG, "cancelFromService " );

		if (mUploadService.cancel(task) == true)
		{
			mIsUploading = false;
			Logger.e(TAG, "cancelFromService " + mIsUploading );
		}
	}

	/**
	 * Accepts an image or cover path, or a video path, which is redirected to its cover path.
	 * Cancelling a cover also cancels and drops its video and deletes the cover from the cloud.
	 * Afterwards the next task starts, and if none remain, completion is reported without the
	 * success toast.
	 */
	public void cancel(String path)
	{
		Logger.e(TAG, "cancel " + path);

		if (mTaskMap.containsKey(path))
		{
			BackupImageUploadTask task = (BackupImageUploadTask)mTaskMap.get(path);
			if (task.mIsVideoCover)
			{
				cancelFromService((AbstractUploadTask)mVideoTaskMap.get(task.mVideoPath));
				mVideoTaskMap.remove(task.mVideoPath);

				deleteVideoCover(task);
			}

			cancelFromService(task);

			mTaskMap.remove(path);
			BackupDataHelper.getInstance().removeUploadTask(path);

			//开始下一个任务
			execUploadSingleTask();
			checkTaskLeft(false);
		}
		else if (mVideoTaskMap.containsKey(path))
		{
			BackupVideoUploadTask vtask = (BackupVideoUploadTask) mVideoTaskMap.get(path);
			cancel(vtask.getCoverPath());
		}
	}

	/**
	 * A null list is ignored; each path goes through cancel(String), so the next task is started
	 * after each one.
	 */
	public void cancel(List pathList)
	{
		if (pathList != null)
		{
			for (Object obj : pathList)
            {
                String path = (String)obj;
                cancel(path);
            }
        }
	}

	/**
	 * Covers with an album id have already been uploaded, so they are deleted from the cloud
	 * before both maps and the stored tasks are cleared.
	 */
	public void cancelAll()
	{
		Logger.e(TAG, "cancel all");

		List<BackupImageUploadTask> imageTasklist = getTaskList();
		for (BackupImageUploadTask task : imageTasklist)
		{
			if (task.isVideoCover() && !TextUtils.isEmpty(task.getAlbumId()))
			{
				deleteVideoCover(task);
			}
		}

		mIsUploading = false;
		mUploadService.pauseAllTask();

		mTaskMap.clear();
		mVideoTaskMap.clear();

		BackupDataHelper.getInstance().removeAllUploadTask();
		checkTaskLeft(false);

		EventBus.instance.post(new NamedEvent("backup"), 20487, Event.EventRank.NORMAL, null);
	}

	/**
	 * Asks the cloud to delete the cover by photo id, passing a photo-id-to-md5 map, the album id
	 * and the event time as a string; the outcome is only logged.
	 */
	final void deleteVideoCover(BackupImageUploadTask task)
	{
		Logger.e(TAG, "deleteVideoCover " + task.getOriginalPath());

		Map map = new HashMap();
		map.put(task.getPhotoId(), task.getMD5());

		List<String> md5list = new ArrayList<String>();
		md5list.add(task.getPhotoId());
		String albumId = task.getAlbumId();
		String groupTime = Long.toString(task.mEventTime);

		CloudHelper.deleteCloudPhotos(map, albumId, groupTime, md5list, new TransferCallback<ResponseData>()
		{
			@Override
			public void onSuccess(ResponseData resp)
			{
				Logger.e(TAG, "deleteVideoCover success");
			}

			@Override
			public void onFail(FailData data)
			{
				Logger.e(TAG, "deleteVideoCover fail ");
			}
		});
	}

	/**
	 * Needs login, network and a signature; otherwise nothing changes. Every queued task is
	 * rebuilt with a new shared batch id and the task count as batch size, so the old objects and
	 * their state are discarded. Then the first waiting task starts.
	 */
	public void continueAll()
	{
		Logger.e(TAG, "continue all");

		if (!isLogin())
		{
			Logger.e(TAG, "continue fail " + AlbumLoginManager.getInstance().getCurrentUid());
			return;
		}

		mIsAllPause = false;
		setBackgroundMode(true);

		long iCurrentTime = System.currentTimeMillis();
		// While a batch is being prepared this is mTaskNum rather than the map size.
		int listSize = getTaskSize();

		Iterator<BackupImageUploadTask> iterator = getTaskList().iterator();
		while (iterator.hasNext())
		{
			BackupImageUploadTask uploadTask = iterator.next();
			String originalImagePath = uploadTask.getOriginalPath();

			uploadTask = createTask(uploadTask, iCurrentTime, listSize);
			mTaskMap.replace(originalImagePath, uploadTask);

			Logger.e(TAG, "replace task " + originalImagePath);
		}

		//开始下一个任务
		execUploadSingleTask();
		updateNotification(false);
		sendContinueAllBroadcast();
	}

	/**
	 * Rebuilds one queued task as a batch of its own and restarts the queue; it is ignored when
	 * not logged in or when the path is unknown.
	 */
	public void retry(String path)
	{
		Logger.e(TAG, "retry " + path);

		if (isLogin() && mTaskMap.containsKey(path))
		{
			BackupImageUploadTask uploadTask = (BackupImageUploadTask) mTaskMap.get(path);
			uploadTask = createTask(uploadTask, System.currentTimeMillis(), 1);
			mTaskMap.replace(path, uploadTask);

			execUploadSingleTask();
		}
	}

	/**
	 * Stores the pause flag now but builds the text later on the main thread from the count and
	 * flag at that moment. Example: 5 tasks while paused gives 备份中 剩余5张（已暂停）; zero tasks hides the
	 * notification.
	 */
	private void updateNotification(boolean isAllPause)
	{
		this.mIsAllPause = isAllPause;

		mHandler.post(
				new Runnable()
				{
					@Override
					public void run()
					{
						int taskSize = getTaskSize();

						if (taskSize > 0)
						{
							String text = "备份中 剩余" + taskSize + "张" + ((mIsAllPause) ? "（已暂停）" : "");
							mBackupNotification.updateText(text);
						}
						else
						{
							hideNotification();
						}
					}
				}
		);
	}

	final void hideNotification()
	{
		mBackupNotification.cancel();
	}

	public boolean hasUploadTask()
	{
		return mTaskMap.size() > 0;
	}

	/**
	 * With no tasks left, reports completion and, when called for a success with at least one real
	 * upload, shows the toast. The counter is still above zero here because sendTaskAllSuccess
	 * resets it only after its delay.
	 */
	private void checkTaskLeft(boolean isSuccess)
	{
		if (getTaskSize() < 1)
		{
			sendTaskAllSuccess();

			//本次有上传成功时发送所有任务完成的Toast
			if (isSuccess && mRealSuccessNum > 0)
			{
				mHandler.post(
						new Runnable()
						{
							@Override
							public void run()
							{
								Toast.makeText(BusinessBaseApplication.getAppContext(), "备份已完成", Toast.LENGTH_SHORT).show();
							}
						}
				);
			}
		}

		updateNotification(mIsAllPause);
	}

	/**
	 * Login alone is not enough: network and a stored signature are required too.
	 */
	private boolean isLogin()
	{
		return AlbumLoginManager.getInstance().isLogin() && NetworkInfo2.isAvailable() && isUserSigAvailable();
	}

	public List getTaskList()
	{
		synchronized (mTaskMap.lock) {
			return mTaskMap.getFixValues();
		}
	}

	public List getTaskKeys()
	{
		synchronized (mTaskMap.lock) {
			return mTaskMap.getKeyList();
		}
	}

	/**
	 * Returns mTaskNum while a batch is being prepared, so the count already includes tasks not
	 * yet in the map; otherwise the map size read under its lock.
	 */
	public int getTaskSize()
	{
		int size = 0;

		if (mTaskNum > 0)
		{
			size = mTaskNum;
			return size;
		}

		synchronized (mTaskMap.lock) {
			size = mTaskMap.size();
		}

		return size;
	}

	/**
	 * Union of queued task paths, waiting uris and video paths with duplicates removed; the
	 * HashSet does not keep their order.
	 */
	public List getAllTaskPath()
	{
		List list = new ArrayList();
		list.addAll(getTaskKeys());
		list.addAll(mWaitingList);

		list.addAll(mVideoTaskMap.getKeyList());

		Set set = new HashSet();
		set.addAll(list);

		list.clear();
		list.addAll(set);

		return list;
	}

	private void sendSuccessBroadcast(String path)
	{
		sendSingleTaskSuccBroadcast(path);
	}

	/**
	 * For video work the path is the cover path, so listeners see one entry per video.
	 */
	private void sendUpdateBroadcast(String path, long total, long current)
	{
		Intent intent = new Intent();
		intent.setAction(BROADCAST_UPDATE);
		intent.putExtra(INTENT_PATH, path);
		intent.putExtra(INTENT_CURR, current);
		intent.putExtra(INTENT_TOTAL, total);

		sendLocalBroadcast(intent);
	}

	private void sendErrorBroadcast(String path, int errorCode, String errorMsg)
	{
		Intent intent = new Intent();
		intent.setAction(BROADCAST_ERROR);
		intent.putExtra(INTENT_PATH, path);
		intent.putExtra(INTENT_ERROR_CODE, errorCode);
		intent.putExtra(INTENT_ERROR_MSG, errorMsg);

		sendLocalBroadcast(intent);
	}

	private void sendPauseAllBroadcast()
	{
		EventBus.instance.post(new NamedEvent("backup"), 20496, Event.EventRank.NORMAL, null);
		CloudHelper.flushMovingMd5Query();
	}

	private void sendPauseAllImageBroadcast()
	{
		Intent intent = new Intent();
		intent.setAction(BROADCAST_ALL_IMAGE_PAUSE);

		sendLocalBroadcast(intent);
	}

	private void sendPauseAllVideoBroadcast()
	{
		Intent intent = new Intent();
		intent.setAction(BROADCAST_ALL_VIDEO_PAUSE);

		sendLocalBroadcast(intent);
	}

	private void sendContinueAllBroadcast()
	{
		EventBus.instance.post(new NamedEvent("backup"), 20497, Event.EventRank.NORMAL, null);
	}

	/**
	 * Local broadcasts reach only receivers in this app's process.
	 */
	private void sendLocalBroadcast(Intent intent)
	{
		LocalBroadcastManager.getInstance(BusinessBaseApplication.getApplication()).sendBroadcast(intent);
	}

	/**
	 * Both limit messages use the same event code with a text map; only the text differs.
	 */
	private void sendPhotoLimitBroadcast()
	{
		Map map = new HashMap();
		map.put("TEXT", "您可备份的照片张数已达上限");
		map.put("SUB_TEXT", "");

		EventBus.instance.post(new NamedEvent("backup"), 20582, Event.EventRank.NORMAL, map);
	}

	private void sendVideoLimitBroadcast()
	{
		Map map = new HashMap();
		map.put("TEXT", "非黄钻用户单月可备份的视频个数已达上限");
		map.put("SUB_TEXT", "");

		EventBus.instance.post(new NamedEvent("backup"), 20582, Event.EventRank.NORMAL, map);
	}

	/**
	 * If something was uploaded, a new thread waits 2 seconds, resets the counter and refreshes
	 * the cloud event and md5 lists; an interrupted sleep is ignored and the refresh still runs.
	 * The md5 flush runs on every call.
	 */
	private void sendTaskAllSuccess()
	{
		if (mRealSuccessNum > 0)
		{
			new Thread(
					new Runnable()
					{
						@Override
						public void run()
						{
							// 延迟后刷新云端数据
							try
							{
								Thread.sleep(2000);
							}
							catch (InterruptedException e)
							{
							}

							mRealSuccessNum = 0;

							CloudHelper.refreshEventList();
							CloudHelper.refreshMd5List();
						}
					}
			).start();
		}

		CloudHelper.flushMovingMd5Query();
	}

	/**
	 * Updates the cloud cache off the caller's thread with a one-element list holding the path,
	 * then posts the success event carrying the path.
	 */
	private void sendSingleTaskSuccBroadcast(final String path)
	{
		ThreadManager.getInstance().submit(
				new ThreadTask()
				{
					@Override
					public Object run(ThreadContext threadContext)
					{
						List localMd5List = new ArrayList(1);
						localMd5List.add(path);
						CloudCache.updateCacheMd5s(localMd5List);

						return null;
					}
				}
		);

		EventBus.instance.post(new NamedEvent("backup"), 20480, Event.EventRank.NORMAL, path);
	}

	/**
	 * Reports one combined figure per video, keyed by the cover path, by adding sizes from the
	 * other file.
	 */
	final void onUploadTaskProgress(String path, long total, long current)
	{
		BackupImageUploadTask task = null;
		String key = path;

		long offsetCurrent = 0;
		long offsetTotal = 0;

		if (mTaskMap.containsKey(path))
		{
			task = (BackupImageUploadTask) mTaskMap.get(path);

			// 视频封面任务的总大小加上视频文件大小
			if (task.mIsVideoCover)
			{
				File vfile = new File(task.mVideoPath);

				offsetCurrent= 0;
				// Example: a 200,000-byte cover at 50,000 bytes with a 10,000,000-byte video is
				// reported as 50,000 of 10,200,000.
				offsetTotal = vfile.length();
			}
		}
		else if (mVideoTaskMap.containsKey(path))
		{
			BackupVideoUploadTask vtask = (BackupVideoUploadTask) mVideoTaskMap.get(path);
			key = vtask.getCoverPath();

			task = (BackupImageUploadTask) mTaskMap.get(key);

			File ifile = new File(key);

			// Example: that video at 4,000,000 bytes counts the cover as done, giving 4,200,000 of
			// 10,200,000.
			offsetCurrent = ifile.length();
			offsetTotal = ifile.length();
		}

		if (task != null)
		{
			if (task.getState() == ITask.TaskState.STATE_WAIT)
			{
				task.setState(ITask.TaskState.STATE_PROGRESS);
			}

			sendUpdateBroadcast(key, total + offsetTotal, current + offsetCurrent);
			flushProgressChanged(key, current + offsetCurrent, total + offsetTotal);
		}
	}

	/**
	 * A cover with valid cover info starts its video upload and is persisted with that info while
	 * it stays in the map until the video finishes. Any other task is removed and its backup state
	 * updated; a cover lacking valid info first drops its video entry. A finished video removes
	 * both entries and reports success for both paths.
	 */
	final void onUploadTaskSucceed(String path)
	{
		if (mTaskMap.containsKey(path))
		{
			BackupImageUploadTask task = (BackupImageUploadTask) mTaskMap.get(path);

			if (task.mIsVideoCover && task.isVideoCoverValid())
			{
				Logger.e(TAG, "on video image upload succeed " + task.getOriginalPath());

				uploadVideo(task.mVideoPath, path, task.getAlbumId(), task.getPhotoId(), task.getPlayUrl());
				BackupDataHelper.getInstance().createUploadTask(task);
			}
			else
			{
				if (task.mIsVideoCover)
				{
					Logger.e(TAG, "video cover upload skip, so remove video task " + task.mVideoPath);

					mVideoTaskMap.remove(task.mVideoPath);
				}

				mTaskMap.remove(path);
				BackupDataHelper.getInstance().removeUploadTask(path);
				BackupDataHelper.getInstance().updateBackupState(path);

				sendSuccessBroadcast(path);
				checkTaskLeft(true);
			}

			// Counted only for paths in the image map; video completions are not reported here.
			StatReporter.report("stats.example", "cgi_cloud_upload_photo", 1, 0, 1000, 1);
		}
		else if (mVideoTaskMap.containsKey(path))
		{
			Logger.e(TAG, "onVideoUploadSucceed ");
			BackupVideoUploadTask vtask = (BackupVideoUploadTask) mVideoTaskMap.get(path);

			String coverPath = vtask.getCoverPath();
			mTaskMap.remove(coverPath);
			mVideoTaskMap.remove(path);
			BackupDataHelper.getInstance().removeUploadTask(coverPath);
			BackupDataHelper.getInstance().updateBackupState(coverPath);

			sendSuccessBroadcast(coverPath);
			sendSingleTaskSuccBroadcast(path);

			checkTaskLeft(true);
		}
	}

	/**
	 * -123 matches no case in onUploadTaskError, so it ends as an error broadcast.
	 */
	public void setVideoTaskError(String path)
	{
		Logger.e(TAG, "setVideoTaskError " + path);
		onUploadTaskError(path, -123, "视频封面生成失败");
	}

	/**
	 * Unknown paths are ignored. The failing task, and for a video also its cover, is set to the
	 * error state before the code is handled. The md5 for duplicates comes from the cover's
	 * video_md5 extra or the image's own md5; a video path leaves it empty.
	 */
	final void onUploadTaskError(String path, int errorCode, String errorMsg)
	{
		if (mTaskMap.containsKey(path) || mVideoTaskMap.containsKey(path))
		{
			String md5 = "";

			if (mTaskMap.containsKey(path))
			{
				((BackupImageUploadTask) mTaskMap.get(path)).setState(ITask.TaskState.STATE_ERROR);
				if (((BackupImageUploadTask) mTaskMap.get(path)).isVideoCover())
				{
					md5 = ((BackupImageUploadTask) mTaskMap.get(path)).mapExt.get("video_md5");
				}
				else
				{
					md5 = ((BackupImageUploadTask) mTaskMap.get(path)).getMD5();
				}
			}
			else if (mVideoTaskMap.containsKey(path))
			{
				((BackupVideoUploadTask) mVideoTaskMap.get(path)).setState(ITask.TaskState.STATE_ERROR);
				String coverPath = ((BackupVideoUploadTask) mVideoTaskMap.get(path)).getCoverPath();
				if (!TextUtils.isEmpty(coverPath) && mTaskMap.get(coverPath) != null)
				{
					((BackupImageUploadTask) mTaskMap.get(coverPath)).setState(ITask.TaskState.STATE_ERROR);
				}
			}

			switch (errorCode)
			{
				case ERR_REPEAT_BACKUP:

					// 重复备份：按md5把云端照片移到当前事件，并按成功处理
					GlobalConstants.isUploadRepeat = true;
					// For a video path this is null, so no cloud move happens and the video path
					// itself is passed on as a success.
					BackupImageUploadTask repeatTask = (BackupImageUploadTask)(mTaskMap.get(path));

					if (!TextUtils.isEmpty(md5) && repeatTask != null)
					{
						long repeatTime = repeatTask.mEventTime;
						String repeatGroupName = repeatTask.mEventName;
						CloudHelper.moveEventFromMd5(md5, repeatTime, repeatGroupName);
					}

					String tmpPath = (repeatTask != null) ? getTaskOriginalPath(repeatTask) : path;
					// Handling the duplicate as a success removes the task and reports it as
					// backed up.
					onUploadTaskSucceed(tmpPath);
					break;
				case ERR_CAPACITY_LIMIT:
					// Only a path that is a cover task in the map pauses videos; any other path,
					// including a video file path, pauses images.
					if (!mTaskMap.containsKey(path) || !((BackupImageUploadTask)mTaskMap.get(path)).isVideoCover())
					{
						pauseAllImage();
						sendPhotoLimitBroadcast();
					}
					else
					{
						// 暂停所有的视频上传
						pauseAllVideo();
						sendVideoLimitBroadcast();
					}
					break;
				case ERR_PASSWORD_CHANGED: // 密码改变
					// Everything is paused first; the message is shown and broadcast, and an
					// active login is then redone.
					this.pauseAll();

					ToastUtils.show(2000, mContext, errorMsg);
					this.sendErrorBroadcast(path, errorCode, errorMsg);

					// 密码改变，即重新登录
					if (AlbumLoginManager.getInstance().isLogin())
					{
						AlbumLoginManager.getInstance().logout();
						AlbumLoginManager.getInstance().login();
					}

					break;
				// Both codes go through the success handler, which removes the task, updates
				// backup state and sends the success broadcasts.
				case ERR_FILE_NOT_EXSIT:
				case ERR_FILE_NOT_EXSIT_2:
					// 文件已被删除，按成功处理以移除任务
					onUploadTaskSucceed(path);
					Logger.e(TAG, "file not exist " + path);
				break;

				default:
					sendErrorBroadcast(path, errorCode, errorMsg);
					break;
			}

			// Reported for every error on a known path, including those handled as success.
			StatReporter.report("stats.example", "cgi_cloud_upload_photo", 2, errorCode, 1000, 1);
		}
	}

	/**
	 * Task types other than the two backup classes give an empty path.
	 */
	final String getTaskOriginalPath(AbstractUploadTask task)
	{
		String path = "";
		if (task instanceof BackupImageUploadTask)
		{
			path = ((BackupImageUploadTask) task).getOriginalPath();
		}
		else if (task instanceof BackupVideoUploadTask)
		{
			path = ((BackupVideoUploadTask) task).getOriginalPath();
		}

		return path;
	}

	private void flushProgressChanged(String path, long current, long total)
	{
		if (mUploadListener != null)
		{
			mUploadListener.onUploadProgressChanged(path, current, total);
		}
	}

	/**
	 * Holds one listener; a new one replaces the old, and null stops progress callbacks.
	 */
	public void setProgressChangedListener(onProgressChangedListener listener)
	{
		mUploadListener = listener;
	}

	public interface onProgressChangedListener
	{
		void onUploadProgressChanged(String path, long current, long total);
	}

	/**
	 * Receives service results for a task and passes them to the manager; each success or error
	 * clears mIsUploading and starts the next task.
	 */
	private class BackupTaskCallback implements IUploadTaskCallback
	{
		private final UploadManager uploadManager;

		BackupTaskCallback(UploadManager manager)
		{
			uploadManager = manager;
		}

		@Override
		public void onUploadProgress(AbstractUploadTask task, long totalSize, long currentSize)
		{
			uploadManager.onUploadTaskProgress(uploadManager.getTaskOriginalPath(task), totalSize, currentSize);
		}

		@Override
		public void onUploadSucceed(AbstractUploadTask task, Object obj)
		{
			// Cleared first so the execUploadSingleTask call at the end is not skipped.
			uploadManager.mIsUploading = false;

			String path = uploadManager.getTaskOriginalPath(task);
			Logger.i(TAG, "onUploadSucceed " + path);

			if (task instanceof BackupImageUploadTask)
			{
				if (((BackupImageUploadTask) task).mIsVideoCover)
				{
					// For a cover, the result's album id, photo id and URL are stored on the task;
					// onUploadTaskSucceed checks them before starting the video.
					ImageUploadResult result = (ImageUploadResult) obj;
					Logger.i(TAG, "album id " + result.sAlbumID
							+ " , photo id " + result.sPhotoID
							+ " , url " + result.sBURL);

					((BackupImageUploadTask)task).setVideoCoverInfo(result.sAlbumID, result.sPhotoID, result.sBURL);
				}
			}

			uploadManager.mRealSuccessNum++;
			uploadManager.onUploadTaskSucceed(path);
			uploadManager.execUploadSingleTask();

		}

		@Override
		public void onUploadError(AbstractUploadTask task, int errorCode, String errorMsg)
		{
			uploadManager.mIsUploading = false;

			String path = uploadManager.getTaskOriginalPath(task);
			Logger.i(TAG, "onUploadError " + path + " " + errorCode + " " + errorMsg);
			uploadManager.onUploadTaskError(path, errorCode, errorMsg);

			// When a video fails and its cover task is still mapped, the uploaded cover is deleted
			// from the cloud.
			if (task instanceof BackupVideoUploadTask)
			{
				BackupImageUploadTask coverTask = (BackupImageUploadTask)uploadManager.mTaskMap.get(
						((BackupVideoUploadTask) task).getCoverPath());

				if (coverTask != null)
				{
					uploadManager.deleteVideoCover(coverTask);
				}
			}

			// The next task starts on a new thread rather than inside the error callback.
			new Thread(
					new Runnable()
					{
						@Override
						public void run()
						{
							uploadManager.execUploadSingleTask();
						}
					}
			).start();
		}

		@Override
		public void onUploadStateChange(AbstractUploadTask task, int newState)
		{
			Logger.i(TAG, "onUploadStateChange " + newState);
		}
	}
}
