/*
 * Keeps the app's photo database and in-memory photo list in step with the device's media store
 * and a file-system scan, and reports each change to the rest of the app through EventBus. A
 * single shared instance holds all scan state. startScanTask first runs processPhotosInMedia
 * against the media store, then starts an asynchronous directory scan whose end callback runs
 * PhotoScanner.processScanTask to handle new, changed, deleted and hidden-album photos.
 * createInitialData builds the database on first launch from grouped PhotosEntity lists, and
 * onAllDataCreatedFromMediaFinish records that this finished and starts a scan if none has
 * completed yet. Photos that a DirectoryFilter marks as low quality collect in the two
 * notInTimeLine lists until processNotDisplayInTimeLine stores them, and needUpdateAlbum gathers
 * requests across steps until updateAlbums refreshes album data once.
 */
package com.tencent.albummanage.business.database;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;

import com.android.gallery3d.app.Log;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.backup.CloudBackUpHelper;
import com.tencent.albummanage.business.black.BlackAlbumHelper;
import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.favorite.FavoriteHelper;
import com.tencent.albummanage.business.filter.DirectoryFilter;
import com.tencent.albummanage.business.filter.PhotoFilter;
import com.tencent.albummanage.business.photo.DataSortor;
import com.tencent.albummanage.business.photo.MediaContentProvider;
import com.tencent.albummanage.business.photo.PhotoFactory;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.albummanage.model.BlackListProvider;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.service.ImageLoadingService;
import com.tencent.albummanage.module.service.ThumbProcessor;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.CollectionUtil;
import com.tencent.albummanage.util.ConfigManager;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.DeviceLoadUtil;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.GeoUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.Matcher;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.util.TimeProfiler;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.EventListener;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.component.utils.image.photoScanner.ImageScanListener;
import com.tencent.component.utils.image.photoScanner.LocalImageCacheManager;
import com.tencent.component.utils.image.photoScanner.LocalImageUtils;

import java.io.File;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 处理图片数据的类
 */
public class PhotosProcessor {
		/**
		 * Receiver for camera new-picture broadcasts, created and registered in
		 * initContentObserver.
		 */
		private NewPhotoBroadCast newPhotoBroadCast;

		/**
		 * Created in initContentObserver; its constructor registers it on EventBus for "database"
		 * events with code 7.
		 */
		private PhotoObserver photoContentObserver;

		private static final boolean DEBUG = false;
		/**
		 * Created lazily by getInstance and then shared by every caller.
		 */
		private static PhotosProcessor instance = null;
		/**
		 * Filtered new photos found by the latest file scan; reset clears it before each scan
		 * cursor is processed, and onAllTaskFinishWhenScan checks whether it is empty.
		 */
		List newPhotoListByScan = new ArrayList();
		/**
		 * Paths from the latest scan that were not yet in the database; null until the first scan
		 * returns rows, and replaced by a new list on each such scan.
		 */
		List urisByScan;
	
		/**
		 * Low-quality photos from the file scan; processNotDisplayInTimeLine stores them and then
		 * clears the list.
		 */
		ArrayList notInTimeLineByScan = new ArrayList();
		/**
		 * Low-quality photos found through the media store or broadcast URIs; drained together
		 * with notInTimeLineByScan.
		 */
		private ArrayList notInTimeLineByMedia = new ArrayList();

		private final String TAG = "PhotosProcessor";
		PhotoScanner photoScanner;

		/**
		 * True from startScanTask until onAllTaskFinishWhenScan, or until PhotoScanner.start
		 * fails, so overlapping scans are refused.
		 */
		boolean scanning = false;
		/**
		 * Set once a scan has fully finished; onAllDataCreatedFromMediaFinish starts a scan only
		 * while this is still false.
		 */
		boolean scaned = false;

		/**
		 * Once true, startCreateCoreDataTask does nothing more; only onDatabaseCreatedFail sets it
		 * back to false.
		 */
		private boolean creatingCoreData = false;
		/**
		 * Raised by any step that adds, hides or deletes photos; updateAlbums consumes it, so
		 * several changes lead to a single album refresh.
		 */
		boolean needUpdateAlbum = false;
		/**
		 * Set when the first-list event (4097) has been posted, so onAllDataCreatedFromMediaFinish
		 * does not post it a second time after createInitialData.
		 */
		private boolean hasNotifyUi = false;

		/**
		 * Favorites read from a temp file in createInitialData; stays null until that method runs.
		 */
		private List mFavoritePhotos;
		private MediaScannerConnection mediaScannerConnection;

		Context mContext;

		/**
		 * Synchronized so two threads calling at the same time cannot each create an instance.
		 */
		public static synchronized PhotosProcessor getInstance() {
			if (instance == null) {
				instance = new PhotosProcessor();
			}
			return instance;
		}

		/**
		 * Uses the application context, so the singleton does not hold on to any Activity.
		 */
		private PhotosProcessor() {
			Logger.error(TAG, "PhotosProcessor constructor!");
			mContext = BusinessBaseApplication.getAppContext();
		}

		/**
		 * 启动图片扫描任务
		 */
		public void startScanTask(Handler handler) {
			Logger.error(TAG, "startScanTask");
			// A second call while a scan is running returns at once without queuing anything.
			if (scanning) {
				Logger.error(TAG, "scanning not finish skip!!");
			} else {
				scanning = true;
				// The scanner is built only once, with the first handler passed in; handlers
				// passed to later calls are ignored.
				if (photoScanner == null) {
					photoScanner = new PhotoScanner(this, handler);
				}
				Logger.verbose(TAG, "initPhotoScanner 启动图片扫描");
				// start runs the media-store pass synchronously on the calling thread before it
				// launches the asynchronous directory scan.
				photoScanner.start();
			}
		}

