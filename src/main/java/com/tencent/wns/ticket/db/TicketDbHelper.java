/*
 * Opens and maintains the SQLite database named by dbName at schema version 17, holding the
 * LoginInfo, UserInfo, A2Tickets and IpInfo tables. SQLiteOpenHelper calls onCreate for a new file
 * and onOpen on every open, and both run CREATE TABLE IF NOT EXISTS statements, so any missing
 * table is recreated on the next open. When the stored version differs, onUpgrade either adds
 * columns step by step or drops and recreates the tables. getWritableDb caches the handle in mDB,
 * which createAllTables also sets whenever a callback passes in a writable database. SQL failures
 * in these steps are caught and logged instead of thrown.
 */
package com.tencent.wns.ticket.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.wns.log.WnsLog2;

public class TicketDbHelper extends SQLiteOpenHelper
{
    /**
     * Read by the constructor when it calls super, so only the value set before a helper is
     * constructed names that helper's file.
     */
    public static String dbName;
    /**
     * Cached writable handle, null until the first successful open.
     */
    private SQLiteDatabase mDB;

    public TicketDbHelper(Context context)
    {
        // When the version stored in the file differs from 17, SQLiteOpenHelper runs onUpgrade or
        // onDowngrade before onOpen. A null factory gives the default cursor.
        super(context, dbName, null, 17);
    }

    public SQLiteDatabase getWritableDb()
    {
        if (this.mDB == null)
            synchronized (this)
            {
                try
                {
                    // Checked again under the lock so two threads that both saw null open the
                    // database only once.
                    if (this.mDB == null)
                        this.mDB = getWritableDatabase();
                }
                catch (Throwable e)
                {
                    // On failure mDB stays null and this call returns null. Callers must handle
                    // null, and a later call tries to open again.
                    WnsLog2.log(16, "Ticket/Account", "Database getWritableDatabase exception", e);
                }
            }
        return this.mDB;
    }

    public void onCreate(SQLiteDatabase database)
    {
        createAllTables(database);
    }

    public void onOpen(SQLiteDatabase database)
    {
        // Because this runs on every open, tables lost after a failed upgrade or rebuild are
        // recreated the next time the database opens.
        createAllTables(database);
    }

    // Tables are only created on a writable database.
    private void createAllTables(SQLiteDatabase database)
    {
        // CREATE statements cannot run on a read-only database, so this also prevents a read-only
        // handle from being cached in mDB.
        if ((database != null) && (!database.isReadOnly()))
        {
            this.mDB = database;
            createLoginInfoTable(this.mDB);
            createUserInfoTable(this.mDB);
            createA2TicketsTable(this.mDB);
            createIpInfoTable(this.mDB);
        }
    }

    protected void createLoginInfoTable(SQLiteDatabase database)
    {
        if (database == null)
        {
            WnsLog2.log(16, "Ticket/Account", "Database Object is NULL", null);
        }
        else
        {
            try
            {
                database.execSQL("CREATE TABLE IF NOT EXISTS LoginInfo(_id INTEGER PRIMARY KEY autoincrement,account TEXT , UID BLOB , B2_KEY BLOB , GTKEY_B2 BLOB , VERSION INTEGER , A2Hash INTEGER , LOGIN_TYPE INTEGER );");
            }
            catch (SQLException e)
            {
                WnsLog2.log(16, "Ticket/Account", "Database createB2TicketListTable exception", e);
            }
        }
    }

    protected void createUserInfoTable(SQLiteDatabase database)
    {
        if (database == null)
        {
            WnsLog2.log(16, "Ticket/Account", "Database Object is NULL", null);
        }
        else
        {
            try
            {
                database.execSQL("CREATE TABLE IF NOT EXISTS UserInfo(_id INTEGER PRIMARY KEY autoincrement,account TEXT,uin TEXT,loginType INTEGER,age INTEGER,faceId INTEGER,gender INTEGER,sig BLOB,skey BLOB,longinTime INTEGER,nickName TEXT,uid  TEXT, local_loginType  INTEGER,REGISTER INTEGER,CITY TEXT,COUNTRY TEXT,CLOSED INTEGER,LOGO TEXT,PROVINCE TEXT,OPEN_ID TEXT );");
            }
            catch (SQLException e)
            {
                WnsLog2.log(16, "Ticket/Account", "Database createUserInfoTable exception", e);
            }
        }
    }

    protected void createIpInfoTable(SQLiteDatabase database)
    {
        if (database == null)
        {
            WnsLog2.log(16, "Ticket/Account", "Database Object is NULL", null);
        }
        else
        {
            try
            {
                database.execSQL("CREATE TABLE IF NOT EXISTS IpInfo(_id INTEGER PRIMARY KEY autoincrement,ip BLOB,port INTEGER,type INTEGER,mccmnc INTEGER );");
            }
            catch (SQLException e)
            {
                WnsLog2.log(16, "Ticket/Account", "Database createIpInfoTable exception", e);
            }
        }
    }

