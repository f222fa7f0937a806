/*
 * Rebuilds a Client from a parcel: an empty Client is created and its readFromParcel fills it,
 * while newArray supplies typed arrays.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of Client.
 */
class ClientCreator implements Parcelable.Creator<Client> {
	@Override
	public Client createFromParcel(Parcel in) {
		Client client = new Client();
		client.readFromParcel(in);
		return client;
	}

	@Override
	public Client[] newArray(int size) {
		return new Client[size];
	}
}
