package com.tencent.wns.ticket;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.log.WnsLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The service side's tickets: the B2 ticket of each uin (kept in memory and in the ticket database
 * under the uin and its login type), the ticket it replaced (answers encrypted with it may still
 * arrive), and the A2 tickets of the QQ sign-in.
 */
public class TicketManager2 {

	/** Login types a B2 row may be stored under (SqliteTicketStorage LOGIN_TYPE). */
	private static final int[] LOGIN_TYPES = { 0, 1, 2, 3, 4 };

	private static final ConcurrentHashMap<Long, B2Ticket> b2Tickets = new ConcurrentHashMap<Long, B2Ticket>();
	private static final ConcurrentHashMap<Long, B2Ticket> oldB2Tickets = new ConcurrentHashMap<Long, B2Ticket>();
	private static final ConcurrentHashMap<Long, Integer> loginTypes = new ConcurrentHashMap<Long, Integer>();

	public static B2Ticket getB2Ticket(long uin) {
		B2Ticket ticket = b2Tickets.get(uin);
		if (ticket == null && uin != 0) {
			for (int type : LOGIN_TYPES) {
				ticket = TicketManager.getInstance().getB2Ticket(String.valueOf(uin), type);
				if (ticket != null && ticket.getB2() != null) {
					b2Tickets.put(uin, ticket);
					loginTypes.put(uin, type);
					break;
				}
				ticket = null;
			}
		}
		return ticket;
	}

	/** The ticket that keys the account's requests. */
	public static B2Ticket getTicket(long uin) {
		return getB2Ticket(uin);
	}

	/** The ticket of the account's other login (QQ or WeChat); one B2 is kept per uin. */
	public static B2Ticket getAltTicket(long uin) {
		return getB2Ticket(uin);
	}

	public static B2Ticket getOldB2Ticket(long uin) {
		return oldB2Tickets.get(uin);
	}

	public static void saveTicket(long uin, B2Ticket ticket, int loginType) {
		if (ticket == null) {
			return;
		}
		ticket.setUin(uin);
		B2Ticket old = b2Tickets.put(uin, ticket);
		if (old != null && old != ticket) {
			oldB2Tickets.put(uin, old);
		}
		loginTypes.put(uin, loginType);
		for (int type : LOGIN_TYPES) {
			if (type != loginType) {
				TicketManager.getInstance().deleteB2Ticket(String.valueOf(uin), type);
			}
		}
		TicketManager.getInstance().saveB2Ticket(String.valueOf(uin), ticket, loginType);
		WnsLog.info("TicketManager2", "saved B2 of " + uin + " (type " + loginType + ")");
	}

	/** Saves under the uin's known login type; persist false keeps it in memory only. */
	public static void saveTicket(long uin, B2Ticket ticket, boolean persist) {
		if (ticket == null) {
			return;
		}
		if (persist) {
			Integer type = loginTypes.get(uin);
			saveTicket(uin, ticket, type == null ? 0 : type);
		} else {
			ticket.setUin(uin);
			B2Ticket old = b2Tickets.put(uin, ticket);
			if (old != null && old != ticket) {
				oldB2Tickets.put(uin, old);
			}
		}
	}

	/** Forgets the account's B2 tickets (sign-out). */
	public static void removeTicket(long uin) {
		b2Tickets.remove(uin);
		oldB2Tickets.remove(uin);
		loginTypes.remove(uin);
		for (int type : LOGIN_TYPES) {
			TicketManager.getInstance().deleteB2Ticket(String.valueOf(uin), type);
		}
	}

	public static boolean isB2Available(String account, long uin) {
		B2Ticket ticket = getB2Ticket(uin);
		return ticket != null && ticket.getB2() != null && ticket.getKey() != null;
	}

	public static boolean isB2TicketValid(String account, long uin) {
		return isB2Available(account, uin);
	}

	public static A2Ticket getA2Ticket(long uin) {
		return TicketManager.getA2Ticket(String.valueOf(uin));
	}

	public static A2Ticket getA2Ticket(String account) {
		return TicketManager.getA2Ticket(account);
	}

	public static void saveA2Ticket(String account, A2Ticket ticket) {
		TicketManager.saveA2Ticket(account, ticket);
	}

	/** The VKey comes with the A2 of the QQ sign-in. */
	public static boolean isVKeyValid(String account) {
		A2Ticket ticket = getA2Ticket(account);
		return ticket != null && ticket.getVkey() != null && ticket.getVkey().length > 0;
	}

	/** The uin of an account: a QQ number is its own uin, else the stored account's. */
	public static long getUin(String account) {
		if (account == null) {
			return 0;
		}
		try {
			return Long.parseLong(account.trim());
		} catch (NumberFormatException e) {
			AccountInfo info = TicketManager.getAccountInfo(account);
			return info == null ? 0 : info.getUin();
		}
	}
}
