/*
 * Holds the common parameters attached to a request: app and user ids, an optional nested
 * stFeedComm, poster number, platform, source, auth type and key, client address, client id,
 * client info and referrer. writeTo emits the fields under tags 0 to 12 in declaration order, and
 * readFrom reads the same tags back, so each tag must stay identical in both methods. Only tags 0
 * and 1 are required when reading. Null values on the optional reference tags are left out of the
 * stream on write. stShareQZonePhotoReq nests one of these at its own tag 0.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 每条请求必须带有的参数
 */
public final class stReqComm extends JceStruct implements Cloneable {

	/**
	 * Defaults to an empty string rather than null because writeTo writes tag 0 without a null
	 * check.
	 */
	public String sAppId = "";

	/**
	 * 用户的id
	 */
	public String sUserId = "";

	/**
	 * 用户发表说说相关内容
	 */
	public stFeedComm feedComm = null;

	public long blockFeeds = 0;

	/**
	 * 发表者qq号码
	 */
	public long iPostUin = 0;

	public int iPlat = 0;

	public int iSource = 0;

	public long iAuthType = 0;

	public String sAuthKey = "";

	public long iClientIP = 0;

	public int iClientId = 0;

	public String sClientInfo = "";

	public String sRefer = "";

	public stReqComm() {
	}

	public java.lang.String className() {
		return "upp.stReqComm";
	}

	public java.lang.String fullClassName() {
		return "upp.stReqComm";
	}

	/**
	 * Assigns all thirteen fields by reference. A null string or struct passed here stays null,
	 * and writeTo skips nulls only for feedComm, sAuthKey, sClientInfo and sRefer.
	 */
	public stReqComm(String sAppId, String sUserId, stFeedComm feedComm,
			long blockFeeds, long iPostUin, int iPlat, int iSource,
			long iAuthType, String sAuthKey, long iClientIP, int iClientId,
			String sClientInfo, String sRefer) {
		this.sAppId = sAppId;
		this.sUserId = sUserId;
		this.feedComm = feedComm;
		this.blockFeeds = blockFeeds;
		this.iPostUin = iPostUin;
		this.iPlat = iPlat;
		this.iSource = iSource;
		this.iAuthType = iAuthType;
		this.sAuthKey = sAuthKey;
		this.iClientIP = iClientIP;
		this.iClientId = iClientId;
		this.sClientInfo = sClientInfo;
		this.sRefer = sRefer;
	}

	public String getSAppId() {
		return sAppId;
	}

	public void setSAppId(String sAppId) {
		this.sAppId = sAppId;
	}

	/**
	 * 用户的id
	 */
	public String getSUserId() {
		return sUserId;
	}

	/**
	 * 用户的id
	 */
	public void setSUserId(String sUserId) {
		this.sUserId = sUserId;
	}

	/**
	 * 用户发表说说相关内容
	 */
	public stFeedComm getFeedComm() {
		return feedComm;
	}

	/**
	 * 用户发表说说相关内容
	 */
	public void setFeedComm(stFeedComm feedComm) {
		this.feedComm = feedComm;
	}

	public long getBlockFeeds() {
		return blockFeeds;
	}

	public void setBlockFeeds(long blockFeeds) {
		this.blockFeeds = blockFeeds;
	}

	/**
	 * 发表者qq号码
	 */
	public long getIPostUin() {
		return iPostUin;
	}

	/**
	 * 发表者qq号码
	 */
	public void setIPostUin(long iPostUin) {
		this.iPostUin = iPostUin;
	}

	public int getIPlat() {
		return iPlat;
	}

	public void setIPlat(int iPlat) {
		this.iPlat = iPlat;
	}

	public int getISource() {
		return iSource;
	}

	public void setISource(int iSource) {
		this.iSource = iSource;
	}

	public long getIAuthType() {
		return iAuthType;
	}

	public void setIAuthType(long iAuthType) {
		this.iAuthType = iAuthType;
	}

	public String getSAuthKey() {
		return sAuthKey;
	}

	public void setSAuthKey(String sAuthKey) {
		this.sAuthKey = sAuthKey;
	}

	public long getIClientIP() {
		return iClientIP;
	}

	public void setIClientIP(long iClientIP) {
		this.iClientIP = iClientIP;
	}

	public int getIClientId() {
		return iClientId;
	}

	public void setIClientId(int iClientId) {
		this.iClientId = iClientId;
	}

	public String getSClientInfo() {
		return sClientInfo;
	}

	public void setSClientInfo(String sClientInfo) {
		this.sClientInfo = sClientInfo;
	}

	public String getSRefer() {
		return sRefer;
	}

