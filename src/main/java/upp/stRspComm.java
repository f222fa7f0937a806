/*
 * Holds the common part of a reply: a numeric return code, a message and an extra string under
 * tags 0, 1 and 2. Tags 0 and 1 are always written and are required on read. Tag 2 is skipped on
 * write when null and is optional on read, so writeTo and readFrom must change together.
 * stQunUploadAuthRsp nests one of these at its tag 0.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 每条应答必须带有的参数
 */
public final class stRspComm extends JceStruct implements Cloneable {

	/**
	 * 返回码
	 */
	public int iRet = 0;

	/**
	 * 错误消息
	 */
	public String sMsg = "";

	/**
	 * 伪包
	 */
	public String sFakeFeed = "";

	public stRspComm() {
	}

	public java.lang.String className() {
		return "upp.stRspComm";
	}

	public java.lang.String fullClassName() {
		return "upp.stRspComm";
	}

	/**
	 * Strings are stored as given. A null sFakeFeed is later left out of the stream by writeTo.
	 */
	public stRspComm(int iRet, String sMsg, String sFakeFeed) {
		this.iRet = iRet;
		this.sMsg = sMsg;
		this.sFakeFeed = sFakeFeed;
	}

	/**
	 * 返回码
	 */
	public int getIRet() {
		return iRet;
	}

	/**
	 * 返回码
	 */
	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	/**
	 * 错误消息
	 */
	public String getSMsg() {
		return sMsg;
	}

	/**
	 * 错误消息
	 */
	public void setSMsg(String sMsg) {
		this.sMsg = sMsg;
	}

	/**
	 * 伪包
	 */
	public String getSFakeFeed() {
		return sFakeFeed;
	}

	/**
	 * 伪包
	 */
	public void setSFakeFeed(String sFakeFeed) {
		this.sFakeFeed = sFakeFeed;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		stRspComm t = (stRspComm) o;
		return (JceUtil.equals(this.iRet, t.iRet)
				&& JceUtil.equals(this.sMsg, t.sMsg) && JceUtil.equals(
				this.sFakeFeed, t.sFakeFeed));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone copies all three fields, and because Java strings are immutable, the copy
	 * shares no mutable state with the original.
	 */
	public java.lang.Object clone() {
		java.lang.Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iRet, 0);
		_os.write(sMsg, 1);
		if (null != sFakeFeed) {
			_os.write(sFakeFeed, 2);
		}
	}

	/**
	 * iRet passes its current value as the fallback. sMsg and sFakeFeed are read as strings, and
	 * only sFakeFeed may be absent.
	 */
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(iRet, 0, true);
		this.sMsg = _is.readString(1, true);
		this.sFakeFeed = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
		_ds.display(sMsg, "sMsg");
		_ds.display(sFakeFeed, "sFakeFeed");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRet, true);
		_ds.displaySimple(sMsg, true);
		_ds.displaySimple(sFakeFeed, false);
	}

}