		/**
		 * First-launch setup: restores saved favorites and hidden albums, publishes the grouped
		 * photo list to the UI, then builds the core database from that same list.
		 */
		public void createInitialData(List list) {
			Logger.error(TAG, " createInitialData app first launch thread id: " + Thread.currentThread().getId());
			Global.getInstance().getProfiler("initPhotoListFirstTime").start();
			// Favorites and hidden-album directories come from temp files, so they are restored
			// before any photo rows exist.
			mFavoritePhotos = FavoriteHelper.getFavoritePhotoListFromTempFile();
			List tempBlackList = BlackAlbumHelper.getBlackAlbumListFromTempFile();
			if (tempBlackList.size() > 0) {
				AlbumHelper.setToBlack(tempBlackList);
			}
			List photosEntityList = null;
			// Uses the caller's grouped list when one is given; otherwise it queries the media
			// store for it.
			if (list != null) {
				photosEntityList = list;
			} else {
				photosEntityList = PhotoListDataHelper.getFirstTimePhotosEntityList(mContext);
			}
			if (photosEntityList == null || photosEntityList.isEmpty()) {
				Logger.warn(TAG, "no photos found in media");
			} else {
				Map eventData = new HashMap();
				// needUpdate is false because these entities are already grouped; updateWhenFresh
				// reads this key to decide whether to recompute group ids.
				eventData.put("needUpdate", false);
				eventData.put("photosEntities", photosEntityList);

				// Marks albums for refresh at the next updateAlbums call, which runs after the
				// core data and hidden photos are stored.
				needUpdateAlbum = true;
				// 通知界面
				hasNotifyUi = true;
				// The in-memory list is set before the event is posted, so listeners that read
				// PhotoListDataManager see the new data.
				PhotoListDataManager.setPhotoListEntities(photosEntityList);
				EventBus.INSTANCE.post(new NamedEvent("photolist"), 4097, Event.EventRank.CORE, eventData);
				Global.getInstance().getProfiler("SplashActivity").stopWithName("start to notify ui to show");
				// 启动core数据的保存任务
				Global.getInstance().getProfiler("startCreateCoreDataTask").start();
				// Empty album folders are removed before the core data is saved.
				deleteEmptyDirectory();
				startCreateCoreDataTask(photosEntityList);
				Global.getInstance().getProfiler("startCreateCoreDataTask").stop();
				long ts = (long) Global.getInstance().getProfiler("initAppDATA").stop();
				Logger.info(TAG, "[" + "firstTimeInitData" + "][" + ts + "]");
			}
			Global.getInstance().getProfiler("initPhotoListFirstTime").stop();
		}

		/**
		 * trigger media database scan
		 */
		public void triggerMediaScan(List photosEntityList) {
			// The list must hold String paths; toArray into a String[] throws ArrayStoreException
			// for any other element type.
			if (photosEntityList == null || photosEntityList.isEmpty()) {
				Logger.error(TAG, "triggerMediaScan new photos is empty!");
			} else {
				doMediaScan((String[]) photosEntityList.toArray(new String[photosEntityList.size()]));
			}
		}

		/**
		 * Each call creates a new observer and registers another receiver, so callers are expected
		 * to call it once.
		 */
		public void initContentObserver() {
			photoContentObserver = new PhotoObserver(this);
			newPhotoBroadCast = new NewPhotoBroadCast();
			// The camera's new-picture broadcasts reach the same receiver as the media store's
			// changes.
			IntentFilter filter = new IntentFilter("android.hardware.action.NEW_PICTURE");
			filter.addAction("com.android.camera.NEW_PICTURE");
			try {
				filter.addDataType("image/*");
			} catch (IntentFilter.MalformedMimeTypeException e) {
			}
			mContext.registerReceiver(newPhotoBroadCast, filter);
		}

		/**
		 * Turns file paths into Photo objects, merges cached grouping data, and adds them through
		 * updateWhenNewPhotoDetected; triggerScan also asks the system media scanner to index
		 * those paths.
		 */
		public void notifyNewPhotoByUris(final List uris, final boolean triggerScan) {
			Logger.error(TAG, "notifyNewPhotoByUris size " + uris.size());
			if (uris == null || uris.isEmpty()) {
				return;
			}
			List newPhotos = new ArrayList();
			for (final String uri : (List<String>) uris) {
				Photo newPhoto = PhotoFactory.createPhotoByUri(uri);
				// ConfigManager may hold a Photo cached under this path; its group time and name
				// are copied, its date taken only when positive, and the entry is then removed so
				// it is applied once.
				Photo cachePhoto = (Photo) ConfigManager.getInstance().get(uri);
				if (newPhoto != null && cachePhoto != null) {
					newPhoto.setGroupTime(cachePhoto.getGroupTime());
					newPhoto.setGroupName(cachePhoto.getGroupName());
					if (cachePhoto.getDateTaken() > 0) {
						newPhoto.setDate_taken(cachePhoto.getDateTaken());
					}
					ConfigManager.getInstance().remove(uri);
				}
				if (newPhoto != null) {
					newPhotos.add(newPhoto);
				} else {
					Logger.warn(TAG, "PhotoFactory.createPhotoByUri failed uri=" + uri);
				}
			}
			// Only photos that pass DirectoryFilter reach the timeline; low-quality ones are
			// queued, and triggerBlackTask=true stores them during the same update.
			if (!newPhotos.isEmpty()) {
				PhotoFilter filter = new DirectoryFilter(newPhotos);
				newPhotos = filter.doFilter(null);
				notInTimeLineByMedia.addAll(filter.getLowQualityPhoto());
				updateWhenNewPhotoDetected(newPhotos, true, false);
				if (triggerScan) {

					// The original path list, not the filtered one, goes to the media scanner, so
					// low-quality files are indexed too.
					triggerMediaScan(uris);
				}
			}
		}

		/**
		 * Keeps photos that are new to the database or whose modified time differs from the stored
		 * row; for example, stored 1000 against incoming 1005 keeps the photo, and 1000 against
		 * 1000 drops it.
		 */
		private List filterNewPhotos(final List photos) {
			Logger.warn(TAG, "filterNewPhotos");
			final HashMap<String, Photo> photoMap = DataProvider.getInstance().getAllPhotosByUri(false);
			return CollectionUtil.filter(photos, new Matcher<Photo>() {
				@Override
				public boolean match(Photo photo) {
					Photo p = photoMap.get(photo.getUri());
					if (p != null) {
						return p.getDateModified() != photo.getDateModified();
					}
					return true;
				}
			});
		}

		public List getFavoritePhotoListOfPrevInstallation() {
			return mFavoritePhotos;
		}

		/**
		 * 处理内容发生变化的照片
		 */
		private void processChangedPhotos(HashMap allPhotosMap) {
			Logger.verbose(TAG, "processChangedPhotos:  thread id_ " + Thread.currentThread().getId());
			Context context = BusinessBaseApplication.getAppContext();
			long lastPhotoModifiedTime = DataProvider.getInstance().getLastDateModified();
			List photoList = MediaContentProvider.queryPhotosEntitiesByMaxModifiedTime(context,
					lastPhotoModifiedTime);
			if (photoList.isEmpty() || allPhotosMap == null) {
				Logger.warn(TAG, "NO CHANGED PHOTOS!!!");
			} else {
				List changedPhotos = new ArrayList();
				Logger.warn(TAG, " new Photos size : " + photoList.size() + "  lastPhotoModifiedTime "
						+ DateUtil.formatTime(lastPhotoModifiedTime));
				for (Object photo : photoList) {
					Photo p = (Photo) allPhotosMap.get(((Photo) photo).getUri());
					if (p != null) {
						if (p.getDateModified() != ((Photo) photo).getDateModified()) {
							changedPhotos.add(photo);
						}
					}
				}
				if (!changedPhotos.isEmpty()) {
					processContentChangePhotos(changedPhotos);
				}
			}
		}

