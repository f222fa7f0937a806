/*
 * Part of the backend's stand-in server (see WnsServer): the WNS session commands.
 */
package server;

import com.qq.jce.wup.UniAttribute;
import com.tencent.wns.jce.QMF_LOG.LogInfo;
import com.tencent.wns.jce.QMF_LOG.WnsCmdReportLog;
import com.tencent.wns.jce.QMF_PROTOCAL.mobile_get_config_req;
import com.tencent.wns.jce.QMF_PROTOCAL.mobile_get_config_rsp;
import com.tencent.wns.jce.QMF_SERVICE.UserInfo;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdGetUidByBusiIdReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdGetUidByBusiIdRsp;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdHandShakeReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdHandShakeRsp;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdHeartBeat;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginOff;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginRsp;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdPushRegisterReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdPushRegisterRsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * The session commands: handshake, sign-in with a code (wns.getuid) or with the QQ login ticket
 * (wns.login), heartbeat (which hands out a changed configuration), configuration, push
 * registration, sign-out and logs. Ticket checks are done before (Connection.handle): ticket is the
 * verified B2 ticket of the request, null for a plain one.
 */
final class SessionCommands {

	/** How long a refresh token of wns.getuid lives, in seconds. */
	static final long TOKEN_LIFE = 2L * 3600;

	static void handle(WnsServer server, Connection conn, String cmd, Connection.Packet p, ServerState.Ticket ticket, byte[] busi,
			UniAttribute extra, Connection.Reply reply) {
		ServerState state = server.state();
		if (cmd.equals("wns.handshake")) {
			WnsCmdHandShakeReq req = Connection.read(new WnsCmdHandShakeReq(), busi);
			WnsCmdHandShakeRsp rsp = new WnsCmdHandShakeRsp();
			rsp.redirect = new ArrayList();
			// "client address/operator": the operator the client reported for its network
			rsp.clientinfo = conn.clientAddress() + "/" + (req.connInfo == null ? 0 : req.connInfo.apnType);
			rsp.cross_opr = 0;
			reply.busi = Connection.jce(rsp);
		} else if (cmd.equals("wns.getuid")) {
			getUid(state, p, Connection.read(new WnsCmdGetUidByBusiIdReq(), busi), reply);
		} else if (cmd.equals("wns.login")) {
			WnsCmdLoginReq req = Connection.read(new WnsCmdLoginReq(), busi);
			if (!isLoginTicketOf(req.loginBuff, p.uin)) {
				reply.wnsCode = 1906;
				reply.message = "login ticket is not of " + p.uin;
				return;
			}
			state.signIn(p.uin, 0, String.valueOf(p.uin));
			reply.busi = Connection.jce(loginRsp(state.issue(p.uin)));
		} else if (cmd.equals("wns.heartbeat")) {
			WnsCmdHeartBeat req = Connection.read(new WnsCmdHeartBeat(), busi);
			if (ticket == null || !Arrays.equals(req.B2, ticket.b2)) {
				reply.wnsCode = 1903;
				reply.message = "heartbeat without the session's ticket";
				return;
			}
			mobile_get_config_req confReq = extra.containsKey("conf_info_req") ? (mobile_get_config_req) extra.get("conf_info_req") : null;
			if (confReq != null && !state.configVersion().equals(confReq.cookies)) {
				reply.config = configRsp(state);
			}
		} else if (cmd.equals("wns.getconfig")) {
			mobile_get_config_req req = Connection.read(new mobile_get_config_req(), busi);
			mobile_get_config_rsp rsp = state.configVersion().equals(req.cookies) ? new mobile_get_config_rsp() : configRsp(state);
			rsp.cookies = state.configVersion();
			reply.busi = Connection.jce(rsp);
		} else if (cmd.equals("wns.push.register")) {
			WnsCmdPushRegisterReq req = Connection.read(new WnsCmdPushRegisterReq(), busi);
			ServerState.Account account = ticket == null ? null : state.account(ticket.uin);
			if (account == null || !Arrays.equals(req.B2, ticket.b2)) {
				reply.wnsCode = 1903;
				reply.message = "push register without the session's ticket";
				return;
			}
			account.pushOn = req.pushOn;
			account.pushFlag = req.pushFlag;
			WnsCmdPushRegisterRsp rsp = new WnsCmdPushRegisterRsp();
			rsp.UID = ticket.uid;
			reply.busi = Connection.jce(rsp);
		} else if (cmd.equals("wns.logoff")) {
			final WnsCmdLoginOff req = Connection.read(new WnsCmdLoginOff(), busi);
			final ServerState s = state;
			final long uin = ticket == null ? 0 : ticket.uin;
			if (uin == 0 || !Arrays.equals(req.B2, ticket.b2)) {
				reply.wnsCode = 1903;
				reply.message = "logoff without the session's ticket";
				return;
			}
			reply.after = new Runnable() {
				@Override
				public void run() {
					s.revokeAll(uin);
				}
			};
		} else if (cmd.equals("wns.reportlog") || cmd.equals("wns.forceReportLog")) {
			WnsCmdReportLog req = Connection.read(new WnsCmdReportLog(), busi);
			long uin = ticket == null ? p.uin : ticket.uin;
			try {
				for (LogInfo info : req.loglist) {
					state.appendLog(uin, info.log_detail);
				}
			} catch (IOException e) {
				reply.wnsCode = 582;
				reply.message = "log not stored: " + e;
			}
		} else if (cmd.equals("wns.logupload") || cmd.equals("wns.pushrsp") || cmd.equals("GroupService.PushAck")) {
			WnsServer.log(cmd + " from " + p.uin);
		} else {
			reply.wnsCode = 2103;
			reply.message = "no such command: " + cmd;
		}
	}

