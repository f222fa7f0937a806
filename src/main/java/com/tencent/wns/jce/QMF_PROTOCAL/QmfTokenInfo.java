package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in token carried by a request: its type (192 QQ, 224 WeChat), key (the A2) and extra keys
 * (1: the open id).
 */
public final class QmfTokenInfo extends JceStruct {

	public int Type = 0;

	public byte[] Key = null;

	public Map<Integer, String> ext_key = null;

	static final Map cache_ext_key = new HashMap();

	static {
		cache_ext_key.put(0, "");
	}

	public QmfTokenInfo() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(Type, 0);
		_os.write(Key, 1);
		_os.write(ext_key, 2);
	}

	public void readFrom(JceInputStream _is) {
		Type = _is.read(Type, 0, false);
		Key = _is.read(Key, 1, false);
		ext_key = (Map<Integer, String>) _is.read(cache_ext_key, 2, false);
	}
}
