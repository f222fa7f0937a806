/*
 * Singleton that owns the login helper, one worker HandlerThread and a map of pending tasks keyed
 * by task key. submitTask stores a new task and posts it to the worker, or, for a key already
 * pending, only attaches the new task's callback to the pending one. Results come back through the
 * LoginListener methods, which build a result object, rebuild the task key from the callback's
 * arguments and hand both to completeTask, which removes the task and dispatches. Construction
 * blocks until HelperInitTask has created the helper on the worker thread.
 */
package com.tencent.wns.login;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.base.data.Base64Codec;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.log.WnsLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.LogCallBack;
import oicq.wlogin_sdk.tools.util;

/**
 * 单例登入管理器 (网络入口)
 */
public class LoginManager2 implements LoginListener
{
    /**
     * Created lazily by getInstance with double-checked locking; volatile lets the unlocked first
     * check see a fully constructed manager.
     */
    private static volatile LoginManager2 instance = null;
    /** 等待中的任务HashMap集合 */
    private HashMap pendingTasks;
    /** helper回调对象 */
    private LogCallBack logCallback;
    private HandlerThread workThread;
    private Handler workHandler;
    
    /**
     * Assigned by HelperInitTask on the worker thread and read by callers through getGlobalHelper;
     * volatile publishes it across threads.
     */
    volatile LoginHelper helper;
    volatile Object helperLock = new Object();

    /**
     * Overwritten by LoginLogCallback with the library's latest JSON log.
     */
    String logJson = "{}";

    public static LoginManager2 getInstance()
    {
        if (instance == null)
        {
            synchronized (LoginManager2.class)
            {
                if (instance == null)
                {
                    instance = new LoginManager2();
                }
            }
        }
        return instance;
    }

    public static LoginHelper getGlobalHelper()
    {
        return getInstance().getHelper();
    }

    /** 转换用户session信息 */
    public static A2Ticket toA2Ticket(WUserSigInfo userSigInfo)
    {
        A2Ticket a2Ticket = null;

        if (userSigInfo == null)
        {
            a2Ticket = null;
        }
        else
        {
            a2Ticket = new A2Ticket();

            a2Ticket.setA2(userSigInfo._A2);
            a2Ticket.setSKey(userSigInfo._sKey);
            a2Ticket.setVKey(userSigInfo._vkey);
            a2Ticket.setStKey(userSigInfo._userSt_Key);
            a2Ticket.setStSig(userSigInfo._userStSig);
            a2Ticket.setOpenId(userSigInfo._openid);
            a2Ticket.setOpenKey(userSigInfo._openkey);
            a2Ticket.setSid(userSigInfo._sid);
        }

        return a2Ticket;
    }

    /** 获取用户信息（基础信息） */
    public static AccountInfo getAccountInfo(String account, long timestamp)
    {
        AccountInfo accountInfo = null;
        AccountInfo user = null;

        if (account == null)
        {
            accountInfo = null;
        }
        else
        {
            user = new AccountInfo();
            user.setAccount(account);
            user.setTimestamp(timestamp);

            WloginSimpleInfo simpleInfo = new WloginSimpleInfo();
            // The AccountInfo is returned even when this lookup fails, carrying only account and
            // timestamp; on success _age and _gander contribute their first element, the face
            // bytes are Base64-encoded and the nickname bytes decoded by
            // Base64Codec.bytesToString.
            Boolean ret = getGlobalHelper().GetBasicUserInfo(account, simpleInfo);
            if (ret)
            {
                accountInfo = user;

                accountInfo.setUin(simpleInfo._uin);
                accountInfo.setAge(simpleInfo._age[0]);
                accountInfo.setGender(simpleInfo._gander[0]);
                accountInfo.setFace(Base64Codec.encodeToString(simpleInfo._face));
                accountInfo.setNickName(Base64Codec.bytesToString(simpleInfo._nick));
            }
            else
            {
                accountInfo = user;
                WnsLog.error("WtLogin", "获取用户基础信息失败...");
            }
        }

        return accountInfo;
    }

