/*
 * Jce structure for a log report, with tags 0 to 9. It holds the user id as bytes (UID) and as a
 * string (sUID), client identity, platform and version, a size, the list of LogInfo entries,
 * feedback text and title, and a category. Every field is written on encode and read as optional
 * on decode. cache_loglist supplies the element type for decoding tag 6.
 */
package com.tencent.wns.jce.QMF_LOG;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Log report: who sends it, from which client, and the log entries.
 */
public final class WnsCmdReportLog extends JceStruct {

	/**
	 * Binary form of the user id; sUID carries the string form under tag 1.
	 */
	public byte[] UID = null;

	public String sUID = "";

	public String qua = "";

	public int plat = 0;

	/**
	 * Version is a short, so it is decoded as a short under tag 4.
	 */
	public short version = 0;

	/**
	 * Size is carried as given; nothing here derives it from loglist.
	 */
	public int size = 0;

	public ArrayList<LogInfo> loglist = null;

	public String sFeedback = "";

	public String sFeedbackTitle = "";

	public String category = "";

	static final ArrayList cache_loglist = new ArrayList();

	static {
		// The single LogInfo is only a type sample and is never written.
		cache_loglist.add(new LogInfo());
	}

	public WnsCmdReportLog() {
	}

	/**
	 * The only setter; other fields are assigned directly.
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(UID, 0);
		_os.write(sUID, 1);
		_os.write(qua, 2);
		_os.write(plat, 3);
		_os.write(version, 4);
		_os.write(size, 5);
		_os.write(loglist, 6);
		_os.write(sFeedback, 7);
		_os.write(sFeedbackTitle, 8);
		_os.write(category, 9);
	}

	public void readFrom(JceInputStream _is) {
		UID = _is.read(UID, 0, false);
		sUID = _is.readString(1, false);
		qua = _is.readString(2, false);
		plat = _is.read(plat, 3, false);
		version = _is.read(version, 4, false);
		size = _is.read(size, 5, false);
		// The unchecked cast relies on the template's element type being LogInfo.
		loglist = (ArrayList<LogInfo>) _is.read(cache_loglist, 6, false);
		sFeedback = _is.readString(7, false);
		sFeedbackTitle = _is.readString(8, false);
		category = _is.readString(9, false);
	}
}
