/*
 * Part of the backend's stand-in server (see WnsServer): the cloud albums' commands and the upload
 * of backed-up files, answered from CloudStore.
 */
package server;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceStruct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import FileUpload.UploadFileReq;
import FileUpload.UploadFileRsp;
import upp.stCheckPhotoLimitRsp;
import upp.stDelPhotoMd5Req;
import upp.stDelPhotoMd5Rsp;
import upp.stEvent;
import upp.stEventListByNumReq;
import upp.stEventListByNumRsp;
import upp.stEventModifyNameReq;
import upp.stEventModifyNameRsp;
import upp.stEventPhoto;
import upp.stEventPhotoListByNumReq;
import upp.stEventPhotoListByNumRsp;
import upp.stEventPhotoMoveReq;
import upp.stEventPhotoMoveRsp;
import upp.stEventRsp;
import upp.stGetPhotoMd5Req;
import upp.stGetPhotoMd5Rsp;
import upp.stListMd5ByIndexReq;
import upp.stListMd5IncremenRsp;
import upp.stListMd5IncrementReq;
import upp.stListMd5Rsp;
import upp.stPhotoMd5;
import upp.stPhotoSepcInfo;
import upp.stRspComm;
import upp.stUpdateMoviePhotoIndexReq;
import upp.stUppPhoto;
import upp.stUppPoi;
import upp.yellowStateWrapperSimpleInfo;

/**
 * The commands of the cloud tab (module albumManage) and the upload command of the upload
 * service (upload.UploadFile). Every one needs a signed-in account (refused with -101 otherwise).
 * Lists come in pages: the answer's mapNextStart, sent back, asks for the next one.
 */
final class CloudCommands {

	static final int EVENT_PAGE = 10;
	static final int EVENT_THUMBS = 7;
	static final int PHOTO_PAGE = 30;
	static final int MD5_PAGE = 500;

	static final int ERR_NOT_SIGNED_IN = -101;
	static final int ERR_NO_SUCH = -102;
	static final int ERR_BAD_SLICE = -103;
	static final int ERR_PASSWORD_CHANGED = -1000;
	static final int ERR_CAPACITY_LIMIT = -2000;
	static final int ERR_REPEAT_BACKUP = -6000;

	static void register() {
		Handlers.register("albumManage.EventListByNum", new EventList());
		Handlers.register("albumManage.EventPhotoListByNum", new EventPhotoList());
		Handlers.register("albumManage.EventModifyName", new ModifyName());
		Handlers.register("albumManage.EventPhotoMove", new Move());
		Handlers.register("albumManage.AlbumManageDelPhoto", new Delete());
		Handlers.register("albumManage.PullAllMd5ListByNum", new AllMd5());
		Handlers.register("albumManage.PullMd5List", new NewMd5());
		Handlers.register("albumManage.GetPhotoMd5", new Md5Info());
		Handlers.register("albumManage.CheckPhotoLimit", new Limit());
		Handlers.register("upload.UploadFile", new Upload());
	}

	private CloudCommands() {
	}

	static long signedIn(Call call) throws CommandHandler.Failure {
		if (call.uin() == 0) {
			throw new CommandHandler.Failure(ERR_NOT_SIGNED_IN, "not signed in");
		}
		return call.uin();
	}

	/** A command of a signed-in account, answered under the lock of the cloud store. */
	abstract static class StoreCommand<R> implements CommandHandler {
		@Override
		public JceStruct handle(Call call, ServerState state) throws Failure {
			long uin = signedIn(call);
			R req = call.body();
			CloudStore store = CloudStore.of(state);
			synchronized (store) {
				return answer(store, uin, req);
			}
		}

		abstract JceStruct answer(CloudStore store, long uin, R req) throws Failure;
	}

	static stRspComm ok() {
		return new stRspComm(0, "", "");
	}

	/** A number from a paging map ("" or absent: fallback). */
	static long mark(Map map, String key, long fallback) {
		Object v = map == null ? null : map.get(key);
		return v == null || v.toString().length() == 0 ? fallback : Long.parseLong(v.toString());
	}

