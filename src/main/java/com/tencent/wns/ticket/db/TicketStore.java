/*
 * Abstract contract for a persistent store of account info, A2 tickets keyed by account, and B2
 * tickets keyed by account and app id. The write and delete methods each return a boolean status.
 */
package com.tencent.wns.ticket.db;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;

public abstract class TicketStore
{
  public abstract AccountInfo getAccountInfo(String account);

  public abstract boolean saveAccount(AccountInfo account);
  
  public abstract boolean deleteAccount(String account);
  
  public abstract boolean saveA2Ticket(String account, A2Ticket ticket);

  public abstract A2Ticket getA2Ticket(String account);
  
  /**
   * Keyed by account together with appId, so one account can hold a separate B2 ticket for each
   * app id.
   */
  public abstract boolean saveB2Ticket(final String account, final B2Ticket b2Ticket, final int appId);
  
  public abstract B2Ticket getB2Ticket(String account, int appId);

  public abstract boolean deleteB2Ticket(String account, int appId);

  public abstract boolean removeA2Ticket(String account);
}
