/*
 * Connects the account component's auth, login, logout and account queries to a wns client. auth
 * sends QQ or WeChat requests whose OAuthCallBack saves the returned A2 ticket and account info,
 * then starts a wns login. That login's WnsLoginCallback subclass reports its outcome back as the
 * auth result. login goes straight to WnsLoginCallback, which files the A2 ticket under the uid,
 * stores the account info and converts it into a GroupAccount. get builds a LoginUserSig from the
 * local account and wns tickets, and keeps the last complete one in memory and SharedPreferences
 * as a fallback for when fresh tickets are missing.
 */
package com.tencent.albummanage.business.account.login;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.albummanage.business.account.GroupAccount;
import com.tencent.albummanage.business.account.logic.LoginUserSig;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.component.account.login.AccountQuery;
import com.tencent.component.account.login.AuthCallback;
import com.tencent.component.account.login.LoginAgent;
import com.tencent.component.account.login.LoginBasic.AuthArgs;
import com.tencent.component.account.login.LoginBasic.LoginArgs;
import com.tencent.component.account.login.LoginBasic.LogoutArgs;
import com.tencent.component.account.login.LoginCallback;
import com.tencent.component.account.login.LogoutCallback;
import com.tencent.component.utils.LogUtil;
import com.tencent.wns.client.WnsClientApi;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.ipc.AccountArgs;
import com.tencent.wns.ipc.AccountResult;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.AuthResult;
import com.tencent.wns.ipc.ResultArgs;
import com.tencent.wns.ipc.UinAccountArgs;
import com.tencent.wns.ticket.TicketManager;

import java.util.Arrays;

public class WnsLoginAgent implements LoginAgent {


    private static final String TAG = "WnsLoginAgent";
    private static final String NAME = "login_";
    /**
     * Preference keys for the fallback user id and its encoded LoginUserSig;
     * saveUnreliableTicketToSP writes both in a single commit.
     */
    public static final String UNRELIABLE_USER = NAME + "unreliable_user";
    public static final String UNRELIABLE_TICKET = NAME + "unreliable_ticket";
    /**
     * Package-private so the inner callback classes can start follow-up requests, such as the wns
     * login after an OAuth success.
     */
    final WnsClientApi mWnsClient;
    private String mUnReliableUser;
    /**
     * Final and never null after construction; saveUnreliableTicket updates it in place through
     * its setters instead of replacing it.
     */
    private final LoginUserSig mUnReliableUserSig;

    /**
     * If no ticket can be restored, an empty LoginUserSig is used, so getUnreliableTicket's A2/B2
     * length checks fail until a complete ticket has been saved.
     */
    public WnsLoginAgent() {
        LoginUserSig ticket = restoreUnreliableTicketFromSP();
        mUnReliableUser = restoreUnreliableUserFromSP();
        mUnReliableUserSig = ticket == null ? new LoginUserSig() : ticket;
        mWnsClient = WnsClientInn.getInstance().getWnsClient();
    }

    /**
     * An unknown type only logs a warning; the callback is never invoked for it.
     */
    @Override
    public void auth(AuthArgs args, AuthCallback callback) {
        final String type = args.type;
        if ("wechat".equals(type)) {
            authWeChat(args, callback);
        } else if ("qq".equals(type)) {
            authQQ(args, callback);
        } else {
            LogUtil.w(TAG, "auth: auth type " + type + " not supported");
        }
    }

    /**
     * Other accounts are logged out before the request; the uid sent is args.name when set,
     * otherwise args.id. Push options come from extras and default to false and 0. The type string
     * is parsed to an int, so "qq" becomes -1 and "12" becomes 12.
     */
    @Override
    public void login(LoginArgs args, LoginCallback callback) {
        LogUtil.i(TAG, "login: start login " + args.id);

        mWnsClient.logoutOtherAccounts(args.id, false, null);

        final String uid = args.name != null ? args.name : args.id;

        boolean bPushAccount = args.getExtras().getBoolean("push_enabled",
                false);
        int pushFlags = args.getExtras().getInt("push_flags", 0);
        mWnsClient.sendRequestWithOptions(uid, args.id, false, bPushAccount,
                pushFlags,
                new WnsLoginCallback(args, callback),
                convertLoginType(args.type));
    }

