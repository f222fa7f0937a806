/*
 * Handles the WNS binder calls. Requests are routed by type to the auth manager, to the servant of
 * a signed-in account, or to a shared anonymous servant built on first use. Servants live in a
 * concurrent map keyed by account name; login and logout rewrite its saved form in preferences,
 * and the constructor rebuilds the map from there. The constructor also publishes the instance and
 * registers it with SessionManager, the push handler and WnsGlobal. Session callbacks for
 * heartbeats, tickets and pushes therefore arrive here and are routed to servants found by uin.
 */
package com.tencent.wns.service;

import android.os.Bundle;
import android.os.Messenger;
import android.os.RemoteException;

import com.tencent.wns.auth.AuthManager;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.Preferences;
import com.tencent.wns.data.protocol.PushRegisterRequest;
import com.tencent.wns.data.push.PushFilter;
import com.tencent.wns.data.push.PushMessageHandler;
import com.tencent.wns.ipc.AccountArgs;
import com.tencent.wns.ipc.AccountResult;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.ResultArgs;
import com.tencent.wns.ipc.TransferArgs;
import com.tencent.wns.ipc.TransferResult;
import com.tencent.wns.ipc.UinAccountArgs;
import com.tencent.wns.ipc.WnsServiceStub;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.ticket.TicketManager;
import com.tencent.wns.ticket.TicketManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The binder of the WNS service (IWnsService): the signed-in accounts (one servant each, kept
 * across restarts of the service), the registered client, and the session manager's callbacks.
 * Request types: 1 sign-in (AuthRequest), 4 login (AccountArgs), 5 transfer of a signed-in
 * account, 6 logout (UinAccountArgs), 9 anonymous transfer (both TransferArgs).
 */
public class ServantSession extends WnsServiceStub implements SessionManager.SessionCallback, PushFilter {

	/** Finds the binder that serves an account. */
	public static final class SessionTable {
		/**
		 * Returns the current binder only if it holds a servant for uin, found by scanning all
		 * servants; otherwise returns null.
		 */
		public ServantSession findSession(long uin) {
			ServantSession session = instance;
			return session != null && session.findServant(uin) != null ? session : null;
		}
	}

	/**
	 * Preferences key for the saved servants, one record per line as written by saveServants.
	 */
	private static final String RECORDS = "ServantSession.SERVANTS";

	/**
	 * The most recently constructed binder; isLiveBinder compares against it and SessionTable
	 * reads it.
	 */
	public static volatile ServantSession instance;
	public static final SessionTable sessionTable = new SessionTable();

	/**
	 * Keyed by account name, while lookups by uin scan the values; it is concurrent because both
	 * binder calls and session callbacks reach it.
	 */
	final Map<String, AbstractBizServant> servants = new ConcurrentHashMap<String, AbstractBizServant>();
	/**
	 * uin of the last login or updateAccount, pinged when no servant is left; 0 until then.
	 */
	volatile long pingKey = 0;
	/**
	 * Source of the ids sendBundle returns: 1, 2, 3 and so on, one per call.
	 */
	private final AtomicInteger sessionIds = new AtomicInteger(0);
	private AbstractBizServant anonymous;

	public ServantSession() {
		instance = this;
		SessionManager.getInstance().setCallback(this);
		PushMessageHandler.getInstance().setPushFilter(this);
		WnsGlobal.addListener(new RuntimeStateListener2(this));
		restoreServants();
	}

	/**
	 * Synchronized so concurrent type 9 requests share one servant built on first use.
	 */
	private synchronized AbstractBizServant anonymousServant() {
		if (anonymous == null) {
			anonymous = new DefaultBizServant(this);
		}
		return anonymous;
	}

	/**
	 * Linear scan; if two servants share a uin, whichever the map yields first wins.
	 */
	AbstractBizServant findServant(long uin) {
		for (AbstractBizServant servant : servants.values()) {
			if (servant.getUin() == uin) {
				return servant;
			}
		}
		return null;
	}

