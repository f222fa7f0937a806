/*
 * Android Parcelable.Creator for Account: createFromParcel builds an Account through its protected
 * Parcel constructor, and newArray allocates an Account array of the requested size.
 */
package com.tencent.component.account;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountCreator implements Parcelable.Creator
{
    public Account newAccount(final Parcel parcel) {
        return new Account(parcel);
    }
    
    public Account[] newAccountArray(final int size) {
        return new Account[size];
    }
    
    public Object createFromParcel(final Parcel parcel) {
        return this.newAccount(parcel);
    }
    
    public Object[] newArray(final int size) {
        return this.newAccountArray(size);
    }
}