    protected void createA2TicketsTable(SQLiteDatabase database)
    {
        if (database == null)
        {
            WnsLog2.log(16, "Ticket/Account", "Database Object is NULL", null);
        }
        else
        {
            try
            {
                database.execSQL("CREATE TABLE IF NOT EXISTS A2Tickets(_id INTEGER PRIMARY KEY autoincrement,account TEXT,a2 BLOB,skey BLOB,vkey BLOB,openid BLOB,version TEXT,openkey BLOB);");
            }
            catch (SQLException e)
            {
                WnsLog2.log(16, "Ticket/Account", "Database createA2InfoTable exception", e);
            }
        }
    }

    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        WnsLog2.log(16, "Ticket/Account", "Upgrading database from version " + oldVersion + " to " + newVersion, null);
        if (database == null)
        {
            WnsLog2.log(16, "Ticket/Account", "Database Object is NULL", null);
        }
        else if (oldVersion > newVersion)
        {
            // The versions are passed in swapped order, and onDowngrade drops and recreates every
            // table it manages.
            onDowngrade(database, newVersion, oldVersion);
        }
        else
        {
            try
            {
                // Very old schemas are rebuilt; newer ones get the missing columns added.
                if (oldVersion < 6)
                {
                    // IpInfo is not in the drop list, so its rows survive. onCreate then recreates
                    // only the tables that are missing.
                    dropAllTables(database);
                    onCreate(database);
                }
                else
                {
                    // Each step runs only for schemas older than the version that introduced it.
                    // For example, from version 9 the VERSION column is skipped (9 is not below
                    // 7), while A2Hash (9 < 10) and the seven UserInfo columns (9 < 15) are added.
                    if (oldVersion < 7)
                        database.execSQL("ALTER TABLE LoginInfo ADD COLUMN VERSION INTEGER(6)");
                    if (oldVersion < 10)
                        database.execSQL("ALTER TABLE LoginInfo ADD COLUMN A2Hash INTEGER");
                    if (oldVersion < 15)
                    {
                        database.execSQL("ALTER TABLE UserInfo ADD COLUMN REGISTER INTEGER ");
                        database.execSQL("ALTER TABLE UserInfo ADD COLUMN CITY TEXT ");
                        database.execSQL("ALTER TABLE UserInfo ADD COLUMN COUNTRY TEXT ");
                        database.execSQL("ALTER TABLE UserInfo ADD COLUMN CLOSED INTEGER ");
                        database.execSQL("ALTER TABLE UserInfo ADD COLUMN LOGO TEXT ");
                        database.execSQL("ALTER TABLE UserInfo ADD COLUMN PROVINCE TEXT ");
                        database.execSQL("ALTER TABLE UserInfo ADD COLUMN OPEN_ID TEXT ");
                    }
                }
            }
            catch (SQLException e)
            {
                // Any failure part-way through, such as adding a column that already exists, falls
                // back to dropping and recreating the tables, which discards stored accounts and
                // tickets.
                WnsLog2.log(16, "Ticket/Account", "Database Exception : ", e);
                try
                {
                    dropAllTables(database);
                    onCreate(database);
                }
                catch (SQLException e1)
                {
                    // If the rebuild also fails it is only logged. onOpen will still attempt to
                    // create the tables on this and later opens.
                    WnsLog2.log(16, "Ticket/Account", "WTF...", e1);
                }
            }
        }
    }

    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        WnsLog2.log(16, "Ticket/Account", "Downgrade database from version " + oldVersion + " to " + newVersion, null);
        if (database == null)
        {
            WnsLog2.log(16, "Ticket/Account", "Database Object is NULL", null);
        }
        else
        {
            try
            {
                dropAllTables(database);
                onCreate(database);
            }
            catch (SQLException e)
            {
                WnsLog2.log(16, "Ticket/Account", "Database onDowngrade exception", e);
            }
        }
    }

    private void dropAllTables(SQLiteDatabase database)
    {
        if (database == null)
        {
            WnsLog2.log(16, "Ticket/Account", "Database Object is NULL", null);
        }
        else
        {
            try
            {
                // setTransactionSuccessful is reached only when all three drops succeed. The
                // endTransaction in finally then commits, or rolls every drop back if one failed.
                database.beginTransaction();
                database.execSQL("DROP TABLE IF EXISTS UserInfo");
                database.execSQL("DROP TABLE IF EXISTS LoginInfo");
                database.execSQL("DROP TABLE IF EXISTS A2Tickets");
                database.setTransactionSuccessful();
            }
            catch (SQLException e)
            {
                WnsLog2.log(16, "Ticket/Account", "Database deleteAllTable exception", e);
            }
            finally
            {
                database.endTransaction();
            }
        }
    }

    static
    {
        // The file name is assigned here, once, when the class loads.
        dbName = "WnsDBHelper";
    }
}
