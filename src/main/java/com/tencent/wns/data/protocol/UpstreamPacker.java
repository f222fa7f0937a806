package com.tencent.wns.data.protocol;

import com.tencent.wns.jce.QMF_PROTOCAL.QmfBusiControl;

import com.qq.jce.wup.UniAttribute;
import com.tencent.base.data.Base64Codec;
import com.tencent.wns.data.ServiceCmdMap;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfClientIpInfo;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfTokenInfo;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfUpstream;
import com.tencent.wns.jce.QMF_PROTOCAL.RetryInfo;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.util.JceUtil;
import com.tencent.wns.util.compress.CompressionFactory;
import com.tencent.wns.util.compress.CompressionFactory.METHOD;
import com.tencent.wns.util.compress.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class UpstreamPacker extends PacketHeader {

	private static String TAG = "UpStream";
	private int rspCompFlag = 1;
	
	byte[] pack() {
		byte[] upstream = null;
		try {
			if (null == body) {
				WnsLog.info(TAG, "null == upstream || null == crt");
			} else {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				out.write(magic);
				byte[] length = { 0x00, 0x00, 0x00, 0x00 };	
				out.write(length);
				out.write(headerVersion);
				out.write(encryptType);
				out.write(Base64Codec.intToBytes(flags));
				out.write(Base64Codec.intToBytes(PacketHeader.clientVersionCode));
				// the uin field of the header: 8 bytes
				out.write(java.nio.ByteBuffer.allocate(8).putLong(uin).array());
				if (null != ticket) {
					out.write(Base64Codec.shortToBytes((short) ticket.length));
					out.write(ticket);
				} else {
					out.write(Base64Codec.shortToBytes((short) 0));
				}

				/* write command payload to our out stream according to the header version */
				writeCommandPayload(headerVersion, out);
				
				if (null != body) {
					out.write(body);
				}
				
				// patch the total packet length into bytes 4..7
				byte[] array = out.toByteArray();
				byte[] lengthArray = Base64Codec.intToBytes(array.length);
				for (int i = 0; i < 4; ++i) {
					array[i + 4] = lengthArray[i];
				}
				upstream = array;
			}
		} catch (IOException e) {
			WnsLog.infoWithThrowable(TAG, "pack : pack failed", e);
		}
		return upstream;
	}
	
	private void writeCommandPayload(char headerVersion, ByteArrayOutputStream out) throws IOException {
		switch (headerVersion) {
		case '\u0002':
			out.write(Base64Codec.intToBytes(0));
			break;
		case '\u0003':
			out.write(Base64Codec.intToBytes(0));
			out.write(Base64Codec.intToBytes(getSequence()));
			break;
		default:;
		}
	}
	
	/** encode业务协议. */
	public byte[] encode(byte[] busi, boolean ziped,
        UniAttribute ua, RetryInfo ri, String deviceInfo, long sessionId,
        boolean refSync, QmfTokenInfo token, String opt) {
		byte[] bytes;
		if (busi == null) {
			WnsLog.error(TAG, "NO BUSI DATA BYE!");
			bytes = null;
		} else {
			QmfBusiControl ctrl = buildBusiControl(ziped, busi.length,
					rspCompFlag, false);

			ua.setEncodeName("UTF-8");

            String sessionString = BaseRequest.getSessionString();
            String sentDeviceInfo;
			if (!refSync) {
				sessionString = "";
				sentDeviceInfo = "";
			} else {
                WnsLog.warn(TAG, "sessionIdChanged=" + refSync + ", sessionId=" + sessionId);
                sentDeviceInfo = deviceInfo;
			}
			String cmd = this.command;
			
			// 如果开启了serviceCmdMap则使用CmdCode对命令进行加密
			if (ServiceCmdMap.getInstance().isEnabled()) {
				cmd = ServiceCmdMap.getInstance().getCmdCode(this.command);
			}

			QmfUpstream qu_targ = null;
			if (ziped) {
				Compressor comp = CompressionFactory.createCompressor(METHOD.ZIP);

				if (comp == null) {
					WnsLog.error(TAG, "NO COMPRESS METHOD!");
					bytes = null;
				} else {
					byte[] bodysz = comp.compress(busi);
					if (bodysz == null) {
						WnsLog.error(TAG, "I AM SO SORRY,MAY BE NO MEMORY!");
						bytes = null;
					} else {
						QmfClientIpInfo ipInfo = new QmfClientIpInfo((byte) 0,
								(short) 0, 0, null);
						qu_targ = new QmfUpstream(this.sequence, BaseRequest.getAppId(),
								this.uin, sessionString, cmd, sentDeviceInfo, token,
								ipInfo, bodysz, ua.encode(), 0L, sessionId,
								ri, ctrl, opt);

						WnsLog.debug(TAG, "seqNo="
								+ this.sequence + ",command=" + this.command);
						WnsLog.debug(TAG, "token.type=" + token.Type
								+ ",token.Key="
								+ (token.Key == null ? null : new String(token.Key).length()));
						try {
							bytes = JceUtil.serialize(qu_targ);
						} catch (Exception we) {
							StringBuilder sb = new StringBuilder();
							qu_targ.display(sb, 1);
							WnsLog.infoWithThrowable(TAG, "encode wup fail = " + sb.toString(),
									we);
							bytes = null;
						}
					}
				}
			} else {
				QmfClientIpInfo ipInfo = new QmfClientIpInfo((byte) 0,
					(short) 0, 0, null);
				qu_targ = new QmfUpstream(this.sequence, BaseRequest.getAppId(),
						this.uin, sessionString, cmd, sentDeviceInfo, token,
						ipInfo, busi, ua.encode(), 0L, sessionId, ri, ctrl, opt);
				
				try { 
					WnsLog.debug(TAG, "token.type=" + token.Type
							+ ",token.Key="
							+ (token.Key == null ? null : new String(token.Key, "utf-8").length()));
					WnsLog.debug(TAG, "seqNo="
							+ this.sequence + ",command=" + this.command);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {
					bytes = JceUtil.serialize(qu_targ);
				} catch (Exception we) {
					StringBuilder sb = new StringBuilder();
					qu_targ.display(sb, 1);
					WnsLog.infoWithThrowable(TAG, "encode wup fail = " + sb.toString(),
							we);
					bytes = null;
				}
			}
		}

		return bytes;
	}
	
	private QmfBusiControl buildBusiControl(boolean ziped, int bodyLen,
			int rspCompFlag, boolean noexit) {
		QmfBusiControl ctrl = new QmfBusiControl();
		ctrl.compFlag = ziped ? 1 : 0;
		ctrl.lenBeforeComp = bodyLen;
		ctrl.rspCompFlag = rspCompFlag;
		ctrl.noexit = noexit;

		return ctrl;
	}
}
