/*
 * Part of the backend's stand-in server (see WnsServer): what the server knows.
 */
package server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts, the B2 tickets the server issued (at most the current and the previous one per
 * account), push registrations, uploaded logs, the configuration it hands out, and one store per
 * application part for the business handlers (part(name, factory)). Everything lives in memory;
 * files (logs, uploads) go under dataDir.
 */
public final class ServerState {

	/** A B2 ticket: its opaque bytes, the session key that encrypts the account's packets, the uid. */
	public static final class Ticket {
		public final long uin;
		public final byte[] b2;
		public final byte[] key;
		public final byte[] uid;

		Ticket(long uin, byte[] b2, byte[] key, byte[] uid) {
			this.uin = uin;
			this.b2 = b2;
			this.key = key;
			this.uid = uid;
		}
	}

	/** A signed-in account: how it signed in and what it registered for push. */
	public static final class Account {
		public final long uin;
		public final int loginType;
		public final String code;
		public volatile boolean pushOn;
		public volatile int pushFlag;

		Account(long uin, int loginType, String code) {
			this.uin = uin;
			this.loginType = loginType;
			this.code = code;
		}
	}

	/** Makes the initial store of a part. */
	public interface Factory<T> {
		T create();
	}

	private final SecureRandom random = new SecureRandom();
	private final File dataDir;
	private final Map<String, Ticket> tickets = new HashMap<String, Ticket>();
	private final Map<Long, List<Ticket>> ticketsOfUin = new HashMap<Long, List<Ticket>>();
	private final Map<Long, Account> accounts = new HashMap<Long, Account>();
	private final Map<String, Object> parts = new HashMap<String, Object>();
	private final Map<String, byte[]> config = new HashMap<String, byte[]>();
	private String configVersion = "";

	ServerState(File dataDir) {
		this.dataDir = dataDir;
		dataDir.mkdirs();
	}

	public File dataDir() {
		return dataDir;
	}

	/** The store of an application part, made by factory the first time. */
	@SuppressWarnings("unchecked")
	public synchronized <T> T part(String name, Factory<T> factory) {
		Object store = parts.get(name);
		if (store == null) {
			store = factory.create();
			parts.put(name, store);
		}
		return (T) store;
	}

	// ------------------------------------------------------------------ accounts and tickets

	/** The account of uin, registered now when new. */
	public synchronized Account signIn(long uin, int loginType, String code) {
		Account account = accounts.get(uin);
		if (account == null) {
			account = new Account(uin, loginType, code);
			accounts.put(uin, account);
		}
		return account;
	}

	public synchronized Account account(long uin) {
		return accounts.get(uin);
	}

	/** A new ticket for uin; the one before stays valid, older ones are revoked. */
	public synchronized Ticket issue(long uin) {
		byte[] b2 = new byte[32];
		byte[] key = new byte[16];
		random.nextBytes(b2);
		random.nextBytes(key);
		Ticket ticket = new Ticket(uin, b2, key, String.valueOf(uin).getBytes());
		List<Ticket> list = ticketsOfUin.get(uin);
		if (list == null) {
			list = new ArrayList<Ticket>();
			ticketsOfUin.put(uin, list);
		}
		list.add(ticket);
		while (list.size() > 2) {
			tickets.remove(hex(list.remove(0).b2));
		}
		tickets.put(hex(b2), ticket);
		return ticket;
	}

	/** The ticket with these bytes, or null when the server did not issue it (or revoked it). */
	public synchronized Ticket ticket(byte[] b2) {
		return b2 == null || b2.length == 0 ? null : tickets.get(hex(b2));
	}

	/** The newest ticket of uin. */
	public synchronized Ticket currentTicket(long uin) {
		List<Ticket> list = ticketsOfUin.get(uin);
		return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
	}

	/** Signs the account out: all its tickets stop working. */
	public synchronized void revokeAll(long uin) {
		List<Ticket> list = ticketsOfUin.remove(uin);
		if (list != null) {
			for (Ticket t : list) {
				tickets.remove(hex(t.b2));
			}
		}
		Account account = accounts.get(uin);
		if (account != null) {
			account.pushOn = false;
		}
	}

	// ------------------------------------------------------------------ configuration and logs

	/** Sets a configuration section (UniAttribute bytes); the version changes with every set. */
	public synchronized void setConfig(String section, byte[] values) {
		config.put(section, values);
		configVersion = "v" + Integer.toHexString(config.hashCode() ^ (int) System.nanoTime());
	}

	public synchronized Map<String, byte[]> config() {
		return new HashMap<String, byte[]>(config);
	}

	public synchronized String configVersion() {
		return configVersion;
	}

	/** Appends an account's uploaded log to dataDir/logs/uin.log and returns the file. */
	public synchronized File appendLog(long uin, String text) throws IOException {
		File dir = new File(dataDir, "logs");
		dir.mkdirs();
		File file = new File(dir, uin + ".log");
		FileOutputStream out = new FileOutputStream(file, true);
		try {
			out.write(text.getBytes("UTF-8"));
			out.write('\n');
		} finally {
			out.close();
		}
		return file;
	}

	static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
		}
		return sb.toString();
	}
}