	private void restoreServants() {
		String records = Preferences.getString(RECORDS, "");
		// Lines that fail isValidRecord, or that recover cannot rebuild, are skipped; a later
		// record for the same account replaces an earlier one.
		for (String line : records.split("\n")) {
			if (AbstractBizServant.isValidRecord(line)) {
				AbstractBizServant servant = AbstractBizServant.recover(this, line);
				if (servant != null) {
					servants.put(servant.getAccount(), servant);
					WnsLog.info("WnsBinder", "restored servant " + servant.getAccount());
				}
			}
		}
	}

	private void saveServants() {
		StringBuilder sb = new StringBuilder();
		for (AbstractBizServant servant : servants.values()) {
			// Each servant's toString is its record, the form recover reads back; map order is not
			// fixed, so line order is not either.
			sb.append(servant.toString()).append('\n');
		}
		Preferences.putString(RECORDS, sb.toString()).commit();
	}

	/** The signed-in account with the given token (uid) is now the uin's. */
	public void updateAccount(long uin, String token) {
		WnsLog.info("WnsBinder", "account " + token + " => " + uin);
		// Only pingKey changes here; the servant map and the saved records are left as they are.
		pingKey = uin;
	}

	// ------------------------------------------------------------------ IWnsService

	@Override
	public boolean isLiveBinder() {
		// False for a binder whose instance was replaced by a newer ServantSession.
		return instance == this;
	}

	@Override
	public int sendRequest(int type, Bundle bundle, IRemoteCallback callback) throws RemoteException {
		// Set before any parcelable is read from the bundle, so the parcelable classes resolve
		// with this class loader.
		bundle.setClassLoader(getClass().getClassLoader());
		switch (type) {
		case 1:
			// Sign-in goes straight to AuthManager, and its result is returned as is.
			return AuthManager.getInstance().dispatchRequest(new AuthRequest(bundle), callback);
		case 4:
			login(new AccountArgs(bundle), callback);
			return 0;
		case 5: {
			TransferArgs args = new TransferArgs(bundle);
			AbstractBizServant servant = findServant(args.getUin());
			// No servant for the uin: the caller gets wns code 1 with "not logged in", and -1 is
			// returned.
			if (servant == null) {
				WnsLog.warn("WnsBinder", "no account " + args.getUin() + " for " + args.getCommand());
				TransferResult result = new TransferResult();
				result.setWnsCode(1);
				result.setBizMsg("not logged in");
				if (callback != null) {
					callback.onCallback(result.toBundle());
				}
				return -1;
			}
			servant.sendRequest(args, callback);
			return 0;
		}
		case 9:
			// All anonymous requests share one servant, whatever account the args name.
			anonymousServant().sendRequest(new TransferArgs(bundle), callback);
			return 0;
		case 6:
			logout(new UinAccountArgs(bundle), callback);
			return 0;
		default:
			// Unknown types return -1 and get no callback.
			WnsLog.error("WnsBinder", "unknown request type " + type);
			return -1;
		}
	}

	@Override
	public int sendBundle(Bundle bundle) {
		bundle.setClassLoader(getClass().getClassLoader());
		Client client = bundle.getParcelable("ipc.client.info");
		Messenger notifier = bundle.getParcelable("ipc.client.notifier");
		// Either part may be absent; only the parts present are registered.
		if (client != null) {
			WnsGlobal.setClient(client);
		}
		if (notifier != null) {
			PushSender.setMessenger(notifier);
		}
		// Every call yields a new id, even if the bundle held neither part.
		return sessionIds.incrementAndGet();
	}

	@Override
	public void setOnlineWithType(long uin, boolean online, int type) {
		setOnline(uin, online);
	}

	@Override
	public void setOnline(long uin, boolean online) {
		// An unknown uin does nothing; a known one goes offline for false, or has its session
		// opened for true.
		AbstractBizServant servant = findServant(uin);
		if (servant != null && !online) {
			servant.offline();
		} else if (servant != null) {
			SessionManager.getInstance().openSession(uin);
		}
	}

