/*
 * Rebuilds a UserInfoObj from a parcel: an empty instance is created and its readFromParcel fills
 * it, while newArray supplies typed arrays.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of UserInfoObj.
 */
class SelectionListener implements Parcelable.Creator<UserInfoObj> {
	@Override
	public UserInfoObj createFromParcel(Parcel in) {
		UserInfoObj info = new UserInfoObj();
		info.readFromParcel(in);
		return info;
	}

	@Override
	public UserInfoObj[] newArray(int size) {
		return new UserInfoObj[size];
	}
}
