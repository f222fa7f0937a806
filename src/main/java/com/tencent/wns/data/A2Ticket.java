/*
 * Carries a QQ account's sign-in ticket between processes as a Parcelable. Setters store the given
 * arrays and getters return those same references, so callers share them. CREATOR rebuilds an
 * instance by reading in exactly the order writeToParcel writes.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The login ticket of a QQ account, as the sign-in SDK hands it over (A2 and the keys and
 * signatures that come with it). getKey is its session key (the st key), which keys encrypt type 3.
 */
public class A2Ticket implements Parcelable {

	/**
	 * Reads eight byte arrays and then the int, in writeToParcel's order. Changing the order in
	 * one method without the other puts fields in the wrong slots. A null array written by
	 * writeByteArray comes back as null from createByteArray.
	 */
	public static final Parcelable.Creator<A2Ticket> CREATOR = new Parcelable.Creator<A2Ticket>() {
		@Override
		public A2Ticket createFromParcel(Parcel in) {
			A2Ticket t = new A2Ticket();
			t.a2 = in.createByteArray();
			t.skey = in.createByteArray();
			t.vkey = in.createByteArray();
			t.stKey = in.createByteArray();
			t.stSig = in.createByteArray();
			t.openId = in.createByteArray();
			t.openKey = in.createByteArray();
			t.sid = in.createByteArray();
			t.version = in.readInt();
			return t;
		}

		@Override
		public A2Ticket[] newArray(int size) {
			return new A2Ticket[size];
		}
	};

	private byte[] a2;
	private byte[] skey;
	private byte[] vkey;
	private byte[] stKey;
	private byte[] stSig;
	private byte[] openId;
	private byte[] openKey;
	private byte[] sid;
	private int version;

	public byte[] getA2() {
		return a2;
	}

	public void setA2(byte[] a2) {
		this.a2 = a2;
	}

	/** The ticket bytes as other services receive them (A2). */
	public byte[] getTicketBytes() {
		return a2;
	}

	/**
	 * Returns the same array as getA2 and getTicketBytes.
	 */
	public byte[] getData() {
		return a2;
	}

	/**
	 * Returns stKey, not skey, which has its own getter.
	 */
	public byte[] getKey() {
		return stKey;
	}

	public byte[] getSkey() {
		return skey;
	}

	public void setSkey(byte[] skey) {
		this.skey = skey;
	}

	public void setSKey(byte[] skey) {
		this.skey = skey;
	}

	public byte[] getVkey() {
		return vkey;
	}

	public void setVkey(byte[] vkey) {
		this.vkey = vkey;
	}

	public void setVKey(byte[] vkey) {
		this.vkey = vkey;
	}

	/**
	 * stKey has only this setter and getKey, so getKey returns null until this is called or a
	 * parcel supplies it.
	 */
	public void setStKey(byte[] stKey) {
		this.stKey = stKey;
	}

	public void setStSig(byte[] stSig) {
		this.stSig = stSig;
	}

	public byte[] getStSig() {
		return stSig;
	}

	public byte[] getOpenId() {
		return openId;
	}

	public void setOpenId(byte[] openId) {
		this.openId = openId;
	}

	public byte[] getOpenKey() {
		return openKey;
	}

	public void setOpenKey(byte[] openKey) {
		this.openKey = openKey;
	}

	public void setSid(byte[] sid) {
		this.sid = sid;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeByteArray(a2);
		out.writeByteArray(skey);
		out.writeByteArray(vkey);
		out.writeByteArray(stKey);
		out.writeByteArray(stSig);
		out.writeByteArray(openId);
		out.writeByteArray(openKey);
		out.writeByteArray(sid);
		out.writeInt(version);
	}

	@Override
	public String toString() {
		// Shows only the A2 length in bytes and whether a key is set, not the bytes themselves.
		return "A2Ticket[a2=" + (a2 == null ? 0 : a2.length) + "B, key=" + (stKey != null) + "]";
	}
}
