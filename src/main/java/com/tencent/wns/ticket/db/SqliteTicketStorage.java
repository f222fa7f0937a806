/*
 * Stores login tickets and account profiles in SQLite, using three tables. LoginInfo holds B2
 * tickets keyed by account and login type, A2Tickets holds A2 tickets keyed by account, and
 * UserInfo holds profiles keyed by uid and uin. Every save deletes the matching rows first and
 * then inserts. Ticket fields are encrypted at version 17 on write; on read, the cipher is chosen
 * from the stored version, and older rows are written back through the save path. Database errors
 * are logged and returned as false or null instead of being thrown.
 */
package com.tencent.wns.ticket.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.base.AppContext;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.UserId;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.log.WnsLog2;
import com.tencent.wns.util.crypto.AesCipher;
import com.tencent.wns.util.crypto.AppKeyCipher;
import com.tencent.wns.util.crypto.Cryptor;
import com.tencent.wns.util.crypto.PlainCipher;
import com.tencent.wns.util.crypto.UinKeyCipher;

public class SqliteTicketStorage extends TicketStore {
	/**
	 * Guards only the delete-then-insert pair in saveB2Ticket; no other method here takes this
	 * lock.
	 */
	private Object dbLock = new Object();

	private TicketDbHelper dbHelper;

	public SqliteTicketStorage(Context ctx) {
		dbHelper = new TicketDbHelper(ctx);
	}

	/**
	 * Returns false when the database is unavailable, uin is empty, or the delete or insert
	 * throws.
	 */
	@Override
	public boolean saveB2Ticket(String uin, B2Ticket b2, int loginType) {
		boolean flag = true;
		SQLiteDatabase db = dbHelper.getWritableDb();
		if (db == null || TextUtils.isEmpty(uin)) {
			WnsLog2.log(16, "Ticket/Account", "db or uin is null", null);
			flag = false;
		} else
			try {
				synchronized (dbLock) {
					// The delete result is ignored, so saving a key for the first time still goes
					// on to the insert.
					deleteB2Ticket(uin, loginType);
					db.insertOrThrow("LoginInfo", null, buildB2Values(uin, b2,
							loginType));
				}
			} catch (Exception e) {
				WnsLog2.log(16, "Ticket/Account", "db exception", e);
				flag = false;
			}
		return flag;
	}

	/**
	 * Reads the first matching row and reads columns by their position in the select list: 0
	 * B2_KEY, 1 GTKEY_B2, 2 UID, 3 VERSION, 4 A2Hash. It returns null when there is no row, the
	 * database is unavailable, or uin is empty.
	 */
	@Override
	public B2Ticket getB2Ticket(String uin, int proxy) {
		WnsLog2.log(2, "Ticket/Account", "getB2Ticket ,uin=" + uin + ",type=" + proxy, null);
		SQLiteDatabase db;
		Cursor c;
		B2Ticket b2Ticket;
		b2Ticket = null;
		c = null;
		db = dbHelper.getWritableDb();
		if (db != null && !TextUtils.isEmpty(uin)) {
			try {
				c = db
						.rawQuery(
								"select B2_KEY,GTKEY_B2,UID,VERSION,A2Hash from LoginInfo where account=?  and LOGIN_TYPE  =?",
								new String[] { uin, String.valueOf(proxy) });
				if (c != null && c.moveToNext())
				{
					int version = c.getInt(3);
					// VERSION is read before any blob because it decides which cipher can decrypt
					// them.
					Cryptor cryptor = createCipher(version, uin);
					b2Ticket = new B2Ticket();
					b2Ticket.setB2(cryptor.decrypt(c.getBlob(0)));
					b2Ticket.setGtKey(cryptor.decrypt(c.getBlob(1)));
					b2Ticket.setUid(cryptor.decrypt(c.getBlob(2)));
					b2Ticket.setA2Hash(c.getInt(4));
					// The uin string must parse as a decimal long here.
					b2Ticket.setUin(Long.valueOf(uin).longValue());
					b2Ticket.setVersion(version);
					// tickets stored with an older cipher version are written again in the current format
					if (version <= 15){
						// The rewrite goes through buildB2Values, which encrypts with the
						// version-17 cipher. For example, a row stored at version 12 is decrypted
						// with UinKeyCipher and stored again with AesCipher, so the next read
						// takes the AES path. The returned ticket still reports version 12.
						saveB2Ticket(uin, b2Ticket, proxy);
					}
				}
			} catch (Exception e) {
				WnsLog2.log(16, "Ticket/Account", "db exception", e);
			} finally {
				if (c != null)
					try {
						c.close();
					} catch (Exception ex) {
						WnsLog2.log(16, "Ticket/Account",
								"cursor close exception", ex);
					}
			}
			if (b2Ticket != null)
				WnsLog.log("DBStorage", (new StringBuilder())
						.append("getB2Ticket b2.getB2 == null is ")
						.append(b2Ticket.getB2() == null)
						.append(", b2Gtkey==null is ")
						.append(b2Ticket.getGtKey() == null).toString());
		} else
			WnsLog2.log(16, "Ticket/Account", "db or uin is null", null);
		return b2Ticket;
	}