	static Map<String, String> nextMark(String key, long value) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(key, String.valueOf(value));
		return map;
	}

	/** The mark of the page after the one of size items from the index from on (none after the last). */
	static Map<String, String> nextIndex(int from, int size, int total) {
		return from + size < total ? nextMark("iIndex", from + size) : new HashMap<String, String>();
	}

	static stEvent event(CloudStore store, long uin, long time) {
		return new stEvent(String.valueOf(time), store.eventName(uin, time), time, store.photosOf(uin, time).size(),
				new HashMap<String, String>());
	}

	static Map<String, String> videoFlag(CloudStore.Photo p) {
		Map<String, String> ext = new HashMap<String, String>();
		if ("1".equals(p.ext.get("video"))) {
			ext.put("video", "1");
		}
		return ext;
	}

	static stPhotoMd5 md5Info(CloudStore.Photo p) {
		return new stPhotoMd5(p.backupTime, p.id, p.photoType, String.valueOf(p.eventTime), p.eventTime);
	}

	/**
	 * The originals' MD5s (and those of the videos) of photos, the page from the request's next-start
	 * mark on: the answer of both MD5 lists, which have the same fields.
	 */
	static stListMd5Rsp md5Page(List<CloudStore.Photo> photos, Map nextStart) {
		int from = (int) mark(nextStart, "iIndex", 0);
		Map<String, stPhotoMd5> map = new HashMap<String, stPhotoMd5>();
		for (int i = from; i < photos.size() && i < from + MD5_PAGE; i++) {
			CloudStore.Photo p = photos.get(i);
			map.put(p.md5, md5Info(p));
			String video = p.ext.get("video_md5");
			if (video != null && video.length() > 0) {
				map.put(video, md5Info(p));
			}
		}
		Map<String, String> next = nextIndex(from, MD5_PAGE, photos.size());
		return new stListMd5Rsp(ok(), photos.size(), (byte) (next.isEmpty() ? 1 : 0), null, next, System.currentTimeMillis() / 1000, map);
	}

	/** EventListByNum: the events, newest first, a page of them with their first thumbnails. */
	static final class EventList extends StoreCommand<stEventListByNumReq> {
		@Override
		JceStruct answer(CloudStore store, long uin, stEventListByNumReq req) throws Failure {
			List<Long> times = store.eventTimes(uin);
			long before = mark(req.mapNextStart, "iEventTime", Long.MAX_VALUE);
			ArrayList<stEventRsp> page = new ArrayList<stEventRsp>();
			ArrayList<stEvent> summary = new ArrayList<stEvent>();
			boolean more = false;
			for (long time : times) {
				if (time >= before) {
					continue;
				}
				if (page.size() == EVENT_PAGE) {
					more = true;
					break;
				}
				ArrayList<stEventPhoto> thumbs = new ArrayList<stEventPhoto>();
				for (CloudStore.Photo p : store.photosOf(uin, time)) {
					if (thumbs.size() == EVENT_THUMBS) {
						break;
					}
					thumbs.add(new stEventPhoto(String.valueOf(time), p.id, p.md5, p.backupTime,
							store.baseUrl(uin, p) + "200", videoFlag(p)));
				}
				stEvent event = event(store, uin, time);
				page.add(new stEventRsp(event, thumbs));
				summary.add(event);
			}
			stEventListByNumRsp rsp = new stEventListByNumRsp();
			rsp.rspComm = ok();
			rsp.eventListRsp = page;
			rsp.iFinish = (byte) (more ? 0 : 1);
			rsp.mapNextStart = more ? nextMark("iEventTime", page.get(page.size() - 1).event.iEventTime) : new HashMap<String, String>();
			if (!(req.mapNextStart != null && req.mapNextStart.containsKey("iEventTime"))) {
				// the first page also lists every event, without thumbnails
				summary = new ArrayList<stEvent>();
				for (long time : times) {
					summary.add(event(store, uin, time));
				}
			}
			rsp.vtEvent = summary;
			return rsp;
		}
	}

	/** EventPhotoListByNum: a page of an event's photos, newest taken first. */
	static final class EventPhotoList extends StoreCommand<stEventPhotoListByNumReq> {
		@Override
		JceStruct answer(CloudStore store, long uin, stEventPhotoListByNumReq req) throws Failure {
			List<CloudStore.Photo> photos = store.photosOf(uin, req.iEventTime);
			int from = (int) mark(req.mapNextStart, "iIndex", 0);
			ArrayList<stUppPhoto> page = new ArrayList<stUppPhoto>();
			for (int i = from; i < photos.size() && i < from + PHOTO_PAGE; i++) {
				page.add(uppPhoto(store, uin, photos.get(i)));
			}
			stEventPhotoListByNumRsp rsp = new stEventPhotoListByNumRsp();
			rsp.rspComm = ok();
			rsp.vecUppPhoto = page;
			rsp.mapNextStart = nextIndex(from, PHOTO_PAGE, photos.size());
			rsp.iFinish = (byte) (rsp.mapNextStart.isEmpty() ? 1 : 0);
			rsp.event = event(store, uin, req.iEventTime);
			return rsp;
		}

		static stUppPhoto uppPhoto(CloudStore store, long uin, CloudStore.Photo p) {
			stUppPhoto u = new stUppPhoto();
			u.sPhotoId = p.id;
			u.iUploadUin = uin;
			u.iUploadTime = p.backupTime;
			u.iUpdateTime = p.takenTime;
			Map<Long, stPhotoSepcInfo> spec = new HashMap<Long, stPhotoSepcInfo>();
			stPhotoSepcInfo info = new stPhotoSepcInfo();
			info.iPhotoType = p.photoType;
			spec.put(0L, info);
			u.mapPhotoSpecInfo = spec;
			u.sUrl = store.baseUrl(uin, p);
			u.vecComment = new ArrayList();
			Map<String, String> ext = new HashMap<String, String>(p.ext);
			ext.put("downurl", store.baseUrl(uin, p) + "0");
			ext.put("sFileMD5", p.md5);
			if (!p.realMd5.equals(p.md5)) {
				ext.put("sRealFileMD5", p.realMd5);
			}
			if ("1".equals(p.ext.get("video"))) {
				u.iType = 1;
				ext.put("uploadstate", p.video != null ? "2" : "1");
				ext.put("duration", p.ext.containsKey("video_duration") ? p.ext.get("video_duration") : "0");
				if (p.video != null) {
					ext.put("playurl", store.videoUrl(uin, p));
					ext.put("moviedownurl", store.videoUrl(uin, p));
				}
			}
			u.mapExt = ext;
			u.poi = new stUppPoi("", p.poiX, p.poiY, "", p.address, 0);
			return u;
		}
	}

	/** EventModifyName: renames an event the account has photos in. */
	static final class ModifyName extends StoreCommand<stEventModifyNameReq> {
		@Override
		JceStruct answer(CloudStore store, long uin, stEventModifyNameReq req) throws Failure {
			if (store.photosOf(uin, req.iEventTime).isEmpty()) {
				throw new Failure(ERR_NO_SUCH, "no event " + req.iEventTime);
			}
			store.nameEvent(uin, req.iEventTime, req.sEventName == null ? "" : req.sEventName, true);
			stEventModifyNameRsp rsp = new stEventModifyNameRsp();
			rsp.rspComm = ok();
			return rsp;
		}
	}

	/**
	 * EventPhotoMove: moves the photos named (or, with iAllMove, all photos of the first event) to
	 * the second event, which takes sToEventName when it has no name yet.
	 */
	static final class Move extends StoreCommand<stEventPhotoMoveReq> {
		@Override
		JceStruct answer(CloudStore store, long uin, stEventPhotoMoveReq req) throws Failure {
			List<CloudStore.Photo> moving = new ArrayList<CloudStore.Photo>();
			if (req.iAllMove == 1) {
				moving.addAll(store.photosOf(uin, req.iFromEventTime));
			}
			if (req.mapPhotoIds != null) {
				for (String id : req.mapPhotoIds.keySet()) {
					CloudStore.Photo p = store.account(uin).photos.get(id);
					if (p != null && !moving.contains(p)) {
						moving.add(p);
					}
				}
			}
			if (moving.isEmpty()) {
				throw new Failure(ERR_NO_SUCH, "nothing to move");
			}
			if (store.photosOf(uin, req.iToEventTime).isEmpty()) {
				store.nameEvent(uin, req.iToEventTime, req.sToEventName, false);
			}
			for (CloudStore.Photo p : moving) {
				p.eventTime = req.iToEventTime;
			}
			stEventPhotoMoveRsp rsp = new stEventPhotoMoveRsp();
			rsp.rspComm = ok();
			return rsp;
		}
	}

	/**
	 * AlbumManageDelPhoto: deletes the photos named in mapPhotoIds, or without them every photo of
	 * the event sFeedId (or of the album sAlbumId, which is an event too).
	 */
	static final class Delete extends StoreCommand<stDelPhotoMd5Req> {
		@Override
		JceStruct answer(CloudStore store, long uin, stDelPhotoMd5Req req) throws Failure {
			ArrayList<String> missing = new ArrayList<String>();
			List<String> ids = new ArrayList<String>();
			if (req.mapPhotoIds != null) {
				ids.addAll(req.mapPhotoIds.keySet());
			} else {
				String event = req.sFeedId != null && req.sFeedId.length() > 0 ? req.sFeedId : req.sAlbumId;
				if (event == null || event.length() == 0) {
					throw new Failure(ERR_NO_SUCH, "nothing to delete");
				}
				for (CloudStore.Photo p : store.photosOf(uin, Long.parseLong(event))) {
					ids.add(p.id);
				}
			}
			for (String id : ids) {
				if (!store.delete(uin, id)) {
					missing.add(id);
				}
			}
			stDelPhotoMd5Rsp rsp = new stDelPhotoMd5Rsp();
			rsp.rspComm = ok();
			rsp.vecFalseIds = missing;
			return rsp;
		}
	}

	/** PullAllMd5ListByNum: the MD5s of everything backed up, a page at a time. */
	static final class AllMd5 extends StoreCommand<stListMd5ByIndexReq> {
		@Override
		JceStruct answer(CloudStore store, long uin, stListMd5ByIndexReq req) throws Failure {
			return md5Page(new ArrayList<CloudStore.Photo>(store.account(uin).photos.values()), req.mapNextStart);
		}
	}

	/** PullMd5List: the MD5s of what was backed up since uiReadTime. */
	static final class NewMd5 extends StoreCommand<stListMd5IncrementReq> {
		@Override
		JceStruct answer(CloudStore store, long uin, stListMd5IncrementReq req) throws Failure {
			List<CloudStore.Photo> photos = new ArrayList<CloudStore.Photo>();
			for (CloudStore.Photo p : store.account(uin).photos.values()) {
				if (p.backupTime >= req.uiReadTime) {
					photos.add(p);
				}
			}
			stListMd5Rsp page = md5Page(photos, req.mapNextStart);
			return new stListMd5IncremenRsp(page.rspComm, page.iTotal, page.iFinish, page.mapMd5, page.mapNextStart,
					page.uiReadTime, page.mapPhotoMd5);
		}
	}

	/** GetPhotoMd5: where the photos of these MD5s are (those found). */
	static final class Md5Info extends StoreCommand<stGetPhotoMd5Req> {
		@Override
		JceStruct answer(CloudStore store, long uin, stGetPhotoMd5Req req) throws Failure {
			Map<String, stPhotoMd5> map = new HashMap<String, stPhotoMd5>();
			for (Object md5 : req.vtMd5) {
				CloudStore.Photo p = store.byMd5(uin, (String) md5);
				if (p != null) {
					map.put((String) md5, md5Info(p));
				}
			}
			stGetPhotoMd5Rsp rsp = new stGetPhotoMd5Rsp();
			rsp.rspComm = ok();
			rsp.mapPhotoMd5 = map;
			return rsp;
		}
	}

	/** CheckPhotoLimit: how many photos and videos the account has, and may have. */
	static final class Limit extends StoreCommand<Object> {
		@Override
		JceStruct answer(CloudStore store, long uin, Object req) throws Failure {
			stCheckPhotoLimitRsp rsp = new stCheckPhotoLimitRsp();
			rsp.rspComm = ok();
			rsp.iPhotoTotal = store.account(uin).photos.size();
			rsp.iMovieNum = store.videoCount(uin);
			rsp.stVipInfo = new yellowStateWrapperSimpleInfo();
			rsp.stVipInfo.sReverse = "";
			rsp.stVipInfo.sRenewal = "";
			Map<Integer, Integer> levels = new HashMap<Integer, Integer>();
			for (int level = 0; level <= 8; level++) {
				levels.put(level, CloudStore.PHOTO_LIMIT);
			}
			rsp.mapLevel2Num = levels;
			rsp.mapAlbum2PhotoNum = new HashMap<String, Long>();
			rsp.iWxNum = CloudStore.PHOTO_LIMIT;
			rsp.iMovieLimit = CloudStore.MOVIE_LIMIT;
			return rsp;
		}
	}

	/**
	 * upload.UploadFile: one slice of a backed-up file. The first slice opens a session, unless the
	 * account holds a file of that MD5 already (-6000) or is full (-2000); the last one keeps the
	 * file: a photo becomes a photo of its event (the client's iEventTime and sEventName, else the
	 * time it was made), a video (vBusiNessData naming its cover photo) the video of that photo.
	 */
	static final class Upload implements CommandHandler {
		@Override
		public JceStruct handle(Call call, ServerState state) throws Failure {
			long uin = call.uin();
			UploadFileReq req = call.body();
			boolean first = req.sSession == null || req.sSession.length() == 0;
			if (uin == 0 || (first && req.iUin != uin)) {
				throw new Failure(ERR_PASSWORD_CHANGED, "the upload's ticket is not the account's");
			}
			CloudStore store = CloudStore.of(state);
			try {
				synchronized (store) {
					UploadFileRsp rsp = new UploadFileRsp();
					CloudStore.Upload upload;
					if (first) {
						check(store, uin, req);
						rsp.sSession = store.beginUpload(uin, req);
						upload = store.upload(rsp.sSession);
					} else {
						rsp.sSession = req.sSession;
						upload = store.upload(req.sSession);
						if (upload == null || upload.uin != uin) {
							throw new Failure(ERR_BAD_SLICE, "no upload " + req.sSession);
						}
					}
					if (!store.append(upload, req.iOffset, req.vData)) {
						throw new Failure(ERR_BAD_SLICE, "slice at " + req.iOffset + ", file has " + upload.received);
					}
					rsp.iOffset = upload.received;
					if (upload.received >= upload.first.iFileSize) {
						finish(store, uin, upload, rsp);
					}
					return rsp;
				}
			} catch (IOException e) {
				throw new Failure(ERR_BAD_SLICE, "cannot keep the file: " + e);
			}
		}

		private static void check(CloudStore store, long uin, UploadFileReq req) throws Failure {
			if (req.iFileType == 1) {
				return;
			}
			String videoMd5 = req.mapExt == null ? null : req.mapExt.get("video_md5");
			if (store.byMd5(uin, req.sFileMD5) != null || (videoMd5 != null && store.byMd5(uin, videoMd5) != null)) {
				throw new Failure(ERR_REPEAT_BACKUP, "backed up already");
			}
			boolean video = req.mapExt != null && "1".equals(req.mapExt.get("video"));
			if (store.account(uin).photos.size() >= CloudStore.PHOTO_LIMIT
					|| (video && store.videoCount(uin) >= CloudStore.MOVIE_LIMIT)) {
				throw new Failure(ERR_CAPACITY_LIMIT, "cloud full");
			}
		}

		private static void finish(CloudStore store, long uin, CloudStore.Upload upload, UploadFileRsp rsp)
				throws IOException, Failure {
			UploadFileReq req = upload.first;
			String ext = req.sFileExt == null || req.sFileExt.length() == 0 ? ".jpg" : req.sFileExt;
			if (req.iFileType == 1) {
				UniAttribute attr = new UniAttribute();
				attr.setEncodeName("utf-8");
				attr.decode(req.vBusiNessData);
				stUpdateMoviePhotoIndexReq index = attr.get("uppvideo");
				CloudStore.Photo cover = index == null ? null : store.account(uin).photos.get(index.sPhotoId);
				if (cover == null) {
					throw new Failure(ERR_NO_SUCH, "no photo for the video");
				}
				store.addVideo(upload, cover, ext);
				rsp.sAlbumID = String.valueOf(cover.eventTime);
				rsp.sPhotoID = cover.id;
				rsp.sBURL = store.videoUrl(uin, cover);
			} else {
				CloudStore.Photo p = store.addPhoto(upload, ext);
				if (req.mapExt != null) {
					p.ext.putAll(req.mapExt);
				}
				p.md5 = req.sFileMD5 == null || req.sFileMD5.length() == 0 ? p.realMd5 : req.sFileMD5;
				p.takenTime = req.iUploadTime;
				p.backupTime = System.currentTimeMillis() / 1000;
				long event = p.ext.containsKey("iEventTime") ? Long.parseLong(p.ext.get("iEventTime")) : 0;
				p.eventTime = event > 0 ? event : req.iUploadTime;
				p.photoType = ext.equals(".gif") ? 2 : ext.equals(".png") ? 3 : ext.equals(".bmp") ? 4 : 1;
				p.quality = req.iUploadType;
				if (req.stPoi != null) {
					p.poiX = req.stPoi.poi_x == null ? "" : req.stPoi.poi_x;
					p.poiY = req.stPoi.poi_y == null ? "" : req.stPoi.poi_y;
					p.address = req.stPoi.poi_address == null ? "" : req.stPoi.poi_address;
				}
				store.nameEvent(uin, p.eventTime, p.ext.get("sEventName"), false);
				if ("1".equals(p.ext.get("video"))) {
					String videoExt = p.ext.get("video_format");
					p.videoExt = videoExt == null || videoExt.length() == 0 ? ".mp4" : (videoExt.startsWith(".") ? videoExt : "." + videoExt);
				}
				rsp.sAlbumID = String.valueOf(p.eventTime);
				rsp.sPhotoID = p.id;
				rsp.sBURL = "1".equals(p.ext.get("video")) ? store.videoUrl(uin, p) : store.baseUrl(uin, p) + "0";
			}
			rsp.iFinish = 1;
		}
	}
}
