/*
 * Process-wide registry of logged-in clients (AuthToken objects) held in a static map keyed by
 * openid, with extra alias keys added by lookups. It is persisted to Preferences as AES-encrypted,
 * Base64-encoded text keyed with the device's android_id. The singleton's constructor loads the
 * map, and each change through updateClient, removeClient or setUid rewrites the whole stored
 * string. dispatchRequest routes an AuthRequest to the helper for its login type, and those
 * helpers call updateClient before the network round trip and again when it completes. Lookups go
 * through findClient, which accepts an openid, session key or uin string, and every map access
 * synchronizes on the map.
 */
package com.tencent.wns.auth;

import android.content.ContentResolver;
import android.os.RemoteException;
import android.provider.Settings.Secure;

import com.tencent.base.AppContext;
import com.tencent.base.data.Base64Codec;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.Preferences;
import com.tencent.wns.data.UserId;
import com.tencent.wns.data.UserInfoObj;
import com.tencent.wns.auth2.AuthToken;
import com.tencent.wns.auth2.TimedToken;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.util.crypto.AesCipher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AuthManager {

    /**
     * Raw map from key string to AuthToken. One token can sit under several keys, because
     * findClient stores an alias entry for each key it resolves by scanning.
     */
    private static final Map clients = new HashMap();

    /**
     * Created eagerly when the class loads, so loadClients (reading Preferences and the device
     * key) runs the first time AuthManager is touched.
     */
    private static AuthManager instance = new AuthManager();

    public static AuthManager getInstance() {
        return instance;
    }

    private AuthManager() {
        loadClients();
    }

    /**
     * After decryption the stored text holds tokens separated by ";" with fields separated by "|".
     * saveClients writes it from each token's toString, and AuthToken.parse reads it back. An
     * empty stored string or a failed decrypt leaves the map empty, and a token that fails to
     * parse is logged as "NULL" and skipped.
     */
    private void loadClients() {
        String clientsStr = Preferences.getString("AuthManager.CLIENTS", "");
        if (clientsStr.length() <= 0) {
            WnsLog.info("AuthManager", "recoveryClients count= 0");
            return;
        }
        byte[] encrytBytes = Base64Codec.decode(clientsStr);

        // Decryption needs the same device key that saveClients used. If the key differs, the
        // result is null and no clients are restored.
        byte[] clientsBytes = new AesCipher(getDeviceKey()).decrypt(encrytBytes);
        if (clientsBytes == null) {
            WnsLog.warn("AuthManager", "recoveryClients decrypt failed");
            return;
        }
        clientsStr = new String(clientsBytes);
        if (clientsStr.length() > 0) {
            String[] clientsArray = clientsStr.split(";");
            synchronized (clients) {
                for (String client : clientsArray) {
                    if (client.length() > 0) {
                        AuthToken session = AuthToken.parse(client.split("\\|"));
                        String account = "NULL";
                        if (session != null) {
                            account = session.toFullString();
                            // Restored entries are keyed by openid alone. If a token was saved
                            // once per alias key, its copies collapse back into one entry here.
                            clients.put(session.getOpenId(), session);
                        }
                        WnsLog.info("AuthManager", "recoveryClients client= " + account);
                    }
                }
                WnsLog.info("AuthManager", "recoveryClients count= " + clients.size());
            }
        }
    }

    /**
     * Returns the android_id bytes, or null when the value is missing or reading it throws. Both
     * loading and saving pass this result straight to AesCipher.
     */
    private byte[] getDeviceKey() {
        byte[] deviceKey = null;
        try {
            ContentResolver contentResver = AppContext.getContext().getContentResolver();
            String szImei = Secure.getString(contentResver, "android_id");
            if (szImei != null) {
                deviceKey = szImei.getBytes();
            }
        } catch (Exception e) {
            WnsLog.error("AuthManager", "getSaveKey failed,do something", e);
        }
        return deviceKey;
    }

    /**
     * Serializes every map value, so a token stored under several keys is written once per key.
     * With no clients, or when encryption returns null, the editor for the key is committed
     * without a new value being put. Callers already hold the map lock, and this method takes it
     * again, which Java's reentrant monitors allow.
     */
    private void saveClients() {
        StringBuilder builder = new StringBuilder();
        synchronized (clients) {
            for (Object value : clients.values()) {
                builder.append(value.toString()).append(";");
            }
            if (builder.length() == 0) {
                Preferences.getEditor("AuthManager.CLIENTS").commit();
            } else {
                AesCipher aesCipher = new AesCipher(getDeviceKey());
                byte[] encrytBytes = aesCipher.encrypt(builder.toString().getBytes());
                if (encrytBytes != null) {
                    Preferences.putString("AuthManager.CLIENTS", Base64Codec.encode(encrytBytes)).commit();
                } else {
                    Preferences.getEditor("AuthManager.CLIENTS").commit();
                    WnsLog.warn("AuthManager", "saveClients encrypt failed");
                }
            }
            WnsLog.info("AuthManager", "saveClients client size=" + clients.size() + ", save str len=" + builder.length());
        }
    }

    /**
     * Login type 0 goes to AuthHelper2, 1 to WeChatAuthHelper, 3 to QQOAuthHelper and 4 to
     * QQAuthHelper. Any other type returns -1 without calling the callback.
     */
    public int dispatchRequest(AuthRequest request, final IRemoteCallback iIPCCallback) throws RemoteException {
        int rst;
        switch (request.getLoginType()) {
            case 0: {
                rst = AuthHelper2.getInstance().handleRequest(request, iIPCCallback);
            }
            break;
            case 1: {
                rst = WeChatAuthHelper.getInstance().handleRequest(request, iIPCCallback);
            }
            break;
            case 3: {
                rst = QQOAuthHelper.getInstance().handleRequest(request, iIPCCallback);
            }
            break;
            case 4: {
                rst = QQAuthHelper.getInstance().handleRequest(request, iIPCCallback);
            }
            break;
            default: {
                rst = -1;
            }
            break;
        }
        return rst;
    }

    /**
     * First removes the direct entry, then scans for remaining entries whose token has that
     * session key, openid or uin string, so every alias of a matching client goes too. Null or
     * empty keys are ignored. Otherwise the map is saved on each call, even when nothing matched.
     */
    public void removeClient(String sessionKey) {
        if (sessionKey == null || sessionKey.length() == 0) {
            return;
        }
        synchronized (clients) {
            clients.remove(sessionKey);
            // Removal goes through the iterator so entries can be dropped during the scan without
            // a ConcurrentModificationException.
            Iterator<?> iter = clients.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                AuthToken session = (AuthToken) entry.getValue();
                if (sessionKey.equals(session.getSessionKey()) || sessionKey.equals(session.getOpenId()) || sessionKey.equals(String.valueOf(session.getUin()))) {
                    iter.remove();
                }
            }
            saveClients();
        }
    }

    /**
     * Before storing the new token under openid, this clears the openid entry and every entry
     * matching the new token's uin, session key or openid, so an older token for the same user
     * doesn't linger. Each nested removeClient saves as well, so one update writes Preferences
     * five times.
     */
    public void updateClient(String openId, AuthToken session) {
        synchronized (clients) {
            removeClient(openId);
            removeClientEntry(session);
            clients.put(openId, session);
            WnsLog.info("AuthManager", "saveClients client=" + session.toFullString());
            saveClients();
        }
    }

    /**
     * Does nothing for null. The uin is matched as its decimal string.
     */
    private void removeClientEntry(AuthToken session) {
        if (session != null) {
            removeClient(String.valueOf(session.getUin()));
            removeClient(session.getSessionKey());
            removeClient(session.getOpenId());
        }
    }

    /**
     * Rebinds a client found by any key to a new UserId. It drops all the old aliases, stores the
     * client again under its openid, and saves the B2 ticket held for the old uin under the new
     * uid.uin. The ticket is read before the client changes. Nothing happens when no client
     * matches.
     */
    public void setUid(String account, UserId uid) {
        synchronized (clients) {
            AuthToken client = findClient(account);
            if (client != null) {
                long oriUin = client.getUin();
                B2Ticket b2Ticket = TicketManager2.getB2Ticket(oriUin);
                WnsLog.info("AuthManager", "setUid nameAccount=" + account + ", uid=" + uid + ", oriUin=" + oriUin + ", oriB2=" + b2Ticket);
                removeClientEntry(client);
                client.setUserId(uid);
                WnsLog.info("AuthManager", "saveClients client=" + client.toFullString());
                clients.put(client.getOpenId(), client);
                saveClients();
                if (b2Ticket != null) {
                    TicketManager2.saveTicket(uid.uin, b2Ticket, true);
                }
            }
        }
    }

    /**
     * Returns -1 when no client matches the key.
     */
    public long getUin(String userId) {
        long v = -1;
        AuthToken info = findClient(userId);
        if (info != null) {
            v = info.getUin();
        }
        return v;
    }

    public UserId getUserId(String userId) {
        UserId v = null;
        AuthToken info = findClient(userId);
        if (info != null) {
            v = info.getUserId();
        }
        return v;
    }

    /**
     * Defaults to 0 when no client matches, and isTokenValid then uses no server TTL.
     */
    public int getLoginType(String userId) {
        int v = 0;
        AuthToken info = findClient(userId);
        if (info != null) {
            v = info.getType();
        }
        return v;
    }

    /**
     * The uin is looked up as its decimal string; returns that client's session key, or null.
     */
    public String getAccountByUin(long uin) {
        String v = null;
        AuthToken info = findClient(String.valueOf(uin));
        if (info != null) {
            v = info.getSessionKey();
        }
        return v;
    }

    /**
     * Returns the session key of the matching client, the same value getAccountByUin returns, or
     * null.
     */
    public String getDisplayName(String userId) {
        String v = null;
        AuthToken info = findClient(userId);
        if (info != null) {
            v = info.getSessionKey();
        }
        return v;
    }

    public TimedToken getToken(String userId) {
        TimedToken v = null;
        AuthToken info = findClient(userId);
        if (info != null) {
            v = info.getRefreshToken();
        }
        return v;
    }

    /**
     * The TTL depends on login type: type 1 reads StateExpireTimeWechat and type 3 reads
     * StateExpireTimeQQ, and any other type leaves it at 0. A positive TTL is checked with
     * isExpiredAfter(ttl), and a TTL of 0 falls back to the token's own isExpired. A negative
     * configured TTL matches neither branch, so the token counts as invalid, and no stored token
     * also means false.
     */
    public boolean isTokenValid(String userId) {
        TimedToken token = getToken(userId);
        if (token != null) {
            boolean invalid = true;
            int type = getInstance().getLoginType(userId);
            long ttl = 0;
            switch (type) {
                case 1:
                    ttl = ConfigManager.getInstance().getServiceConfig().getLong("StateExpireTimeWechat", 0);
                    break;
                case 3:
                    ttl = ConfigManager.getInstance().getServiceConfig().getLong("StateExpireTimeQQ", 0);
                    break;
            }

            if (ttl > 0) {
                if (!token.isExpiredAfter(ttl)) {
                    invalid = false;
                    WnsLog.info("AuthManager", "token valid with server realTtl=" + ttl);
                }
            } else if (ttl == 0 && !token.isExpired()) {
                invalid = false;
            }
            return !invalid;
        }
        return false;
    }

    /**
     * Returns null for a null account or when no client matches.
     */
    public AccountInfo getAccountInfo(String account, int type) {
        AccountInfo v = null;
        if (account != null) {
            v = toAccountInfo(findClient(account));
        }
        return v;
    }

    public AccountInfo getAccountInfoByName(String userId) {
        return toAccountInfo(findClient(userId));
    }

    /**
     * Builds a fresh AccountInfo on each call, with login time set to the current time rather than
     * a stored value. Profile fields are filled only when the token carries a UserInfoObj. A null
     * token gives null.
     */
    private AccountInfo toAccountInfo(AuthToken session) {
        AccountInfo info = new AccountInfo();
        if (session != null) {
            info.setName(session.getSessionKey());
            info.setAccountName(session.getSessionKey());
            info.setUin(session.getUin());
            info.setUserId(session.getUserId());
            info.setOpenId(session.getOpenId());
            info.setLoginTime(System.currentTimeMillis());
            info.setType(session.type);
            info.setValid(session.valid);
            UserInfoObj userInfo = session.userInfo;
            if (userInfo != null) {
                info.setNickname(userInfo.getName());
                info.setCity(userInfo.getCity());
                info.setVerified(userInfo.isVerified());
                info.setPhone(userInfo.getPhone());
                String gender = userInfo.getEmail();
                // Maps the two recognized strings to 1 and 0, and null or any other value to -1.
                if (gender != null) {
                    if (gender.equals("男")) {
                        info.setGender(1);
                    } else if (gender.equals("女")) {
                        info.setGender(0);
                    } else {
                        info.setGender(-1);
                    }
                } else {
                    info.setGender(-1);
                }
                info.setCountry(userInfo.getCountry());
                info.setAddress(userInfo.getAddress());
            }
        } else {
            info = null;
        }
        return info;
    }

    public UserInfoObj getUserInfo(String userId) {
        UserInfoObj v = null;
        AuthToken info = findClient(userId);
        if (info != null) {
            v = info.userInfo;
        }
        return v;
    }

    /**
     * Tries a direct map lookup first, then scans for a token whose session key, uin string or
     * openid equals the key. A scan hit is stored under the given key so the next lookup is
     * direct. A null key returns null.
     */
    private AuthToken findClient(String sessionKey) {
        AuthToken client = null;
        if (sessionKey == null) {
            return client;
        }
        synchronized (clients) {
            client = (AuthToken) clients.get(sessionKey);
            if (client == null) {
                Iterator iterator = clients.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // equals is called on each token's session key, so every stored token needs a
                    // non-null session key for this scan.
                    if (((AuthToken) entry.getValue()).getSessionKey().equals(sessionKey) || sessionKey.equals(String.valueOf(((AuthToken) entry.getValue()).getUin())) || sessionKey.equals(((AuthToken) entry.getValue()).getOpenId())) {
                        client = (AuthToken) entry.getValue();
                        break;
                    }
                }
                if (client != null) {
                    // This alias entry is why removeClient has to scan values and not only remove
                    // one key.
                    clients.put(sessionKey, client);
                }
            }
        }
        return client;
    }
}
