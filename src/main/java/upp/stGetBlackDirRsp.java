/*
 * Reply record that pairs a common reply header with a list of stSignleBlack entries in JCE tagged
 * form. writeTo emits the header as tag 0 and the list as tag 1, and readFrom reads both as
 * required. The list is a raw ArrayList, so its element type is fixed only by the template used
 * while reading.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stGetBlackDirRsp extends JceStruct implements Cloneable {

	public String className() {
		return "upp.stGetBlackDirRsp";
	}

	public String fullClassName() {
		return "upp.stGetBlackDirRsp";
	}

	public stGetBlackDirRsp() {

	}

	public stGetBlackDirRsp(stRspComm rspComm, ArrayList vtBlackList) {
		this.rspComm = rspComm;
		this.vtBlackList = vtBlackList;
	}

	/**
	 * 应答公共部分
	 */
	public stRspComm getRspComm() {
		return rspComm;
	}

	public void setRspComm(stRspComm rspComm) {
		this.rspComm = rspComm;
	}

	/**
	 * 黑名单数组
	 */
	public ArrayList getVtBlackList() {
		return vtBlackList;
	}

	public void setVtBlackList(ArrayList vtBlackList) {
		this.vtBlackList = vtBlackList;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		stGetBlackDirRsp t = (stGetBlackDirRsp) o;
		return (JceUtil.equals(this.rspComm, t.rspComm))
				&& (JceUtil.equals(this.vtBlackList, t.vtBlackList));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Unlike the optional maps in the version types, the list is written unconditionally, which
	 * matches its required read in readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(rspComm, 0);
		_os.write(vtBlackList, 1);
	}

	static stRspComm cache_rspComm;

	/**
	 * Holds one stSignleBlack so the stream learns the element type for tag 1; it is built once
	 * and shared across instances.
	 */
	static ArrayList cache_vtBlackList;

	public void readFrom(JceInputStream _is) {
		if (null == cache_rspComm) {
			cache_rspComm = new stRspComm();
		}
		this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
		if (null == cache_vtBlackList) {
			cache_vtBlackList = new ArrayList();
			stSignleBlack black = new stSignleBlack();
			cache_vtBlackList.add(black);
		}
		this.vtBlackList = (ArrayList) _is.read(cache_vtBlackList, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(rspComm, "rspComm");
		_ds.display(vtBlackList, "vtBlackList");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(rspComm, true);
		_ds.displaySimple(vtBlackList, false);
	}

	public stRspComm rspComm = null;
	/**
	 * Null until set or read; getVtBlackList returns this same list, so callers who edit it change
	 * what writeTo sends.
	 */
	public ArrayList vtBlackList = null;

}
