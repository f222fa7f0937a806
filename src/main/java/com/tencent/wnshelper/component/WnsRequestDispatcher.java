/*
 * Sends requests through the WNS client. submit lets a request through only when it needs no login
 * or the user is logged in, stamps it with the current uin, puts it on a shared queue and drains
 * that queue; other requests fail at once with business code -1. sendRequest turns each request
 * into TransferArgs and hands it, with a new WnsResponseHandler, to the logged-in or anonymous
 * transfer path, or fails it locally with -10004 when packing yields null.
 */
package com.tencent.wnshelper.component;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.account.login.WnsClientInn;
import com.tencent.albummanage.util.Logger;
import com.tencent.wns.client.WnsClientApi;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.ipc.TransferArgs;
import com.tencent.wns.ipc.TransferResult;
import com.tencent.wnshelper.Config;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.Request;

import java.util.concurrent.ConcurrentLinkedQueue;

public class WnsRequestDispatcher {

    private static final AccountInfo defaultAccount = new AccountInfo();

    /**
     * Shared by all threads; a request offered by one thread may be sent by another thread's drain
     * loop.
     */
    private static ConcurrentLinkedQueue pendingRequests = new ConcurrentLinkedQueue();
    static {
        defaultAccount.setUin(999L);
        defaultAccount.setAccountName("999");
    }

    public static synchronized WnsClientApi getWnsClient() {
        return WnsClientInn.getInstance().getWnsClient();
    }

    /**
     * 实际提交
     */
    private static void sendRequest(Request request) {
        if (request != null) {
            TransferArgs args = new TransferArgs();
            args.setUin(request.getUin());
            // The uid is the uin as decimal text, e.g. 12345 becomes "12345".
            args.setUid(request.getUin() + "");
            // Module "album" and command "list" give "album.list".
            args.setCommand(request.getModule() + "." + request.getCommand());
            // A null packet is reported to the listener as a local failure with WNS code 0, and
            // nothing is sent.
            if (null == request.encodePacket()) {
                TransferCallback listener = request.getListener();
                if (null != listener) {
                    TransferResult result = new TransferResult();
                    result.setWnsCode(0);
                    result.setBizCode(-10004);
                    result.setBizMsg("客户端打包失败");
                    listener.onFail(new FailData(request.getCommand(), result));
                }
            } else {

                // encodePacket is called a second time here for the bytes actually sent.
                args.setBizData(request.encodePacket());

                if (request.getTimeout() > 0) {
                    args.setTimeout(request.getTimeout());
                } else {
                    // The 15000 ms default applies when getTimeout is zero or negative.
                    args.setTimeout(Config.TRANSFER_TIMEOUT);
                }

                WnsClientApi wnsClient = WnsClientInn.getInstance().getWnsClient();
                // With no client the request is dropped and its listener gets neither callback.
                if (wnsClient != null) {
                    Logger.d("WnsComponent", "transfer request " + request.getCommand());
                    // A request that needs login goes over the logged-in channel; one that does
                    // not uses the anonymous channel.
                    if (request.getNeedLogin()) {
                        wnsClient.transfer(args, new WnsResponseHandler(request));
                    }else {
                        wnsClient.anonymousTransfer(args, new WnsResponseHandler(request));
                    }
                }
            }
        } else {
            Logger.d("WnsComponent", " request is null!!");
        }
    }

    /**
     * 提交发包
     */
    public static void submit(Request request) {

        // no login needed, or already logged in
        if (!request.getNeedLogin() || AlbumLoginManager.getInstance().isLogin()) {
            // The uin comes from the login manager even for requests that need no login.
            request.setUin(AlbumLoginManager.getInstance().getCurrentUin());
            pendingRequests.offer(request);
            Request pending;
            while (((pending = (Request) pendingRequests.poll()) != null)) {
                sendRequest(pending);
            }
        } else {
            Logger.d("WnsComponent", " request need login");
            TransferCallback listener = request.getListener();
            if (null != listener) {
                TransferResult result = new TransferResult();
                result.setWnsCode(0);
                result.setBizCode(-1);
                result.setBizMsg("用户未登录");
                listener.onFail(new FailData(request.getCommand(), result));
            }
        }
    }
}
