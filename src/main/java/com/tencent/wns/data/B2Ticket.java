package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The access server's ticket of a signed-in account: the opaque B2 it issued, its session key
 * GTKEY_B2 (getKey / getGtKey), and the account's uid. The B2 travels in the header of every
 * packet, and the session key encrypts their bodies (encrypt type 1).
 */
public class B2Ticket implements Parcelable {

	public static final Parcelable.Creator<B2Ticket> CREATOR = new Parcelable.Creator<B2Ticket>() {
		@Override
		public B2Ticket createFromParcel(Parcel in) {
			B2Ticket t = new B2Ticket(in.readLong(), in.createByteArray(), in.createByteArray(), in.createByteArray());
			t.a2Hash = in.readInt();
			t.version = in.readInt();
			return t;
		}

		@Override
		public B2Ticket[] newArray(int size) {
			return new B2Ticket[size];
		}
	};

	private long uin;
	private byte[] b2;
	private byte[] gtKey;
	private byte[] uid;
	private int a2Hash;
	private int version;

	public B2Ticket() {
	}

	public B2Ticket(long uin, byte[] b2, byte[] gtKey, byte[] uid) {
		this.uin = uin;
		this.b2 = b2;
		this.gtKey = gtKey;
		this.uid = uid;
	}

	public long getUin() {
		return uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public byte[] getB2() {
		return b2;
	}

	public void setB2(byte[] b2) {
		this.b2 = b2;
	}

	public byte[] getGtKey() {
		return gtKey;
	}

	public byte[] getKey() {
		return gtKey;
	}

	public byte[] getB2Gt() {
		return gtKey;
	}

	public void setGtKey(byte[] gtKey) {
		this.gtKey = gtKey;
	}

	public byte[] getUid() {
		return uid;
	}

	public byte[] getUID() {
		return uid;
	}

	public void setUid(byte[] uid) {
		this.uid = uid;
	}

	public int getA2Hash() {
		return a2Hash;
	}

	public void setA2Hash(int a2Hash) {
		this.a2Hash = a2Hash;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/** For logs: the uin and the sizes, never the key. */
	public String toLogString() {
		return "uin=" + uin + ", b2=" + (b2 == null ? 0 : b2.length) + "B, key=" + (gtKey == null ? 0 : gtKey.length) + "B";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(uin);
		out.writeByteArray(b2);
		out.writeByteArray(gtKey);
		out.writeByteArray(uid);
		out.writeInt(a2Hash);
		out.writeInt(version);
	}

	@Override
	public String toString() {
		return "B2Ticket[" + toLogString() + "]";
	}
}
