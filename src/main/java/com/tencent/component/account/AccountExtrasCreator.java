/*
 * Raw Parcelable.Creator: createFromParcel returns the new Account.Extras typed as Object.
 */
package com.tencent.component.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for Account.Extras, through its Parcel constructor.
 */
final class AccountExtrasCreator implements Parcelable.Creator
{
    public Object createFromParcel(final Parcel parcel) {
        return new Account.Extras(parcel);
    }
    
    /**
     * The new array's entries all start as null.
     */
    public Object[] newArray(final int size) {
        return new Account.Extras[size];
    }
}
