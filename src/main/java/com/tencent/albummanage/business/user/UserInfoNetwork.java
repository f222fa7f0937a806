/*
 * Asks the server how many photos and videos the current user may back up, and reports the quotas
 * to a caller callback. It builds a CheckPhotoLimit request carrying the logged-in uid. On success
 * it picks the photo limit by login type and membership fields, clamps the remaining counts at
 * zero, and passes seven Long values to the callback. On failure it forwards the error first.
 * Then, for about half the failures, it flushes the log and mails it from a background thread.
 */
package com.tencent.albummanage.business.user;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.feedback.MailLogListener;
import com.tencent.albummanage.widget.feedback.MailLogUtil;
import com.tencent.wns.client.WnsLogger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.Request;
import com.tencent.wnshelper.transfer.ResponseData;

import java.util.ArrayList;
import java.util.Map;

import upp.stCheckPhotoLimitReq;
import upp.stCheckPhotoLimitRsp;
import upp.stReqComm;
import upp.yellowStateWrapperSimpleInfo;

/**
 * Network request to get user info.
 *
 */
public class UserInfoNetwork {

    private static final String TAG = "UserInfoNetwork";

    /**
     * 获取用户云端总容量
     */
    public static void getUserPhotoLimit(final TransferCallback callback){
            /* Construct request. */
            final stCheckPhotoLimitReq request = new stCheckPhotoLimitReq();
        /* Construct req comm with the current user id. */
            stReqComm reqComm = new stReqComm();
            // The request is tied to whichever uid the login manager holds when this is called.
            reqComm.setSUserId(AlbumLoginManager.getInstance().getCurrentUid());
            request.setReqComm(reqComm);
        /*构造网络请求*/
            Request requestNet = new Request("CheckPhotoLimit",request);
            // The listener is attached before submit, so the response is handled by this callback.
            requestNet.setListener(new TransferCallback<ResponseData>() {
                @Override
                public void onSuccess(ResponseData data) {
                    ArrayList<Long> counts = new ArrayList<Long>();
                    stCheckPhotoLimitRsp rsp = (stCheckPhotoLimitRsp)data.getResponse();
                    long count = 0;
                    long movieCount;
                    // Users who are not logged in through QQ take a flat limit from getIWxNum. QQ
                    // users get a limit looked up in the level map.
                    if (!AlbumLoginManager.getInstance().isQQLogined()){ //weixin login
                        Logger.i(TAG,"is weixin user ");
                        count = rsp.getIWxNum();
                        movieCount = rsp.getIMovieLimit();
                    }else {
                        yellowStateWrapperSimpleInfo info = rsp.stVipInfo;
                        int isYellowVip = info.getIVip();
                        int level = info.getILevel();
                        int yellowYearVip = info.getIYVip();
                        Map<Integer, Integer> levels = rsp.getMapLevel2Num();
                        Logger.i(TAG,"is yellow vip?"+isYellowVip);
                        Logger.i(TAG,"is year yellow vip?"+yellowYearVip);
                        Logger.i(TAG,"vip level?"+level);
                        //优先年费黄钻？
                        if (yellowYearVip > 0)
                        {
                            // Keys are chosen in order: key 8 when the yearly flag is positive,
                            // else the user's level when the member flag is positive, else key 0.
                            count = levels.get(8);
                        }else if (isYellowVip > 0)
                        {
                            count = levels.get(level);
                        }else{
                            count = levels.get(0);
                        }
                        Logger.i(TAG,"getIMovieLimit:"+rsp.getIMovieNum());
                        movieCount = rsp.getIMovieLimit();
                    }
                    // Example: limit 1000 with 1200 photos stored gives 0 rather than -200; the
                    // same clamp applies to videos below.
                    long leftCount = count - rsp.iPhotoTotal < 0 ? 0 : count - rsp.iPhotoTotal;
                    long leftMovieCount = movieCount - rsp.getIMovieNum() < 0 ? 0 : movieCount - rsp.getIMovieNum();
                    //剩余照片数、剩余视频数、已用照片数、已用视频数、照片上限、视频上限、奖励数
                    counts.add(leftCount);
                    counts.add(leftMovieCount);
                    counts.add(rsp.iPhotoTotal);
                    counts.add(rsp.getIMovieNum());
                    counts.add(count);
                    counts.add(movieCount);
                    counts.add(rsp.getIBonus());
                    Logger.i(TAG,"count:"+counts);
                    // The caller's callback gets an ArrayList of Long, not the raw response.
                    callback.onSuccess(counts);
                }

                @Override
                public void onFail(FailData data) {
                    // The caller is told of the failure before, and regardless of, any log
                    // reporting.
                    callback.onFail(data);
                    //只对约一半的失败上报日志
                    if(Math.random() < 0.5){
                        // Math.random is below 0.5 for about half the calls, and those skip the
                        // report.
                        return;
                    }
                    // The log is flushed once here and again on the worker thread before sending.
                    WnsLogger.flush();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An interrupt only prints a stack trace; the flush and send still
                                // happen.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            WnsLogger.flush();
                            // The error code and the error struct's text go with the log. The
                            // outcome is only written to the local log and not to the caller.
                            MailLogUtil.sendLog(data.getErrorCode(),
                                    data.getErrorStruct().toString(),
                                    true, "log", new MailLogListener() {
                                        @Override
                                        public void onMailLogResult(boolean success) {
                                            if(success){
                                                Logger.e(TAG,"report login log success!");
                                            }else{
                                                Logger.d(TAG,"report login log fail!");
                                            }
                                        }
                                    });
                        }
                    }).start();
                }
            });
        Logger.i(TAG,"getUserInfo");
            requestNet.submit();
    }
}