    private LoginManager2()
    {
        pendingTasks = new HashMap();
        logCallback = new LoginLogCallback(this);

        // initHelper blocks until the helper exists, so getInstance returns only a manager whose
        // helper is set.
        initHelper();
    }

    /** 获取本地session */
    public A2Ticket getLocalTicket(final String account, final long appId)
    {
        WUserSigInfo info = getGlobalHelper().GetLocalSig(account, appId);

        return toA2Ticket(info);
    }

    public String getLogJson()
    {
        return (logJson == null ? "{}" : logJson);
    }

    public static void setTestHost(String host)
    {
        if (host == null)
        {
            // A null host sends flag 0 with no host, otherwise flag 1 with the host.
            getGlobalHelper().SetTestHost(0, null);
        }
        else
        {
            getGlobalHelper().SetTestHost(1, host);
        }
    }

    @Override
    public void onLoginResult(final String account, final long appId, final long subAppId,
            final WUserSigInfo userSigInfo, final byte[] data, int erroCode, final boolean isLocalLogin,
            String errMsg)
    {
        WtLoginResult loginResult = new WtLoginResult();
        loginResult.setErrCode(erroCode);
        // getAccountInfo queries the library again for every result, failed ones included.
        loginResult.setAccountInfo(getAccountInfo(account, System.currentTimeMillis()));
        loginResult.setA2Ticket(toA2Ticket(userSigInfo));
        loginResult.setErrMsg(errMsg);

        // 需要验证码
        if (erroCode == 2)
        {
            // For code 2 the verify image is fetched from the helper instead of taken from data,
            // and when a picture prompt exists its pic_reason value replaces errMsg, becoming null
            // if the prompt has no such key.
            loginResult.setVerifyCodeImage(getHelper().GetPictureData(account));
            byte[] vpic = getGlobalHelper().GetPicturePrompt(account);
            if (vpic != null)
            {
                String reason = LoginHelper.parsePictureReason(account, vpic);
                loginResult.setErrMsg(reason);
            }
        }
        else
        {
            loginResult.setVerifyCodeImage(data);
        }

        // The key must equal the pending WtLoginTask's getTaskKey, e.g. "Login#u#0#-1" for a
        // picture check; otherwise completeTask finds nothing and the result is dropped.
        completeTask(WtLoginTask.buildLoginKey(account, appId, subAppId), loginResult);
    }

    @Override
    public void onRegStatus(int regCode, int flags, int errorCode, final String message, int state, int type,
            long time, final byte[] data, String account, String token, final byte[] signature)
    {
        // Code is 0 here and the error goes in errCode; onRegError uses the opposite arrangement.
        WnsResponse wresp = new WnsResponse();
        wresp.setCode(0);
        wresp.setErrCode(errorCode);
        wresp.setFlags(flags);
        wresp.setSubCode(regCode);
        wresp.setMessage(message);
        wresp.setState(state);
        wresp.setType(type);
        wresp.setTime(time);
        wresp.setData(data);
        wresp.setAccount(account);
        wresp.setToken(token);
        wresp.setSignature(signature);

        // Only regCode selects the task, so results differing only in flags complete the same
        // RegisterTask.
        String key = RegisterTask.taskName(regCode);
        completeTask(key, wresp);
    }

    @Override
    public void onRegQueryResult(int regCode, final String account, final byte[] appName, final byte[] errMsg,
            long time, int errorCode, final byte[][] fragments)
    {
        StatePassResult result = new StatePassResult();
        result.setErrCode(errorCode);
        result.setAction(regCode);
        result.setUserAccount(account);
        result.setAppName(appName);
        result.setErrMsg(errMsg);
        result.setTime(time);
        result.setFragments(fragments);

        String key = QueryTask.taskName(regCode);
        completeTask(key, result);
    }

