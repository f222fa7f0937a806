package com.tencent.albummanage.business.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.account.GroupAccount;
import com.tencent.albummanage.business.account.GroupAccountManager;
import com.tencent.albummanage.business.backup.ILoginObserver;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.module.login.LoginActivity;
import com.tencent.component.account.Account;
import com.tencent.component.account.login.LoginManager;
import com.tencent.component.account.login.LoginMonitor;
import com.tencent.component.utils.LogUtil;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.ticket.TicketManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's login: a LoginManager over WnsLoginAgent (sign-in, login and logout at the backend),
 * the accounts that GroupAccountManager keeps, and the observers that hear of every login and
 * logout. The current account is the active one; it is logged in once the backend login succeeded.
 */
public class AlbumLoginManager extends LoginManager {
    private static final String TAG = "AlbumLoginManager";
    /** Login type of a WeChat account (WnsLoginAgent keeps it as the account's type); QQ signs in with 3. */
    private static final String LOGIN_TYPE_WECHAT = "1";

    private static AlbumLoginManager sInstance;
    private static GroupAccountManager sAccountManager;

    private final CopyOnWriteArrayList<ILoginObserver> mObservers = new CopyOnWriteArrayList<ILoginObserver>();
    private volatile AccountInfo mAccountInfo;

    private AlbumLoginManager() {
        super(new WnsLoginAgent());
    }

    public static synchronized AlbumLoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new AlbumLoginManager();
        }
        return sInstance;
    }

    public static AlbumLoginManager getLoginManager() {
        return getInstance();
    }

    public static synchronized GroupAccountManager getAccountManager() {
        if (sAccountManager == null) {
            sAccountManager = new GroupAccountManager(BusinessBaseApplication.getAppContext());
        }
        return sAccountManager;
    }

    public boolean isLogin() {
        return getLoginStatus() == LoginStatus.LOGIN_SUCCEED;
    }

    public boolean isQQLogined() {
        Account account = getAccountManager().getActiveAccount();
        return isLogin() && account != null && !LOGIN_TYPE_WECHAT.equals(account.getType());
    }

    /** The uid of the active account, null when there is none. */
    public String getCurrentUid() {
        return getAccountManager().getActiveAccountId();
    }

    /** The backend's number of the active account, 0 when there is none. */
    public long getCurrentUin() {
        AccountInfo info = getAccountInfo();
        return info == null ? 0 : info.getUin();
    }

    /** The backend's record of the active account, as the login saved it. */
    public AccountInfo getAccountInfo() {
        String uid = getCurrentUid();
        if (uid == null) {
            return null;
        }
        AccountInfo info = mAccountInfo;
        if (info == null || info.getUserId() == null || !uid.equals(info.getUserId().uid)) {
            info = TicketManager.getAccountInfo(uid);
            mAccountInfo = info;
        }
        return info;
    }

    public String getNickName() {
        Account account = getAccountManager().getActiveAccount();
        if (account == null) {
            return null;
        }
        String nickname = account.getExtras().getString(GroupAccount.EXTRA_NICKNAME);
        return nickname != null ? nickname : account.getId();
    }

    public void addObserver(ILoginObserver observer) {
        if (observer != null) {
            mObservers.addIfAbsent(observer);
        }
    }

    public void removeObserver(ILoginObserver observer) {
        mObservers.remove(observer);
    }

    /** Observers hear of each finished login and logout from here on. */
    public void initObserver() {
        setLoginMonitor(new LoginMonitor() {
            @Override
            public void onLogin(LoginArgs args, Account account) {
                mAccountInfo = null;
                for (ILoginObserver observer : mObservers) {
                    observer.OnLogin(args, account instanceof GroupAccount ? (GroupAccount) account : null);
                }
            }

            @Override
            public void onLogout(LogoutArgs args) {
                for (ILoginObserver observer : mObservers) {
                    observer.OnLogout();
                }
            }
        });
    }

    /** Opens the login screen from the application, e.g. when the backend asks for a new login. */
    public void login() {
        login(BusinessBaseApplication.getAppContext(), 0);
    }

    /** Opens the login screen; nextPage 1 goes on to the cloud tab once logged in. */
    public void login(Context context, int nextPage) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("next_page_key", nextPage);
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.nothing);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Logs the active account out at the backend (its tickets go with it) and forgets it, so it
     * is not logged in again at the next start.
     */
    public void logout() {
        String uid = getCurrentUid();
        LogoutArgs args = new LogoutArgs();
        args.id = uid;
        if (logout(args, null, null)) {
            LogUtil.i(TAG, "logout " + uid);
            getAccountManager().removeAccount(uid);
            mAccountInfo = null;
        }
    }
}