	/**
	 * Sign-in with a QQ or WeChat code: the account is the uin the client named (a number derived
	 * from the code); it gets a new ticket and a refresh token.
	 */
	private static void getUid(ServerState state, Connection.Packet p, WnsCmdGetUidByBusiIdReq req, Connection.Reply reply) {
		if (req.code == null || req.code.length() == 0 || p.uin <= 0) {
			reply.wnsCode = 1941;
			reply.message = "no code to sign in with";
			return;
		}
		ServerState.Account account = state.signIn(p.uin, req.type, req.code);
		ServerState.Ticket ticket = state.issue(account.uin);
		WnsCmdGetUidByBusiIdRsp rsp = new WnsCmdGetUidByBusiIdRsp();
		rsp.isRegister = 1;
		rsp.uid = String.valueOf(account.uin);
		rsp.openid = String.valueOf(account.uin);
		rsp.refreshtoken = UUID.randomUUID().toString();
		rsp.expire_time = TOKEN_LIFE;
		rsp.secret_key = loginRsp(ticket);
		UserInfo info = new UserInfo();
		info.nickname = (req.type == 0 ? "WeChat " : "QQ ") + account.uin;
		info.sex = "";
		info.logo = "";
		info.city = "";
		info.province = "";
		info.country = "";
		rsp.stUserInfo = info;
		rsp.extra = req.extra;
		reply.busi = Connection.jce(rsp);
	}

	private static WnsCmdLoginRsp loginRsp(ServerState.Ticket ticket) {
		WnsCmdLoginRsp rsp = new WnsCmdLoginRsp();
		rsp.B2 = ticket.b2;
		rsp.GTKEY_B2 = ticket.key;
		rsp.UID = ticket.uid;
		return rsp;
	}

	/** The QQ sign-in's A2 names its account: "A2|account|signature". */
	static boolean isLoginTicketOf(byte[] a2, long uin) {
		if (a2 == null) {
			return false;
		}
		String[] parts = new String(a2).split("\\|");
		return parts.length == 3 && parts[0].equals("A2") && parts[1].equals(String.valueOf(uin)) && parts[2].length() > 0;
	}

	private static mobile_get_config_rsp configRsp(ServerState state) {
		mobile_get_config_rsp rsp = new mobile_get_config_rsp();
		Map<String, byte[]> config = state.config();
		rsp.config = config;
		rsp.cookies = state.configVersion();
		rsp.scene_flag = 0;
		return rsp;
	}

	private SessionCommands() {
	}
}