	/** wns.debug.ip: the debug server ("host:port"); idle.timespan: whether the client is in the background. */
	@Override
	public void putConfig(String name, String value) {
		WnsLog.info("WnsBinder", "config " + name + " = " + value);
		if ("wns.debug.ip".equals(name)) {
			// A blank or null value turns test mode off and is still passed to setDebugServer.
			WnsGlobal.setTestMode(value != null && value.trim().length() > 0);
			SessionManager.getInstance().setDebugServer(value);
		} else if ("idle.timespan".equals(name)) {
			// parseBoolean treats only "true", in any letter case, as background; null or any
			// other text means foreground.
			WnsGlobal.setBackground(Boolean.parseBoolean(value));
		}
	}

	@Override
	public A2Ticket getA2Ticket(String account) {
		return TicketManager2.getA2Ticket(account);
	}

	@Override
	public B2Ticket getB2Ticket(long uin) {
		return TicketManager2.getB2Ticket(uin);
	}

	/** The service settings of the given names, as text. */
	@Override
	public Map getMapByKeys(String[] keys) {
		Map map = new HashMap();
		// Null keys give an empty map; settings with no value are left out, and the rest are
		// stored as strings.
		if (keys != null) {
			for (String key : keys) {
				Object value = ConfigManager.getInstance().getServiceConfig().getObject(key);
				if (value != null) {
					map.put(key, String.valueOf(value));
				}
			}
		}
		return map;
	}

	/** uin (as text) to account name of every signed-in account. */
	@Override
	public Map getAllAccounts() {
		Map map = new HashMap();
		for (AbstractBizServant servant : servants.values()) {
			// If two servants share a uin, only the one visited later stays in the map.
			map.put(String.valueOf(servant.getUin()), servant.getAccount());
		}
		return map;
	}

	/** 1 while a session to the access server is open, else 0. */
	@Override
	public int getStatus() {
		return SessionManager.getInstance().isOpened() ? 1 : 0;
	}

	@Override
	public Map getConfigs() {
		return ConfigManager.getInstance().getConfigMap();
	}

	// ------------------------------------------------------------------ accounts

	private void login(AccountArgs args, IRemoteCallback callback) throws RemoteException {
		String account = args.getNameAccount();
		// A null name skips both lookups and ends in the 581 failure below.
		AbstractBizServant servant = account == null ? null : servants.get(account);
		if (servant != null) {
			// A known account keeps its servant and only takes the new guest and push settings.
			servant.setGuestMode(args.getGuest());
			servant.setPushArgs(args.getPushEnable(), args.getPushFlag());
		} else if (account != null) {
			servant = AbstractBizServant.recoverWithArgs(this, account, args.getGuest(), args.getPushEnable(), args.getPushFlag(),
					args.getLoginType());
		}
		// A servant without a positive uin counts as having no ticket: the caller gets 581 and
		// nothing is stored.
		if (servant == null || servant.getUin() <= 0) {
			WnsLog.error("WnsBinder", "login of " + account + " failed: no ticket");
			if (callback != null) {
				callback.onCallback(new AccountResult(581, null, "no ticket").toBundle());
			}
			return;
		}
		// Stored, then saved, so the record survives a service restart; pingKey then follows the
		// newest login.
		servants.put(account, servant);
		saveServants();
		pingKey = servant.getUin();
		SessionManager.getInstance().openSession(servant.getUin());
		// Guests get no push registration.
		if (!servant.isGuestMode()) {
			servant.regPush(true, (short) 1);
		}
		// Account info comes from AuthManager, then TicketManager, then a minimal one holding the
		// name and uin; the login type from args is set on whichever is used.
		AccountInfo info = AuthManager.getInstance().getAccountInfoByName(account);
		if (info == null) {
			info = TicketManager.getAccountInfo(account);
		}
		if (info == null) {
			info = new AccountInfo();
			info.setAccount(account);
			info.setUin(servant.getUin());
		}
		info.setLoginType(args.getLoginType());
		WnsLog.info("WnsBinder", "login of " + account + " => " + servant.getUin());
		if (callback != null) {
			callback.onCallback(new AccountResult(0, info).toBundle());
		}
	}

