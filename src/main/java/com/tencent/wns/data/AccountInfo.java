/*
 * Holds one signed-in account's profile and credentials and carries it across IPC as a Parcelable.
 * The uin is kept twice, in the uin field and in userId.uin. setUin writes both, while setUserId
 * replaces userId without touching uin, so the two can differ. writeToParcel and CREATOR must
 * handle the same fields in the same order: the first ten values pass through the ten-argument
 * constructor, and the rest are set one by one. Some fields are reached through several accessor
 * pairs, such as account through name and accountName, and loginType through type.
 */
package com.tencent.wns.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signed-in account as the service keeps it (ticket database row UserInfo) and hands it to the
 * application over IPC.
 */
public class AccountInfo implements Parcelable {

	/**
	 * The first ten reads follow the constructor's parameter order, so the uin arrives as text and
	 * is parsed again. The UserId read afterwards replaces the one the constructor's setUin
	 * filled, so userId always ends up non-null.
	 */
	public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
		@Override
		public AccountInfo createFromParcel(Parcel in) {
			AccountInfo a = new AccountInfo(in.readString(), in.readString(), in.readInt(), in.readLong(), in.readInt(), in.readInt(),
					in.readInt(), in.readString(), in.createByteArray(), in.createByteArray());
			a.userId = new UserId(in.readString(), in.readLong());
			a.localLoginType = in.readInt();
			a.timestamp = in.readLong();
			a.face = in.readString();
			a.register = in.readInt() != 0;
			a.city = in.readString();
			a.country = in.readString();
			a.province = in.readString();
			a.closed = in.readInt() != 0;
			a.logo = in.readString();
			a.openId = in.readString();
			a.valid = in.readInt() != 0;
			a.verified = in.readInt() != 0;
			a.phone = in.readString();
			a.address = in.readString();
			// Passing this class's loader lets the bundle unparcel values of the application's own
			// Parcelable classes.
			a.extras = in.readBundle(AccountInfo.class.getClassLoader());
			return a;
		}

		@Override
		public AccountInfo[] newArray(int size) {
			return new AccountInfo[size];
		}
	};

	private String account;
	private long uin;
	private int loginType;
	private long loginTime;
	private int age;
	/**
	 * Stays -1 only for the no-argument constructor, since the ten-argument one always overwrites
	 * it.
	 */
	private int gender = -1;
	private int faceId;
	private String nickName;
	private byte[] sig;
	private byte[] skey;
	private UserId userId = new UserId();
	private int localLoginType;
	private long timestamp;
	private String face;
	private boolean register;
	private String city;
	private String country;
	private String province;
	private boolean closed;
	private String logo;
	private String openId;
	private boolean valid;
	private boolean verified;
	private String phone;
	private String address;
	private Bundle extras = new Bundle();

	public AccountInfo() {
	}

	/**
	 * The uin is given as text and goes through parseUin before setUin also copies it into the
	 * default userId.
	 */
	public AccountInfo(String account, String uin, int loginType, long loginTime, int age, int gender, int faceId, String nickName,
			byte[] sig, byte[] skey) {
		this.account = account;
		setUin(parseUin(uin));
		this.loginType = loginType;
		this.loginTime = loginTime;
		this.age = age;
		this.gender = gender;
		this.faceId = faceId;
		this.nickName = nickName;
		this.sig = sig;
		this.skey = skey;
	}

	/**
	 * Example: " 12345 " gives 12345. Null, "abc" or a number beyond the long range gives 0
	 * instead of throwing.
	 */
	private static long parseUin(String uin) {
		try {
			return uin == null ? 0 : Long.parseLong(uin.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getName() {
		return account;
	}

	public void setName(String name) {
		this.account = name;
	}

	public String getAccountName() {
		return account;
	}

	public void setAccountName(String name) {
		this.account = name;
	}

	public long getUin() {
		return uin;
	}

	public String getUinText() {
		return String.valueOf(uin);
	}

	/**
	 * userId.uin is kept in step only when userId is non-null; otherwise only this field changes.
	 */
	public void setUin(long uin) {
		this.uin = uin;
		if (userId != null) {
			userId.uin = uin;
		}
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public int getLocalLoginType() {
		return localLoginType;
	}

	public void setLocalLoginType(int localLoginType) {
		this.localLoginType = localLoginType;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getFaceId() {
		return faceId;
	}

	/**
	 * Sets the face text, not faceId, which is set only by the constructor and by CREATOR through
	 * it.
	 */
	public void setFace(String face) {
		this.face = face;
	}

	public String getNickName() {
		return nickName;
	}

	public String getNickname() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNickname(String nickName) {
		this.nickName = nickName;
	}

	public byte[] getSig() {
		return sig;
	}

	public byte[] getSkey() {
		return skey;
	}

	public UserId getUserId() {
		return userId;
	}

	/**
	 * uin is not updated here, so getUin keeps the old value while writeToParcel sends this
	 * userId's uin in the UserId slot.
	 */
	public void setUserId(UserId userId) {
		this.userId = userId;
	}

	/** The uid the service keys this account's session by. */
	public String getSessionToken() {
		return userId == null ? null : userId.uid;
	}

	public boolean isRegister() {
		return register;
	}

	public void setRegister(boolean register) {
		this.register = register;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	/** The login type under its other name. */
	public int getType() {
		return loginType;
	}

	public void setType(int type) {
		this.loginType = type;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Bundle getExtras() {
		return extras;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(account);
		// Written as text because CREATOR hands it to the constructor's String uin parameter.
		out.writeString(getUinText());
		out.writeInt(loginType);
		out.writeLong(loginTime);
		out.writeInt(age);
		out.writeInt(gender);
		out.writeInt(faceId);
		out.writeString(nickName);
		out.writeByteArray(sig);
		out.writeByteArray(skey);
		// With a null userId, a null uid and the plain uin are sent, and CREATOR still builds a
		// UserId from them.
		out.writeString(userId == null ? null : userId.uid);
		out.writeLong(userId == null ? uin : userId.uin);
		out.writeInt(localLoginType);
		out.writeLong(timestamp);
		out.writeString(face);
		out.writeInt(register ? 1 : 0);
		out.writeString(city);
		out.writeString(country);
		out.writeString(province);
		out.writeInt(closed ? 1 : 0);
		out.writeString(logo);
		out.writeString(openId);
		out.writeInt(valid ? 1 : 0);
		out.writeInt(verified ? 1 : 0);
		out.writeString(phone);
		out.writeString(address);
		out.writeBundle(extras);
	}

	@Override
	public String toString() {
		// Omits sig and skey, so the byte credentials stay out of log text.
		return "AccountInfo[account=" + account + ", uin=" + uin + ", uid=" + (userId == null ? null : userId.uid) + ", type=" + loginType
				+ ", nickName=" + nickName + "]";
	}
}