    /**
     * The wns logout call is made from a new thread. fast_logout=true passes false as
     * logoutAccount's second argument. The wns result args are ignored, and the callback, if
     * non-null, is called on whatever thread wns uses to deliver completion.
     */
    @Override
    public void logout(final LogoutArgs args, final LogoutCallback callback) {
        LogUtil.i(TAG, "logout: start logout " + args.id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean fastlogout = args.getExtras().getBoolean("fast_logout", false);
                mWnsClient.logoutAccount(args.id, !fastlogout, new com.tencent.wns.ipc.LogoutCallback() {
                    @Override
                    public void onLogoutFinished(UinAccountArgs uinAccountArgs, ResultArgs resultArgs) {
                        if (callback != null) {
                            callback.onLogoutFinished();
                        }
                    }
                });

            }
        }).start();

    }

    /**
     * QQ auth sends id, token and timestamp as a data request; the OAuthCallBack turns a
     * successful result into a login.
     */
    private void authQQ(AuthArgs args, AuthCallback callback) {
        LogUtil.i(TAG, "auth: start auth with qq " + args.id);

        mWnsClient.logoutOtherAccounts(args.id, false, null);
        mWnsClient.sendDataRequest(args.id, args.token, args.timestamp, new OAuthCallBack(args, callback));
    }

    /**
     * WeChat auth sends only the id, with the constant 1, through sendCommand; the result goes to
     * the same OAuthCallBack flow as QQ.
     */
    private void authWeChat(AuthArgs args, final AuthCallback callback) {
        LogUtil.i(TAG, "auth: start auth with wechat " + args.id);

        mWnsClient.logoutOtherAccounts(args.id, false, null);
        mWnsClient.sendCommand(args.id, new OAuthCallBack(args, callback), 1);
    }

    /**
     * Only queries whose accountClass equals LoginUserSig's class name are answered; any other
     * query returns null.
     */
    @Override
    public Object get(AccountQuery query) {
        if (LoginUserSig.class.getName().equals(query.accountClass)) {
            return getUserSig(query.accountId);
        }
        return null;
    }

    /**
     * Login type and openId come first from the local GroupAccount and then, if the openId is
     * still missing, from the wns account info. A2 and B2 tickets are fetched with that type. A
     * complete set becomes a new LoginUserSig and is cached; any gap falls back to the cached
     * ticket, which may be null. A null uid returns null.
     */
    private LoginUserSig getUserSig(String uid) {
        LoginUserSig ticket = null;

        if (uid == null) {
            LogUtil.e(TAG, "userSig: uid is null");
        } else {
            int loginType = -1;
            String openID = null;

            // Get loginType and openId from the local account
            GroupAccount account = (GroupAccount) AlbumLoginManager
                    .getAccountManager().getAccount(uid);
            if (account != null) {
                // A non-numeric stored type becomes -1 here. For example, type "abc" gives -1,
                // which is then passed to getB2TicketByUid unless the wns fallback below
                // overwrites it.
                loginType = convertLoginType(account.getType());
                openID = account.getExtras().getString("openId");
            }
            // Fall back to the wns account info
            if (openID == null) {
                AccountInfo wnsAccount = TicketManager.getAccountInfo(uid);
                if (wnsAccount != null) {
                    loginType = wnsAccount.getLoginType();
                }
                if (wnsAccount != null) {
                    openID = wnsAccount.getOpenId();
                }
            }

            // Get a2, b2, b2Gt from wns
            A2Ticket at = mWnsClient.getA2Ticket(uid);
            B2Ticket bt = mWnsClient.getB2TicketByUid(uid, loginType);

            // openId, A2 and B2 must all be present to build a fresh ticket; B2Gt is not checked
            // here.
            if (openID == null || at == null || bt == null) {
                LogUtil.e(TAG, "userSig: cannot retrieve ticket for " + uid + ", type:"
                        + loginType + ", account:" + account + ", openId:" + openID + ", a2:" + at + ", b2:" + bt);
                ticket = getUnreliableTicket(uid);
                if (ticket == null) {
                    LogUtil.e(TAG, "userSig: fail to retrieve unreliable ticket for " + uid);
                }
            } else {
                // The openId is encoded with the platform default charset; the same bytes are
                // cached and returned.
                byte[] openIDBytes = openID.getBytes();
                saveUnreliableTicket(uid, loginType, openIDBytes, at.getA2(), bt.getB2(), bt.getB2Gt());
                ticket = new LoginUserSig(loginType, openIDBytes, at.getA2(), bt.getB2(), bt.getB2Gt());
            }
        }
        return ticket;
    }

    /**
     * Returns the cached signature only for the same uid and only when both A2 and B2 are
     * non-empty; openId and B2Gt are not checked.
     */
    private LoginUserSig getUnreliableTicket(String uid) {
        return (uid != null && uid.equals(mUnReliableUser)
                && mUnReliableUserSig.getA2() != null
                && mUnReliableUserSig.getA2().length > 0
                && mUnReliableUserSig.getB2() != null
                && mUnReliableUserSig.getB2().length > 0)
                ? mUnReliableUserSig : null;
    }

    /**
     * 保存一份有效的登录信息
     */
    private void saveUnreliableTicket(String user, int loginType, byte[] openID, byte[] at,
                                      byte[] b2, byte[] b2Gt) {
        // All five values must be non-null. The cache and preferences are updated only when the
        // stored B2 is empty or differs from the new one. A call with an identical B2 therefore
        // leaves the cached A2 and other fields unchanged and does no disk write.
        if (user != null && openID != null && at != null
                && b2 != null && b2Gt != null) {
            // 替换条件：已保存的B2为空或与新的B2不同
            final byte[] b2Backup = mUnReliableUserSig.getB2();
            if (b2Backup == null || b2Backup.length <= 0
                    || !Arrays.equals(b2Backup, b2)) {
                mUnReliableUser = user;
                mUnReliableUserSig.setLoginType(loginType);
                mUnReliableUserSig.setOpenID(openID);
                mUnReliableUserSig.setA2(at);
                mUnReliableUserSig.setB2(b2);
                mUnReliableUserSig.setB2Gt(b2Gt);

                saveUnreliableTicketToSP(mUnReliableUser, mUnReliableUserSig);
            }
        }
    }

    /**
     * commit() writes synchronously on the calling thread. Nothing is written unless user, openId,
     * A2, B2 and B2Gt are all non-null.
     */
    private static void saveUnreliableTicketToSP(String user, LoginUserSig ticket) {
        if (user != null && ticket != null
                && ticket.getOpenID() != null && ticket.getA2() != null
                && ticket.getB2() != null && ticket.getB2Gt() != null) {
            final SharedPreferences pref = AppSettings.getInstance().getPreferences();
            pref.edit().putString(UNRELIABLE_USER, user)
                    .putString(UNRELIABLE_TICKET, ticket.encode())
                    .commit();
        }
    }

    /**
     * Returns null when the key was never written.
     */
    private static String restoreUnreliableUserFromSP() {
        final SharedPreferences pref = AppSettings.getInstance().getPreferences();
        return pref.getString(UNRELIABLE_USER, null);
    }

    /**
     * A missing entry yields a null string, which is passed to LoginUserSig.decode as is.
     */
    private static LoginUserSig restoreUnreliableTicketFromSP() {
        final SharedPreferences pref = AppSettings.getInstance().getPreferences();
        String ticket = pref.getString(UNRELIABLE_TICKET, null);
        return LoginUserSig.decode(ticket);
    }

    /**
     * Static so both inner callbacks can store the account under its uid after a successful auth
     * or login.
     */
    static void saveAccountInfo(String uid, AccountInfo info) {
        TicketManager.saveAccount(uid, info);
    }

    static void saveA2Ticket(String uid, A2Ticket at) {
        TicketManager.getInstance().saveA2Ticket(uid, at);
    }

    /**
     * Builds a GroupAccount keyed by uid, with the numeric wns login type as a string (for
     * example, 3 becomes "3"). Profile fields, the openId and auto_login=true go into extras. The
     * token extra is the A2 bytes decoded as a string and is added only when A2 exists. A missing
     * openId or A2 is only logged. A null input returns null.
     */
    final GroupAccount convertUserInfo2Account(AccountInfo account) {
        GroupAccount result = null;
        if (account == null) {
            LogUtil.e(TAG, "fail to convert user info to account: userAccountInfo is NULL");
        } else {
            final String uid = account.getUserId().uid;
            final String type = convertLoginType(account.getLoginType());
            final String openId = account.getOpenId();
            final A2Ticket at = mWnsClient.getA2Ticket(uid);
            final String name = account.getName();
            final String nickname = account.getNickname();
            final int sex = account.getGender();
            result = new GroupAccount(uid, type);

            result.getExtras().putString("name", name);
            result.getExtras().putBoolean("auto_login", true);
            result.getExtras().putString("nickname", nickname);
            result.getExtras().putInt("gender", sex);
            result.getExtras().putLong("timestamp", account.getTimestamp());
            result.getExtras().putString("openId", openId);

            if (at != null) {
                result.getExtras().putString("token", new String(at.getA2()));
            }

            if (openId == null) {
                LogUtil.w(TAG, "error when convert user info: openId is null");
            }

            if (at == null) {
                LogUtil.w(TAG, "error when convert user info: a2 is null");
            }
        }
        return result;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric input, so both map to
     * -1.
     */
    private static int convertLoginType(String loginType) {
        int result = -1;
        try {
            result = Integer.parseInt(loginType);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Inverse of the parser for the GroupAccount type, e.g. -1 becomes "-1".
     */
    private static String convertLoginType(int loginType) {
        return String.valueOf(loginType);
    }

    /**
     * Adapts a wns auth result into an AuthCallback result. On success it chains into a wns login,
     * so the caller's callback fires once, after login, not after auth.
     */
    class OAuthCallBack extends com.tencent.wns.ipc.AuthCallback {
        private final AuthArgs mArgs;
        private final AuthCallback mCallback;

        public OAuthCallBack(AuthArgs args, AuthCallback callback) {
            assert (args != null);
            mArgs = args;
            mCallback = callback;
        }

        @Override
        public void onAuthFinished(AuthRequest authRequest, AuthResult authResult) {
            Bundle data = new Bundle();
            int errCode = authResult.getResultCode();

            if (errCode == 0 && authResult.getBizResultCode() == 0) {
                // get account
                AccountInfo wnsAccount = authResult.getAccountInfo();

                final String uid = wnsAccount.getUserId().uid;
                A2Ticket at = authResult.getTicket();
                saveA2Ticket(uid, at);
                if (wnsAccount.getTimestamp() == 0) {
                    wnsAccount.setTimestamp(System.currentTimeMillis());
                }

                saveAccountInfo(uid, wnsAccount);
                LogUtil.i(TAG, "auth: succeed, uid: " + uid);


                // The new LoginArgs keeps the caller's id and type but takes its name from the wns
                // account, so the resulting GroupAccount gets that name.
                final LoginArgs args = new LoginArgs();

                args.id = mArgs.id;
                args.type = mArgs.type;

                byte b[] = wnsAccount.getName().getBytes();
                args.name = new String(b);

                boolean bPushAccount = mArgs.getExtras().getBoolean("push_enabled", false);
                int pushFlags = mArgs.getExtras().getInt("push_flags", 0);

                // Push extras are copied only when they differ from the defaults (false and 0),
                // matching the defaults read in login.
                if (bPushAccount) {
                    args.getExtras().putBoolean("push_enabled", bPushAccount);
                }
                if (pushFlags != 0) {
                    args.getExtras().putInt("push_flags", pushFlags);
                }

                mWnsClient.sendRequestWithOptions(wnsAccount.getName(), uid, false,
                        bPushAccount, pushFlags,
                        new WnsLoginCallback(args, null) {
                            @Override
                            public void onLoginFinished(
                                    final int returnCode, final Bundle data) {
                                LogUtil.i(TAG, "oAuthLogin onLoginFinished " + returnCode);
                                switch (returnCode) {
                                    case 0: {
                                        // Adds the LoginArgs used for the chained login, so the
                                        // auth caller receives them next to the converted account.
                                        data.putParcelable("login_args", args);
                                        GroupAccount account = data.getParcelable("account");
                                        data.putParcelable("account", account);
                                        onAuthFinished(
                                                0,
                                                data
                                        );
                                        break;
                                    }
                                    default: {
                                        // Copies the failure fields back into the same bundle and
                                        // reports -1. WnsLoginCallback only sets fail_code, so
                                        // fail_msg is whatever the bundle holds, possibly null.
                                        int errCode = data.getInt("fail_code");
                                        String errMsg = data.getString("fail_msg");
                                        data.putInt("fail_code", errCode);
                                        data.putString("fail_msg", errMsg);
                                        onAuthFinished(
                                                -1,
                                                data
                                        );
                                        break;
                                    }
                                }
                            }
                        },
                        wnsAccount.getLoginType());
            } else {
                String errMsg = authResult.getErrorMessage();
                LogUtil.e(TAG, "auth: fail, resultCode: " + errCode + ", errorMsg: " + errMsg);
                // Uses the transport code when it is non-zero, otherwise the business code. For
                // example, resultCode 0 with business code 7 reports fail_code 7.
                errCode = errCode == 0 ? authResult.getBizResultCode() : errCode;
                LogUtil.e(TAG, "auth: fail, biz resultCode: " + authResult.getBizResultCode());

                data.putInt("fail_code", errCode);
                data.putString("fail_msg", errMsg);
                onAuthFinished(-1, data);
            }
        }

        /**
         * Protected so the chained login can report through it; a null callback makes the result
         * silently dropped.
         */
        protected void onAuthFinished(int resultCode, Bundle data) {
            if (mCallback != null) {
                mCallback.onAuthFinished(resultCode, data);
            }
        }
    }

    /**
     * Turns a wns login result into a LoginCallback result with a GroupAccount on success or a
     * fail_code on failure.
     */
    class WnsLoginCallback extends com.tencent.wns.ipc.LoginCallback {
        private final LoginArgs mArgs;
        private final LoginCallback mCallback;

        public WnsLoginCallback(LoginArgs args,
                                LoginCallback callback) {
            assert (args != null);
            mArgs = args;
            mCallback = callback;
        }

        @Override
        public void onLoginFinished(AccountArgs accountArgs, AccountResult result) {
            LogUtil.w(TAG, "login: finish(from WNS)");
            int errCode = result.getResultCode();
            Bundle data = new Bundle();

            if (errCode == 0) {
                // get account
                AccountInfo wnsAccount = result.getAccountInfo();
                if (wnsAccount != null) {
                    LogUtil.i(TAG, "login: succeed " + mArgs.type);

                    // 若uid下没有A2票据，把按帐号名保存的票据移到uid下
                    if (TicketManager.getInstance().getA2Ticket(wnsAccount.getUserId().uid) == null) {
                        A2Ticket at = TicketManager.getInstance().getA2Ticket(wnsAccount.getName());
                        if (at != null) {
                            TicketManager.getInstance().removeA2Ticket(wnsAccount.getName());
                            WnsLoginAgent.saveA2Ticket(wnsAccount.getUserId().uid, at);
                        }
                    }

                    if (wnsAccount.getTimestamp() == 0) {
                        wnsAccount.setTimestamp(System.currentTimeMillis());
                    }

                    saveAccountInfo(wnsAccount.getUserId().uid, wnsAccount);

                    // Runs after saveAccountInfo, so the name swap is done before conversion and
                    // the GroupAccount carries the caller's name.
                    wnsAccount.setName(mArgs.name);

                    data.putParcelable("account", convertUserInfo2Account(wnsAccount));
                    onLoginFinished(0, data);
                } else {
                    LogUtil.e(TAG, "login: fail, account is null");
                    data.putInt("fail_code", errCode);
                    onLoginFinished(-1, data);
                }
            } else {
                // wns codes 1 and 2 are both reported as fail_code 16; any other code passes
                // through, e.g. 5 stays 5. The result code is always -1.
                switch (errCode) {
                    case 1:
                    case 2: {
                        data.putInt("fail_code", 16);
                        onLoginFinished(-1, data);
                        break;
                    }
                    default: {
                        data.putInt("fail_code", errCode);
                        onLoginFinished(-1, data);
                    }
                    break;
                }
                LogUtil.i(TAG, "login: fail, resultCode=" + errCode);
            }
        }

        /**
         * Protected so OAuthCallBack's anonymous subclass can redirect the outcome; with a null
         * callback and no override, the result is only logged.
         */
        protected void onLoginFinished(int resultCode, Bundle data) {
            LogUtil.i(TAG, "onLoginFinished " + resultCode);
            if (mCallback != null) {
                mCallback.onLoginFinished(resultCode, data);
            }
        }
    }

}
