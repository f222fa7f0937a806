/*
 * Builds and handles a "wns.heartbeat" request for one user. The constructor captures that user's
 * B2 ticket and connection details, buildBusiData packs them with the current push time into a
 * serialized WnsCmdHeartBeat, and fillExtra adds a mobile_get_config_req naming the wanted config
 * type. On success, push data in the reply goes to PushMessageHandler, and a config response in
 * Extra goes to the callback under code 548 before the final code-0 result. On failure the error
 * is reported and passed to onError.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.jce.QMF_PROTOCAL.mobile_get_config_req;
import com.tencent.wns.jce.QMF_PROTOCAL.mobile_get_config_rsp;

import com.qq.jce.wup.UniAttribute;
import com.tencent.base.data.Base64Codec;
import com.tencent.base.util.BitUtils;
import com.tencent.wns.config.Operator;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.push.PushMessageHandler;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.SdkConnMgrInfo;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdHeartBeat;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.util.JceCodec;
import com.tencent.wns.util.compress.CompressionFactory;
import com.tencent.wns.util.compress.Compressor;
import com.tencent.wns.log.WnsLog;

public class HeartBeatRequest extends BaseRequest {

    /**
     * Read once at construction and null when TicketManager2 holds no ticket for the uin; it is
     * sent both raw and Base64-encoded in the heartbeat body.
     */
    byte[] ticketBytes = null;
    /**
     * These defaults never survive construction, because the only constructor assigns every one of
     * them.
     */
    private byte connType = 4;
    private byte operatorCode = Operator.Unknown.operatorCode();
    private byte netType = 0;
    /**
     * Sent as byte 1 when true and byte 0 otherwise.
     */
    private boolean shamHeartBeat = false;

    /**
     * Selects which version bit fillExtra checks, and is sent both in the heartbeat body and in
     * the config request.
     */
    private byte confType;

    public HeartBeatRequest(long uin, byte connType,
            byte operatorCode, byte netType, boolean isShamHeartBeat,
            byte conType) {
        super(uin);
        this.setCommand("wns.heartbeat");
        // The ticket is looked up only here, so a ticket stored after this request is built is not
        // sent.
        B2Ticket ticket1 = TicketManager2.getTicket(uin);
        if (ticket1 != null) {
            this.ticketBytes = ticket1.getB2();
        } else {
            this.ticketBytes = null;
        }
        this.connType = connType;
        this.operatorCode = operatorCode;
        this.netType = netType;
        this.shamHeartBeat = isShamHeartBeat;
        confType = conType;
    }

    @Override
    void onSuccess(QmfDownstream downstream) {
        // A null downstream returns before logging, reporting or any callback, so the caller gets
        // neither a result nor an error.
        if (downstream == null)
            return;
        WnsLog.info("HeartBeatReqeust", String.format("[S:%d] ", this.getSeqNo())
                + "HeartBeatReqeust success");
        // Only a non-empty BusiBuff counts as push data, and it is forwarded only when a callback
        // is attached.
        if (downstream.BusiBuff != null && downstream.BusiBuff.length > 0) {
            if (callback != null) {
                PushMessageHandler.getInstance().handlePush(downstream);
            }
        }
        if (downstream.Extra != null && downstream.Extra.length > 0) {
            UniAttribute attr = new UniAttribute();
            attr.decode(downstream.Extra);
            mobile_get_config_rsp rsp = null;
            // The config response comes in one of two layouts. With "conf_info_rsp_len" present,
            // the payload is raw bytes, ZIP-decompressed when the length is nonzero and
            // deserialized directly when it is 0. Without that key, the attribute already holds a
            // decoded mobile_get_config_rsp.
            if (attr.containsKey("conf_info_rsp_len")) {
                int rspLen = (Integer) attr.get("conf_info_rsp_len");
                byte[] rspData = (byte[]) attr.get("conf_info_rsp");
                if (rspLen != 0) {
                    Compressor compressor = CompressionFactory.createCompressor(CompressionFactory.METHOD.ZIP);
                    // If the factory returns no compressor, rsp stays null and no config result is
                    // delivered.
                    rsp = null != compressor ? (mobile_get_config_rsp) JceCodec.deserialize(mobile_get_config_rsp.class,
                            compressor.decompress(rspData)) : null;
                } else {
                    rsp = (mobile_get_config_rsp) JceCodec.deserialize(mobile_get_config_rsp.class,
                            rspData);
                }
            } else {
                rsp = (mobile_get_config_rsp) attr.get("conf_info_rsp");
            }
            if (rsp != null) {
				// The config result goes out under code 548 before the code-0 heartbeat result
				// below, so callers see the config first.
				callback.onResult(this.getRequestId(), 548, rsp, false);
			}
		}

        // The report is made whether or not any config data was present.
        reportEvent("wns.internal.heartbeat", downstream, "protocol = "
                + this.getProtocol());
        if (callback != null) {
            callback.onResult(this.getRequestId(), 0, null, false);
        }

    }

    @Override
    void onFailure(int errCode, String message) {
        WnsLog.error("HeartBeatReqeust", String.format("[S:%d] ", this.getSeqNo())
                + "HeartBeatReqeust Failed errCode = " + errCode);
        // For error 0x020E the report carries JceCodec's last recorded error instead of the
        // protocol, and the access collector is flushed and uploaded at once.
        if (errCode == 0x020E) {
            this.reportEvent("wns.internal.heartbeat", errCode,
                    JceCodec.takeLastError());
            com.tencent.wns.access.AccessCollector.getInstance().flush();
            com.tencent.wns.access.AccessCollector.getInstance().upload();
        } else
            this.reportEvent("wns.internal.heartbeat", errCode, "protocol = "
                    + this.getProtocol());
        if (callback != null) {
            callback.onError(this.getRequestId(), errCode, message);
        }
    }

    @Override
    byte[] buildBusiData() {
        WnsLog.info("HeartBeatReqeust", "getBusiData");
        // The push time is cast to int when packed, so only its low 32 bits are sent.
        long seq = PushMessageHandler.getInstance().getPushTime();

        return JceCodec.serialize(new WnsCmdHeartBeat(ticketBytes, (int)seq,
                new SdkConnMgrInfo(connType, operatorCode, netType), Base64Codec.encode(ticketBytes), (byte) (shamHeartBeat ? 1
                        : 0),this.confType));
    }

    @Override
    protected void fillExtra(UniAttribute attr) {
        String configVersion = null;

         // The version read here is the bit set that the switch below tests for each config type.
         int currentConfigVersion = 0;
        currentConfigVersion = com.tencent.wns.config.ConfigManager
                .getInstance().getConfigVersion();
        com.tencent.wns.config.ConfigManager.getInstance().getCookies();
        // each config type is requested only while its bit is missing from the current config version
        switch (confType) {
		// Types 1 to 5 test the values 1, 2, 4, 8 and 16 in turn; any other type, including 0,
		// always sends the cookies.
		case 1:
			if (!BitUtils.isBitSet(currentConfigVersion, 1)) {
				configVersion = com.tencent.wns.config.ConfigManager
						.getInstance().getCookies();
			}
			break;
		case 2:
			if (!BitUtils.isBitSet(currentConfigVersion, 2)) {
				configVersion = com.tencent.wns.config.ConfigManager
						.getInstance().getCookies();
			}
			break;
		case 3:
			if (!BitUtils.isBitSet(currentConfigVersion, 4)) {
				configVersion = com.tencent.wns.config.ConfigManager
						.getInstance().getCookies();
			}
			break;
		case 4:
			if (!BitUtils.isBitSet(currentConfigVersion, 8)) {
				configVersion = com.tencent.wns.config.ConfigManager
						.getInstance().getCookies();
			}
			break;
		case 5:
			if (!BitUtils.isBitSet(currentConfigVersion, 16)) {
				configVersion = com.tencent.wns.config.ConfigManager
						.getInstance().getCookies();
			}
			break;
		default:
			configVersion = com.tencent.wns.config.ConfigManager.getInstance()
					.getCookies();
			break;
		}
        // configVersion stays null when the tested bit is already set, so the request then carries
        // no cookies.
        attr.put("conf_info_req", new mobile_get_config_req(getUin(), this.confType, configVersion));
    }

    @Override
    public String toString() {
        // Only the sequence number, command and sham flag are listed.
        StringBuilder builder = new StringBuilder();
        builder.append(" seqNO = " + getSeqNo());
        builder.append(" command = " + getCommand());
        builder.append(" isShamHeartBeat = " + shamHeartBeat);
        return builder.toString();
    }

}
