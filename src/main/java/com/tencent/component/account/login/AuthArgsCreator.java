package com.tencent.component.account.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads id, token, type and timestamp in that order; the writer must use the same order and
 * types or every later field shifts.
 */
final class AuthArgsCreator implements Parcelable.Creator<LoginBasic.AuthArgs> {
    @Override
    public LoginBasic.AuthArgs createFromParcel(Parcel source) {
        LoginBasic.AuthArgs result = new LoginBasic.AuthArgs();
        result.id = source.readString();
        result.token = source.readString();
        result.type = source.readString();
        result.timestamp = source.readLong();
        return result;
    }

    @Override
    public LoginBasic.AuthArgs[] newArray(int size) {
        return new LoginBasic.AuthArgs[size];
    }
}
