/*
 * Wraps the cloud album's remote calls (event lists, event photos, renaming, moving, deleting and
 * MD5 listings) as static methods. Each public entry first checks isReady and, if it fails,
 * reports a locally built failure through the caller's callback without sending anything.
 * Otherwise it builds a request, stamps it with getReqComm, and submits it with a listener that
 * maps the response onto the caller's callback. Paged calls carry a server-supplied continuation
 * map between requests. The event-photo mark and the MD5 read time live in static fields shared by
 * every caller.
 */
package com.tencent.albummanage.business.cloud;

import android.text.TextUtils;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.cloud.structure.MoveParam;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.util.Logger;
import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.wns.ipc.TransferResult;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.Request;
import com.tencent.wnshelper.transfer.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import upp.stDelPhotoMd5Req;
import upp.stEventListByNumReq;
import upp.stEventListByNumRsp;
import upp.stEventModifyNameReq;
import upp.stEventPhotoListByNumReq;
import upp.stEventPhotoListByNumRsp;
import upp.stEventPhotoMoveReq;
import upp.stGetPhotoMd5Req;
import upp.stGetPhotoMd5Rsp;
import upp.stListMd5ByIndexReq;
import upp.stListMd5IncremenRsp;
import upp.stListMd5IncrementReq;
import upp.stListMd5Rsp;
import upp.stPhotoMd5;
import upp.stReqComm;
import upp.stUppPhoto;

public class CloudRequest {
    private static final String TAG = "CloudRequest";
    private static long sAlbumPhotoMark = 0;
    /**
     * Continuation map for the current event-photo paging sequence; null means the next request
     * starts from the first page. It is shared by every event, so two interleaved event fetches
     * would overwrite each other's position.
     */
    static Map sEventPhotoMark = null; //同一个EventTime，继续获取时，需要传的mark
    /**
     * Read time returned when a full MD5 pull finishes; getNewestMd5List sends it so that only
     * later changes come back. It stays 0 until a full pull has completed.
     */
    static long sMd5ListMark = 0; //同步Md5List所需的mark

    public static void getEventList(TransferCallback callback) {
        getEventList(new ArrayList(), null, callback);
    }