    @Override
    public void onTaskException(int httpError)
    {
        synchronized (this)
        {
            // Keys are collected first and completed afterwards because completeTask removes
            // entries from pendingTasks, which would break an iterator still walking the map.
            ArrayList errorTasks = new ArrayList();
            Iterator entryIt = pendingTasks.entrySet().iterator();

            while (entryIt.hasNext())
            {
                Map.Entry t = (Map.Entry) entryIt.next();
                if (t.getValue() instanceof WtLoginTask)
                {
                    errorTasks.add(t.getKey());
                }
            }

            // One result object with code 512 is shared by every failed login task, and dispatch
            // happens while this manager's lock is held.
            WtLoginResult statePassResult = new WtLoginResult();
            statePassResult.setErrCode(512);
            Iterator keyIt = errorTasks.iterator();
            while (keyIt.hasNext())
            {
                String key = (String) keyIt.next();
                completeTask(key, statePassResult);
            }
        }
    }

    @Override
    public void onRegError(int errorCode)
    {
        synchronized (this)
        {
            ArrayList errorTasks = new ArrayList();

            Iterator entryIt = pendingTasks.entrySet().iterator();
            while (entryIt.hasNext())
            {
                Map.Entry t = (Map.Entry) entryIt.next();
                if (t.getValue() instanceof RegisterTask)
                {
                    errorTasks.add(t.getKey());
                }
            }

            // Every pending RegisterTask receives the same response with the error placed in code.
            WnsResponse wresp = new WnsResponse();
            wresp.setCode(errorCode);

            Iterator keyIt = errorTasks.iterator();
            while (keyIt.hasNext())
            {
                String key = (String) keyIt.next();
                completeTask(key, wresp);
            }
        }
    }

    // ================================================================
    // Work Thread
    // ================================================================

    private void initHelper()
    {
        // 初始化LOG
        util.LOG_LEVEL = 1;
        // Logging hooks are set on the library before the helper is created.
        util.LCB = logCallback;

        if (workThread == null)
        {
            workThread = new HandlerThread("Wns.WtLogin.Helper");
        }

        if (!workThread.isAlive())
        {
            workThread.start();
        }

        // Helper construction and every task run share this one looper thread, so tasks execute
        // one at a time in the order they were posted.
        workHandler = new Handler(workThread.getLooper());
        // HelperInitTask gets this manager directly rather than through getInstance, which is
        // still inside its class lock while this constructor runs.
        workHandler.post(new HelperInitTask(this));

        synchronized (helperLock)
        {
            // helper is checked under the same lock HelperInitTask holds while assigning it, so a
            // notifyAll sent before this wait begins is not lost; an InterruptedException is
            // swallowed and the wait resumes.
            while (helper == null)
            {
                try
                {
                    helperLock.wait();
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }

    /** 提交任务 */
    public void submitTask(BaseLoginTask task)
    {
        synchronized (this)
        {
            String key = task.getTaskKey();

            // A task whose key is already pending is never run: only its callback is added as a
            // listener of the pending task, so one request serves both callers.
            if (pendingTasks.containsKey(key))
            {
                BaseLoginTask pendingTask = (BaseLoginTask) pendingTasks.get(key);
                pendingTask.addListener(task.getCallback());
            }
            else
            {
                pendingTasks.put(key, task);
                // The task is recorded before being posted so a result arriving on another thread
                // can find it.
                workHandler.post(task);
            }
        }
    }

    /** 完成任务 */
    private void completeTask(String key, BaseResult result)
    {
        BaseLoginTask task;
        synchronized (this)
        {
            // Removing under the lock means this method dispatches to a given pending task at most
            // once; an unknown key is ignored, and dispatch itself runs outside the lock.
            task = (BaseLoginTask) pendingTasks.remove(key);
        }

        if (task != null)
        {
            task.dispatchResult(result);
        }
    }

    public LoginHelper getHelper()
    {
        return helper;
    }

}
