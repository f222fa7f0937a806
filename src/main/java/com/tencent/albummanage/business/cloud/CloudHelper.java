/*
 * Fronts the cloud album requests with cache checks, queues and follow-up refreshes. Event lists
 * are served from CloudCache when it holds entries; otherwise they come from CloudRequest, and
 * successful loads are pushed into the cache. Three pieces of static state serialize work.
 * prevLoadArray and sIsPrevLoading drain extra event-list pages one at a time. sMoveQuery and
 * sMoveTimer run photo moves one after another. moveQuery collects md5-based moves until it is
 * flushed. Mutating calls refresh the event list afterwards, which posts a "backup" bus event on
 * success.
 */
package com.tencent.albummanage.business.cloud;

import android.util.SparseArray;

import com.tencent.albummanage.business.backup.CloudBackUpHelper;
import com.tencent.albummanage.business.cloud.structure.CloudOverview;
import com.tencent.albummanage.business.cloud.structure.MoveMd5Param;
import com.tencent.albummanage.business.cloud.structure.MoveParam;
import com.tencent.albummanage.business.cloud.structure.ThumbEventPhoto;
import com.tencent.albummanage.business.cloud.structure.TimeResetor;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.component.utils.eventoriginal.bus.EventBus;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import upp.stPhotoMd5;

public class CloudHelper {
    private static final String TAG = "CloudHelper";

    /**
     * Goes to the network only when the cache is null or empty. On success the fetched list is
     * pushed into the cache before the caller sees it. A cache hit is handed to the callback
     * directly, cast to ArrayList.
     */
    public static void getEventList(final TransferCallback callback) {
        Logger.info(TAG, "getEventList");
        List<CloudEvent> cache = CloudCache.getEventList();
        if (cache == null || cache.size() <= 0) {
            CloudRequest.getEventList(new TransferCallback<ArrayList>() {
                @Override
                public void onSuccess(ArrayList list) {
                    Logger.info(TAG, "getEventList return " + list.size());
                    CloudCache.pushCloudEventList(list);
                    callback.onSuccess(list);
                }

                @Override
                public void onFail(FailData failData) {
                    callback.onFail(failData);
                }
            });
        } else {
            Logger.info(TAG, "getEventList return cache " + cache.size());
            callback.onSuccess((ArrayList) cache);
        }
    }

