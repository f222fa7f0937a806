/*
 * Exchanges a business identity (type, code and optional extra bytes) for an ExtAuthToken.
 * onResponse decodes WnsCmdGetUidByBusiIdRsp into that token and may attach a B2Ticket, user info
 * and extra buffers before the callback gets it. Response and error paths both report a stat
 * event. createTransferStrategy picks the cipher from the ticket type stored by the constructor.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.auth2.ExtAuthToken;
import com.tencent.wns.auth2.TimedToken;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.ErrorCodes;
import com.tencent.wns.data.UserId;
import com.tencent.wns.data.UserInfoObj;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.UserInfo;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdGetUidByBusiIdReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdGetUidByBusiIdRsp;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginRsp;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.stat.StatReporter;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.util.JceUtil;
import com.tencent.wns.util.crypto.Cryptor;
import com.tencent.wns.util.crypto.PlainCipher;
import com.tencent.wns.util.crypto.TicketCryptor;

public class GetUidByBusiIdRequest extends BaseRequest{

	private String busiIdCode;									
	private int busiIdType; 		
	private byte[] extraData;
	public GetUidByBusiIdRequest(int busiIdType, String busiIdCode, long uin, int ticketType, byte[] extra){
		super(uin);
		this.setCommand("wns.getuid");
		this.busiIdType = busiIdType;
		this.busiIdCode = busiIdCode;
		// Kept through setTicketType so that createTransferStrategy can read it back with
		// getTicketType when it picks the cipher.
		this.setTicketType(ticketType);
		this.extraData = extra;
	}
	
	@Override
	void onResponse(QmfDownstream downstream) {
		if(downstream == null){
			return;
		}
		
		if(downstream.BusiBuff != null && downstream.BusiBuff.length > 0){
			WnsLog.info("GetGidByBusiIdRequest", String.format("[S:%d] ", getSeqNo())+ "GetGidByBusiIdRequest success");
			WnsCmdGetUidByBusiIdRsp rsp = (WnsCmdGetUidByBusiIdRsp) JceUtil.deserialize(WnsCmdGetUidByBusiIdRsp.class,  downstream.getBusiBuff());
			if(rsp == null){
				WnsLog.error("GetGidByBusiIdRequest", "WnsCmdGetGidByBusiIdRsp null");
				return;
			}
			
			if(callback != null){
				WnsLog.info("GetGidByBusiIdRequest", "rsp.gid=" + rsp.uid +", rsp.openid="+ rsp.openid + ", rsp.expire_time=" + rsp.expire_time + ", rsp.isRegister="+rsp.isRegister);
				// An empty uid gives numeric id 0; any other uid must parse as a long. expire_time
				// is multiplied by the long 1000, so 3600 becomes 3600000. Any nonzero isRegister
				// counts as registered.
				ExtAuthToken extToken = new ExtAuthToken(
						rsp.openid,
						new UserId(rsp.uid, rsp.uid.length() > 0 ? Long.valueOf(rsp.uid): 0),
						new TimedToken(rsp.refreshtoken, rsp.expire_time * 1000l),
						rsp.isRegister != 0);
				WnsCmdLoginRsp secretKey = rsp.secret_key;
				// If a secret key is present, both B2 and GtKey must be non-null. Otherwise the
				// request fails through onError with 585 and no token is delivered. With no secret
				// key, the token carries no b2ticket extra.
				if(secretKey != null){
					B2Ticket b2Ticket = new B2Ticket();
					b2Ticket.setB2(secretKey.getB2());
					b2Ticket.setGtKey(secretKey.getGTKEY_B2());
					b2Ticket.setUid(secretKey.getUID());
					b2Ticket.setUin(getRequestId());
					if(b2Ticket.getB2() != null && b2Ticket.getGtKey() != null){
						extToken.putExtra("b2ticket", b2Ticket);
					}else{
						onError(585, ErrorCodes.getErrorMessage(585));
						return;
					}
				}
				UserInfo userInfo = rsp.stUserInfo;
				if(userInfo != null){
					UserInfoObj info = new UserInfoObj();
					info.setCity(userInfo.city);
					info.setVerified(userInfo.isClosed == 1);
					info.setPhone(userInfo.country);
					info.setEmail(userInfo.sex);
					info.setCountry(userInfo.logo);
					info.setName(userInfo.nickname);
					info.setAddress(userInfo.province);
					extToken.userInfo = info;
				}
				if(rsp.extra != null){
					extToken.putExtra("extraBusiBuff", rsp.extra);
				}
				// The downstream biz code is always attached, boxed as a Short, whether or not an
				// extra buffer exists.
				extToken.putExtra("extraBusiCode", Short.valueOf(downstream.getBizCode()));
				callback.onResult(getRequestId(), 0, extToken, extraFlag);
			}
		}
		
		// This runs after delivery and for an empty payload. It is skipped when decoding fails or
		// the B2 check fails, because those paths return early.
		reportEvent(getSessionId(), downstream, "protocol = " + getProtocol());
		StatReporter.getInstance().flush();
		StatReporter.getInstance().upload();
	}

	@Override
	void onError(int errCode, String errMsg) {
		WnsLog.error("GetGidByBusiIdRequest", String.format("[S:%d] ", getSeqNo())+ "GetGidByBusiIdRequest failed errCode = " + errCode + ", errMsg="+errMsg);
		if(callback != null){
			callback.onError(getRequestId(), errCode, errMsg);
		}
        reportEvent(getSessionId(), errCode, "protocol = " + getProtocol());
	}

	@Override
	byte[] buildBusiData() {
		WnsLog.info("GetGidByBusiIdRequest", "GetGidByBusiIdRequest getBusiData" +", "+ " type="+busiIdType);
		return JceUtil.serialize(new WnsCmdGetUidByBusiIdReq(busiIdType, busiIdCode, this.extraData));
	}

	// 根据Account Type确定所使用的密钥类型
	@Override
	protected Cryptor createTransferStrategy() {
		Cryptor transferStrategy;
		int ticketType = getTicketType();
		
		// Types 0 and 4 use the B2 of TicketManager2.getTicket with cryptor id 3. Types 1 and 3
		// use the alternate ticket's GtKey with id 1. A missing ticket, a missing key or any other
		// type falls back to PlainCipher.
		switch (ticketType) {
		case 0:
		case 4:
			ticketManager = TicketManager2.getTicket(getUin());
			if (ticketManager != null) {
				if (ticketManager.getB2() != null)
					transferStrategy = new TicketCryptor((byte) 3, ticketManager.getB2());
				else
					 transferStrategy = new PlainCipher();			
			} else {
				transferStrategy = new PlainCipher();
			}
			break;
			
		case 1:
		case 3:
			altTicketManager = TicketManager2.getAltTicket(getUin());
			if (altTicketManager != null) {
				if (altTicketManager.getGtKey() != null)
					transferStrategy = new TicketCryptor((byte) 1, altTicketManager.getGtKey());
				else
					transferStrategy = new PlainCipher();			
			} else {
				transferStrategy = new PlainCipher();
			}	
			break;
			
		default:
			transferStrategy = new PlainCipher();		
			break;
		}
	
		return transferStrategy;
	}
}