	/**
	 * exceptMode true logs out every account but the named one (before a new login); false logs
	 * out the named account. An account is named by its name, its uin as text, or args' uin.
	 */
	public void logout(UinAccountArgs args, IRemoteCallback callback) throws RemoteException {
		String account = args.getNameAccount();
		// Records whether anything was removed, which decides below whether the sessions close.
		boolean loggedOut = false;
		for (Iterator<Map.Entry<String, AbstractBizServant>> it = servants.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, AbstractBizServant> entry = it.next();
			AbstractBizServant servant = entry.getValue();
			// An entry is named when its key or its uin as text equals the name, or when its uin
			// equals the positive uin in args.
			boolean named = entry.getKey().equals(account) || String.valueOf(servant.getUin()).equals(account)
					|| (args.getUin() > 0 && servant.getUin() == args.getUin());
			// Removed when named differs from exceptMode: with false, only named entries go; with
			// true, all but the named ones go. For example, with accounts a and b, name a and
			// exceptMode true, only b is logged out.
			if (named != args.getExceptMode()) {
				// The concurrent map's iterator allows removal while the loop continues.
				it.remove();
				loggedOut = true;
				servant.logout(args.getTellServer());
				// The account's client at AuthManager is removed under its map key.
				AuthManager.getInstance().removeClient(entry.getKey());
				WnsLog.info("WnsBinder", "logout of " + entry.getKey());
			}
		}
		// Saved even when nothing changed.
		saveServants();
		// The sessions close when the last account went; a logoff told to the server closes them
		// once it was answered. Nobody to log out (as before each sign-in) leaves them open.
		if (loggedOut && servants.isEmpty() && !args.getTellServer()) {
			SessionManager.getInstance().disconnect(true);
		}
		if (callback != null) {
			ResultArgs result = new ResultArgs();
			// Logout always reports code 0, even when no account matched.
			result.setResultCode(0);
			callback.onCallback(result.toBundle());
		}
	}

	// ------------------------------------------------------------------ session manager callbacks

	@Override
	public void sendHeartBeat() {
		if (servants.isEmpty()) {
			// With no account left, a plain ping carries pingKey, which is the last uin, or 0 if
			// there was none.
			SessionManager.getInstance().sendPing(pingKey);
			return;
		}
		for (AbstractBizServant servant : servants.values()) {
			// Each signed-in account sends its own heartbeat, of type 3.
			servant.heartbeat((byte) 3);
		}
	}

	@Override
	public void onKickedOffline(int code, String message, Object extra) {
		WnsLog.error("WnsBinder", "kicked offline " + code + ": " + message);
		// Passed on to the client as push event 7, with the code, extra and message.
		PushSender.sendEvent(7, code, extra, message);
	}

	@Override
	public void onHeartBeatResult(long uin, int code, byte[] message, byte type) {
		// Successful heartbeats need no action; a failure goes to the servant of uin, if there is
		// one.
		if (code == 0) {
			return;
		}
		AbstractBizServant servant = findServant(uin);
		if (servant != null) {
			servant.onPushError(code, type);
		}
	}

	@Override
	public void onTicketResult(long uin, int code, B2Ticket ticket) {
		AbstractBizServant servant = findServant(uin);
		if (ticket != null) {
			// The ticket is saved even without a servant; in that case the login type is looked up
			// with a null account.
			TicketManager2.saveTicket(uin, ticket, AuthManager.getInstance().getLoginType(servant == null ? null : servant.getAccount()));
		}
		if (servant != null) {
			// The servant learns the result code whether or not a ticket came.
			servant.onB2LoginEnd(code);
		}
	}

	@Override
	public void onPushRegistered(long uin, int code, byte[] data, PushRegisterRequest request) {
		// The servant is found by the request's uin, not by the uin argument.
		AbstractBizServant servant = findServant(request.getUin());
		if (servant != null) {
			servant.onPushRegResponse(code, request);
		}
	}

	/** New pushed messages of an account go to the application through its servant. */
	@Override
	public boolean onPushReceived(long uin, ArrayList messages) {
		AbstractBizServant servant = findServant(uin);
		// False when no servant holds uin; otherwise the servant's own result.
		return servant != null && servant.sendPushMessages(messages);
	}
}