	/**
	 * Returns true only when at least one row was removed. No matching row, bad input and an
	 * exception all give false.
	 */
	public boolean deleteB2Ticket(String uin, int loginType) {
		SQLiteDatabase db = dbHelper.getWritableDb();
		boolean ret = false;

		if (db == null || TextUtils.isEmpty(uin))
			WnsLog2.log(16, "Ticket/Account", "db or uin is null", null);
		else {
			try {
				int result = db.delete("LoginInfo", "account=?  and  LOGIN_TYPE=?",
						new String[] { uin, String.valueOf(loginType) });

				if (result > 0) {
					ret = true;
				}
			} catch (Exception e) {
				WnsLog2.log(16, "Ticket/Account", "db exception", e);
			}
		} 

		return ret;
	}

	/**
	 * createCipher(17, ...) gives AesCipher, since 17 is above 15. The VERSION value written below
	 * must stay equal to that number, because getB2Ticket chooses its decryptor from this column.
	 */
	private ContentValues buildB2Values(String uin, B2Ticket b2, int loginType) {
		if (b2 == null || TextUtils.isEmpty(uin))
			return null;
		ContentValues values = new ContentValues();
		Cryptor cryptor = createCipher(17, uin);
		values.put("account", uin);
		values.put("B2_KEY", cryptor.encrypt(b2.getB2()));
		values.put("GTKEY_B2", cryptor.encrypt(b2.getGtKey()));
		values.put("UID", cryptor.encrypt(b2.getUid()));
		values.put("VERSION", Integer.valueOf(17));
		values.put("A2Hash", Integer.valueOf(b2.getA2Hash()));
		values.put("LOGIN_TYPE", Integer.valueOf(loginType));
		return values;
	}

	private ContentValues buildA2Values(String uin, A2Ticket a2) {
		if (a2 == null || TextUtils.isEmpty(uin))
			return null;
		ContentValues values = new ContentValues();
		// A2 rows always use the uin-keyed cipher whatever the version. The stored version 17
		// tells readA2Ticket that all five ticket fields are encrypted.
		Cryptor cryptor = createUinCipher(17, uin);
		values.put("account", uin);
		values.put("a2", cryptor.encrypt(a2.getA2()));
		values.put("skey", cryptor.encrypt(a2.getSkey()));
		values.put("vkey", cryptor.encrypt(a2.getVkey()));
		values.put("openid", cryptor.encrypt(a2.getOpenId()));
		values.put("openkey", cryptor.encrypt(a2.getOpenKey()));
		values.put("version", Integer.valueOf(17));
		return values;
	}

	/**
	 * Builds a UserInfo row with no encryption. Column names, including longinTime, must match the
	 * names getAccountInfo reads.
	 */
	private ContentValues buildAccountValues(AccountInfo info) {
		if (info == null) {
			return null;
		} else {
			ContentValues values = new ContentValues();
			values.put("age", Integer.valueOf(info.getAge()));
			values.put("faceId", Integer.valueOf(info.getFaceId()));
			values.put("gender", Integer.valueOf(info.getGender()));
			values.put("longinTime", Long.valueOf(info.getLoginTime()));
			values.put("nickName", info.getNickName());
			values.put("loginType", Integer.valueOf(info.getLoginType()));
			values.put("sig", info.getSig());
			values.put("skey", info.getSkey());
			values.put("account", info.getAccount());
			values.put("uin", info.getUinText());
			values.put("uid", (info.getUserId()).uid);
			values.put("local_loginType", Integer.valueOf(info.getLocalLoginType()));
			// Boolean values are stored as 1 or 0, which is why getAccountInfo compares REGISTER
			// and CLOSED with 1L.
			values.put("REGISTER", Boolean.valueOf(info.isRegister()));
			values.put("CITY", info.getCity());
			values.put("COUNTRY", info.getCountry());
			values.put("CLOSED", Boolean.valueOf(info.isClosed()));
			values.put("LOGO", info.getLogo());
			values.put("PROVINCE", info.getProvince());
			values.put("OPEN_ID", info.getOpenId());
			return values;
		}
	}

