package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Common part of a geo request: the asking app and the protocol version.
 */
public final class ReqCommon_V2 extends JceStruct {

	public int iAppId = 0;

	public int iVersion = 0;

	public ReqCommon_V2() {
	}

	public ReqCommon_V2(int iAppId, int iVersion) {
		this.iAppId = iAppId;
		this.iVersion = iVersion;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iAppId, 0);
		_os.write(iVersion, 1);
	}

	public void readFrom(JceInputStream _is) {
		iAppId = _is.read(iAppId, 0, false);
		iVersion = _is.read(iVersion, 1, false);
	}
}