		/**
		 * 检查media内数据库的变化
		 */
		public synchronized int processPhotosInMedia(final boolean isFirstScan, final boolean isManual) {
			Logger.verbose(TAG, "processPhotosInMedia:  " + isFirstScan + " thread id_ " + Thread.currentThread().getId());
			Context context = BusinessBaseApplication.getAppContext();
			long lastPhotoDateTime = DataProvider.getInstance().getLastDateTaken();
			int newPhotos = 0;
			List photoList = MediaContentProvider.queryPhotosEntitiesByMaxDateTime(context, lastPhotoDateTime);
			Logger.warn(TAG,
					" new Photos size : " + photoList.size() + "  lastPhotoDateTime "
							+ DateUtil.formatTime(lastPhotoDateTime));
			if (isFirstScan) {
				Global.getInstance().getProfiler("FirstScanMediaOnStart").stopWithName("getDataEnd");
			}
			HashMap allPhotosMap = null;
			if (!photoList.isEmpty()) {
				allPhotosMap = DataProvider.getInstance().getAllPhotosByUri(false);
				List newPhotosOriginal = new ArrayList();
				for (Object photo : photoList) {
					if (!allPhotosMap.containsKey(((Photo) photo).getUri())) {
						newPhotosOriginal.add(photo);
						newPhotos++;
					} else {
						Logger.verbose(TAG, "the uri has exist " + ((Photo) photo).getUri());
					}
				}
				if (newPhotos > 0) {
					needUpdateAlbum = true;
				}
				List newPhotosToAdd = new ArrayList();
				// Under heavy device load, later passes wait 200 ms before filtering; the first
				// scan never waits.
				if (DeviceLoadUtil.isHeavyLoad() && !isFirstScan) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				PhotoFilter filter = new DirectoryFilter(newPhotosOriginal);
				newPhotosToAdd.addAll(filter.doFilter(null));
				// Low-quality photos are queued here and stored by processNotDisplayInTimeLine at
				// the end of this method.
				notInTimeLineByMedia.addAll(filter.getLowQualityPhoto());
				if (!newPhotosToAdd.isEmpty()) {
					// isManual is passed as triggerBlackTask, so only manual passes store hidden
					// photos inside updateWhenNewPhotoDetected as well.
					updateWhenNewPhotoDetected(newPhotosToAdd, isManual, false);
				} else {
					Logger.error(TAG,
							" newPhotosOriginal isEmpty!! newPhotosOriginal: " + newPhotosToAdd.size());
				}
			} else {
				Logger.error(TAG, " NO NEW PHOTO IN CONTENT PROVIDER FOUND!");
			}
			// Runs even when nothing new was found; allPhotosMap is then null and
			// processChangedPhotos only logs.
			processChangedPhotos(allPhotosMap);
			// 处理未在时间轴显示的数据
			processNotDisplayInTimeLine(null);
			// Album data is refreshed once here, after every step of this pass that may set
			// needUpdateAlbum.
			updateAlbums();
			return newPhotos;
		}

		/**
		 * 处理删除掉的照片
		 */
		public void processDeletedPhotos() {
			if (photoScanner != null) photoScanner.processOtherPhotos();
		}

		/**
		 * 处理内容发生变化的照片，注意只是更改的照片，新增的照片不属于此类
		 *
		 * @param photos 发生变化的照片
		 */
		final void processContentChangePhotos(List photos) {
			try {
				Logger.warn(TAG, "processContentChangePhotos thread id: " + Thread.currentThread().getId() + "  contentChangePhotos size "
						+ photos.size());
				// 把缩略图删除再重新生成
				for (Object photo : photos) {
					ThumbGenerator.deleteThumb((Photo) photo);
				}
				// 更新数据库
				DataProvider.getInstance().updatePhotoDateModifiedValues(photos);
				ThumbProcessor t = new ThumbProcessor(photos);
				t.createThumbs();
				EventBus.INSTANCE.post(new NamedEvent("photolist"), 4099, Event.EventRank.NORMAL);
			} catch (Exception ex) {
				Logger.verbose(TAG, " ex " + ex.getMessage());
				ex.printStackTrace();
			}

		}

		/**
		 * Handles a refresh event whose params is a HashMap with the "photosEntities" and
		 * "needUpdate" keys that createInitialData and updateWhenNewPhotoDetected post. If the
		 * database still needs an upgrade it builds the core data from those entities; otherwise
		 * it stores the scan's hidden photos and, when needUpdate is true, recomputes stored group
		 * ids.
		 */
		public void updateWhenFresh(Event e) {
			Logger.verbose(TAG, "updateWhenFresh....");
			List photosEntities = null;
			boolean needUpdate = false;
			if (e != null && e.params != null && e.params instanceof Map) {
				HashMap data = (HashMap) e.params;
				photosEntities = (List) data.get("photosEntities");
				needUpdate = (Boolean) data.get("needUpdate");
			}
			if (SettingUtil.getInstance(mContext).needsDatabaseUpgrade()) {
				Logger.verbose(TAG, "need create database data!!");
				startCreateCoreDataTask(photosEntities);
			} else {
				if (!notInTimeLineByScan.isEmpty()) {
					Logger.verbose(TAG, "create or update photos should not display in photoList");
					createOtherPhotosDataBase(notInTimeLineByScan);
				} else {
					Logger.verbose(TAG, "nothing to update!");
				}
				if (needUpdate) {
					Logger.verbose(TAG, "needUpdate startUpdateNewPhoto ");
					DataProvider.getInstance().updatePhotoGroupIdsByEntities(photosEntities);
				}
			}
		}

		/**
		 * Clears every per-scan list so that one scan's results are not mixed with the previous
		 * scan's; urisByScan may still be null before the first scan.
		 */
		final void reset() {
			Logger.error(TAG, "reset");
			newPhotoListByScan.clear();
			notInTimeLineByScan.clear();
			notInTimeLineByMedia.clear();
			if (urisByScan != null) {
				urisByScan.clear();
			}

		}

