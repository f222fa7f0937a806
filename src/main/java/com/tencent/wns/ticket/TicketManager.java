/*
 * Routes account and ticket reads and writes through one shared ticket store backed by SQLite,
 * which is built from the application context on first use. Every public method goes through
 * getInstance, so whichever call comes first creates the store. No setup call is needed
 * beforehand.
 */
package com.tencent.wns.ticket;

import com.tencent.base.AppContext;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.ticket.db.SqliteTicketStorage;
import com.tencent.wns.ticket.db.TicketStore;

import java.util.HashMap;

public class TicketManager
{
  private static TicketStore instance = null;
  private static final HashMap cache = new HashMap();
  
  // Lazily creates the SQLite-backed ticket store.
  public static TicketStore getInstance()
  {
    // The outer check avoids taking the lock once the store exists. The inner check stops two
    // threads that both saw null from each building a store.
    if (instance == null)
      synchronized (TicketManager.class)
      {
        if (instance == null) {
          instance = new SqliteTicketStorage(AppContext.getContext());
        }
      }
    return instance;
  }
  
  public static AccountInfo getAccountInfo(String token)
  {
    return getInstance().getAccountInfo(token);
  }

  // A null info removes the stored account instead.
  public static void saveAccount(String account, AccountInfo jce)
  {
    if (jce != null) {
      getInstance().saveAccount(jce);
      return;
    }
    getInstance().deleteAccount(account);
  }

  public static void saveA2Ticket(String account, A2Ticket ticket)
  {
    getInstance().saveA2Ticket(account, ticket);
  }

  public static A2Ticket getA2Ticket(String account)
  {
    return getInstance().getA2Ticket(account);
  }
  
  public static B2Ticket getB2Ticket(long uin, int appId)
  {
      // The store keys B2 tickets by an account string, so the numeric uin is passed as its
      // decimal text; for example, 10001 becomes "10001".
      return getInstance().getB2Ticket(String.valueOf(uin), appId);
  }
}
