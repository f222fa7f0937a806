package com.tencent.component.account.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads id, name and type as strings in that order; the writing side must match exactly.
 */
final class LoginArgsCreator implements Parcelable.Creator<LoginBasic.LoginArgs> {
    @Override
    public LoginBasic.LoginArgs createFromParcel(Parcel source) {
        LoginBasic.LoginArgs result = new LoginBasic.LoginArgs();
        result.id = source.readString();
        result.name = source.readString();
        result.type = source.readString();
        return result;
    }

    @Override
    public LoginBasic.LoginArgs[] newArray(int size) {
        return new LoginBasic.LoginArgs[size];
    }
}
