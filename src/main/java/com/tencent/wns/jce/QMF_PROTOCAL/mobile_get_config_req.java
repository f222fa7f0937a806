/*
 * Jce structure for a config request: the appid under tag 0, the config type under tag 1 and the
 * cookies of the currently held config under tag 2. All three are written, and all are read as
 * optional.
 */
package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Config request: who asks, the config type, and the cookies of the config held now.
 */
public final class mobile_get_config_req extends JceStruct {

	public long appid = 0;

	public int type = 0;

	/**
	 * The cookies of the config already held, sent so the server can compare them with its current
	 * config.
	 */
	public String cookies = "";

	public mobile_get_config_req() {
	}

	public mobile_get_config_req(long appid, int type, String cookies) {
		this.appid = appid;
		this.type = type;
		this.cookies = cookies;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(appid, 0);
		_os.write(type, 1);
		_os.write(cookies, 2);
	}

	public void readFrom(JceInputStream _is) {
		// When a tag is absent, the field's current value is returned unchanged.
		appid = _is.read(appid, 0, false);
		type = _is.read(type, 1, false);
		cookies = _is.readString(2, false);
	}
}