	public void setSRefer(String sRefer) {
		this.sRefer = sRefer;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		stReqComm t = (stReqComm) o;
		// Two requests are equal only when every one of the thirteen fields matches, compared in
		// tag order.
		return (JceUtil.equals(this.sAppId, t.sAppId)
				&& JceUtil.equals(this.sUserId, t.sUserId)
				&& JceUtil.equals(this.feedComm, t.feedComm)
				&& JceUtil.equals(this.blockFeeds, t.blockFeeds)
				&& JceUtil.equals(this.iPostUin, t.iPostUin)
				&& JceUtil.equals(this.iPlat, t.iPlat)
				&& JceUtil.equals(this.iSource, t.iSource)
				&& JceUtil.equals(this.iAuthType, t.iAuthType)
				&& JceUtil.equals(this.sAuthKey, t.sAuthKey)
				&& JceUtil.equals(this.iClientIP, t.iClientIP)
				&& JceUtil.equals(this.iClientId, t.iClientId)
				&& JceUtil.equals(this.sClientInfo, t.sClientInfo) && JceUtil
					.equals(this.sRefer, t.sRefer));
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
	 * Object.clone copies the fields shallowly, so the clone shares the same feedComm struct with
	 * the original.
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

	/**
	 * sAppId and sUserId are written as they are because readFrom treats tags 0 and 1 as required.
	 * The four reference fields that are optional on read are null-checked here, so a missing
	 * value becomes an absent tag rather than an empty one.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(sAppId, 0);
		_os.write(sUserId, 1);
		if (null != feedComm) {
			_os.write(feedComm, 2);
		}
		_os.write(blockFeeds, 3);
		_os.write(iPostUin, 4);
		_os.write(iPlat, 5);
		_os.write(iSource, 6);
		_os.write(iAuthType, 7);
		if (null != sAuthKey) {
			_os.write(sAuthKey, 8);
		}
		_os.write(iClientIP, 9);
		_os.write(iClientId, 10);
		if (null != sClientInfo) {
			_os.write(sClientInfo, 11);
		}
		if (null != sRefer) {
			_os.write(sRefer, 12);
		}
	}

	/**
	 * Static template for decoding tag 2. It is created once on the first read and shared by every
	 * instance.
	 */
	static stFeedComm cache_feedComm;

	public void readFrom(JceInputStream _is) {
		// Tags 0 and 1 are read first and are required, so a stream lacking either fails before
		// any later field is touched.
		this.sAppId = _is.readString(0, true);
		this.sUserId = _is.readString(1, true);
		if (null == cache_feedComm) {
			cache_feedComm = new stFeedComm();
		}
		// All remaining tags are optional. Each primitive read passes the field's current value as
		// the fallback for a missing tag, and optional strings are read with readString.
		this.feedComm = (stFeedComm) _is.read(cache_feedComm, 2, false);
		this.blockFeeds = _is.read(blockFeeds, 3, false);
		this.iPostUin = _is.read(iPostUin, 4, false);
		this.iPlat = _is.read(iPlat, 5, false);
		this.iSource = _is.read(iSource, 6, false);
		this.iAuthType = _is.read(iAuthType, 7, false);
		this.sAuthKey = _is.readString(8, false);
		this.iClientIP = _is.read(iClientIP, 9, false);
		this.iClientId = _is.read(iClientId, 10, false);
		this.sClientInfo = _is.readString(11, false);
		this.sRefer = _is.readString(12, false);
	}

	/**
	 * Labels each field with its name, in the same order as the tags, for debug output.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sAppId, "sAppId");
		_ds.display(sUserId, "sUserId");
		_ds.display(feedComm, "feedComm");
		_ds.display(blockFeeds, "blockFeeds");
		_ds.display(iPostUin, "iPostUin");
		_ds.display(iPlat, "iPlat");
		_ds.display(iSource, "iSource");
		_ds.display(iAuthType, "iAuthType");
		_ds.display(sAuthKey, "sAuthKey");
		_ds.display(iClientIP, "iClientIP");
		_ds.display(iClientId, "iClientId");
		_ds.display(sClientInfo, "sClientInfo");
		_ds.display(sRefer, "sRefer");
	}

	/**
	 * Writes values without names. The flag is false only for sRefer, the last field.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sAppId, true);
		_ds.displaySimple(sUserId, true);
		_ds.displaySimple(feedComm, true);
		_ds.displaySimple(blockFeeds, true);
		_ds.displaySimple(iPostUin, true);
		_ds.displaySimple(iPlat, true);
		_ds.displaySimple(iSource, true);
		_ds.displaySimple(iAuthType, true);
		_ds.displaySimple(sAuthKey, true);
		_ds.displaySimple(iClientIP, true);
		_ds.displaySimple(iClientId, true);
		_ds.displaySimple(sClientInfo, true);
		_ds.displaySimple(sRefer, false);
	}

}
