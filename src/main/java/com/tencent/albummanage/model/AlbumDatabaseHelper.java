/*
 * Opens the app's SQLite database through OrmLite and creates the twelve entity tables on first
 * run. It migrates older schemas forward one version step at a time. A shared instance from
 * getInstance hands out lazily cached DAOs, which the provider classes fetch once in their
 * constructors. onUpgrade walks oldVersion forward from 57 through a chain of steps; if the chain
 * does not reach DATABASE_VERSION, every table is dropped and rebuilt empty. The
 * "database_created" setting is cleared at the start of any upgrade or downgrade and set true only
 * when every migration step succeeded.
 */
package com.tencent.albummanage.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.BlackList;
import com.tencent.albummanage.model.entity.CloudAlbum;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Download;
import com.tencent.albummanage.model.entity.EncryptPhoto;
import com.tencent.albummanage.model.entity.EventGroup;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.UploadMark;
import com.tencent.albummanage.model.entity.UploadTask;
import com.tencent.albummanage.model.entity.UserConfig;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.SettingUtil;

import java.sql.SQLException;

public class AlbumDatabaseHelper extends OrmLiteSqliteOpenHelper {

	// name of the database file
	private static final String DATABASE_NAME = "qq_albummanage.db";
	// any time you make changes to your database objects, you may have to
	// increase the database version
	private static final int DATABASE_VERSION = 67;
	// THREADSAFE
	private static AlbumDatabaseHelper instance = null;

	// cached DAO objects for the tables
	private Dao photoDao = null;
	private Dao albumDao = null;
	private Dao cloudPhotoDao = null;
	private Dao cloudAlbumDao = null;
	private Dao blackListDao = null;
    private Dao unusedDao = null;
	private Dao uploadTaskDao = null;
	private Dao downloadDao = null;
	private Dao uploadMarkDao = null;
	private Dao eventGroupDao = null;
	private Dao cloudEventDao = null;
	private Dao encryptPhotoDao = null;
	private RuntimeExceptionDao photoRuntimeDao = null;

