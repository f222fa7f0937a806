/*
 * Drives the count of photos that are not yet backed up. initMarkListAction fetches the cloud MD5
 * list, then counts unbacked-up photos through UnBackUpCalculator. Each outcome, whether a count
 * or an error code, is posted as an Android Message on the "cloud" named event of the EventBus.
 * The isRequestingMd5 flag stops overlapping fetches and makes resetUnBackUpCount skip its recount
 * while a fetch is running. clearUnbackupData drops a cached ticket and the cached list of
 * unbacked-up photos.
 */
package com.tencent.albummanage.business.backup;

import android.os.Message;

import com.android.gallery3d.app.Log;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.business.cloud.UnBackUpCalculator;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.ticket.TicketCache;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;

import java.util.Map;

/**
 * @name CloudBackUpHelper
 * @类概述 备份到云端的辅助类
 */
public class CloudBackUpHelper {

    private final static String TAG = "CloudBackUpHelper";

    /**
     * Posts to the "cloud" named event with event id 24579 and normal rank. Listeners read what
     * and obj from the Message.
     */
    public static void sendMessage(int what,Object info){
        Message message = new Message();
		message.what = what;
		message.obj = info;
		EventBus.INSTANCE.post(new NamedEvent("cloud"), 24579, Event.EventRank.NORMAL, message);
    }


    /**
     * Set before the fetch and cleared in both callbacks. While it is true, new fetches and
     * recounts return at once.
     */
    static boolean  isRequestingMd5 = false;

    public static void initMarkListAction() {
        Logger.d(TAG, "initMarkListAction " + isRequestingMd5);
        if(isRequestingMd5){
            Log.d(TAG,"isRequestingMd5 return");
            return;
        }
        isRequestingMd5 = true;
        Global.getInstance().getProfiler("initMarkListAction").start();
        Logger.w(TAG, "CloudBackUpHelper init status re count unbackup photos");
        // Here the response map is only logged by its size. The count itself comes from
        // UnBackUpCalculator after the fetch.
        CloudHelper.getMd5List(new TransferCallback() {
            @Override
            public void onSuccess(Object response) {
                Global.getInstance().getProfiler("initMarkListAction").mark("getMarkList from cloud ");
                isRequestingMd5 = false;
                Map<String,String> list = (Map<String,String>)response;
                Logger.d(TAG, "initData.getMarkList.onSuccess -> count:" + list.size());
                getUnBackUpPhotosCount();
            }

            @Override
            public void onFail(Object response) {
                FailData failData = (FailData) response;
                isRequestingMd5 = false;
                Logger.w(TAG, "initData.initMarkList.onFail -> " + failData);
                FailData.ErrorJceStruct errorStruct = failData == null ? null : failData.getErrorStruct();
                // A null failData or a missing error struct gives code 0, which falls to the
                // default case.
                int code = errorStruct != null ? errorStruct.getWnsCode() : 0;
                switch (code){
                    // Code 1906 is passed through, 519 becomes -3, and any other code becomes -2.
                    case 1906:
                        sendEmptyMessage(1906);
                        break;
                    case 519:
                        sendEmptyMessage(-3);
                        break;
                    default:
                        sendEmptyMessage(-2);
                        break;
                }
            }
        });
    }

    static void sendEmptyMessage(int what){
        sendMessage(what, null);
    }

    /**
     * Runs on the caller's thread, including inside the fetch callback, and posts what=2 with the
     * count as obj.
     */
    public static void getUnBackUpPhotosCount(){
        Logger.e(TAG,"getUnBackUpPhotosCount");
        Global.getInstance().getProfiler("getUnBackUpPhotosCount").start();
        int count = UnBackUpCalculator.countUnBackUpPhotos();
        Logger.d(TAG, "未备份照片张数:" + count);
        sendMessage(2,count);
        Global.getInstance().getProfiler("getUnBackUpPhotosCount").end();
    }

    /**
     * Returns without counting while a fetch is running, because the fetch's success callback
     * counts anyway.
     */
    public static synchronized void resetUnBackUpCount() {
	    Logger.w(TAG, "resetUnBackUpCount " + isRequestingMd5);
	    if(isRequestingMd5){
	        Log.d(TAG,"resetUnBackUpCount but isRequestingMd5 return");
	        return;
	    }
        getUnBackUpPhotosCount();
    }

	public static void clearUnbackupData(String ticketId) {
        //清空缓存ticket
		TicketCache.removeTicket(ticketId);	
        //清空未备份照片列表
        PhotoListDataManager.clearUnbackupPhotoList();
	}

}
