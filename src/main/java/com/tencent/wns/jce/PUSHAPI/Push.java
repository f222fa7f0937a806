/*
 * Jce structure for a push. Tag 0 is the time, tag 1 the mark and tag 2 the list of STMsg. All
 * tags are read as optional, so a partial push still decodes.
 */
package com.tencent.wns.jce.PUSHAPI;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * A push: its time, a mark to acknowledge it with, and the messages.
 */
public final class Push extends JceStruct {

	public long ptime = 0;

	public String Mark = "";

	public ArrayList<STMsg> vecMsg = null;

	/**
	 * Template list holding one STMsg; it tells the reader which element type to decode for tag 2.
	 */
	static final ArrayList cache_vecMsg = new ArrayList();

	static {
		cache_vecMsg.add(new STMsg());
	}

	public Push() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(ptime, 0);
		_os.write(Mark, 1);
		_os.write(vecMsg, 2);
	}

	public void readFrom(JceInputStream _is) {
		// The current value is passed as the default, which is returned when tag 0 is absent.
		ptime = _is.read(ptime, 0, false);
		Mark = _is.readString(1, false);
		vecMsg = (ArrayList<STMsg>) _is.read(cache_vecMsg, 2, false);
	}
}