	/**
	 * Private, so the only way to build one is getInstance, which passes the application context;
	 * the null factory makes Android use its default cursor factory.
	 */
	private AlbumDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		Logger.info("DatabaseHelperNew", "DatabaseHelper");

	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		Logger.info("DatabaseHelperNew", "onCreate ");
		// Android calls this only when the database has no schema yet; onUpgrade and onDowngrade
		// also call it after dropTables to rebuild an empty schema.
		createTables(database, connectionSource);
	}

	private void createTables(SQLiteDatabase database, ConnectionSource connectionSource) {
		// All twelve creates share one try, so an SQLException on one table skips every table
		// after it in this list and is only logged. createTableIfNotExists leaves tables that
		// already exist untouched.
		try {
			Logger.info("DatabaseHelperNew", "createTables");
			TableUtils.createTableIfNotExists(connectionSource, Photo.class);
			TableUtils.createTableIfNotExists(connectionSource, Album.class);
			TableUtils.createTableIfNotExists(connectionSource, CloudPhoto.class);
			TableUtils.createTableIfNotExists(connectionSource, CloudAlbum.class);
			TableUtils.createTableIfNotExists(connectionSource, Download.class);
			TableUtils.createTableIfNotExists(connectionSource, UploadTask.class);
			TableUtils.createTableIfNotExists(connectionSource, BlackList.class);
			TableUtils.createTableIfNotExists(connectionSource, UploadMark.class);
			TableUtils.createTableIfNotExists(connectionSource, UserConfig.class);
			TableUtils.createTableIfNotExists(connectionSource, EventGroup.class);
			TableUtils.createTableIfNotExists(connectionSource, CloudEvent.class);
			TableUtils.createTableIfNotExists(connectionSource, EncryptPhoto.class);
		} catch (SQLException e) {
			e.printStackTrace();
			Logger.d("DatabaseHelperNew", "create Table error!!!");
		}
	}
	
	 private void dropTables(ConnectionSource connectionSource, SQLiteDatabase db){
		 try{
			 Logger.d("DatabaseHelperNew", "do drop Tables!!!");
			 // The true argument makes OrmLite ignore errors from each DROP, so a table missing
			 // from an old schema does not stop the later drops.
			 TableUtils.dropTable(connectionSource, Photo.class, true);
			 TableUtils.dropTable(connectionSource, Album.class, true);
			 TableUtils.dropTable(connectionSource, CloudPhoto.class, true);
			 TableUtils.dropTable(connectionSource, CloudAlbum.class, true);
			 TableUtils.dropTable(connectionSource, Download.class, true);
			 TableUtils.dropTable(connectionSource, UploadTask.class, true);
			 TableUtils.dropTable(connectionSource, BlackList.class, true);
			 TableUtils.dropTable(connectionSource, UploadMark.class, true);
			 TableUtils.dropTable(connectionSource, UserConfig.class, true);
			 TableUtils.dropTable(connectionSource, EventGroup.class, true);
			 TableUtils.dropTable(connectionSource, CloudEvent.class, true);
			 TableUtils.dropTable(connectionSource, EncryptPhoto.class, true);

		 }catch (SQLException e) {
			 e.printStackTrace();
			 Logger.d("DatabaseHelperNew", "drop Table error!!!");
		 }
	 }

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Logger.info("DatabaseHelperNew", "onUpgrade [Black_List] oldVersion " + oldVersion + " newVersion " + newVersion);
		// Cleared before any migration so that a failed step leaves the flag false; only the
		// success branch at the end sets it back to true.
		SettingUtil.getInstance().setBooleanSetting("database_created", false);
		// Each step runs only if oldVersion equals its starting version, and it advances
		// oldVersion only after all its statements succeed, so the steps chain in order within
		// this one call. A failed step leaves oldVersion behind and every later step is skipped.
		// Example: upgrading 62 to 67 runs 62→63, 63→64, 64→66 and 66→67 and ends at 67. An
		// install older than 57 matches no step and goes straight to the rebuild.
		if (oldVersion == 57) {
			try {
				String updateCloudPhotoTableHh= "ALTER TABLE cloudphoto ADD COLUMN playUrl VARCHAR;";
				String updateCloudPhotoTableIv = "ALTER TABLE cloudphoto ADD COLUMN isVideo SMALLINT";
				String updateUploadTaskTableVPath = "ALTER TABLE uploadtask ADD COLUMN videoPath VARCHAR;";
				String updateUploadTaskTableAlbum = "ALTER TABLE uploadtask ADD COLUMN albumId VARCHAR;";
				String updateUploadTaskTablePhoto = "ALTER TABLE uploadtask ADD COLUMN photoId VARCHAR;";
				String updateUploadTaskTablePlay = "ALTER TABLE uploadtask ADD COLUMN playUrl VARCHAR;";
				// SQLite rejects ADD COLUMN for a column that already exists. If any ALTER here
				// throws, oldVersion stays 57 and the final rebuild drops cloudphoto and
				// uploadtask anyway, so any columns already added do not survive.
				database.execSQL(updateCloudPhotoTableHh);
				database.execSQL(updateCloudPhotoTableIv);
				database.execSQL(updateUploadTaskTableVPath);
				database.execSQL(updateUploadTaskTableAlbum);
				database.execSQL(updateUploadTaskTablePhoto);
				database.execSQL(updateUploadTaskTablePlay);
				oldVersion = 58;
				Logger.info("DatabaseHelperNew", "onUpgrade update to version " + oldVersion + " success");
			} catch (Exception e) {
				Logger.d("DatabaseHelperNew", "onUpgrade update to version 58 fail");
			}
		}
		
		if(oldVersion == 58) {
			try {
				String sql1 ="ALTER TABLE uploadtask ADD COLUMN eventTime INTEGER;";
				String sql2 ="ALTER TABLE uploadtask ADD COLUMN eventName VARCHAR;";
				database.execSQL(sql1);
				database.execSQL(sql2);
				
				oldVersion = 59;
				Logger.info("DatabaseHelperNew", "onUpgrade update to version " + oldVersion + " success");
			} catch (Exception e) {
				Logger.d("DatabaseHelperNew", "onUpgrade update to version 59 fail");
			}
		}
		
		if(oldVersion == 59) {
			try{
				// Recreates eventgroup from the EventGroup class instead of altering it, so every
				// stored event group row is discarded in this step.
				TableUtils.dropTable(connectionSource, EventGroup.class, true);
				TableUtils.createTableIfNotExists(connectionSource, EventGroup.class);
				oldVersion = 60;
				Logger.info("DatabaseHelperNew", "onUpgrade update to version " + oldVersion + " success");
			} catch(Exception e) {
				Logger.d("DatabaseHelperNew", "onUpgrade update to version 60 fail");
			}
		}
		
		if(oldVersion == 60) {
			try {
				String sql1 = "ALTER TABLE cloudphoto ADD COLUMN eventTime VARCHAR;";
				database.execSQL(sql1);
				oldVersion = 61;
				Logger.info("DatabaseHelperNew", "onUpgrade update to version " + oldVersion + " success");
			} catch(Exception e) {
				Logger.d("DatabaseHelperNew", "onUpgrade update to version 61 fail");
			}
		}
		
		if(oldVersion == 61) {
			try {
				// The cloudevent table first appears at this version, so this step only creates
				// it.
				TableUtils.createTableIfNotExists(connectionSource, CloudEvent.class);
				oldVersion = 62;
				Logger.info("DatabaseHelperNew", "onUpgrade update to version " + oldVersion + " success");
			} catch(Exception e) {
				Logger.d("DatabaseHelperNew", "onUpgrade update to version 62 fail");
			}
		}

		if(oldVersion == 62) {
			try {
				String sql1 = "ALTER TABLE cloudphoto ADD COLUMN eventName VARCHAR;";
				database.execSQL(sql1);
				oldVersion = 63;
				Logger.info("DatabaseHelperNew", "onUpgrade update to version " + oldVersion + " success");
			} catch(Exception e) {
				Logger.d("DatabaseHelperNew", "onUpgrade update to version 63 fail");
			}
		}

		if(oldVersion == 63) {
			try {
				// Existing eventgroup rows get NULL in the new column, since no default is given.
				database.execSQL("ALTER TABLE eventgroup ADD COLUMN real_group_time INTEGER;");
				oldVersion = 64;
				Logger.info("DatabaseHelperNew", "onUpgrade update to version " + oldVersion + " success");
				oldVersion=64;
			} catch(Exception e) {
				Logger.d("DatabaseHelperNew", "onUpgrade update to version 64 fail");
			}
		}

		if (oldVersion == 64){
			try {
				// DEFAULT 1 fills the new column with 1 for every existing photo row. The step
				// moves oldVersion straight to 66, so a database recorded at version 65 matches no
				// step and is rebuilt.
				database.execSQL("ALTER TABLE photo ADD COLUMN visible SMALLINT DEFAULT 1;");
				oldVersion = 66;
				Logger.info("DatabaseHelperNew", "onUpgrade update to version " + oldVersion + " success");
			} catch (Exception e) {
				Logger.e("DatabaseHelperNew", "onUpgrade update to version 66 fail", e);
			}
		}
		if (oldVersion == 66){
			try {
				// Adds the table that EncryptProvider reads and writes; tables that already exist
				// are left as they are.
				TableUtils.createTableIfNotExists(connectionSource, EncryptPhoto.class);
				oldVersion = 67;
				Logger.info("DatabaseHelperNew", "onUpgrade update to version 66 success");
			} catch (Exception e) {
				Logger.e("DatabaseHelperNew", "onUpgrade update to version 66 fail", e);
			}
		}

		// Reached with oldVersion below newVersion when a step failed or the starting version had
		// no step. All rows are then discarded, onCreate rebuilds the schema, and the flag stays
		// false.
		if(oldVersion != newVersion) {	//升级没能成功
			dropTables(connectionSource, database);
			onCreate(database, connectionSource);
		} else {
			SettingUtil.getInstance().setBooleanSetting("database_created", true);
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Android passes no ConnectionSource here, so the helper's own is fetched for the drop and
		// rebuild.
		ConnectionSource connectionSource = getConnectionSource();
		Logger.info("DatabaseHelperNew", "onDowngrade oldVersion "+oldVersion+" newVersion "+newVersion);
		SettingUtil.getInstance().setBooleanSetting("database_created", false);
		// A downgrade discards all rows rather than migrating the schema back.
		dropTables(connectionSource, database);
		onCreate(database, connectionSource);
	}
	
	@Override
     public void onConfigure(SQLiteDatabase database) {
          Logger.d("DatabaseHelperNew", "onConfigure");
          try {
               // super.onConfigure is called only from API 16 up; below that this method only
               // logs. Exceptions from the super call are logged and swallowed, so opening the
               // database continues.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            	   super.onConfigure(database);
               }
               Logger.d("DatabaseHelperNew", "set PARAM synchronous=on ");
          } catch (Exception e) {
               Logger.d("DatabaseHelperNew", "onConfigure ERROR");
               e.printStackTrace();
          }
    }
	 

	/**
	 * Returns the Database Access Object (DAO) for the Photo class. It will create it or just give the cached
	 * value.
	 */
	public Dao getPhotoDao() {
		// On SQLException the stack trace is printed and null is returned without caching, so the
		// next call tries getDao again and callers must handle null. The other getters below
		// follow the same pattern.
		if (photoDao == null) {
			try {
				photoDao = getDao(Photo.class);
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		return photoDao;
	}

	/**
	 * Returns the Database Access Object (DAO) for the Album class. It will create it or just give the cached
	 * value.
	 */
	public Dao getAlbumDao() {
		if (albumDao == null) {
			try {
				albumDao = getDao(Album.class);
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		return albumDao;
	}
	
	public Dao getCloudAlbumDao() {
		if (cloudAlbumDao == null) {
			try {
				cloudAlbumDao = getDao(CloudAlbum.class);
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		return cloudAlbumDao;
	}

	public Dao getCloudPhotoDao() {
		if (cloudPhotoDao == null) {
			try {
				cloudPhotoDao = getDao(CloudPhoto.class);
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		return cloudPhotoDao;
	}

	public Dao getUploadTaskDao() {
		if (uploadTaskDao == null) {
			try {
				uploadTaskDao = getDao(UploadTask.class);
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		return uploadTaskDao;
	}

	public Dao getDownloadDao() {
		if (downloadDao == null) {
			try {
				downloadDao = getDao(Download.class);
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		return downloadDao;
	}

	public Dao getBlackListDao() {
		if (blackListDao == null) {
			try {
				blackListDao = getDao(BlackList.class);
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		return blackListDao;
	}

	public Dao getEventGroupDao() {
		if (eventGroupDao == null) {
			try {
				eventGroupDao = getDao(EventGroup.class);
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		return eventGroupDao;
	}

	public Dao getUploadMarkDao() {
		if (uploadMarkDao == null) {
			try {
				uploadMarkDao = getDao(UploadMark.class);
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		return uploadMarkDao;
	}

	public Dao getCloudEventDao() {
		if (cloudEventDao == null) {
			try {
				cloudEventDao = getDao(CloudEvent.class);
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		return cloudEventDao;
	}

	public Dao getEncryptPhotoDao(){
		if (encryptPhotoDao == null) {
			try{
				encryptPhotoDao = getDao(EncryptPhoto.class);
			}catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		return encryptPhotoDao;
	}

	/**
	 * Closes the helper and drops the cached photo DAO.
	 */
	@Override
	public void close() {
		super.close();
		Logger.info("DatabaseHelperNew", "close db");
		// Only the photo DAO cache is cleared; the other cached DAOs, the runtime photo DAO and
		// the singleton are kept and are returned as they are by later calls.
		photoDao = null;
	}
	
	/**
	 * Returns the shared helper instance, created on first use.
	 */
	public static synchronized AlbumDatabaseHelper getInstance(){
		// The static synchronized method already holds the class lock that the inner block takes
		// again (Java locks are reentrant), so only one helper is ever created, using the
		// application context.
		if(instance == null){
			synchronized(AlbumDatabaseHelper.class){
				if(instance == null){
					instance = new AlbumDatabaseHelper(BusinessBaseApplication.getAppContext());
				}
			}
		}
		
		return instance;
		
	}
	
	public RuntimeExceptionDao getPhotoRuntimeDao(){
		if(photoRuntimeDao == null){
			// getRuntimeExceptionDao wraps the Photo DAO so that SQL failures surface as
			// RuntimeException instead of a checked SQLException. It is cached apart from
			// photoDao, and close does not clear it.
			photoRuntimeDao = getRuntimeExceptionDao(Photo.class);
		}
		
		return photoRuntimeDao;
	}
}
