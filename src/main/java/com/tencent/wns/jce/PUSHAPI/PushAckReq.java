/*
 * Jce structure for a push acknowledgement. The target id, sequence, push time, key and notify
 * status are written under tags 0 to 4, and readFrom reads them back under the same tags, each as
 * optional.
 */
package com.tencent.wns.jce.PUSHAPI;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Acknowledgement of a group push.
 */
public final class PushAckReq extends JceStruct {

	public String toId = "";

	public int seq = 0;

	public long pushTime = 0;

	public String sKey = "";

	public byte notifyStatus = 0;

	public PushAckReq() {
	}

	public PushAckReq(String toId, int seq, long pushTime, String sKey, byte notifyStatus) {
		this.toId = toId;
		this.seq = seq;
		this.pushTime = pushTime;
		this.sKey = sKey;
		this.notifyStatus = notifyStatus;
	}

	/**
	 * Tag numbers and types must match the peer's definition; changing the order of writes does
	 * not matter, but changing a tag number does.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(toId, 0);
		_os.write(seq, 1);
		_os.write(pushTime, 2);
		_os.write(sKey, 3);
		_os.write(notifyStatus, 4);
	}

	public void readFrom(JceInputStream _is) {
		toId = _is.readString(0, false);
		seq = _is.read(seq, 1, false);
		pushTime = _is.read(pushTime, 2, false);
		sKey = _is.readString(3, false);
		// A byte is read here, so notifyStatus holds values from -128 to 127 only.
		notifyStatus = _is.read(notifyStatus, 4, false);
	}
}
