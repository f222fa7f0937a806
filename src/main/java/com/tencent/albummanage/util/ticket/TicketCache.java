/*
 * Caches one TicketKey per account, keyed by the account's uin text and built from that account's
 * A2 ticket bytes.
 */
package com.tencent.albummanage.util.ticket;

import com.tencent.component.utils.ticket.TicketKey;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wnshelper.Helper;
import com.tencent.wnshelper.component.WnsRequestDispatcher;

import java.util.HashMap;
import java.util.Map;

public class TicketCache {

	static Map ticketCache = new HashMap();

	public static TicketKey getTicket() {
		String uin = Helper.getAccountInfo().getUinText();
		// Double-checked fetch under the TicketKey class lock. When the ticket or its data is
		// null, nothing is cached, null is returned, and the next call tries again.
		if (ticketCache.get(uin) == null) {
			synchronized(TicketKey.class) {
				if (ticketCache.get(uin) == null) {
					A2Ticket ticket = WnsRequestDispatcher.getWnsClient().getA2Ticket(uin);
					if (ticket != null) {
						byte[] data = ticket.getData();
						if (data != null) {
							TicketKey cachedTicket = new TicketKey(data);
							ticketCache.put(uin, cachedTicket);
						}
					}
				}
			}
		}

		return (TicketKey) ticketCache.get(uin);
	}
	
	/**
	 * Removing an entry makes the next getTicket for that uin fetch afresh.
	 */
	public static void removeTicket(String uin) {
		ticketCache.remove(uin);
	}
}
