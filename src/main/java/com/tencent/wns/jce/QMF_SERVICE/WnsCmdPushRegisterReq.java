/*
 * Holds the push registration request's ten fields, each bound to a tag from 0 (B2) to 9 (scene).
 * writeTo emits them in tag order and readFrom reads them back by the same tags. Every read is
 * optional, so input that lacks, for example, token or scene still decodes and leaves those fields
 * at their prior values.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * wns.push.register request.
 */
public final class WnsCmdPushRegisterReq extends JceStruct {

	public byte[] B2 = null;

	public byte[] extra = null;

	public boolean pushOn = false;

	public boolean isGuest = false;

	public short pushType = 0;

	public short channel = 0;

	/**
	 * Text form of the B2 ticket, sent at tag 6 next to the raw bytes at tag 0.
	 */
	public String sB2 = "";

	public int pushFlag = 0;

	/**
	 * Read back with readString at tag 8, like sB2 at tag 6.
	 */
	public String token = "";

	public short scene = 0;

	public WnsCmdPushRegisterReq() {
	}

	public WnsCmdPushRegisterReq(byte[] B2, byte[] extra, boolean pushOn, boolean isGuest,
			short pushType, short channel, String sB2, int pushFlag, String token, short scene) {
		this.B2 = B2;
		this.extra = extra;
		this.pushOn = pushOn;
		this.isGuest = isGuest;
		this.pushType = pushType;
		this.channel = channel;
		this.sB2 = sB2;
		this.pushFlag = pushFlag;
		this.token = token;
		this.scene = scene;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(B2, 0);
		_os.write(extra, 1);
		_os.write(pushOn, 2);
		_os.write(isGuest, 3);
		_os.write(pushType, 4);
		_os.write(channel, 5);
		_os.write(sB2, 6);
		_os.write(pushFlag, 7);
		_os.write(token, 8);
		_os.write(scene, 9);
	}

	public void readFrom(JceInputStream _is) {
		B2 = _is.read(B2, 0, false);
		extra = _is.read(extra, 1, false);
		pushOn = _is.read(pushOn, 2, false);
		isGuest = _is.read(isGuest, 3, false);
		pushType = _is.read(pushType, 4, false);
		channel = _is.read(channel, 5, false);
		sB2 = _is.readString(6, false);
		pushFlag = _is.read(pushFlag, 7, false);
		token = _is.readString(8, false);
		scene = _is.read(scene, 9, false);
	}
}
