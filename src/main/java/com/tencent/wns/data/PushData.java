/*
 * Carries one pushed payload as a byte array, both through a Parcel and through broadcast intent
 * extras. writeToIntent and fromIntent are a pair: the count goes under push.count and each
 * payload under push.data.i, so the reader rebuilds exactly as many items as were written.
 */
package com.tencent.wns.data;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pushed message as the service broadcasts it to the application (PushSender / PushReceiver).
 */
public class PushData implements Parcelable {

	public static final Parcelable.Creator<PushData> CREATOR = new Parcelable.Creator<PushData>() {
		@Override
		public PushData createFromParcel(Parcel in) {
			PushData p = new PushData();
			p.data = in.createByteArray();
			return p;
		}

		@Override
		public PushData[] newArray(int size) {
			return new PushData[size];
		}
	};

	private byte[] data;

	public static PushData obtain() {
		return new PushData();
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	/** Puts the items and push.type 1 (data arrived) into the intent. */
	public static void writeToIntent(Intent intent, PushData[] items) {
		intent.putExtra("push.type", 1);
		// A null array writes count 0, so fromIntent then returns an empty array rather than null.
		intent.putExtra("push.count", items == null ? 0 : items.length);
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				// Each element must be non-null, though its data may be null.
				intent.putExtra("push.data." + i, items[i].getData());
			}
		}
	}

	public static PushData[] fromIntent(Intent intent) {
		// A missing count defaults to 0, and an index whose extra is absent gets null data.
		int count = intent.getIntExtra("push.count", 0);
		PushData[] items = new PushData[count];
		for (int i = 0; i < count; i++) {
			items[i] = obtain();
			items[i].setData(intent.getByteArrayExtra("push.data." + i));
		}
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeByteArray(data);
	}
}