		/**
		 * 删除空的文件夹
		 */
		private void deleteEmptyDirectory() {
			Logger.verbose(TAG, "deleteEmptyDirectory");
			try {
				String albumDir = PathUtil.getAlbumDir();
				File theFile = new File(albumDir);
				File[] theFiles = theFile.listFiles();
				if (theFiles != null && theFiles.length > 0) {
					for (File file : theFiles) {
						File[] subFiles = file.listFiles();
						if (file.isDirectory() && subFiles != null && subFiles.length <= 0) {
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				Logger.warn(TAG, "deleteEmptyDirectory error");
				e.printStackTrace();
			}
		}

		/**
		 * Records in settings that the database exists at version 67; this runs after the
		 * first-launch data is stored.
		 */
		private void finishCreateDatabase() {
			Logger.warn(TAG, "key point-->finishCreateDatabase");
			SettingUtil.getInstance(mContext).setBooleanSetting("database_created", true);
			SettingUtil.getInstance(mContext).setIntSetting("database_version", 67);
			Logger.error(TAG, "设置数据库版本号为: 67");
		}

		/**
		 * Runs the core-data build at most once while creatingCoreData stays true. The flag is set
		 * even when no upgrade is needed, and only a failed insert clears it for a retry.
		 */
		private void startCreateCoreDataTask(List list) {
			Logger.error(TAG, "startCreateCoreDataTask creatingCoreData :" + creatingCoreData);
			if (!creatingCoreData) {
				creatingCoreData = true;
				Logger.verbose(TAG, "startCreateCoreDataTask");
				if (SettingUtil.getInstance(mContext).needsDatabaseUpgrade()) {
					createCoreData(list);
				} else {
					Logger.warn(TAG, "database exists!!!");
				}
			}
		}

		/**
		 * Flattens the grouped entities into one photo list, stamps each photo with its entity's
		 * group id and inserts them all. For example, entities with group ids 3 and 4 holding 10
		 * and 5 photos give 15 rows. list must not be null, because size() is called first.
		 */
		private void createCoreData(List list) {

			Logger.verbose(TAG, "createCoreData " + list.size());
			if (list.size() < 1) {
				Logger.warn(TAG, "createCoreData no photosEntities found !!!");
				return;
			}
			List coreData = new ArrayList(100);
			List photosEntities = list;
			Iterator iterator = photosEntities.iterator();
			while (iterator.hasNext()) {
				PhotosEntity photosEntity = (PhotosEntity) iterator.next();
				int gid = photosEntity.getGroupId();
				if (gid < 0) {
					Logger.warn(TAG, " something wrong!!!! groupid is less than zero!!");
				}
				Collection<Photo> pics = photosEntity.getPhotoList();
				for (Photo photo : pics) {
					photo.setGroupId(gid);
				}
				coreData.addAll(pics);
			}
			List ret = DataProvider.getInstance().createPhotoList(coreData);
			// An empty result from createPhotoList is treated as success; anything else counts as
			// a failure and allows a retry.
			if (ret.isEmpty()) {
				coreData.clear();
				onCoreDataCreated(photosEntities);
			} else {
				onDatabaseCreatedFail();
			}
		}

		/**
		 * Flattens the grouped entities and requests GPS data for all of their photos with no
		 * completion callback.
		 */
		private void processCoreGPSData(Iterable photos) {
			Logger.verbose(TAG, "processCoreGPSData");
			List list = new ArrayList();
			Iterator iterator = photos.iterator();
			while (iterator.hasNext()) {
				PhotosEntity temp = (PhotosEntity) iterator.next();
				Collection photoSet = temp.getPhotoList();
				list.addAll(photoSet);
			}
			GeoUtil.fetchGpsData(list, null);
		}

		/**
		 * After the core rows exist: GPS lookup starts, then hidden photos from the media store
		 * are stored (which also completes first-launch setup while the upgrade is still pending),
		 * and finally MD5 registration for every core photo.
		 */
		private void onCoreDataCreated(Iterable photos) {
			Logger.warn(TAG, "onCoreDataCreated!!!");
			processCoreGPSData(photos);
			List list = MediaContentProvider.queryPhotosEntitiesNotInTimeLine();
			notInTimeLineByMedia.addAll(list);
			processNotDisplayInTimeLine(null);

			Logger.verbose(TAG, "onCoreDataCreated start to handleMD5");
			// 计算md5
			List iteratorList = new ArrayList();
			Iterator iterator = photos.iterator();
			while (iterator.hasNext()) {
				PhotosEntity temp = (PhotosEntity) iterator.next();
				Collection photoSet = temp.getPhotoList();
				iteratorList.addAll(photoSet);
			}
			processMD5(iteratorList);
		}

		/**
		 * Merges both queues of low-quality photos and inserts them, then clears the queues and
		 * flags the black list and albums for refresh. The directories of those photos are checked
		 * against hidden albums. While the database still needs an upgrade, this is also where
		 * first-launch creation is completed, with eventData passed on as the UI event payload.
		 */
		final void processNotDisplayInTimeLine(Map eventData) {
			Logger.verbose(TAG, "processNotDisplayInTimeLine");
			List temp = new ArrayList();
			temp.addAll(notInTimeLineByMedia);
			temp.addAll(notInTimeLineByScan);
			if (!temp.isEmpty()) {
				Logger.error(TAG, "notInTimeLine found! add to database, size " + temp.size());
				DataProvider.getInstance().createPhotoList(temp);
				Logger.warn(TAG, "new photos found in hidden album!!!");
				notInTimeLineByScan.clear();
				notInTimeLineByMedia.clear();
				BlackListProvider.getInstance().setNeedsRefresh(true);
				needUpdateAlbum = true;
			} else {
				Logger.verbose(TAG, "photos not in timeLine  is empty!!!!");
			}
			if (!temp.isEmpty()) {
				updateHiddenAlbums(temp);
			}
			if (SettingUtil.getInstance(mContext).needsDatabaseUpgrade()) {
				onAllDataCreatedFromMediaFinish(eventData);
			}
		}

		/**
		 * Visits each distinct directory once and keeps those on the black list; for example,
		 * photos in /a, /a and /b with black list [/b] update only /b. The loop ends only through
		 * the break after the iterator is exhausted, which also resets the un-backed-up count.
		 */
		private void updateHiddenAlbums(List temp) {
			List hiddenList = BlackListProvider.getInstance().getBlackList();
			List dirList = new ArrayList();
			List dirListToUpdate = new ArrayList();
			Iterator iterator = temp.iterator();
			while (true) {
				if (iterator.hasNext()) {
					Photo pic = (Photo) iterator.next();
					String dir = pic.getDir();
					if (!dirList.contains(dir)) {
						if (hiddenList.contains(dir)) {
							dirListToUpdate.add(dir);
						}
						dirList.add(pic.getDir());
					}
				} else {
					AlbumHelper.updateHiddenAlbums(dirListToUpdate);
					updateUnBackUp();
					break;
				}
			}
		}

		/**
		 * Consumes the flag, so repeated calls do nothing until some step sets needUpdateAlbum
		 * again.
		 */
		final void updateAlbums() {
			Logger.verbose(TAG, "updateAlbums");
			if (needUpdateAlbum) {
				Logger.error(TAG, "need update album info!!!");
				AlbumProvider.getInstance().updateAlbums(true, false);
				needUpdateAlbum = false;
			} else {
				Logger.error(TAG, "no need to update albums!!!");
			}
		}

		/**
		 * Clearing the flag lets a later startCreateCoreDataTask try the build again.
		 */
		private void onDatabaseCreatedFail() {
			Logger.warn(TAG, "onDatabaseCreatedFail !");
			creatingCoreData = false;
		}

		private void processMD5(List photos) {
			Logger.verbose(TAG, "processMD5");
			FileUtil.registerMd5ForPhotos(photos);
		}

		private void createOtherPhotosDataBase(List photos) {
			if (!photos.isEmpty()) {
				DataProvider.getInstance().createPhotoList(photos);
			} else {
				Logger.verbose(TAG, "createOtherPhotosDataBase is empty!!!!" + photos.size());
			}
		}

		/**
		 * Completes first-launch creation. The scan starts with a null handler, so
		 * PhotoScanner.onScanFinish runs its follow-up on a new thread. eventData may be null when
		 * this is reached through processNotDisplayInTimeLine(null), and the 4097 event then
		 * carries null params.
		 */
		private void onAllDataCreatedFromMediaFinish(Map eventData) {
			Logger.verbose(TAG, "onAllDataCreatedFromMediaFinish 首次安装运行App 从媒体库创建数据库完毕");
			finishCreateDatabase();
			//图库数据初始化完毕后, 需要初始化开启图片扫描组建
			if (!scaned) {
				startScanTask(null);
			}
			if (!hasNotifyUi) {
				hasNotifyUi = true;
				EventBus.INSTANCE.post(new NamedEvent("photolist"), 4097, Event.EventRank.CORE, eventData);
				Global.getInstance().getProfiler("SplashActivity").stopWithName("start to notify ui to show");
			}


		}

		/**
		 * Only logs; it changes no state.
		 */
		public void updateBlackList() {
			Logger.verbose(TAG, "updateBlackList");
		}


		/**
		 * Resets the cached un-backed-up count and posts 24578 on "cloud" so listeners recount.
		 */
		final void updateUnBackUp() {
			CloudBackUpHelper.resetUnBackUpCount();
			EventBus.INSTANCE.post(new NamedEvent("cloud"), 24578, Event.EventRank.NORMAL);
		}

		/**
		 * Registers MD5 for every stored photo that lacks one; this also catches photos whose GPS
		 * fetch failed and so never reached the MD5 step.
		 */
		final void fixedPhotosMD5() {
			processMD5(DataProvider.getInstance().getPhotoListWithoutMd5());
		}

		/**
		 * 添加新照片
		 */
		final synchronized void updateWhenNewPhotoDetected(final List newPhotos, final boolean triggerBlackTask,
														   final boolean isFromBLackList) {
			// Core path for adding new photos, synchronized against processPhotosInMedia. It
			// revives previously hidden rows with the same URI, splits the photos into grouped and
			// ungrouped, rebuilds the in-memory entities, and posts 4099 with them. After that it
			// saves rows, optionally stores hidden photos, and starts thumbnail, GPS and MD5 work.
			Logger.verbose(TAG, "updateWhenNewPhotoDetected current thread : " + Thread.currentThread().getId());
			Global.getInstance().getProfiler("NewPhotoFound").start();
			if (newPhotos != null && !newPhotos.isEmpty()) {
				List photosToUpdate = new ArrayList();
				List photosNoGroup = new ArrayList();
				List photosHasGrouped = new ArrayList();
				Logger.warn(TAG, "updateWhenNewPhotoDetected newphoto size : " + newPhotos.size());
				needUpdateAlbum = true;
				List list = PhotoListDataManager.getPhotoListEntities();
				// The in-memory entities are reloaded from the database when they are empty or
				// when the call comes from the black-list path.
				if (isFromBLackList || list == null || list.size() == 0) {
					Logger.verbose(TAG,
							"updateWhenNewPhotoDetected PhotoListEntities is empty,get it!!");
					list = PhotoListDataHelper.getAllPhotosEntityOnce();
					PhotoListDataManager.setPhotoListEntities(list);
				}

				// Without the "IsDownloadPhoto" marker, new photos whose URI matches an invisible
				// stored row are made visible again (1) and take that row's group id instead of
				// being inserted. The rest get their group info restored from file. With the
				// marker present, every photo is saved as given.
				Object isDownloadPhoto = ConfigManager.getInstance().get("IsDownloadPhoto");
				if (isDownloadPhoto == null) {
					HashMap photos = DataProvider.getInstance().getInvisiblePhotosByUri();
					if (photos.size() > 0) {
						List removedPhotos = new ArrayList();
						for (Object pic : newPhotos) {
							if (photos.containsKey(((Photo) pic).getUri())) {
								removedPhotos.add(((Photo) pic).getUri());
								int groupId = ((Photo) photos.get(((Photo) pic).getUri())).getGroup();
								((Photo) pic).setGroupId(groupId);
							} else {
								photosToUpdate.add(pic);
							}
						}
						if (!removedPhotos.isEmpty()) {
							DataProvider.getInstance().setPhotosVisible(removedPhotos, 1);
						}
					} else {
						photosToUpdate.addAll(newPhotos);
					}

					PhotoListDataManager.resumeGroupInfoFromFile(photosToUpdate, true);
					ConfigManager.getInstance().remove("IsDownloadPhoto");
				} else {
					photosToUpdate.addAll(newPhotos);
				}

				// A group of -1 marks an ungrouped photo; revived photos already carry their old
				// group id and take the grouped path.
				for (Object photo : newPhotos) {
					if (((Photo) photo).getGroup() == -1) {
						photosNoGroup.add(photo);
					} else {
						photosHasGrouped.add(photo);
					}
				}

				if (photosNoGroup.size() > 0) {
					PhotoListDataManager.addPhotos(photosNoGroup);
				}

				// Grouped photos are appended to the full flat list, and the whole list is
				// regrouped by DataSortor, replacing the stored entities.
				if (photosHasGrouped.size() > 0) {
					List photos = PhotoListDataManager.getPhotoList();
					photos.addAll(photosHasGrouped);
					List entities = DataSortor.getPhotoEntitiesByGroup(photos);
					PhotoListDataManager.setPhotoListEntities(entities);
				}

				Map eventData = new HashMap();
				eventData.put("photosEntities", PhotoListDataManager.getPhotoListEntities());
				eventData.put("needUpdate", false);
				eventData.put("showListVew", true);
				eventData.put("hasNewPhoto", true);

				// The UI event is posted before the database write, so the list can show the
				// photos before they are saved.
				EventBus.INSTANCE.post(new NamedEvent("photolist"), 4099, Event.EventRank.CORE, eventData);

				if (photosToUpdate.size() > 0) {
					Global.getInstance().getProfiler("NewPhotoFound").stopWithName("before updateWhenNewPhotoDetected");
					// Only photosToUpdate is written here; revived photos were already updated by
					// setPhotosVisible.
					DataProvider.getInstance().updatePhotoList(photosToUpdate);
					Global.getInstance().getProfiler("NewPhotoFound").stopWithName("save to database");
				}
				// 更新未备份
				updateUnBackUp();
				Global.getInstance().getProfiler("NewPhotoFound").stopWithName("updateUI");
				// 更新黑名单
				if (triggerBlackTask) {
					processNotDisplayInTimeLine(eventData);
				}
				startGenerateThumbTask(newPhotos);
				if (newPhotos != null && !newPhotos.isEmpty()) {
					// MD5 registration runs only after GPS data arrives; the fail callback does
					// nothing, which leaves those photos for fixedPhotosMD5.
					GeoUtil.fetchGpsData(newPhotos, new IGPSFetcher() {
						@Override
						public void done(List list) {
							FileUtil.registerMd5ForPhotos(newPhotos);
							Global.getInstance().getProfiler("NewPhotoFound")
									.stopWithName("processMD5");
						}

						@Override
						public void fail(List list) {
						}
					});
				} else {
					Logger.error(TAG, "updateWhenNewPhotoDetected newPhotos is empty!!");
				}
				Global.getInstance().getProfiler("newPhoto").stop();
			} else {
				Logger.warn(TAG, "updateWhenNewPhotoDetected newPhotos is null");
			}
		}

		/**
		 * 开始生成缩略图，如果App在后台，则推迟至缩略图任务
		 */
		private void startGenerateThumbTask(List photos) {
			// In the background, thumbnail work is handed off through the
			// "broadcast.image.create.thumb" broadcast. In the foreground, thumbnails are made
			// inline only for fewer than 10 photos, with a 100 ms pause after each one created, so
			// a batch of 12 gets none here. Failures are logged one photo at a time.
			Log.d(TAG, "startGenerateThumbTask");
			boolean isAppRunInBackground = BusinessBaseApplication.isAppRunInBackGround();
			if (isAppRunInBackground) {
				// broadcast to thumb generate
				Intent intent = new Intent();
				intent.setAction("broadcast.image.create.thumb");
				intent.putExtra("new", true);
				BusinessBaseApplication.getAppContext().sendBroadcast(intent);
			} else if (photos != null && photos.size() < 10) {
				for (Object object : photos) {
					Photo photo = (Photo) object;
					String thumb = null;
					if (photo.getThumb() == null) {
						try {
							thumb = ThumbGenerator.createThumbWithSize(photo, EnvUtil.getGridColumnWidth());
							if (thumb != null) {
								photo.setThumb(thumb);
								Thread.sleep(100);
							}
						} catch (Throwable e) {
							Logger.warn(ImageLoadingService.class.getName(), e.getMessage());
						}
					}
				}
			}

		}

		/**
		 * Passing null MIME types lets the system scanner work out each file's type; the callback
		 * only logs each finished path.
		 */
		private void doMediaScan(String[] strArry) {
			MediaScannerConnection.scanFile(mContext, strArry, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
							Logger.warn(TAG, "SCAN COMPLETED: " + path);
						}
					});
		}

		/**
		 * Runs one scan cycle for its processor: the media-store pass, then an asynchronous
		 * directory scan, then handling of the result cursor on a handler or a new thread.
		 */
		final class PhotoScanner {

			final PhotosProcessor processor;
			private final String TAG = "PhotoScanner";
			private ImageScanListener mImageScanListener;
			Handler mHandler;

			/**
			 * Measures from the start of the scan to the end of cursor processing.
			 */
			TimeProfiler profileScanner = new TimeProfiler().setLabel("PhotoScanner");

			/**
			 * 创建一个图片扫描类
			 *
			 * @param handler 事件处理，可以用于post
			 */
			public PhotoScanner(PhotosProcessor processor, Handler handler) {
				this.processor = processor;
				// Scan end is sent through processor.photoScanner, which is this instance once
				// startScanTask has assigned it.
				mImageScanListener = new ImageScanListener() {
					@Override
					public void onImageScanBegin(boolean isFirst) {
						Global.getInstance().getProfiler("扫描组件耗时").start();
						Logger.verbose(TAG, "onImageScanBegin isFirst " + isFirst);
					}

					@Override
					public void onImageScanEnd(boolean needUpdate) {
						processor.photoScanner.onScanFinish(needUpdate);
					}
				};
				this.mHandler = handler;
			}

			public void start() {
				Logger.verbose(TAG,
						"startScan thread name: " + Thread.currentThread().getName() + " id: " + Thread.currentThread().getId());
				processor.processPhotosInMedia(false, false);
				profileScanner.start();

				try {
					boolean needtoScanAll = LocalImageUtils.isForceScanNeeded(processor.mContext);
					Logger.info(TAG, "isNeedToForce " + needtoScanAll);
					// prepareLocalDb's result chooses between a full directory scan and a refresh
					// of known directories.
					if (LocalImageUtils.prepareLocalDb(processor.mContext, needtoScanAll)) {
						Logger.error(TAG, "needToScanAll");
						LocalImageUtils.scanAllDirAsync(processor.mContext, mImageScanListener);
					} else {
						Logger.error(TAG, "not needToScanAll");
						LocalImageUtils.refreshAllDirAsync(processor.mContext, mImageScanListener);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.warn(TAG, "updateAlbumData ERROR!!");
					processor.scanning = false;
				} catch (Error e) {
					Logger.warn(TAG, e.getMessage());
					e.printStackTrace();
					processor.scanning = false;
				}
			}

			/**
			 * Follow-up work runs on the given handler's thread when there is one, otherwise on a
			 * new thread, so it never runs inside the scanner callback.
			 */
			public void onScanFinish(final boolean isNeedUpdate) {
				Logger.info(TAG, "onScanFinish");
				if (mHandler != null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							processScanTask(isNeedUpdate);
						}
					});
				} else {
					new Thread(new Runnable() {
						@Override
						public void run() {

							processScanTask(isNeedUpdate);
						}
					}).start();
				}
			}

