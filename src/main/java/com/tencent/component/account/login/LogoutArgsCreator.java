package com.tencent.component.account.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a single string into id; the writer must put exactly that string first.
 */
final class LogoutArgsCreator implements Parcelable.Creator<LoginBasic.LogoutArgs> {
    @Override
    public LoginBasic.LogoutArgs createFromParcel(Parcel source) {
        LoginBasic.LogoutArgs result = new LoginBasic.LogoutArgs();
        result.id = source.readString();
        return result;
    }

    @Override
    public LoginBasic.LogoutArgs[] newArray(int size) {
        return new LoginBasic.LogoutArgs[size];
    }
}
