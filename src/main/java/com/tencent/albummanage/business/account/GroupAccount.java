/*
 * Defines the account type for albums, whose extras bundle is keyed by the EXTRA_ constants, and
 * accepts updates from another account only when that account's stored timestamp is newer. Parcel
 * writing and reading are handed to the base Account. CREATOR rebuilds instances through the
 * Parcel constructor.
 */
package com.tencent.albummanage.business.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.account.Account;

public class GroupAccount extends Account {
    private static final long serialVersionUID = 1228991462536761508L;
    public static final String EXTRA_OPENID = "openId";
    public static final String EXTRA_NICKNAME = "nickname";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_GENDER = "gender";
    public static final String EXTRA_TIMESTAMP = "timestamp";
    public static final String EXTRA_AUTO_LOGIN = "auto_login";

    public GroupAccount() {
    }
    
    public GroupAccount(String id, String type) {
        super(id, type);
    }

    public GroupAccount(GroupAccount account) {
        super(account);
    }

    /**
     * 以当前账户信息为基础，使用参数信息更新
     * 
     * @param account 需要更新的信息
     * @return 是否更新成功
     */
    @Override
    public boolean update(Account account) {
    	// Only another GroupAccount can update this one. A missing timestamp reads as 0, so an
    	// incoming account without one never wins. For example, cached 100 and incoming 200
    	// updates; equal values such as 200 and 200 return false.
    	if (account instanceof GroupAccount) {
        	long cacheTimestamp = getExtras().getLong(EXTRA_TIMESTAMP, 0);
        	long targetTimestamp = account.getExtras().getLong(EXTRA_TIMESTAMP, 0);
        	if (cacheTimestamp < targetTimestamp) {
        		return super.update(account);
        	}
        }

        return false;
    }

    protected GroupAccount(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    /**
     * Used by Parcel to rebuild GroupAccount objects, so unparcelled accounts keep this class and
     * its timestamp-guarded update.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new GroupAccount(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new GroupAccount[size];
        }
    };
}