			/**
			 * Queries the scanned images, clears the previous scan's lists, and processes the
			 * cursor. onAllTaskFinishWhenScan runs even when the cursor is null or processing
			 * throws, so the scanning flag is always released.
			 */
			final void processScanTask(boolean isNeedUpdate) {
				Logger.verbose(TAG, "onScanFinish Thread id: " + Thread.currentThread().getId());
				Global.getInstance().getProfiler("扫描组件耗时").stop();
				Logger.verbose(TAG, "扫描完成 needUpdate " + isNeedUpdate);
				Cursor cursor = LocalImageUtils.queryImagesBySize(processor.mContext, -1, 1);

				if (cursor != null) {
					processor.reset();
					try {
						processPhotosByScan(cursor);
					} catch (Exception e) {
						Logger.error(TAG, "Exception some thing wrong while query the cursor!", e);
					} catch (Error e) {
						Logger.error(TAG, "Error some thing wrong while query the cursor!", e);
					}
					profileScanner.stop();
					cursor.close();
				}
				onAllTaskFinishWhenScan();
			}

			/**
			 * Takes the path from the first cursor column and looks it up in stored photos keyed
			 * by lowercase path. Unknown paths become new Photo objects; known paths whose file
			 * lastModified differs from the stored value are rebuilt as changed. For example, a
			 * stored 1000 against a file time of 1200 queues the photo for thumbnail regeneration.
			 */
			private void processPhotosByScan(Cursor cursor) {
				Logger.verbose(TAG, "processPhotosByScan");
				Global.getInstance().getProfiler("processPhotosByScan").start();
				HashMap photoMaps = DataProvider.getInstance().getAllPhotosByUri(true);
				if (cursor != null && cursor.getCount() > 0) {

					int count = cursor.getCount();
					Logger.verbose(TAG, "scan files size : " + count + " exist files " + photoMaps.size());

					processor.urisByScan = new ArrayList(count);
					List updatedPhotos = new ArrayList();
					String[] columns = cursor.getColumnNames();
					int index = 0;
					int pathIdx = -1;
					if (columns.length > 0) {
						Photo p = null;
						pathIdx = cursor.getColumnIndex(columns[index]);

						List photos = new ArrayList(count);
						while (cursor.moveToNext()) {
							String path = cursor.getString(pathIdx);
							if (path == null) continue;

							Photo phototWithSameUri = (Photo) photoMaps.get(path.toLowerCase());
							if (phototWithSameUri == null) {
								processor.urisByScan.add(path);
								p = PhotoFactory.createPhotoByUri(path);
								if (p != null) photos.add(p);
							} else {
								File file = new File(path);
								long lastModified = file.lastModified();
								if (phototWithSameUri.getDateModified() != lastModified) {
									updatedPhotos.add(PhotoFactory.createPhotoByUri(path));
								}

							}
						}
						// New photos pass through DirectoryFilter; the rejected low-quality ones
						// are queued for the hidden-photo step.
						DirectoryFilter filter = new DirectoryFilter(photos);
						processor.newPhotoListByScan.addAll(filter.doFilter(null));
						if (!updatedPhotos.isEmpty()) {
							processor.processContentChangePhotos(updatedPhotos);
						}
						processor.notInTimeLineByScan.addAll(filter.getLowQualityPhoto());
					}
				}
				Global.getInstance().getProfiler("processPhotosByScan").stopWithName("end iterator");
				Logger.info(TAG,
						"newPhotoListByScan size " + processor.newPhotoListByScan.size() + " notIntimeLine size "
								+ processor.notInTimeLineByScan.size());
				// True only when the database holds no photos and the scan found none, which is
				// what triggers the empty-page event.
				boolean isAllEmpty = (photoMaps != null && photoMaps.isEmpty()) && processor.newPhotoListByScan.isEmpty();
				// updatePhotoList runs DirectoryFilter a second time over the already filtered
				// list.
				updatePhotoList(processor.newPhotoListByScan, null, isAllEmpty);
				Global.getInstance().getProfiler("processPhotosByScan").stop();
			}