	/**
	 * Looks up a single profile by uid and reads columns by name. Returns null for a null uid, no
	 * match, or any database error.
	 */
	@Override
	public AccountInfo getAccountInfo(String uid) {
		AccountInfo res;
		SQLiteDatabase db;
		Cursor c;
		db = dbHelper.getWritableDb();
		if (db == null || uid == null) {
			WnsLog2.log(16, "Ticket/Account", "db or uin is null", null);
			return null;
		}
		res = null;
		c = null;
		try {
			c = db.query("UserInfo", null, "uid=?", new String[] { uid }, null,
					null, null);
			if (c != null && c.moveToNext()) {
				res = new AccountInfo(
						c.getString(c.getColumnIndex("account")),
						c.getString(c.getColumnIndex("uin")),
						c.getInt(c.getColumnIndex("loginType")),
						c.getLong(c.getColumnIndex("longinTime")),
						c.getInt(c.getColumnIndex("age")),
						c.getInt(c.getColumnIndex("gender")),
						c.getInt(c.getColumnIndex("faceId")),
						c.getString(c.getColumnIndex("nickName")),
						c.getBlob(c.getColumnIndex("sig")),
						c.getBlob(c.getColumnIndex("skey")));
				// The UserId is rebuilt from the stored uid column together with the uin the
				// constructor parsed.
				res.setUserId(new UserId(c.getString(c.getColumnIndex("uid")), res
						.getUin()));
				res.setLocalLoginType(c.getInt(c.getColumnIndex("local_loginType")));
				res.setRegister(c.getLong(c.getColumnIndex("REGISTER")) == 1L);
				res.setCity(c.getString(c.getColumnIndex("CITY")));
				res.setClosed(c.getLong(c.getColumnIndex("CLOSED")) == 1L);
				res.setCountry(c.getString(c.getColumnIndex("COUNTRY")));
				res.setLogo(c.getString(c.getColumnIndex("LOGO")));
				res.setProvince(c.getString(c.getColumnIndex("PROVINCE")));
				res.setOpenId(c.getString(c.getColumnIndex("OPEN_ID")));
			}
		} catch (Exception e) {
			WnsLog2.log(16, "Ticket/Account", "db exception", e);
		} finally {
			if (c != null)
				try {
					c.close();
				} catch (Exception ex) {
					WnsLog2.log(16, "Ticket/Account",
							"cursor close exception", ex);
				}
		}
		return res;
	}

	/**
	 * Removes any row with the same uid and any row with the same uin before inserting, so neither
	 * key is left with an older duplicate. Unlike saveB2Ticket, this runs without dbLock.
	 */
	@Override
	public boolean saveAccount(AccountInfo info) {
		boolean ret;
		SQLiteDatabase db;
		ret = true;
		db = dbHelper.getWritableDb();
		if (db == null || info == null) {
			WnsLog2.log(16, "Ticket/Account", "db or AccountInfo is null", null);
			return false;
		}
		try {
			String uid = (info.getUserId()).uid;
			deleteAccount(uid);
			deleteAccountByUin(info.getUin());
			db.insertOrThrow("UserInfo", null, buildAccountValues(info));
		} catch (Exception e) {
			WnsLog2.log(16, "Ticket/Account", "db exception", e);
			ret = false;
		}
		return ret;
	}

	/**
	 * Returns true even when no row matched; only bad input or an exception gives false.
	 */
	@Override
	public boolean deleteAccount(String uid) {
		boolean ret;
		SQLiteDatabase db;
		ret = true;
		db = dbHelper.getWritableDb();
		if (db == null || uid == null) {
			WnsLog2.log(16, "Ticket/Account", "db or account is null", null);
			return false;
		}
		try {
			db.delete("UserInfo", "uid=?", new String[] { uid });
		} catch (Exception e) {
			WnsLog2.log(16, "Ticket/Account", "db exception", e);
			ret = false;
		}
		return ret;
	}

	/**
	 * The numeric uin is matched against the uin column as its decimal string.
	 */
	public boolean deleteAccountByUin(long uin) {
		boolean ret;
		SQLiteDatabase db;
		ret = true;
		db = dbHelper.getWritableDb();
		if (db == null) {
			WnsLog2.log(16, "Ticket/Account", "db is null", null);
			return false;
		}
		try {
			db.delete("UserInfo", "uin=?", new String[] { String.valueOf(uin) });
		} catch (Exception e) {
			WnsLog2.log(16, "Ticket/Account", "db exception", e);
			ret = false;
		}
		return ret;
	}

	// picks the cipher that matches the stored data version
	private Cryptor createCipher(int version, String uin) {
		// Version mapping: below 8 gives PlainCipher, 8 gives AppKeyCipher, 9 through 15 give
		// UinKeyCipher, and 16 or higher gives AesCipher.
		if (version < 8)
			return new PlainCipher();
		if (version == 8)
			return new AppKeyCipher(AppContext.getContext());
		if (version <= 15)
			return new UinKeyCipher(AppContext.getContext(), uin);
		else
			return new AesCipher();
	}