    /**
     * Fetches one page of events; mapNextStart is the server's continuation map, and null requests
     * the first page.
     */
    public static void getEventList(final ArrayList eventList, final Map mapNextStart, final TransferCallback callback) {
        Logger.info(TAG, "getCloudEventList");

        // Failing early keeps the callback contract: the caller always gets exactly one onSuccess
        // or onFail, even when nothing is sent.
        if (!isReady()) {
            Logger.info(TAG, "getCloudEventList fail: request not ready");
            callback.onFail(new FailData("EventListByNum", getFailResult()));
            return;
        }

        stEventListByNumReq req = new stEventListByNumReq();
        req.reqComm = getReqComm();
        req.mapNextStart = mapNextStart;

        Request request = new Request("EventListByNum", req);
        request.setListener(new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                stEventListByNumRsp rsp = (stEventListByNumRsp) data.getData();
                int iRet = rsp.getRspComm().getIRet();
                // 0 is success; -20000 is mapped to getEventNotReadyResult so callers can tell it
                // apart from the generic failure that every other non-zero code gets.
                if (iRet == 0) {
                    Logger.info(TAG, "getCloudEventList onSuccess " + rsp.getEventListRsp().size() + " " + rsp.iFinish);
                    // A first-page request (null map) hands the whole response to
                    // getEventListFromRsp, while continuation requests convert only the event list
                    // itself.
                    if (mapNextStart == null) {
                        callback.onSuccess(CloudDataManager.getEventListFromRsp(rsp));
                    } else {
                        callback.onSuccess(CloudDataManager.getCloudEventFromEventRsp(rsp.getEventListRsp()));
                    }
                } else if (iRet == -20000) {
                    Logger.info(TAG, "getCloudEventList gets " + iRet);
                    callback.onFail(new FailData("getCloudEventList", getEventNotReadyResult()));
                } else {
                    Logger.info(TAG, "getCloudEventList gets " + iRet);
                    callback.onFail(new FailData("getCloudEventList", getFailResult()));
                }
            }

            @Override
            public void onFail(FailData data) {
                Logger.info(TAG, "getCloudEventList onFail " + data);
                callback.onFail(data);
            }
        });
        request.submit();
    }

    /**
     * @param callback  成功，onSuccess返回CloudPhoto.BackData
     */
    public static void getEventPhoto(long eventTime, TransferCallback callback) {
        // Clears the shared mark so the recursive fetch starts at the first page, then pulls every
        // page before answering.
        sEventPhotoMark = null;
        getEventPhoto(eventTime, new ArrayList(), true, callback);
    }

    /**
     * Fetches a single page per call. With isBegin false the mark is cleared and the first page is
     * requested; with isBegin true the mark left by the previous call is sent, continuing where
     * that call stopped.
     */
    public static void getEventPhoto(long eventTime, boolean isBegin, TransferCallback callback) {
        if (!isBegin) {
            sEventPhotoMark = null;
        }
        getEventPhoto(eventTime, new ArrayList(), false, callback);
    }

    /**
     * photoList accumulates raw photos across the recursive calls; getAllFlag decides whether to
     * keep requesting until the server reports finished.
     */
    static void getEventPhoto(final long eventTime, final ArrayList photoList, final boolean getAllFlag, final TransferCallback callback) {
        Logger.info(TAG, "getEventPhoto: mark " + sEventPhotoMark);
        if (!isReady()) {
            Logger.info(TAG, "getEventPhoto fail: request not ready");
            callback.onFail(new FailData("EventPhotoListByNum", getFailResult()));
            return;
        }

        stEventPhotoListByNumReq req = new stEventPhotoListByNumReq();
        req.reqComm = getReqComm();
        req.setIEventTime(eventTime);
        //第一次请求不传mark，后续带上这个mark
        req.setMapNextStart(sEventPhotoMark);

        Request request = new Request("EventPhotoListByNum", req);
        request.setListener(new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                stEventPhotoListByNumRsp rsp = (stEventPhotoListByNumRsp) data.getData();
                photoList.addAll(rsp.getVecUppPhoto());
                Logger.info(TAG, "getEventPhoto onSuccess, event time " + eventTime + " ,size " + rsp.getVecUppPhoto().size() + " , finish " + rsp.getIFinish());
                // iFinish 1 means no more pages, so the mark is reset and the next sequence starts
                // fresh; otherwise the continuation map is stored for the next request.
                if (rsp.getIFinish() == 1) { //重置mark
                    sEventPhotoMark = null;
                } else {
                    sEventPhotoMark = rsp.getMapNextStart();
                }
                // Example: pages of 50, 50 and 20 photos with iFinish 0, 0, 1 cause three requests
                // when getAllFlag is set, and 120 photos are converted at the end. Without the
                // flag, only the current page is converted.
                if (getAllFlag && rsp.getIFinish() == 0) {
                    getEventPhoto(eventTime, photoList, getAllFlag, callback);
                } else {
                    ArrayList list = new ArrayList();
                    for (stUppPhoto uppPhoto : (ArrayList<stUppPhoto>)photoList) {
                        CloudPhoto photo = CloudDataManager.getCloudPhotoFromUppPhoto(uppPhoto);
                        photo.setAlbumId(Long.toString(eventTime));
                        photo.setEventTime(Long.toString(eventTime));
                        // Every photo takes the event name from the last response received, and
                        // both the album id and the event time are set to the event time as text.
                        photo.setEventName(rsp.getEvent().getSEventName());
                        list.add(photo);
                    }

                    // The first argument is true when iFinish is 0, telling the caller that more
                    // pages remain and another call with isBegin true will continue.
                    callback.onSuccess(CloudPhoto.BackData.create((((stEventPhotoListByNumRsp) data.getData()).iFinish == 0), list));
                }
            }

            @Override
            public void onFail(FailData data) {
                Logger.info(TAG, "getEventPhoto onFail " + data);
                callback.onFail(data);
            }
        });
        request.submit();
    }

    /**
     * eventId is sent as the event time, and the raw response is passed through unchanged on
     * success.
     */
    public static void changeEventName(final long eventId, final String name, final TransferCallback callback) {
        Logger.info(TAG, "changeEventName to " + name + "  eventTime " + eventId);
        if (!isReady()) {
            Logger.info(TAG, "changeEventName fail: request not ready");
            callback.onFail(new FailData("EventModifyName", getFailResult()));
            return;
        }

        stEventModifyNameReq req = new stEventModifyNameReq();
        req.reqComm = getReqComm();
        req.setIEventTime(eventId);
        req.setSEventName(name);

        Request request = new Request("EventModifyName", req);
        request.setListener(new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                Logger.info(TAG, "changeEventName onSuccess");
                callback.onSuccess(data);
            }

            @Override
            public void onFail(FailData data) {
                Logger.info(TAG, "changeEventName onFail " + data);
                callback.onFail(data);
            }
        });
        request.submit();
    }

    public static void movePhoto(MoveParam param, final TransferCallback callback) {
        Logger.info(TAG, "movePhoto from " + param.getFromEvent() + " to " + param.getToEvent());
        if (!isReady()) {
            Logger.info(TAG, "EventPhotoMove fail: request not ready");
            callback.onFail(new FailData("EventPhotoMove", getFailResult()));
            return;
        }

        stEventPhotoMoveReq req = new stEventPhotoMoveReq();
        req.reqComm = getReqComm();
        req.iFromEventTime = param.getFromEvent();
        req.iToEventTime = param.getToEvent();
        req.mapPhotoIds = param.getPhotos();
        req.sToEventName = param.getToName();
        // The request field is a byte, so the boolean becomes 1 or 0.
        req.setIAllMove((byte) (param.getIsMoveAll() ? 1 : 0));

        Request request = new Request("EventPhotoMove", req);
        request.setListener(new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                Logger.info(TAG, "EventPhotoMove onSuccess");
                callback.onSuccess(data);
            }

            @Override
            public void onFail(FailData data) {
                Logger.info(TAG, "EventPhotoMove onFail " + data);
                callback.onFail(data);
            }
        });
        request.submit();
    }

    /**
     * The keys of the map decide which fields are filled: an empty event time targets albumId;
     * otherwise the event time goes into the feed id, and a null md5List also sets the batch id to
     * "1".
     */
    public static void deleteCloudPhotos(Map<String, String> md5List, String albumId, String evenTime, final TransferCallback callback) {
        Logger.info(TAG, "deleteCloudPhotos eventtime " + evenTime + " album id " + albumId + " md5 is null " + (md5List == null));

        if (!isReady()) {
            Logger.info(TAG, "deleteCloudPhotos fail: request not ready");
            callback.onFail(new FailData("AlbumManageDelPhoto", getFailResult()));
            return;
        }

        stDelPhotoMd5Req req = new stDelPhotoMd5Req();
        req.reqComm = getReqComm();
        req.mapPhotoIds = md5List;
        req.iDelType = 2;
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects the album-id
        // branch.
        if (TextUtils.isEmpty(evenTime)) {
            req.setSAlbumId(albumId);
        } else {
            if (md5List == null) {
                req.setSBatchId("1");
                req.setSFeedId(evenTime);
            } else {
                req.setSFeedId(evenTime);
            }
        }

        Request request = new Request("AlbumManageDelPhoto", req);
        request.setListener(new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(FailData data) {
                callback.onFail(data);
            }
        });
        request.submit();
    }

    /**@param callback 返回值为Map<String, Long>*/
    public static synchronized void getMd5List(final TransferCallback callback) {
        Logger.info(TAG, "getMd5List ");
        if (!isReady()) {
            Logger.info(TAG, "getMd5List fail: request not ready");
            callback.onFail(new FailData("PullAllMd5ListByNum", getFailResult()));
            return;
        }
        // A non-empty cache is returned at once without a network call. Only an empty cache
        // triggers the full paged pull below, whose result is reduced to MD5 → event time and
        // written back to the cache before the caller sees it.
        Map<String, Long> md5List = CloudCache.getMd5List();
        Logger.info(TAG, "getMd5List cache size " + md5List.size());
        if (md5List.size() > 0) {
            callback.onSuccess(md5List);
        } else {
            getMd5List(new HashMap<String, stPhotoMd5>(), null, new TransferCallback<Map<String, stPhotoMd5>>() {
                @Override
                public void onSuccess(Map<String, stPhotoMd5> map) {
                    // Only the event time is kept from each stPhotoMd5; other fields of the entry
                    // are dropped from both the cache and the result.
                    Map<String, Long> retMap = new HashMap<String, Long>();
                    for (String key : map.keySet()) {
                        retMap.put(key, map.get(key).getIEventTime());
                    }
                    Logger.info(TAG, "getMd5List size " + retMap.size());
                    CloudCache.pushMd5List(retMap);
                    callback.onSuccess(retMap);
                }

                @Override
                public void onFail(FailData data) {
                    callback.onFail(data);
                }
            });
        }
    }

    /**
     * Recursive paged pull of every cloud MD5 entry into mapPhotoMd5List. It performs no readiness
     * check of its own; the public overload checks before starting. Entries from later pages
     * replace earlier ones with the same key through putAll.
     */
    static void getMd5List(final Map<String, stPhotoMd5> mapPhotoMd5List, final Map nextMap, final TransferCallback callback) {
        Logger.info(TAG, "getMd5List all");
        stListMd5ByIndexReq req = new stListMd5ByIndexReq();
        req.reqComm = getReqComm();
        req.mapNextStart = nextMap;

        Request request = new Request("PullAllMd5ListByNum", req);
        request.setListener(new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                stListMd5Rsp resp = ((stListMd5Rsp) data.getData());

                mapPhotoMd5List.putAll(resp.getMapPhotoMd5());
                Logger.error(TAG, "resp iFinish: " + resp.iFinish + "  list : " + resp.getMapPhotoMd5().size() + " allCloudMd5List " + mapPhotoMd5List.size());

                // iFinish 0 means more pages remain; the next request carries the response's
                // continuation map after a 100 ms pause on the thread that delivered this
                // response.
                if (resp.iFinish == 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    getMd5List(mapPhotoMd5List, resp.mapNextStart, callback);
                } else {
                    Logger.info(TAG, "on all done doGetMarkList allCloudMd5List: " + mapPhotoMd5List.size());
                    // The read time is stored only after the last page, so an incremental pull can
                    // only start from a completed full listing.
                    sMd5ListMark = resp.getUiReadTime();
                    callback.onSuccess(mapPhotoMd5List);
                }
            }

            @Override
            public void onFail(FailData data) {
                callback.onFail(data);
            }
        });
        request.submit();
    }

    /**
     * Looks up cloud details for the given MD5 strings. The list is copied into the request, so
     * later changes to the caller's list do not reach the request.
     */
    public static synchronized void getPhotoInfoByMd5(ArrayList<String> list, final TransferCallback callback) {
        Logger.info(TAG, "getPhotoInfoByMd5 ");
        if (!isReady()) {
            Logger.info(TAG, "GetPhotoMd5 fail: request not ready");
            callback.onFail(new FailData("GetPhotoMd5", getFailResult()));
            return;
        }

        stGetPhotoMd5Req req = new stGetPhotoMd5Req();
        req.reqComm = getReqComm();
        req.vtMd5 = new ArrayList<String>(list);

        Request request = new Request("GetPhotoMd5", req);
        request.setListener(new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                Map<String, stPhotoMd5> map = ((stGetPhotoMd5Rsp) data.getData()).getMapPhotoMd5();
                // A null map from the server is replaced by an empty one, so the callback always
                // receives a non-null map.
                if (map == null) {
                    Logger.info(TAG, "getPhotoInfoByMd5 response null");
                    map = new HashMap<String, stPhotoMd5>();
                }

                Logger.info(TAG, "getPhotoInfoByMd5 success " + map.size());
                callback.onSuccess(map);
            }

            @Override
            public void onFail(FailData data) {
                Logger.info(TAG, "getPhotoInfoByMd5 fail");
                callback.onFail(data);
            }
        });
        request.submit();
    }

    /**
     * Incremental counterpart of the full MD5 pull: it sends sMd5ListMark as the read time and
     * follows continuation maps, with the same 100 ms pause, until iFinish is non-zero, merging
     * every page into newestMd5List.
     */
    static synchronized void getNewestMd5List(final HashMap<String, stPhotoMd5> newestMd5List, Map map, final TransferCallback callback) {
        Logger.info(TAG, "getNewestMd5List");
        stListMd5IncrementReq req = new stListMd5IncrementReq();
        req.reqComm = getReqComm();
        req.uiReadTime = sMd5ListMark;
        req.mapNextStart = map;
        Request request = new Request("PullMd5List", req);
        request.setListener(new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                stListMd5IncremenRsp resp = ((stListMd5IncremenRsp) data.getData());
                newestMd5List.putAll(resp.getMapPhotoMd5());

                if (resp.iFinish == 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    getNewestMd5List(newestMd5List, resp.mapNextStart, callback);
                } else {
                    Logger.info(TAG, "doGetNewestMarkList all done -> newestMd5List size:" + newestMd5List.size());
                    callback.onSuccess(newestMd5List);
                }
            }

            @Override
            public void onFail(FailData data) {
                Logger.debug(TAG, "doGetNewestMarkList on fail -> " + data);
                callback.onFail(data);
            }
        });
        request.submit();
    }

    /**
     * Only the current user id is filled in; every request built in this class carries it.
     */
    public static stReqComm getReqComm() {
        stReqComm reqComm = new stReqComm();
        reqComm.setSUserId(AlbumLoginManager.getInstance().getCurrentUid());
        return reqComm;
    }

    /**
     * Both a logged-in user and an available network are required; either one missing makes every
     * public call fail before sending.
     */
    public static boolean isReady() {
        return AlbumLoginManager.getInstance().isLogin() && NetworkInfo2.isAvailable();
    }

    /**
     * The login state is checked before the network. Example: logged out with no network gives
     * -101, while logged in with no network gives -102. The code assumes it is called only after
     * isReady has returned false.
     */
    public static TransferResult getFailResult() {
        TransferResult result = new TransferResult();
        result.setWnsCode(0);
        if (!AlbumLoginManager.getInstance().isLogin()) {
            result.setBizCode(-101);
            result.setBizMsg("用户未登录");
        } else {
            result.setBizCode(-102);
            result.setBizMsg("网络连接失败");
        }
        return result;
    }

    /**
     * Carries the same -20000 code the server returned, so callers can match on it to retry the
     * event list later.
     */
    public static TransferResult getEventNotReadyResult() {
        TransferResult result = new TransferResult();
        result.setWnsCode(0);
        result.setBizCode(-20000);
        result.setBizMsg("event list is not ready");
        return result;
    }
}
