/*
 * Jce structure for a user profile: six text fields under tags 0 to 5 and an int closed marker
 * under tag 6. Every tag is written, and every tag is read as optional.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Profile of the account that a getuid answer carries.
 */
public final class UserInfo extends JceStruct {

	public String nickname = "";

	/**
	 * Sex is carried as text, not as a numeric code.
	 */
	public String sex = "";

	public String logo = "";

	public String city = "";

	public String province = "";

	public String country = "";

	/**
	 * The closed state is carried as an int under tag 6, not as a boolean.
	 */
	public int isClosed = 0;

	public UserInfo() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(nickname, 0);
		_os.write(sex, 1);
		_os.write(logo, 2);
		_os.write(city, 3);
		_os.write(province, 4);
		_os.write(country, 5);
		_os.write(isClosed, 6);
	}

	public void readFrom(JceInputStream _is) {
		// The strings come through readString, and only isClosed uses the numeric read with a
		// default.
		nickname = _is.readString(0, false);
		sex = _is.readString(1, false);
		logo = _is.readString(2, false);
		city = _is.readString(3, false);
		province = _is.readString(4, false);
		country = _is.readString(5, false);
		isClosed = _is.read(isClosed, 6, false);
	}
}