    /**
     * Unlike getEventList, this always bypasses the cache and calls back no one. Success puts the
     * list into the cache and posts a "backup" NamedEvent with code 20481. Failure clears the
     * cached list, so the next getEventList call goes back to the network.
     */
    public static void refreshEventList() {
        Logger.info(TAG, "refreshEventList");
        CloudRequest.getEventList(new TransferCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList list) {
                Logger.info(TAG, "refreshEventList on success " + list.size());
                CloudCache.putEventList(list);
                EventBus.post(new NamedEvent("backup"), 20481, Event.EventRank.NORMAL);
            }

            @Override
            public void onFail(FailData failData) {
                Logger.info(TAG, "refreshEventList on fail");
                CloudCache.clearEventList();
            }
        });
    }

    /**
     * Maps a list position to the event time to load from. A positive value is still pending. Zero
     * means the request has finished, whether it succeeded or failed. The key stays present either
     * way, so shouldPrevLoadEventList keeps returning false for that position until
     * clearPrevLoadQuery runs.
     */
    static SparseArray<Long> prevLoadArray = new SparseArray<Long>();

    /**
     * Each position is queued at most once. For example, calling with (3, 500) then (3, 900)
     * ignores the second call, because key 3 already has a value.
     */
    public static void prevLoadEventList(int position, long time) {
        if (!shouldPrevLoadEventList(position)) {
            return;
        }
        prevLoadArray.put(position, time);
        Logger.info(TAG, "prev load event list, position " + position + " , event time " + time + " , size " + prevLoadArray.size());
        prevLoadEventList();
    }

    public static boolean shouldPrevLoadEventList(int position) {
        return prevLoadArray.get(position) == null;
    }

    /**
     * Finds the first entry whose time is still positive and returns its index, not its key.
     * SparseArray keeps keys in ascending order, so lower positions load first. For entries {3:0,
     * 7:900, 9:400}, the result is index 1, which is key 7. It returns -1 when every entry is zero
     * or the array is empty.
     */
    private static int getNextIndex() {
        int index = 0;
        while (index < prevLoadArray.size()) {
            final int key = prevLoadArray.keyAt(index);
            long value = prevLoadArray.get(key);
            if (value > 0) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Keeps at most one page request in flight: a call that arrives while sIsPrevLoading is true
     * just returns. The running request picks up later entries itself, because each completion
     * recurses into this method.
     */
    static void prevLoadEventList() {
        int index = getNextIndex();
        if (sIsPrevLoading || index < 0) {
            Logger.info(TAG, "prev load exit because of prev loading, size " + prevLoadArray.size());
            return;
        }

        // Set before the asynchronous request starts, so that calls made in the meantime exit
        // early.
        sIsPrevLoading = true;

        final int key = prevLoadArray.keyAt(index);
        final long eventTime = prevLoadArray.get(key);

        Map<String, String> query = new HashMap<String, String>();
        // The event time is sent as the iEventTime query parameter, so the fetch starts from that
        // event rather than from the head of the list.
        query.put("iEventTime", Long.toString(eventTime));
        CloudRequest.getEventList(new ArrayList(), query, new TransferCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList list) {
                Logger.info(TAG, "prevLoadEventList on success " + list.size() + " key " + key + " time " + eventTime);
                CloudCache.pushCloudEventList(list);
                EventBus.post(new NamedEvent("backup"), 20481, Event.EventRank.NORMAL);
                // The flag must be cleared and the key zeroed before recursing. Otherwise the
                // recursive call would see loading still in progress, or pick the same entry again
                // and loop forever.
                sIsPrevLoading = false;
                prevLoadArray.put(key, 0l);
                prevLoadEventList();
            }

            @Override
            public void onFail(FailData failData) {
                Logger.info(TAG, "prevLoadEventList on fail ");
                // Failure follows the same cleanup as success, so a failed page is not retried and
                // the rest of the queue still drains.
                sIsPrevLoading = false;
                prevLoadArray.put(key, 0l);
                prevLoadEventList();
            }
        });
    }

    /**
     * Clears the pending times and the record of visited positions together, which lets every
     * position be prefetched again. sIsPrevLoading is not touched, so a request already in flight
     * still completes and recurses.
     */
    public static void clearPrevLoadQuery() {
        prevLoadArray.clear();
    }


    static boolean sIsPrevLoading = false;

    public static void getEventPhoto(long event, TransferCallback callback) {
        CloudRequest.getEventPhoto(event, callback);
    }

    /**
     * For a first-page load with a non-empty cache, the callback gets the cached photos
     * immediately. It is then called a second time when the network reply arrives, so callers must
     * accept two onSuccess calls. "Get more" pages skip the cache both when reading and when
     * writing.
     */
    public static void getEventPhoto(final long eventTime, final boolean isGetMore, final TransferCallback callback) {
        Logger.info(TAG, "getEventPhoto " + eventTime + " is get more " + isGetMore);
        if (!isGetMore) {
            List<ThumbEventPhoto> cache = CloudCache.getPhotoList(Long.toString(eventTime));
            if (cache != null && cache.size() > 0) {
                Logger.info(TAG, "getEventPhoto return cache " + cache.size());
                callback.onSuccess(CloudPhoto.BackData.create(false, cache));
            }
        }
        CloudRequest.getEventPhoto(eventTime, isGetMore, new TransferCallback<CloudPhoto.BackData>() {
            @Override
            public void onSuccess(CloudPhoto.BackData backData) {
                Logger.info(TAG, "getEventPhoto return " + backData.list.size());
                // Only first pages are pushed into the cache. Later pages are forwarded to the
                // caller without being cached.
                if (!isGetMore) {
                    CloudCache.pushPhotoList(backData.list);
                }
                callback.onSuccess(backData);
            }

            @Override
            public void onFail(FailData failData) {
                Logger.info(TAG, "getEventPhoto fail ");
                callback.onFail(failData);
            }
        });
    }

    public static void changeEventName(final long eventTime, String name, final TransferCallback callback) {
        Logger.info(TAG, "changeEventName to " + name + " " + eventTime);
        CloudRequest.changeEventName(eventTime, name, new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData responseData) {
                Logger.info(TAG, "changeEventName");
                // The caller is notified first. The refresh runs afterwards and reports only
                // through the bus event and the cache.
                callback.onSuccess(responseData);
                refreshEventList();
            }

            @Override
            public void onFail(FailData failData) {
                Logger.info(TAG, "changeEventName fail");
                callback.onFail(failData);
            }
        });
    }

    /**
     * FIFO queue of pending moves. The head element is the move currently in flight, and it is
     * removed only once its reply arrives.
     */
    static ArrayList<MoveParam> sMoveQuery = new ArrayList<MoveParam>();
    static TimeResetor sMoveTimer = new TimeResetor(8000L);

    /**
     * Moves never run in parallel. Each one is appended to the queue, and it starts immediately
     * only when no earlier move is running.
     */
    public static void movePhoto(long from, long to, String eventName, boolean isDeleteEvent, Map<String, String> pidList, TransferCallback callback) {
        Logger.info(TAG, "movePhoto from " + from + " to " + to + " name " + eventName + " all " + isDeleteEvent);
        MoveParam param = new MoveParam(from, to, eventName, isDeleteEvent, pidList, callback);
        sMoveQuery.add(param);
        doMovePhoto();
    }

    static void doMovePhoto() {
        // While the timer reports active, a previous move is still outstanding, and its moveNext
        // call will start the next queued move.
        if (sMoveTimer.isActive()) {
            Logger.info(TAG, "moving wait for prev request finish");
            return;
        }
        if (sMoveQuery.size() < 1) {
            Logger.info(TAG, "move query empty");
            return;
        }
        sMoveTimer.start();

        final MoveParam param = sMoveQuery.get(0);
        CloudRequest.movePhoto(param, new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData responseData) {
                Logger.info(TAG, "movePhoto on success");
                param.getCallback().onSuccess(responseData);
                moveNext();
            }

            @Override
            public void onFail(FailData failData) {
                Logger.info(TAG, "movePhoto on fail");
                param.getCallback().onFail(failData);
                moveNext();
            }

            // Drops the finished head, resets the timer and starts the next queued move. The event
            // list is refreshed only once the queue is empty, so a batch of moves triggers a
            // single refresh.
            private void moveNext() {
                if (sMoveQuery.size() > 0) {
                    sMoveQuery.remove(0);
                }
                sMoveTimer.reset();
                if (sMoveQuery.size() > 0) {
                    doMovePhoto();
                } else {
                    refreshEventList();
                }
            }
        });
    }

    public static void onLocalPhotoScanFinished() {
    }

    /**
     * Pending md5-based moves, keyed by md5. Queuing the same md5 again replaces the earlier
     * target instead of adding an entry.
     */
    static Map moveQuery = new HashMap<String, MoveMd5Param>();

    public static void moveEventFromMd5(String md5, long eventTime, String eventName) {
        Logger.info(TAG, "moveEventFromMd5 " + md5 + " to " + eventTime + " " + eventName);
        moveQuery.put(md5, new MoveMd5Param(md5, eventTime, eventName));
        // Flushes whenever the map size lands on 2, 7, 12 and so on. A duplicate md5 leaves the
        // size unchanged, so it never triggers a flush. Entries left below the threshold wait for
        // an explicit flushMovingMd5Query call.
        if (moveQuery.size() % 5 == 2) {
            flushMovingMd5Query();
        }
    }

    public synchronized static void flushMovingMd5Query() {
        Logger.info(TAG, "flushMovingMd5Query size " + moveQuery.size());
        if (moveQuery.size() < 1) {
            return;
        }
        // Looks up the cloud photo for every queued md5. Only md5s present in the reply are
        // removed from moveQuery. Md5s missing from the reply stay queued, and so do all md5s when
        // the request fails, so they go out again on the next flush.
        CloudRequest.getPhotoInfoByMd5(new ArrayList(moveQuery.keySet()), new TransferCallback<Map>() {
            // Counts the moves still outstanding for this flush. It starts at the number of keys
            // in the reply, and onResult takes one off per finished or skipped move.
            private int mark = 0;

            @Override
            public void onSuccess(Map map) {
                Logger.info(TAG, "getPhotoInfoByMd5 size " + map.size());
                Set<String> keySet = map.keySet();
                mark += keySet.size();
                for (String key : keySet) {
                    move((stPhotoMd5) map.get(key), (MoveMd5Param) moveQuery.get(key));
                    moveQuery.remove(key);
                }
            }

            @Override
            public void onFail(FailData failData) {
                Logger.info(TAG, "getPhotoInfoByMd5 fail");
            }

            // A photo missing from the reply, or a key with no queued param, still counts as a
            // result, so the counter can reach zero. Each valid photo becomes a single-photo
            // movePhoto call. It moves from the photo's current event time to the queued event,
            // mapping the photo id to its md5.
            private void move(stPhotoMd5 photoInfo, final MoveMd5Param param) {
                if (photoInfo == null || param == null) {
                    Logger.info(TAG, "move fail, photo info " + photoInfo + " , event info " + param);
                    onResult();
                    return;
                }
                Map pidList = new HashMap<String, String>();
                pidList.put(photoInfo.getSPhotoId(), param.getMd5());
                movePhoto(photoInfo.getIEventTime(), param.getEventTime(), param.getEventName(), false, pidList, new TransferCallback<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseData) {
                        Logger.info(TAG, "move event from md5 success " + param.getMd5());
                        onResult();
                    }

                    @Override
                    public void onFail(FailData failData) {
                        Logger.info(TAG, "move event from md5 fail " + param.getMd5());
                        onResult();
                    }
                });
            }

            // When the last move of this flush reports back, the event list is refreshed. For
            // example, with three keys the mark goes 3, 2, 1, 0, and only the final call
            // refreshes.
            final void onResult() {
                Logger.info(TAG, "on move result " + mark);
                mark--;
                if (mark < 1) {
                    CloudHelper.refreshEventList();
                }
            }

        });
    }

    /**
     * Pending downloads for the given photos are cancelled before the delete request is sent, and
     * they stay cancelled even if the delete fails. A null pidList takes the whole-event path,
     * while a non-null one deletes only the listed photos.
     */
    public static void deleteCloudPhotos(final Map<String, String> pidList, final String infoServer, final String eventTime,final List photos, final TransferCallback callback) {
        Logger.info(TAG, "deleteCloudPhotos album " + infoServer + " eventTime " + eventTime);
        // cancel pending downloads of the deleted photos
        DownloadManager downloadManager = DownloadManager.getInstance();
        if (null != downloadManager && null != photos) {
            downloadManager.cancelTasks(photos);
        }
        CloudRequest.deleteCloudPhotos(pidList, infoServer, eventTime, new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData result) {
                Logger.info(TAG, "deleteCloudPhotos onSuccess");
                callback.onSuccess(result);
                // For a whole-event delete, the event is dropped from the cache directly. For a
                // partial delete, the event list is re-fetched, because its counts change.
                if (null == pidList) {
                    CloudCache.removeEvent(eventTime);
                } else {
                    refreshEventList();
                }
                if (null != pidList) {
                    // The map values are the md5 tokens (movePhoto callers fill it as id to md5).
                    // Only those tokens are removed from the cached md5 list.
                    List deletedList = new ArrayList<String>();
                    for (Map.Entry<String, String> entry : pidList.entrySet()) {
                        String token = entry.getValue();
                        deletedList.add(token);
                    }
                    CloudCache.removeMd5List(deletedList);
                    CloudBackUpHelper.resetUnBackUpCount();
                } else {
                    // With no pid list, the whole cached md5 list is cleared and the backup mark
                    // list is re-initialized, rather than individual entries being removed.
                    CloudCache.clearMd5List();
                    CloudBackUpHelper.initMarkListAction();
                }
                // Posted after either path, once the cache updates above have run.
                EventBus.post(new NamedEvent("cloud"), 24581, Event.EventRank.NORMAL, null);
            }

            @Override
            public void onFail(FailData failData) {
                Logger.info(TAG, "deleteCloudPhotos onFail");
                callback.onFail(failData);
            }
        });
    }

    public static void getCloudPhotoNum(final TransferCallback callback) {
        Logger.info(TAG, "getCloudPhotoNum");
        // Goes through getEventList, so the total may come from the cache. Photo counts are summed
        // across all events. The thumbnail is the first photo of the first event, or an empty
        // string when there are no events or that event has no photos.
        getEventList(new TransferCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList result) {
                int count = 0;
                for (CloudEvent event : (ArrayList<CloudEvent>) result) {
                    count += event.getPhotoNum();
                }
                String thumbUrl = "";
                if (result.size() > 0) {
                    List<ThumbEventPhoto> photos = ((CloudEvent)result.get(0)).getPhotos();
                    if (photos != null && photos.size() > 0){
                        thumbUrl = ((CloudEvent) result.get(0)).getPhotos().get(0).getUrl();
                    }
                }
                Logger.info(TAG, "getCloudPhotoNum " + count);
                callback.onSuccess(new CloudOverview(count, thumbUrl));
            }

            @Override
            public void onFail(FailData failData) {
                Logger.info(TAG, "getCloudPhotoNum fail");
                callback.onFail(failData);
            }
        });
    }

    /**
     * Calls CloudRequest directly, without reading or clearing CloudCache.
     */
    public static void getMd5List(TransferCallback callback) {
        com.android.gallery3d.app.Log.d(TAG, "getMd5List");
        CloudRequest.getMd5List(callback);
    }

    /**
     * Clears the cached md5 list before re-requesting it. The callbacks are empty, so success and
     * failure both go unreported here.
     */
    public static void refreshMd5List() {
        com.android.gallery3d.app.Log.d(TAG, "refreshMd5List");
        CloudCache.clearMd5List();
        CloudRequest.getMd5List(new TransferCallback<Map>() {
            @Override
            public void onSuccess(Map result) {
            }

            @Override
            public void onFail(FailData failData) {
            }
        });
    }

}
