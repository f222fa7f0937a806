/*
 * UserId is a Parcelable pair of a string uid and a numeric uin. writeToParcel writes uid first,
 * then uin, and any reader of this parcel must follow that order.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserId implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UserIdCreator();

    public String uid = "";

    public long uin;

    public UserId() {
    }

    public UserId(String uid, long uin) {
        this.uid = uid;
        this.uin = uin;
    }

    public String toString() {
        return "uid=" + uid + ", uin=" + uin;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uid);
        out.writeLong(uin);
    }

}
