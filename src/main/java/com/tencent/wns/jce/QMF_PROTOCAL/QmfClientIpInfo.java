/*
 * Jce structure for the client's own view of its address: IP type, port, an IPv4 address as an
 * int, and IPv6 bytes, under tags 0 to 3. Every tag is written, and every tag is read as optional.
 */
package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Client address as the client sees it: IP type, port, IPv4 address and IPv6 bytes.
 */
public final class QmfClientIpInfo extends JceStruct {

	public byte IpType = 0;

	/**
	 * Port as a signed short, so ports above 32767 appear negative here.
	 */
	public short ClientPort = 0;

	/**
	 * The IPv4 address packed into an int; the byte order is set by whoever fills it.
	 */
	public int ClientIpv4 = 0;

	public byte[] ClientIpv6 = null;

	public QmfClientIpInfo() {
	}

	public QmfClientIpInfo(byte IpType, short ClientPort, int ClientIpv4, byte[] ClientIpv6) {
		this.IpType = IpType;
		this.ClientPort = ClientPort;
		this.ClientIpv4 = ClientIpv4;
		this.ClientIpv6 = ClientIpv6;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(IpType, 0);
		_os.write(ClientPort, 1);
		_os.write(ClientIpv4, 2);
		_os.write(ClientIpv6, 3);
	}

	public void readFrom(JceInputStream _is) {
		IpType = _is.read(IpType, 0, false);
		ClientPort = _is.read(ClientPort, 1, false);
		ClientIpv4 = _is.read(ClientIpv4, 2, false);
		// ClientIpv6 is read under tag 3 as raw bytes.
		ClientIpv6 = _is.read(ClientIpv6, 3, false);
	}
}
