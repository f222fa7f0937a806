package com.tencent.component.account.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads account, password and extra as strings in that order; the writing side must match exactly.
 */
final class LoginArgsCreator implements Parcelable.Creator<LoginBasic.LoginArgs> {
    @Override
    public LoginBasic.LoginArgs createFromParcel(Parcel source) {
        LoginBasic.LoginArgs result = new LoginBasic.LoginArgs();
        result.account = source.readString();
        result.password = source.readString();
        result.extra = source.readString();
        return result;
    }

    @Override
    public LoginBasic.LoginArgs[] newArray(int size) {
        return new LoginBasic.LoginArgs[size];
    }
}