			/**
			 * 如果全部为空照片，显示空页面
			 **/
			private void processEmptyPhotos() {
				// Posts 4104 so the list can show its empty view when the grouped visible-photo
				// count is zero or below.
				Logger.verbose(TAG, "processEmptyPhotos");
				long visibleAndNotGroup = DataProvider.getInstance().countVisibleGroupedPhotos();
				if (visibleAndNotGroup <= 0) {
					Logger.info(TAG, "empty photos show empty view!!");
					EventBus.INSTANCE.post(new NamedEvent("photolist"), 4104, Event.EventRank.NORMAL);
				}
			}

			private void onAllTaskFinishWhenScan() {
				// Order: store hidden photos, refresh albums, handle deletions, check for the
				// empty view, then GPS, EXIF and MD5 repair; only after that are the scan flags
				// released.
				Logger.info(TAG, "onAllTaskFinishWhenScan");
				processor.processNotDisplayInTimeLine(null);
				processor.updateAlbums();
				if (PhotoListDataHelper.getIsEmptyMedia() && processor.newPhotoListByScan.isEmpty()
						&& processor.notInTimeLineByScan.isEmpty()) {
					CloudHelper.onLocalPhotoScanFinished();
				}
				processOtherPhotos();
				processEmptyPhotos();
				GeoUtil.fetchPhotosWithoutLocation();
				fixedPhotosExif();
				processor.fixedPhotosMD5();
				processor.scanning = false;
				processor.scaned = true;
				AppSettings.getInstance().setFirstTimeLaunch(false);
			}