	/**
	 * The version argument is ignored, so A2 data of every version uses the uin-keyed cipher.
	 */
	private Cryptor createUinCipher(int version, String uin) {
		return new UinKeyCipher(AppContext.getContext(), uin);
	}

	/**
	 * Replaces the account's A2 row by removing it and then inserting. The removal result is
	 * ignored.
	 */
	@Override
	public boolean saveA2Ticket(String uin, A2Ticket a2) {
		SQLiteDatabase db;
		boolean ret;
		db = dbHelper.getWritableDb();
		ret = true;
		if (db == null || TextUtils.isEmpty(uin)) {
			WnsLog2.log(16, "Ticket/Account", "db or account is null", null);
			return false;
		}
		try {
			removeA2Ticket(uin);
			db.insertOrThrow("A2Tickets", null, buildA2Values(uin, a2));
		} catch (Exception e) {
			WnsLog2.log(16, "Ticket/Account", "db exception", e);
			ret = false;
		}
		return ret;
	}

	@Override
	public A2Ticket getA2Ticket(String uin) {
		Cursor cursor;
		SQLiteDatabase db;
		A2Ticket a2Ticket;
		a2Ticket = null;
		cursor = null;
		db = dbHelper.getWritableDb();
		if (db == null || TextUtils.isEmpty(uin)) {
			WnsLog2.log(16, "Ticket/Account", "db or account is null", null);
			return null;
		}
		try {
			cursor = db
					.rawQuery(
							"select a2,skey,vkey,openid,openkey,version from A2Tickets where account=?",
							new String[] { uin });
			if (cursor != null && cursor.moveToNext()) {
				int version = cursor.getInt(cursor.getColumnIndex("version"));
				a2Ticket = readA2Ticket(uin, cursor, version);
			}
		} catch (Exception e) {
			WnsLog2.log(16, "Ticket/Account", "db exception", e);
		} finally {
			if (cursor != null)
				try {
					cursor.close();
				} catch (Exception ex) {
					WnsLog2.log(16, "Ticket/Account", "cursor close exception",
							ex);
				}
		}
		return a2Ticket;
	}

	/**
	 * Decrypts a2 at every version. The other four fields are decrypted only for rows at version
	 * 17 or above.
	 */
	private A2Ticket readA2Ticket(String uin, Cursor c, int version) {
		Cryptor cryptor = createUinCipher(version, uin);
		A2Ticket a2Ticket = new A2Ticket();
		a2Ticket.setA2(cryptor.decrypt(c.getBlob(c.getColumnIndex("a2"))));
		// before version 17 only a2 was stored encrypted
		if (version < 17) {
			a2Ticket.setSkey(c.getBlob(c.getColumnIndex("skey")));
			a2Ticket.setVkey(c.getBlob(c.getColumnIndex("vkey")));
			a2Ticket.setOpenId(c.getBlob(c.getColumnIndex("openid")));
			a2Ticket.setOpenKey(c.getBlob(c.getColumnIndex("openkey")));
		} else {
			a2Ticket.setSkey(cryptor.decrypt(c.getBlob(c.getColumnIndex("skey"))));
			a2Ticket.setVkey(cryptor.decrypt(c.getBlob(c.getColumnIndex("vkey"))));
			a2Ticket.setOpenId(cryptor.decrypt(c.getBlob(c.getColumnIndex("openid"))));
			a2Ticket.setOpenKey(cryptor.decrypt(c.getBlob(c.getColumnIndex("openkey"))));
		}
		a2Ticket.setVersion(version);
		// Rows below 17 are rewritten with all fields encrypted and version 17. For example, a
		// version 16 row returns its skey as stored, and the next read decrypts it from the
		// rewritten row.
		if (version < 17)
			saveA2Ticket(uin, a2Ticket);
		return a2Ticket;
	}

	/**
	 * 删除指定用户的a2
	 * 
	 * @param uin
	 * @return 返回本次删除操作是否成功，true为成功
	 */
	@Override
	public boolean removeA2Ticket(String uin) {
		// Zero deleted rows also gives false, so a missing ticket looks the same as a failure.
		boolean ret = false;
		SQLiteDatabase db = dbHelper.getWritableDb();

		if (db == null || TextUtils.isEmpty(uin))
			WnsLog2.log(16, "Ticket/Account", "db or account is null", null);
		else
			try {
				int result = db.delete("A2Tickets", "account=?",
						new String[] { uin });

				if (result > 0)
					ret = true;
			} catch (Exception e) {
				WnsLog2.log(16, "Ticket/Account", "db exception", e);
			}

		return ret;
	}
}
