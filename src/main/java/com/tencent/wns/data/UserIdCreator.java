/*
 * Rebuilds a UserId from a parcel, reading a string and then a long, so the writing side must use
 * that same order.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of UserId: uid, then uin.
 */
class UserIdCreator implements Parcelable.Creator<UserId> {
	@Override
	public UserId createFromParcel(Parcel in) {
		return new UserId(in.readString(), in.readLong());
	}

	@Override
	public UserId[] newArray(int size) {
		return new UserId[size];
	}
}
