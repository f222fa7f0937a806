/*
 * Base class for a per-account service object. It holds the account's state (account, uin, guest
 * mode, push flag and args, protection) and drives push registration, heartbeats and ticket-error
 * recovery. Work runs on one WorkerThread whose callback is ServantMessageHandler. Message 1024,
 * sent by handleTicketError, reaches the subclass's onTicketExpired. Push registration moves
 * through PushRegState: regPush schedules a PushRegTask through scheduleRegPush and RETRY_DELAYS,
 * onPushRegResponse records Success or Failed, and heartbeat only proceeds after Success. toString
 * writes a ';'-separated record that isValidRecord, recover and restoreFromRecord read back, and
 * the stopped flag turns many entry points into no-ops.
 */
package com.tencent.wns.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;

import com.tencent.base.AppContext;
import com.tencent.base.os.WorkerThread;
import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.BusinessType;
import com.tencent.wns.data.PushData;
import com.tencent.wns.data.protocol.BaseRequest;
import com.tencent.wns.data.protocol.PushRegisterRequest;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.TransferArgs;
import com.tencent.wns.ipc.UinAccountArgs;
import com.tencent.wns.jce.PUSHAPI.STMsg;
import com.tencent.wns.session.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractBizServant
{
    /**
     * Push registration of the account.
     */
    enum PushRegState {
        NotDone, Doing, Success, Failed
    }

    /**
     * Retry delays in milliseconds, indexed by retryIndex: the first scheduling runs at once, then
     * after 30000 and 60000 ms, and the -1 entry ends retries. The index is clamped at the last
     * slot, so later non-forced attempts keep hitting -1 until a forced regPush resets retryIndex
     * to 0.
     */
    private static final long[] RETRY_DELAYS = { 0, 30000, 60000, -1 };

    // 心跳标志
    public static volatile boolean pushHeartbeatOnce = false;

    /**
     * Created and acquired by heartbeat only while null, so a servant acquires it at most once
     * here.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * The last posted PushRegTask; it is removed before a new one is posted, so at most one retry
     * is pending.
     */
    private Runnable retryRunnable;
    /**
     * Position in RETRY_DELAYS; it is advanced by scheduleRegPush and reset by a forced regPush.
     */
    private volatile int retryIndex = 0;

    // 业务Session
    protected ServantSession session;

    // 账号信息
    protected String tag = "Biz.X";
    protected String account;
    protected boolean guestMode = false;
    /**
     * pushFlag and pushArgs are compared with the fields of a PushRegisterRequest to tell whether
     * a response still matches this account.
     */
    protected volatile boolean pushFlag = false;
    protected volatile int pushArgs = 0;
    /**
     * Stays 0 unless setUin is called; setUin also renames the log tag.
     */
    protected long uin = 0;
    protected volatile boolean accountProtection = false;

    // 登录相关状态
    protected volatile boolean b2LoginDone = false;
    protected volatile PushRegState pushRegState = PushRegState.NotDone;
    /**
     * Set when a forced regPush with arg 1 arrives during Doing; the next onPushRegResponse then
     * re-registers instead of accepting the result.
     */
    private volatile boolean pushArgsChanged = false;
    /**
     * ensureB2Login waits on this for up to 60 seconds, and onB2LoginEnd notifies it.
     */
    protected final Object waitLock = new Object();
    /**
     * Tasks queued by handleTicketError for the ticket check, guarded by synchronizing on the list
     * itself.
     */
    protected final List<Runnable> pendingRunnables = new ArrayList<Runnable>();
    /**
     * While true, handleTicketError only queues tasks and sends no new 1024 message.
     */
    protected volatile boolean ticketChecking = false;

    protected Handler.Callback messageCallback = new ServantMessageHandler(this);

    // 服务事件发送器
    protected WorkerThread handler = new WorkerThread("Wns.Account.Invoker", false, 0, messageCallback);

    /**
     * The last arg passed to a forced regPush, reused by forceRegPush and by re-registration after
     * a stale response.
     */
    volatile short pushRegArg = 0;

    /**
     * Set by error 1915 in handleTicketError; most entry points return early once it is true.
     */
    protected volatile boolean stopped = false;

    /**
     * Field initializers have already created the worker thread, so startServant can post to it.
     * setGuestMode(true) fires onGuestModeChanged(false, true), which does nothing for a guest.
     */
    private AbstractBizServant(ServantSession servantSession, String account, boolean guestMode, boolean pushFlag, int pushArgs, boolean accountProtection) {
        setSession(servantSession);
        setAccount(account);
        setGuestMode(guestMode);
        this.pushFlag = pushFlag;
        this.pushArgs = pushArgs;
        this.accountProtection = accountProtection;
        startServant();
    }

    /**
     * Restores fields from a split record, then forces accountProtection to true, so startServant
     * will register push for a non-guest account.
     */
    public AbstractBizServant(ServantSession servantSession, String[] list) {
        setSession(servantSession);
        restoreFromRecord(list);
        this.accountProtection = true;
        WnsLog.e(this.tag, "Account Protection : " + Arrays.toString(list));
        startServant();
    }

    public AbstractBizServant(ServantSession session, String account, boolean guestMode, boolean pushFlag, int pushArgs) {
        this(session, account, guestMode, pushFlag, pushArgs, false);
    }

    /**
     * Always builds a guest servant with push off and no protection.
     */
    public AbstractBizServant(ServantSession session, String account, boolean keepOnConflict) {
        this(session, account, true, false, 0, false);
    }

    /**
     * Does nothing when isAuthRequired is true. An invalid VKey queues a RefreshLogTask under code
     * -1234567, which handleTicketError treats as a ticket expiry and so triggers a check. A
     * protected non-guest then calls regPush(false, 3). That non-zero arg schedules registration
     * from NotDone unless the B2 ticket already has a uid. A guest requests configs instead.
     */
    public void startServant() {

        if (!isAuthRequired()) {
            if (!isVKeyValid(getAccount())) {
                WnsLog.e(this.tag, "VKey Protection : VKey Expired, Refresh Ticket First");
                handleTicketError(-1234567, new RefreshLogTask(this));
            }

            if (!isGuestMode()) {
                if (this.accountProtection) {
                    regPush(false, (short) 3);
                }
            }
            else {
                requestGuestConfigs();
            }
        }
    }

    /**
     * Every request is handed to the worker thread as a SessionRetryTask; the stopped flag is not
     * checked here.
     */
    public void sendRequest(TransferArgs args, IRemoteCallback callback) {

        this.handler.getHandler().post(new SessionRetryTask(this, args, callback));
    }

    public void requestGuestConfigs() {
        WnsLog.i(this.tag, "Guest Account need Configs");
        // A guest asks for configs only while running and not needing auth, via a ServantRunTask
        // on the worker thread.
        if (!this.stopped && !isAuthRequired()) {
            this.handler.getHandler().post(new ServantRunTask(this));
        }
    }

    /**
     * force forces a new registration and resets the retry count. Without it, a registration is
     * scheduled only from NotDone or Failed, and only when arg is non-zero.
     */
    public void regPush(boolean force, short arg) {

        WnsLog.i(this.tag,
                "BEGIN RegPush of " + getUin() + " with (" + this.pushFlag + ", " + this.pushArgs + ", " + arg + ")"
                        + (force ? "FORCE" : "") + ",pushState=" + this.pushRegState);
        if (this.stopped) {
            return;
        }

        if (isGuestMode()) {
            WnsLog.i(this.tag, "END RegPush Success, For it's Guest Mode. Nothing Happened");
            return;
        }

        // A forced call resets the retry sequence and remembers arg even when the switch below
        // then ignores it, as in Doing.
        if (force) {
            this.pushRegArg = arg;
            this.retryIndex = 0;
        }

        switch (this.pushRegState) {
            case Success: {
                if (force) {
                    scheduleRegPush(arg);
                }
                return;
            }

            case NotDone:
            case Failed:

                if (force) {
                    scheduleRegPush(arg);
                }
                else {
                    // A B2 ticket with a non-empty uid counts as registered: the state jumps to
                    // Success without a server registration, and a type-2 heartbeat is sent.
                    B2Ticket ticket = com.tencent.wns.ticket.TicketManager2.getB2Ticket(getUin());
                    if (ticket != null && ticket.getUid() != null && ticket.getUid().length > 0) {
                        WnsLog.w(this.tag, " have uid ,send heartbeat perfer to push.register");
                        this.pushRegState = PushRegState.Success;
                        heartbeat((byte) 2);
                    }
                    else if (arg != 0) {
                        scheduleRegPush(arg);
                        return;
                    }
                }

                return;

            // While a registration is in flight, only a forced arg 1 has an effect, marking
            // pushArgsChanged so the pending response triggers a new registration.
            case Doing:

                if (force) {
                    switch (arg) {
                        case 1:
                            this.pushArgsChanged = true;
                            return;

                        default:
                            return;
                    }
                }
            default:
                return;
        }
    }

    /**
     * Worked trace with retryIndex at 0: delay 0 is used and the index becomes 1. The next calls
     * use 30000, then 60000. A fourth call reads -1, logs the failure and posts nothing. Later
     * calls clamp the index back to 3 and keep failing.
     */
    private void scheduleRegPush(short arg) {
        WnsLog.i(this.tag, "exec RegPush of " + getUin() + " with (" + this.pushFlag + ", " + this.pushArgs + ", " + arg
                + ")");
        if (this.retryIndex >= RETRY_DELAYS.length) {
            this.retryIndex = RETRY_DELAYS.length - 1;
        }
        final long delay = RETRY_DELAYS[this.retryIndex];
        WnsLog.w(this.tag, "PUSH REG TIME => " + this.retryIndex + " & DELAY = " + delay);
        this.retryIndex++;
        if (delay < 0L) {
            WnsLog.w(this.tag, "END RegPush Failed, For No retry Time");
        }
        else {
            if (this.retryRunnable != null) {
                this.handler.getHandler().removeCallbacks(this.retryRunnable);
            }
            this.retryRunnable = new PushRegTask(this, arg);
            this.handler.getHandler().postDelayed(this.retryRunnable, delay);
        }
    }

    /**
     * Repeats regPush with the last forced arg; the caller chooses whether it is forced.
     */
    final void forceRegPush(boolean force) {

        this.regPush(force, this.pushRegArg);
    }

    /**
     * Returns false, sending nothing, when stopped, in guest mode or not yet registered. Otherwise
     * it posts a HeartbeatTask at the front of the worker queue so it runs ahead of queued
     * requests, and returns true.
     */
    public boolean heartbeat(byte heartbeatType) {

        if (this.stopped) {
            return false;
        }

        if (this.isGuestMode()) {
            WnsLog.v(this.tag, "Guest Mode has No Heartbeat");
            return false;
        }

        if (this.pushRegState != PushRegState.Success) {
            WnsLog.e(this.tag, "No Push Registered, No HeartBeat");
            return false;
        }

        // The wake lock is taken only when the app is not in the foreground and the context is
        // available. An exception while creating it is logged and the heartbeat is still posted.
        if (!WnsGlobal.isForeground()) {

            try {
                final Context appContext = AppContext.getContext();
                if (appContext != null && wakeLock == null) {

                    WnsLog.w(this.tag, "post heartbeat runnable Wakelock ACQUIRED :)");
                    // The partial wake lock keeps the CPU awake
                    // in the background until the heartbeat task can run.
                    wakeLock = ((PowerManager) appContext.getApplicationContext().getSystemService(Context.POWER_SERVICE))
                            .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wns.heartbeat");
                    wakeLock.acquire();
                }
            }
            catch (Exception e) {
                WnsLog.i(this.tag, "acquireWakeLock exception", e);
            }
        }

        this.handler.getHandler().postAtFrontOfQueue(new HeartbeatTask(this, heartbeatType));
        return true;
    }

    /**
     * Stops the worker thread, then asks SessionManager to log out by business type. A null
     * business type throws RuntimeException, and types other than IM and SIMPLE are only logged.
     */
    public void logout(boolean tellServer) {

        this.handler.stop();

        BusinessType manager = WnsGlobal.getClient().getBusinessType();

        WnsLog.i(this.tag, "Logout of " + getUin() + ", tellServer = " + tellServer + ", businessType=" + manager);
        if (null == manager)
            throw new RuntimeException("must set businessType");

        switch (manager) {

            case IM: {
                com.tencent.wns.session.SessionManager.getInstance().logoutIm(this.getUin(), tellServer);
                break;
            }

            case SIMPLE: {
                com.tencent.wns.session.SessionManager.getInstance().logoutSimple(this.getUin(), tellServer);
                break;
            }

            default:
                WnsLog.e(this.tag, "wrong business type");
                break;
        }
    }

    public void offline() {
        com.tencent.wns.session.SessionManager.getInstance().setOffline(getUin());
        WnsLog.i(this.tag, "Let " + getUin() + " => Offline");
    }

    /**
     * Opens the session if needed and returns at once when the B2 ticket is valid. Otherwise it
     * starts b2Login and blocks the calling thread for up to 60000 ms until onB2LoginEnd sets
     * b2LoginDone and notifies waitLock.
     */
    protected void ensureB2Login() {
        if (this.stopped) {
            return;
        }

        if (!com.tencent.wns.session.SessionManager.getInstance().isOpened()) {
            WnsLog.i(this.tag, "BEGIN OpenSession For It's not opened");
            com.tencent.wns.session.SessionManager.getInstance().openSession(getUin());
        }

        if (com.tencent.wns.ticket.TicketManager2.isB2TicketValid(getAccount(), getUin())) {
            return;
        }

        WnsLog.w(this.tag, "FOUND B2 Ticket of <" + this.uin + "> Expired / NotExsit");
        WnsLog.w(this.tag, "BEGIN B2Login for <" + this.uin + "> ...");

        // Cleared before the call so that a flag already true afterwards means the callback
        // arrived during b2Login; the wait is then skipped.
        this.b2LoginDone = false;
        SessionManager.getInstance().b2Login(getUin());

        if (!b2LoginDone) { // block current thread
            synchronized (waitLock) {
                try {
                    waitLock.wait(60000L);
                }
                catch (InterruptedException e) {
                }
            }
        }
        else {
            WnsLog.w(this.tag, "B2Login Lock Detected, Callback got before Call");
        }
    }

    protected abstract void onTicketExpired(int err);

    /**
     * Returns true when err was handled and false otherwise. For the four expiry codes, doTask is
     * queued and at most one 1024 message is put at the front of the worker queue, carrying err in
     * arg1. Code 1915 stops the servant and logs it out. Any other code returns false and doTask
     * is dropped. For example, onPushRegResponse with err 1906 gets true and does not retry, while
     * an unlisted code gets false and leads to forceRegPush(false).
     */
    public boolean handleTicketError(int err, Runnable doTask) {
        boolean cached = false;

        switch (err) {
            case -1234567:
            case 1903:
            case 1906:
            case 1910:
                WnsLog.e(this.tag, "Ticket Expired Check of " + getUin() + " => err = " + err);

                synchronized (pendingRunnables) {
                    pendingRunnables.add(doTask);

                    if (ticketChecking) {
                        cached = true;
                    }
                    else {
                        // hasMessages keeps a second 1024 from being queued while one is still
                        // waiting.
                        if (!handler.getHandler().hasMessages(1024)) {
                            Message m = Message.obtain();
                            m.what = 1024;
                            m.arg1 = err;

                            handler.getHandler().sendMessageAtFrontOfQueue(m);
                        }

                        cached = true;
                    }
                }

                break;

            case 1915:
                WnsLog.e(this.tag, "Error QUA FORBIDDEN, Account Service Stop");
                // After stopped is set, pending callbacks are removed and the session logout is
                // requested. A RemoteException from the session is ignored.
                synchronized (this) {
                    this.stopped = true;
                }

                this.handler.getHandler().removeCallbacks(null, null);

                try {
                    this.getSession().logout(new UinAccountArgs(getUin(), getAccount(), false, false), null);
                }
                catch (RemoteException e) {
                }

                cached = true;
                break;
        }

        return cached;
    }

    /**
     * Routes a push error through ticket handling, with a ServantStateTask carrying the heartbeat
     * type as the task to retry.
     */
    public void onPushError(int err, byte type) {

        if (this.stopped) {
            return;
        }

        handleTicketError(err, new ServantStateTask(this, type));
    }

    public void onNetworkStateChanged(NetworkState prevInfo, NetworkState currentInfo) {

        if (this.stopped) {
            return;
        }
    }

    public void onNetworkTypeChanged(int networkType, int oldType) {

        if (this.stopped) {
            return;
        }
    }

    public void heartbeatUpdateLogin() {

        WnsLog.i(this.tag, "heartbeat to update login state");
        heartbeat((byte) 7);
    }

    public void heartbeatEnterForeground() {

        WnsLog.i(this.tag, "heartbeat to notify entering foreground");
        heartbeat((byte) 5);
    }

    public void heartbeatEnterBackground() {

        WnsLog.i(this.tag, "heartbeat to notify entering background");
        heartbeat((byte) 6);
    }

    /**
     * Wakes any thread blocked in ensureB2Login before handling err. It returns true when stopped
     * or when err is one of the codes handleTicketError handles, and false for others, including
     * 0.
     */
    public boolean onB2LoginEnd(int err) {
        boolean loginOk = true;

        if (this.stopped) {
            return true;
        }

        WnsLog.i(this.tag, "END B2Login of " + getUin() + ", ret = " + err);
        b2LoginDone = true;

        synchronized (waitLock) {
            waitLock.notifyAll();
        }

        loginOk = handleTicketError(err, new ServantDoTask(this));

        return loginOk;
    }

    /**
     * The stale check runs under the same monitor as setPushArgs, so uin, flag and args are
     * compared as one consistent set. A matching response resets the state to NotDone before it is
     * set to Success or Failed.
     */
    public void onPushRegResponse(int err, BaseRequest request) {

        if (this.stopped) {
            return;
        }

        /**
         * Check if push-reg-done is valid for current account
         */
        boolean stale;
        // stale is true when the response is for a different uin, push flag or push args than
        // the current ones. Only a matching response moves the state.
        synchronized (this) {
            PushRegisterRequest regRequest = (PushRegisterRequest) request;
            stale = regRequest.getUin() != this.getUin() || regRequest.pushOn != this.hasPushFlag()
                    || regRequest.pushFlag != this.getPushArgs();
            if (!stale) {
                this.pushRegState = PushRegState.NotDone;
            }
        }
        // A stale response, or a change noted during Doing, clears pushArgsChanged and forces a
        // new registration with pushRegArg.
        if (!stale && !this.pushArgsChanged) {
            if (0 == err) {
                this.pushRegState = PushRegState.Success;
                WnsLog.w(this.tag, "END RegPush Success, So Heartbeat Once");
                // pushHeartbeatOnce is static, so the first successful registration in the process
                // sends a type-1 heartbeat and every later one sends type 2.
                boolean prevPushHeartbeatOnce = pushHeartbeatOnce;
                synchronized (AbstractBizServant.class) {
                    pushHeartbeatOnce = true;
                }

                heartbeat(prevPushHeartbeatOnce ? (byte) 2 : (byte) 1);
            }
            else {
                this.pushRegState = PushRegState.Failed;
                WnsLog.e(this.tag, "END RegPush Failed with ret = " + err);

                // A failure that is not a ticket error retries along RETRY_DELAYS without
                // resetting the index.
                if (!handleTicketError(err, new ServantDeferredTask(this))) {
                    forceRegPush(false);
                }
            }
        }
        else {
            WnsLog.w(this.tag, "push args changed ,register again");
            this.pushArgsChanged = false;
            this.regPush(true, pushRegArg);
        }
    }

    protected abstract boolean isVKeyValid(String account);

    /**
     * Reached from setPushArgs while it holds this object's monitor; any real change forces
     * registration with arg 2.
     */
    private void onPushArgsChanged(boolean prevPushFlag, int prevPushArgs, boolean currPushFlag, int currPushArgs) {
        if (this.stopped) {
            return;
        }

        WnsLog.w(this.tag, "Push Args Changed, From " + prevPushFlag + "," + prevPushArgs + "" + " \u2192 " + currPushFlag + ","
                + currPushArgs);
        this.regPush(true, (short) 2);
    }

    /**
     * Only leaving guest mode forces a registration; entering guest mode changes nothing here.
     */
    private void onGuestModeChanged(boolean prevState, boolean currState) {
        if (this.stopped) {
            return;
        }

        WnsLog.w(this.tag, "GuestMode Changed，From " + prevState + " \u2192 " + currState + " ...");

        if (!currState) {
            regPush(true, (short) 2);
        }
    }

    /**
     * Returns false when stopped, or for a non-guest without the push flag. Each element must be
     * an STMsg; its Data is copied into a PushData and the array is broadcast. The method returns
     * true only when at least one message was sent, so null or empty lists give false.
     */
    public boolean sendPushMessages(List messages) {
        boolean sentOut = false;

        if (this.stopped) {
            return false;
        }

        if (!isGuestMode() && !hasPushFlag()) {
            return false;
        }

        int size = (messages == null ? 0 : messages.size());

        if (size >= 1) { // broadcast push message if it's valid

            PushData[] packets = new PushData[size];

            for (int i = 0; i < packets.length; i++) {
                packets[i] = PushData.obtain();
                packets[i].setData(((STMsg) messages.get(i)).Data);
            }

            PushSender.broadcastPushData(packets);

            sentOut = true;
        }

        return sentOut;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append(account);
        builder.append(";");
        builder.append(guestMode);
        builder.append(";");
        builder.append(pushFlag);
        builder.append(";");
        builder.append(pushArgs);
        builder.append(";");
        builder.append(-1);

        return builder.toString();
    }

    /**
     * A record is valid with at least five ';' fields and a first field that is not blank and not
     * "null" in any case. For example "abc;false;true;0;2" passes and ";false;true;0;2" fails.
     */
    public static boolean isValidRecord(String s) {
        if (s != null) {
            String[] split = s.split(";");
            if (split != null && split.length >= 5) {
                if (split[0].trim().length() >= 1 && !"null".equalsIgnoreCase(split[0])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The fifth field selects the subclass: 0 or 4 gives DefaultBizServant2, 1 or 3 gives
     * B2BizServant, and 2 gives DefaultBizServant. Any other value, or any exception while parsing
     * or constructing, yields null.
     */
    public static AbstractBizServant recover(ServantSession session, String line) {
        try {
            String[] split = line.split(";");
            switch (Integer.valueOf(split[4].trim())) {
                case 0:
                case 4:
                    return new DefaultBizServant2(session, split);

                case 1:
                case 3:
                    return new B2BizServant(session, split);

                case 2:
                    return new DefaultBizServant(session, split);
            }
        }
        catch (Exception e) {
            WnsLog.i("AbstractBizServant", "BizServant Recovery Failed", e);
        }
        return null;
    }

    /**
     * Uses the same type mapping as recover. Type 2 builds DefaultBizServant from the session
     * alone, so account and guestMode are not passed.
     */
    public static AbstractBizServant recoverWithType(ServantSession session, String account, boolean guestMode, int type) {
        try {
            switch (type) {
                case 0:
                case 4:
                    return new DefaultBizServant2(session, account, guestMode);

                case 1:
                case 3:
                    return new B2BizServant(session, account, guestMode);

                case 2:
                    return new DefaultBizServant(session);
            }
        }
        catch (Exception e) {
            WnsLog.i("AbstractBizServant", "BizServant Recovery Failed", e);
        }

        return null;
    }

    /**
     * Uses the same mapping again, passing the push settings except for type 2.
     */
    public static AbstractBizServant recoverWithArgs(ServantSession session, String account, boolean guestMode,
            boolean pushFlag, int pushArgs, int type) {
        try {
            switch (type) {
                case 0:
                case 4:
                    return new DefaultBizServant2(session, account, guestMode, pushFlag, pushArgs);

                case 1:
                case 3:
                    return new B2BizServant(session, account, guestMode, pushFlag, pushArgs);

                case 2:
                    return new DefaultBizServant(session);
            }
        }
        catch (Exception e) {
            WnsLog.i("AbstractBizServant", "BizServant Recovery Failed", e);
        }

        return null;
    }

    /**
     * All four fields are parsed before any is assigned, so a bad pushArgs leaves every field
     * unchanged. Boolean.valueOf accepts "true" in any case and reads anything else as false. An
     * account of "null" is logged and ignored.
     */
    public void restoreFromRecord(String[] split) {
        try {
            String account = split[0];
            boolean guestMode = Boolean.valueOf(split[1]);
            boolean pushFlag = Boolean.valueOf(split[2]);
            int pushArgs = Integer.valueOf(split[3]);

            if (!"null".equals(account)) {
                setAccount(account);
                setGuestMode(guestMode);
                this.pushFlag = pushFlag;
                this.pushArgs = pushArgs;
            }
            else {
                WnsLog.e(this.tag, "BizServant Recovery Failed : Account = " + account);
            }
        }
        catch (Exception e) {
            WnsLog.i(this.tag, "BizServant Recovery Failed", e);
        }
    }

    /**
     * The base class returns false; when it returns true, startServant and requestGuestConfigs do
     * no work.
     */
    public boolean isAuthRequired() {
        return false;
    }

    public ServantSession getSession() {
        return session;
    }

    public void setSession(ServantSession session) {
        this.session = session;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String mAccount) {
        this.account = mAccount;
    }

    public boolean isGuestMode() {
        return guestMode;
    }

    /**
     * onGuestModeChanged fires only when the value really changes.
     */
    public void setGuestMode(boolean guestMode) {
        boolean prevGuestMode = isGuestMode();
        this.guestMode = guestMode;

        if (prevGuestMode != guestMode) {
            onGuestModeChanged(prevGuestMode, isGuestMode());
        }
    }

    public boolean hasPushFlag() {
        return pushFlag;
    }

    public int getPushArgs() {
        return pushArgs;
    }

    /**
     * A guest account keeps its push settings unchanged. For others, a change to either value
     * triggers onPushArgsChanged while this monitor is still held.
     */
    public void setPushArgs(boolean pushFlag, int pushArgs) {
        synchronized (this) {

            if (isGuestMode()) {
                WnsLog.w(this.tag, "Guest DON'T Support PushArgs Change From Now On :(");
                return;
            }

            boolean prevPushFlag = this.pushFlag;
            int prevPushArgs = this.pushArgs;

            this.pushFlag = pushFlag;
            this.pushArgs = pushArgs;

            if (prevPushFlag != this.pushFlag || prevPushArgs != this.pushArgs) {
                onPushArgsChanged(prevPushFlag, prevPushArgs, this.pushFlag, this.pushArgs);
            }
        }
    }

    public long getUin() {
        return uin;
    }

    /**
     * The tag follows the uin, so log lines after this call carry "Biz." plus the uin.
     */
    public void setUin(long uin) {
        this.uin = uin;
        tag = "Biz." + getUin();
    }

    public boolean isAccountProtected() {
        return accountProtection;
    }

    public void setAccountProtection(boolean accountProtection) {
        this.accountProtection = accountProtection;
    }
}