			/**
			 * Re-reads EXIF for photos lacking a stored location, saves the GPS values, and then
			 * requests location data for them.
			 */
			private void fixedPhotosExif() {
				Logger.verbose(TAG, "fixedPhotosExif");
				Global.getInstance().getProfiler("fixedPhotosExif").start();
				List photos = DataProvider.getInstance().getPhotoListWithoutExifLocation();
				if (photos != null && !photos.isEmpty()) {
					Iterator iterator = photos.iterator();
					while (iterator.hasNext()) {
						Photo p = (Photo) iterator.next();
						PhotoFactory.fixedExif(p);
					}
					DataProvider.getInstance().updatePhotoGpsValues(photos);
					GeoUtil.fetchGpsData(photos, null);
				} else {
					Logger.info(TAG, "fixedPhotosExif :no thing to fixed!!");
				}
				Global.getInstance().getProfiler("fixedPhotosExif").stop();
			}

			private void updatePhotoList(final List list, final List removedPhotos, boolean isAllEmpty) {
				// Hands filtered photos to updateWhenNewPhotoDetected without triggering the
				// black-list task; with none left and isAllEmpty set, it posts 4104 at CORE rank.
				Logger.verbose(TAG, "updatePhotoList");
				PhotoFilter dirFilter = new DirectoryFilter(list);
				List photos = dirFilter.doFilter(null);
				if (!photos.isEmpty()) {
					processor.updateWhenNewPhotoDetected(photos, false, false);
				} else {
					Logger.info(TAG, " NO new photo found!!!");
					if (isAllEmpty) {
						Logger.warn(TAG, "isAllEmpty show empty tips");
						EventBus.INSTANCE.post(new NamedEvent("photolist"), 4104, Event.EventRank.CORE);
					}
				}
			}

