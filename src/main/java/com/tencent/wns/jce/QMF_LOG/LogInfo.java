/*
 * Jce structure for one log line of a report. Time, uin, level, text and two hint numbers go under
 * tags 0 to 5, all optional on read.
 */
package com.tencent.wns.jce.QMF_LOG;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One log entry of a log report.
 */
public final class LogInfo extends JceStruct {

	public long time = 0;

	/**
	 * Unlike other structures that hold a uin as a long, this one keeps it as a 32-bit int.
	 */
	public int uin = 0;

	public int loglevel = 0;

	public String log_detail = "";

	public int hint1 = 0;

	public int hint2 = 0;

	public LogInfo() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(time, 0);
		_os.write(uin, 1);
		_os.write(loglevel, 2);
		_os.write(log_detail, 3);
		_os.write(hint1, 4);
		_os.write(hint2, 5);
	}

	public void readFrom(JceInputStream _is) {
		time = _is.read(time, 0, false);
		uin = _is.read(uin, 1, false);
		loglevel = _is.read(loglevel, 2, false);
		// The text is the only string field; the others are numbers decoded with the current value
		// as default.
		log_detail = _is.readString(3, false);
		hint1 = _is.read(hint1, 4, false);
		hint2 = _is.read(hint2, 5, false);
	}
}
