/*
 * Keeps a set of accounts and one active account id, persisted in a SharedPreferences file so they
 * survive restarts. Each account is stored as a Base64 string of its Java serialization under the
 * prefix "account:id:" followed by its id, and the active id under "account:active". Accounts are
 * loaded into an in-memory map on the first call that touches them, and the active id likewise;
 * the map is guarded by its own monitor and the active id by mActiveLock. No method shown holds
 * both locks at once, so they need no lock ordering.
 */
package com.tencent.component.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.component.utils.Base64;
import com.tencent.component.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AccountManager
{
    private static final String TAG = "AccountManager";
    private static final String PREF_PREFIX = "account:";
    private static final String PREF_ACTIVE = "account:active";
    private static final String PREF_ACCOUNT_PREFIX = "account:id:";
    private final Context mContext;
    private final String mName;
    /**
     * Maps account id to Account; the values are the objects callers passed in, later updated in
     * place, and all access synchronizes on this map.
     */
    private final HashMap mAccountMap;
    private final Object mActiveLock;
    private volatile String mActiveId;
    /**
     * Both flags are set before their data is read, so a load that throws is not retried on later
     * calls.
     */
    private volatile boolean mActiveInitialized;
    private volatile boolean mAccountInitialized;
    private volatile SharedPreferences mPreferences;
    
    /**
     * Keeps the application context rather than the one passed, so a short-lived component's
     * context is not held by this manager.
     */
    protected AccountManager(final Context context, final String name) {
        super();
        this.mAccountMap = new HashMap();
        this.mActiveLock = new Object();
        this.mActiveInitialized = false;
        this.mAccountInitialized = false;
        this.mContext = context.getApplicationContext();
        this.mName = name;
    }
    
    public boolean hasActiveAccount() {
        return this.getActiveId() != null;
    }
    
    public String getActiveAccountId() {
        return this.getActiveId();
    }
    
    public Account getActiveAccount() {
        final String activeId = this.getActiveId();
        return (activeId != null) ? this.getAccount(activeId) : null;
    }
    
    public Account getAccount(final String id) {
        synchronized (this.mAccountMap) {
            this.initAccountIfNeedLocked();
            return (Account) this.mAccountMap.get(id);
        }
    }
    
    /**
     * An unknown id puts the caller's object itself into the map and preferences. A known id
     * merges into the existing instance through Account.update and persists that instance, so
     * references handed out earlier see the change.
     */
    public void addAccount(final Account account) {
        if (account != null) {
            synchronized (this.mAccountMap) {
                this.initAccountIfNeedLocked();
                final Account target = (Account) this.mAccountMap.get(account.getId());
                if (target == null) {
                    ((HashMap<String, Account>) this.mAccountMap).put(account.getId(), account);
                    this.storeAccount(account);
                }
                else if (target.update(account)) {
                    this.storeAccount(target);
                }
            }
        }
    }
    
    /**
     * Adds first and activates second, taking the account lock and then the active lock one after
     * the other, never together.
     */
    public void addActiveAccount(final Account account) {
        if (account != null) {
            this.addAccount(account);
            this.activateAccount(account.getId());
        }
    }
    
    /**
     * The active id is cleared only if it equals the removed id, and that happens after the
     * account lock is released.
     */
    public void removeAccount(final String id) {
        if (id != null) {
            synchronized (this.mAccountMap) {
                this.initAccountIfNeedLocked();
                this.mAccountMap.remove(id);
                this.deleteAccount(id);
            }
            this.removeActiveId(id);
        }
    }
    
    /**
     * Unlike addAccount, an id not yet known is ignored rather than inserted.
     */
    public void updateAccount(final Account account) {
        if (account != null) {
            synchronized (this.mAccountMap) {
                this.initAccountIfNeedLocked();
                final Account target = (Account) this.mAccountMap.get(account.getId());
                if (target != null && target.update(account)) {
                    this.storeAccount(target);
                }
            }
        }
    }
    
    public void activateAccount(final String id) {
        this.setActiveId(id);
    }
    
    /**
     * While no active id is set, preferences are read again on every call instead of the null
     * being cached.
     */
    private String getActiveId() {
        synchronized (this.mActiveLock) {
            this.initActiveIfNeedLocked();
            if (this.mActiveId == null) {
                this.mActiveId = this.retrieveActiveId();
            }
            return this.mActiveId;
        }
    }
    
    /**
     * Writes only when the id actually changes; passing null removes the stored key, since
     * putString with a null value acts as remove.
     */
    private void setActiveId(final String activeId) {
        synchronized (this.mActiveLock) {
            this.initActiveIfNeedLocked();
            if (!equals(this.mActiveId, activeId)) {
                this.mActiveId = activeId;
                this.storeActiveId(activeId);
            }
        }
    }
    
    private void removeActiveId(final String activeId) {
        synchronized (this.mActiveLock) {
            this.initActiveIfNeedLocked();
            if (equals(this.mActiveId, activeId)) {
                this.mActiveId = null;
                this.storeActiveId(null);
            }
        }
    }
    
    public String retrieveActiveId() {
        return this.obtainPreferences().getString(AccountManager.PREF_ACTIVE, null);
    }
    
    /**
     * Replaces the cached SharedPreferences by calling getSharedPreferences again even if one
     * exists; the in-memory account map and active id are not reloaded.
     */
    public void refreshPreferences() {
        this.mPreferences = this.createPreferences(true);
    }
    
    private void storeActiveId(final String id) {
        this.obtainPreferences().edit().putString(AccountManager.PREF_ACTIVE, id).commit();
    }
    
    private void initActiveIfNeedLocked() {
        if (!this.mActiveInitialized) {
            this.mActiveInitialized = true;
            this.mActiveId = this.retrieveActiveId();
        }
    }
    
    private void storeAccount(final Account account) {
        final String value = encodeAccount(account);
        if (value != null) {
            this.obtainPreferences().edit().putString(AccountManager.PREF_ACCOUNT_PREFIX + account.getId(), value).commit();
        }
    }
    
    private void deleteAccount(final String id) {
        this.obtainPreferences().edit().remove(AccountManager.PREF_ACCOUNT_PREFIX + id).commit();
    }
    
    /**
     * Must be called with the mAccountMap monitor held. Only string values whose key starts with
     * the account prefix are decoded, and each is keyed by the decoded account's own id rather
     * than the key suffix. Keys whose value fails to decode are collected and removed after the
     * loop, each with its own commit, so nothing is removed while the entries are being iterated.
     */
    private void initAccountIfNeedLocked() {
        if (!this.mAccountInitialized) {
            this.mAccountInitialized = true;
            HashSet<String> removeList = null;
            final Map preferenceMap = this.obtainPreferences().getAll();
            if (preferenceMap != null) {
                for (final Map.Entry entry : (Set<Map.Entry>) preferenceMap.entrySet()) {
                    final String key = (String) entry.getKey();
                    final Object object = entry.getValue();
                    if (key == null) {
                        continue;
                    }
                    if (object == null) {
                        continue;
                    }
                    if (!(object instanceof String)) {
                        continue;
                    }
                    if (!key.startsWith(AccountManager.PREF_ACCOUNT_PREFIX)) {
                        continue;
                    }
                    final Account account = decodeAccount((String)object);
                    if (account != null) {
                        this.mAccountMap.put(account.getId(), account);
                    }
                    else {
                        if (removeList == null) {
                            removeList = new HashSet<String>();
                        }
                        removeList.add(key);
                    }
                }
            }
            if (removeList != null) {
                for (final String key : removeList) {
                    this.obtainPreferences().edit().remove(key).commit();
                    LogUtil.i(AccountManager.TAG, "clean failed account with " + key);
                }
            }
        }
    }
    
    /**
     * The null check runs outside any lock; createPreferences repeats it under the lock, so racing
     * first callers share one instance.
     */
    private SharedPreferences obtainPreferences() {
        if (this.mPreferences == null) {
            this.mPreferences = this.createPreferences(false);
        }
        return this.mPreferences;
    }
    
    /**
     * Synchronized on this so concurrent first calls create one instance; force skips the null
     * check. For package "a.b" and name "user" the file is "a.b_preferences_user"; with an empty
     * or null name it is "a.b_preferences". With MODE_MULTI_PROCESS, Android reloads the file on
     * getSharedPreferences if another process changed it.
     */
    private SharedPreferences createPreferences(final boolean force) {
        synchronized (this) {
            if (this.mPreferences == null || force) {
                String preferenceName = this.mContext.getPackageName() + "_preferences";
                if (!TextUtils.isEmpty(this.mName)) {
                    preferenceName = preferenceName + "_" + this.mName;
                }
                LogUtil.d(AccountManager.TAG, "obtainPreferences uin = " + preferenceName);
                this.mPreferences = this.mContext.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS);
            }
        }
        return this.mPreferences;
    }
    
    /**
     * Serializes the account through its writeExternal into bytes and Base64-encodes them. Any
     * Throwable is logged and yields null, which makes storeAccount skip the write and leaves the
     * earlier stored value in place.
     */
    private static String encodeAccount(final Account account) {
        if (account != null) {
            ObjectOutputStream output = null;
            try {
                final ByteArrayOutputStream b = new ByteArrayOutputStream();
                output = new ObjectOutputStream(b);
                output.writeObject(account);
                final byte[] bytes = b.toByteArray();
                return (bytes == null) ? null : Base64.encodeToString(bytes, 0);
            }
            catch (Throwable e) {
                LogUtil.d(AccountManager.TAG, "fail to encode account", e);
            }
            finally {
                closeSilently(output);
            }
        }
        return null;
    }
    
    /**
     * Inverse of encodeAccount; any failure, including a value that is not an Account, returns
     * null, which initAccountIfNeedLocked treats as a record to delete.
     */
    private static Account decodeAccount(final String value) {
        if (value != null) {
            final byte[] bytes = Base64.decode(value, 0);
            if (bytes != null) {
                ObjectInputStream input = null;
                try {
                    input = new ObjectInputStream(new ByteArrayInputStream(bytes));
                    return (Account)input.readObject();
                }
                catch (Throwable e) {
                    LogUtil.d(AccountManager.TAG, "fail to decode account", e);
                }
                finally {
                    closeSilently(input);
                }
            }
        }
        return null;
    }
    
    private static void closeSilently(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (Throwable ex) {}
        }
    }
    
    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null value.
     */
    private static boolean equals(final Object left, final Object right) {
        return (left == null) ? (right == null) : left.equals(right);
    }
}
