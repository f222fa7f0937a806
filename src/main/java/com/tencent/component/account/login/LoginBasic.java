package com.tencent.component.account.login;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The arguments of auth, login and logout, shared by LoginManager and its LoginAgent. Each carries
 * extras (flags such as push_enabled, fast_logout, auto_re_login) that stay in the process: the
 * parcel holds only the fields its Creator reads.
 */
public interface LoginBasic {

    /** What the three have in common: their extras, which stay in the process. */
    abstract class Args implements Parcelable {
        private final Bundle extras = new Bundle();

        public Bundle getExtras() {
            return extras;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /** Sign-in with a third-party code or token: id is the openid or code, type "qq" or "wechat". */
    class AuthArgs extends Args {
        public static final Parcelable.Creator<AuthArgs> CREATOR = new AuthArgsCreator();
        public String id;
        public String token;
        public String type;
        /** When the token expires (seconds, as the sign-in SDK gives it). */
        public long timestamp;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(token);
            dest.writeString(type);
            dest.writeLong(timestamp);
        }
    }

    /** Login of a known account: id is its uid, name the account name at the backend, type its login type. */
    class LoginArgs extends Args {
        public static final Parcelable.Creator<LoginArgs> CREATOR = new LoginArgsCreator();
        public String id;
        public String name;
        public String type;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(type);
        }
    }

    class LogoutArgs extends Args {
        public static final Parcelable.Creator<LogoutArgs> CREATOR = new LogoutArgsCreator();
        public String id;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
        }
    }
}
