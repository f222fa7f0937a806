package com.tencent.albummanage.widget.feedback;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.user.UserInfoNetwork;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.Request;
import com.tencent.wnshelper.transfer.ResponseData;

import java.util.ArrayList;

import upp.stCheckPhotoLimitReq;
import upp.stReqComm;

/**
 * 活动入口：登录用户在云端有奖励容量时，照片列表顶部显示活动入口和奖励数；用户关掉入口后，本次运行
 * 不再显示。
 */
public class ActivityUserController {

    /** Index of the bonus capacity in the list UserInfoNetwork.getUserPhotoLimit answers. */
    private static final int BONUS_INDEX = 6;

    private static volatile boolean closed = false;

    /**
     * Asks the backend for the account's capacity; shows the entrance with the bonus when there
     * is one, else hides it. Logged out or closed: hidden at once.
     */
    public static void requestEntrance(final ActivityEnterListener listener) {
        if (closed || !AlbumLoginManager.getInstance().isLogin()) {
            listener.onHide();
            return;
        }
        UserInfoNetwork.getUserPhotoLimit(new TransferCallback() {
            @Override
            public void onSuccess(Object data) {
                long bonus = ((Long) ((ArrayList) data).get(BONUS_INDEX)).longValue();
                if (bonus > 0 && !closed) {
                    listener.onShow(bonus);
                } else {
                    listener.onHide();
                }
            }

            @Override
            public void onFail(Object data) {
                listener.onHide();
            }
        });
    }

    /**
     * The cloud tab is shown: tells the backend that the logged-in user came to the cloud by
     * asking for the account's capacity, whose raw answer goes to the listener.
     */
    public static void reportCloudVisit(final LoginYunReportListener listener) {
        if (!AlbumLoginManager.getInstance().isLogin()) {
            return;
        }
        stCheckPhotoLimitReq req = new stCheckPhotoLimitReq();
        stReqComm reqComm = new stReqComm();
        reqComm.setSUserId(AlbumLoginManager.getInstance().getCurrentUid());
        req.setReqComm(reqComm);
        Request request = new Request("CheckPhotoLimit", req);
        request.setListener(new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                listener.onSuccess(data);
            }

            @Override
            public void onFail(FailData data) {
                listener.onFail(data);
            }
        });
        request.submit();
    }

    /** The user closed the entrance (or went through it): not shown again in this run. */
    public static void onCloseActivityEnter() {
        closed = true;
    }
}