			/**
			 * 处理其他程序删除的照片
			 */
			public void processOtherPhotos() {
				// When any photo was hidden as deleted, the list is told (4100), albums are
				// refreshed and the un-backed-up count is reset. Exceptions are logged and
				// swallowed.
				Logger.verbose(TAG, "processOtherPhotos");

				int deletedImageSize = 0;
				try {
					deletedImageSize = processDeletedPhotos();
					if (deletedImageSize > 0) {
						processor.needUpdateAlbum = true;
						EventBus.INSTANCE.post(new NamedEvent("photolist"), 4100, Event.EventRank.NORMAL);
						processor.updateAlbums();
						processor.updateUnBackUp();
					}
				} catch (Exception e) {

					Logger.warn(TAG, "processOtherPhotos ERROR" + e.getMessage());
					e.printStackTrace();
				}
			}

			/**
			 * 处理删除的照片
			 */
			private int processDeletedPhotos() {
				// Reads the paths and directories the scan cache reports as changed and processes
				// them only when at least one list is non-empty; returns how many photos were
				// hidden.
				Logger.verbose(TAG, "processDeletedPhotos");
				AbstractList deletedImages = LocalImageCacheManager.getInstance(processor.mContext).getUpdatedPaths();
				AbstractList deletedDirs = (AbstractList) LocalImageCacheManager.getInstance(processor.mContext).getChangedDirPaths();
				Logger.info(TAG, "find by scan deletedImages size : " + deletedImages.size() + " deletedDirs: " + deletedDirs);
				int deletedImageSize = 0;
				if (deletedImages.size() > 0 || deletedDirs.size() > 0) {
					deletedImageSize = processDeletedImages(deletedImages, deletedDirs);
				}
				Logger.warn(TAG, "actually deletedImageSize " + deletedImageSize);
				return deletedImageSize;
			}

			/**
			 * Builds the list of photos to hide from two sources: scanner-reported paths found in
			 * the database (matched by lowercase key), and every stored path whose file no longer
			 * exists. For example, 2 reported paths plus 1 other missing file hide 3. Rows are
			 * marked invisible (0) rather than removed. The reported list is then cleared so it is
			 * not processed again.
			 */
			private int processDeletedImages(AbstractList deletedImages, AbstractList deletedDirs) {
				HashMap<String, String> allPhotosInDb = DataProvider.getInstance().getAllUris(true);
				Global.getInstance().getProfiler("processDeletedImages").start();
				ArrayList deletedPhotos = new ArrayList();
				if (deletedImages != null && !deletedImages.isEmpty()) {
					Iterator iterator = deletedImages.iterator();
					while (iterator.hasNext()) {
						String tUri = (String) iterator.next();
						String path = allPhotosInDb.get(tUri.toLowerCase());
						if (tUri != null && path != null) {
							deletedPhotos.add(path);
						}
					}
				}
				// 把不在手机上的照片删除
				Iterator photoIterator = allPhotosInDb.keySet().iterator();
				TimeProfiler p = new TimeProfiler().setLabel("findDeleted").start();
				while (photoIterator.hasNext()) {
					String tmp = allPhotosInDb.get(photoIterator.next());
					try {
						// contains on an ArrayList is a linear search, so this check grows with
						// both the number of stored photos and the number of deleted ones.
						if (!deletedPhotos.contains(tmp) && !new File(tmp).exists()) {
							deletedPhotos.add(tmp);
						}
					} catch (OutOfMemoryError e) {
						Logger.info(TAG, "encounter oom!!");
					}
				}
				p.stop();
				if (deletedPhotos.size() > 0) {
					Logger.info(TAG, " photos deleted!!! size " + deletedPhotos.size());
					boolean ok = DataProvider.getInstance().setPhotosVisible(deletedPhotos, 0);
					if (ok) {
						Logger.info(TAG, "set photo to invisible!!");
					} else {
						Logger.error(TAG, "set photo to invisible fail :" + deletedPhotos);
					}
				}
				if (deletedImages != null) {
					deletedImages.clear();
				}
				if (!deletedDirs.isEmpty()) {
					processDeletedDirs(deletedDirs);
				}
				AlbumProvider.getInstance().createOrUpdateVideoAlbum();
				Global.getInstance().getProfiler("processDeletedImages").stop();
				return deletedPhotos.size();
			}

			/**
			 * Deletes albums whose folders are gone, updates albums whose folders still exist,
			 * then deletes the stored photos of every reported directory, whether or not it still
			 * exists.
			 */
			private void processDeletedDirs(AbstractList deletedDirs) {
				Logger.info(TAG, "processDeletedDirs size " + deletedDirs.size());
				List delAlbumPaths = new ArrayList();
				List updateAlbumPaths = new ArrayList();
				for (Object object : deletedDirs) {
					String path = (String) object;
					File file = new File(path);
					if (!file.exists()) {
						delAlbumPaths.add(path);
					} else {
						updateAlbumPaths.add(path);
					}
				}
				AlbumHelper.deleteAlbums(delAlbumPaths);
				AlbumHelper.updateEmptyAlbum(updateAlbumPaths);
				//delete images in album
				DataProvider.getInstance().deletePhotosInAlbums(deletedDirs);
			}
		}

		/**
		 * Relays "database" events with code 7 as a CORE-rank "photo" event with code 16384; an
		 * Intent in params is only logged.
		 */
		final class PhotoObserver implements EventListener {
			private static final String TAG = "PhotoObserver";
			final PhotosProcessor processor;

			public PhotoObserver(PhotosProcessor processor) {
				this.processor = processor;
				EventBus.INSTANCE.addListener(this, "database", 7);
			}

			@Override
			public void onNotify(Event e) {
				switch (e.what) {
					case 7:
						if (e.params instanceof Intent) {
							Intent intent = (Intent) e.params;
							Logger.verbose(TAG, "intent " + intent);
						}
						EventBus.INSTANCE.post(new NamedEvent("photo"), 16384, Event.EventRank.CORE);
						break;
		
					default:
						break;
				}
			}
		}
	}
