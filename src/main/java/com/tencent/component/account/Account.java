/*
 * Holds an account's string id, an optional type and a lazily created Extras map, and can be
 * written and read both as an Android Parcel and through Java externalization. Copying and update
 * transfer the other account's extras entry by entry into this account's own Extras rather than
 * sharing that instance. Extras is created under the account's monitor on first access, so
 * concurrent callers of getExtras end up with one shared map.
 */
package com.tencent.component.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.utils.AssertUtils;
import com.tencent.component.utils.Pack;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Account implements Parcelable, Externalizable
{
    public static final Parcelable.Creator CREATOR;
    private static final String NO_ID = "";
    private static final long serialVersionUID = 4157148841987767616L;
    private String mId;
    private String mType;
    private volatile Extras mExtras;
    
    static {
        CREATOR = new AccountCreator();
    }
    
    /**
     * Public no-argument constructor needed by Externalizable, which creates the instance first
     * and then calls readExternal to fill the fields.
     */
    public Account() {
        this("", null);
    }
    
    public Account(final String id, final String type) {
        super();
        AssertUtils.assertTrue(id != null);
        this.mId = id;
        this.mType = type;
    }
    
    /**
     * Extras are copied only when the source has any; otherwise the copy leaves mExtras null until
     * getExtras is first called.
     */
    public Account(final Account account) {
        super();
        this.mId = account.mId;
        this.mType = account.mType;
        if (account.mExtras != null) {
            final Extras obtainExtras = this.obtainExtras();
            obtainExtras.clear();
            obtainExtras.putAll(account.mExtras);
        }
    }
    
    /**
     * Reads the fields in the same order writeToParcel writes them (id, type, extras), so the two
     * must change together; an extras written as null comes back null here.
     */
    protected Account(final Parcel parcel) {
        super();
        this.mId = parcel.readString();
        this.mType = parcel.readString();
        this.mExtras = (Extras)parcel.readParcelable(Extras.class.getClassLoader());
    }
    
    public String getId() {
        return this.mId;
    }
    
    public String getType() {
        return this.mType;
    }
    
    public Extras getExtras() {
        return this.obtainExtras();
    }
    
    /**
     * Returns false without touching anything when the ids differ. The type is always overwritten,
     * even with null, while extras are replaced only if the other account has an Extras; otherwise
     * the current entries are kept.
     */
    public boolean update(final Account account) {
        if (!this.mId.equals(account.mId)) {
            return false;
        }
        this.mType = account.mType;
        if (account.mExtras != null) {
            final Extras obtainExtras = this.obtainExtras();
            obtainExtras.clear();
            obtainExtras.putAll(account.mExtras);
        }
        return true;
    }
    
    /**
     * Double-checked locking: the volatile field makes the instance created inside the lock
     * visible to threads that take the unlocked fast path.
     */
    private Extras obtainExtras() {
        if (this.mExtras == null) {
            synchronized (this) {
                if (this.mExtras == null) {
                    this.mExtras = new Extras();
                }
            }
        }
        return this.mExtras;
    }
    
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        this.mId = (String)in.readObject();
        this.mType = (String)in.readObject();
        this.mExtras = (Extras)in.readObject();
    }
    
    public void writeExternal(final ObjectOutput out) throws IOException {
        out.writeObject(this.mId);
        out.writeObject(this.mType);
        out.writeObject(this.mExtras);
    }
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mType);
        dest.writeParcelable(this.mExtras, flags);
    }
    
    public static final class Extras extends Pack implements Parcelable
    {
        public static final Parcelable.Creator CREATOR;
        private static final long serialVersionUID = -1870285045256019757L;
        
        static {
            CREATOR = new AccountExtrasCreator();
        }
        
        public Extras() {
            super();
        }
        
        public Extras(final Extras extras) {
            super(extras);
        }
        
        /**
         * Fills the map inherited from Pack with the entries writeToParcel wrote, resolving value
         * classes with this class's loader.
         */
        protected Extras(final Parcel parcel) {
            super();
            parcel.readMap(this.getMap(), this.getClass().getClassLoader());
        }
        
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeMap(this.getMap());
        }
        
        public int describeContents() {
            return 0;
        }
    }
}
