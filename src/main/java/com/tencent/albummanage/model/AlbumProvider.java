/*
 * Keeps the album table in step with the photo table and serves album queries and deletions
 * through one ORMLite album DAO. updateAlbums runs createOrUpdateAlbums either on the calling
 * thread or as a job. That method gathers the distinct photo directories and flags stored albums
 * that no longer have photos. It then runs AlbumUpdateTask as one batch, refreshes the video album
 * and posts events. deleteAlbums removes each album's photo rows first and touches files and
 * uploads only if every row went. Most failures are logged and come back as null, empty or false
 * results rather than being thrown.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.album.AlbumFactory;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.sql.SqlEscape;
import com.tencent.component.thread.ThreadManager;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.wnshelper.callback.TransferCallback;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumProvider {
	private final String logTag = "AlbumProvider";
	private static AlbumProvider instance = null;
	private QueryBuilder queryBuilder;
	/**
	 * Package-private so other classes in this package can use the same DAO; it is set once, in
	 * the constructor.
	 */
	Dao dao = null;

	private AlbumProvider() {
		Logger.i(logTag, "AlbumProvider constructor");
		dao = AlbumDatabaseHelper.getInstance().getAlbumDao();
		queryBuilder = dao.queryBuilder();
	}


	/**
	 * The instance is created lazily under the class lock. The second null check stops two threads
	 * that both passed the first check from each building an instance.
	 */
	public static AlbumProvider getInstance() {
		if (instance == null) {
			synchronized (AlbumProvider.class) {
				if (instance == null) {
					instance = new AlbumProvider();
				}
			}
		}
		return instance;
	}

	/**
	 * Derives albums from the photo table's "dir" values, so a directory with no photo rows yields
	 * no album from this pass. Errors are logged and swallowed, and any events not yet posted are
	 * skipped.
	 */
	void createOrUpdateAlbums(boolean enforce) {
		// One-element arrays let AlbumUpdateTask set flags that this method reads after the batch
		// returns. hasNewAA[0] reports new albums and hasNewH[0] reports new photos in hidden
		// albums.
		boolean hasNewAA[] = new boolean[1];
		boolean hasNewH[] = new boolean[1];
		List<Photo> albums = DataProvider.getInstance().getColumnValues("dir", false);
		ArrayList<String> albumsPath=new ArrayList<String>();
		Iterable<Album> dbAlbums = getAlbumPaths();

		// Removes duplicate directories with a linear contains check, for example "/a", "/a", "/b"
		// becomes ["/a", "/b"].
		for (Photo album : albums) {
			if (!albumsPath.contains(album.getDir()))
				albumsPath.add(album.getDir());
		}

		//update the emptyAlbums
		for (Album dbAlb : dbAlbums) {
			// A stored album such as "/c" that matches no photo directory is handed to
			// updateEmptyAlbum. It is not deleted here.
			if (!albumsPath.contains(dbAlb.getPath())) {
				AlbumHelper.updateEmptyAlbum(dbAlb.getPath());
			}
		}
		Logger.e(logTag,"createOrUpdateAlbums albums dir size "+albums.size());
		try{
			// callBatchTasks runs the whole task as one batch. If it throws, the video album
			// refresh and every event below are skipped.
			dao.callBatchTasks(new AlbumUpdateTask(this, albumsPath, hasNewH, hasNewAA));
			createOrUpdateVideoAlbum();

			// With no photo directories at all, neither the "local_albums_created" setting nor any
			// event is touched.
			if (!albums.isEmpty()) {
				if (SettingUtil.getInstance().getBooleanSetting("local_albums_created") == false)
					SettingUtil.getInstance().setBooleanSetting("local_albums_created", true);

				// enforce only decides whether event 12289 is posted. The two flag checks below
				// run either way, and both can fire in the same pass.
				if (enforce) {
					EventBus.instance.post(new NamedEvent("app"), 12289, Event.EventRank.NORMAL);
				}
				if (hasNewAA[0] == true) {
					Logger.i(logTag, "found new added albums!!");
					AlbumHelper.notifyHasNewBlackAlbumNotified();
					EventBus.instance.post(new NamedEvent("albumphotolist"), 8195, Event.EventRank.NORMAL);
				}
				if (hasNewH[0] == true) {
					Logger.i(logTag, "found new photos in hidden albums!!");
					AlbumHelper.notifyHasNewBlackAlbumNotified();
					EventBus.instance.post(new NamedEvent("albumphotolist"), 8196, Event.EventRank.NORMAL);
				}
			}
		}catch (Exception e) {
			Logger.d(logTag, "createOrUpdateAlbums ERROR!!");
			e.printStackTrace();
		}
	}

	/**
	 * The factory may return null, in which case nothing is written. createOrUpdate inserts the
	 * album or updates the existing row with the same id.
	 */
	public void createOrUpdateVideoAlbum() {
		Logger.i(logTag, "createOrUpdateVideoAlbum");
		try {
			Album video =AlbumFactory.createVideoAlbum();
			if(video!=null) dao.createOrUpdate(video);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	/**
	 * With async true this returns at once and the refresh runs as an AlbumRefreshJob on the
	 * thread manager. Otherwise it blocks until the refresh finishes.
	 */
	public void updateAlbums(boolean enforce, boolean async) {
		Logger.e(logTag," updateAlbums thread id : "+ Thread.currentThread().getId());
		if (async) {
			ThreadManager.getInstance().submit(new AlbumRefreshJob(this, enforce));
		} else {
			updateAlbumsNow(enforce);
		}
	}

	private void updateAlbumsNow(boolean enforce) {
		Global.getInstance().getProfiler("updateAlbums").start();
		createOrUpdateAlbums(enforce);
		Global.getInstance().getProfiler("updateAlbums").end();
	}


	/**
	 * Forces visible level 1 so the new album passes the visible_level >= 1 filter of
	 * queryVisibleAlbums. The two list queries around the insert only feed the log. A failed
	 * insert is logged, not thrown.
	 */
	public void createAlbum(final Album album) {
		album.setVisibleLevel(1);
		Logger.i(logTag, "before all album list" + getVisibleAlbums().size());
		try {
			dao.create(album);
			Logger.i(logTag, "after all album list" + getVisibleAlbums().size());
		} catch (Exception e) {
			Logger.d(logTag, "create album ERROR!!");
			e.printStackTrace();
		}
	}

	public List getVisibleAlbums() {
		return queryVisibleAlbums();
	}

	/**
	 * Keeps albums with visible_level >= 1, sorted by "order" then date_modified, both descending.
	 * Any error yields the empty list created above, never null.
	 */
	public List queryVisibleAlbums() {
		List<Album> albums = new ArrayList<Album>();
		try {
			QueryBuilder<Album, Integer> qb = dao.queryBuilder();
			Where<Album, Integer> where = qb.orderBy("order", false)
					.orderBy("date_modified", false)
					.where();
			albums = where.ge("visible_level", 1).query();
		} catch (Exception e) {
			Logger.e(logTag, "getVisibleAlbumListWithOutQuality error!!!", e);
		}
		return albums;
	}

	/**
	 * Selects only albums with visible_level exactly -1, sorted by order, has_new_photo and
	 * date_modified, all descending. Returns null on error, so callers must check for it.
	 */
	public List getHiddenAlbumList() {
		QueryBuilder queryBuilder = dao.queryBuilder();
		try {
			queryBuilder.orderBy("order", false)
					.orderBy("has_new_photo", false)
					.orderBy("date_modified", false);
			queryBuilder.where().eq("visible_level", -1);
			PreparedQuery<Album> preparedQuery = queryBuilder.prepare();
			return dao.query(preparedQuery);
		} catch (SQLException e) {
			Logger.e(logTag, "getHiddenAlbumList error!!!", e);
		} catch (RuntimeException e) {
			Logger.e(logTag, "getHiddenAlbumList error!!!", e);
		}

		return null;
	}

	/**
	 * Built from the hidden albums only and keyed by path. An album whose path is already present
	 * replaces the earlier entry.
	 */
	public HashMap getAlbumMapByPath() {
		List<Album> list = getHiddenAlbumList();
		HashMap<String, Album> hm = new HashMap<String, Album>(list.size());
		for (Album album : list) {
			hm.put(album.getPath(),album);
		}
		return hm;
	}
	public ArrayList getAlbumPaths() {
		return getColumns("path", false);
	}



	/**
	 * Returns one partially filled Album per distinct non-null value of the column. For example,
	 * rows with paths "/a", "/a", "/b" and null give two Albums with only path set, "/b" before
	 * "/a" when ascending is false. Returns null on error.
	 */
	public ArrayList getColumns(String columnName, boolean ascending) {
		Logger.i(logTag, "getColumns " + columnName + " asc " + ascending);
		QueryBuilder queryBuilder = dao.queryBuilder();
		try {
			queryBuilder.groupBy(columnName)
					.selectColumns(columnName)
					.orderBy(columnName, ascending)
					.where()
					.isNotNull(columnName);
			PreparedQuery<Album> preparedQuery = queryBuilder.prepare();
			return (ArrayList) dao.query(preparedQuery);
		} catch (SQLException e) {
			Logger.e(logTag, "getColumns error!!!", e);
		} catch (RuntimeException e) {
			Logger.e(logTag, "getColumns error!!!", e);
		}
		return null;
	}

	/**
	 * Uses the photo DAO, not the album DAO held by this provider. It counts rows whose visible is
	 * 1 and whose dir equals the bound argument, and reports true for a count above zero. An SQL
	 * error gives false.
	 */
	public boolean hasVisiblePhotosInDir(String album) {
		Dao dao = AlbumDatabaseHelper.getInstance().getPhotoDao();
		long ret = 0;
		try {
			StringBuilder sqlStmt = new StringBuilder();
			sqlStmt.append("select count(");
			sqlStmt.append("uri");
			sqlStmt.append(") from photo where ");
			sqlStmt.append("visible");
			sqlStmt.append(" = 1");
			sqlStmt.append(" and ");

			sqlStmt.append("dir");
			sqlStmt.append(" = ?");
			ret = dao.queryRawValue(sqlStmt.toString(), SqlEscape.escapeSql(album) + "");
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}

		if (ret > 0)
			return true;
		else
			return false;
	}

	/**
	 * An empty list or a null album counts as success. The collected names decide only which
	 * message is returned; for three albums with one failure, the partial-failure message comes
	 * back.
	 */
	public String deleteAlbums(List albums) {
		List list = new ArrayList();
		for (Object albumObj : albums) {
			Album album = (Album) albumObj;
			String failedAlbumName = deleteAlbum(album);
			if (failedAlbumName != null)
				list.add(failedAlbumName);
		}
		String failedAlbums = list.size() == 0 ? "删除成功" : "部分删除失败";
		return failedAlbums;
	}

	/**
	 * Returns the album's alias name when it failed, and null when it succeeded or the album is
	 * null.
	 */
	private String deleteAlbum(Album album) {
		String failedAlbumName= null;
		if (album != null) {
			try {
				// The helper call happens before the photo lookup, so it has already run even when
				// a later step fails.
				AlbumHelper.deleteAlbum(album.getPath());
				List<Photo> filePaths = DataProvider.getInstance().getColumnValuesWhere("dir",
						album.getPath(),
						"uri",
						false);
				// An album with no photos counts as success. For a CUSTOM album whose path
				// contains "Albummanager", the path on disk is also deleted. File.delete removes a
				// directory only if it is empty, and its result is ignored here.
				if (filePaths == null || filePaths.isEmpty()) {
					if (AlbumFactory.AlbumType.getType(album.getType()) == AlbumFactory.AlbumType.CUSTOM && album.getPath().contains("Albummanager")) {
						File file = new File(album.getPath());
						file.delete();
					}

					return null;
				}

				List uriList = new ArrayList();
				for (Photo photo : filePaths) {
					uriList.add(photo.getUri());
				}


				//只有在此方法执行成功的情况下才能从文件系统中删除成功。
				int status = DataProvider.getInstance().deletePhotosInDir(album.getPath());
				// Success needs one deleted row per uri found. For example, 5 uris with 4 rows
				// deleted is a failure: the files stay on disk and their uploads are not
				// cancelled.
				boolean deleteSucces = (status == filePaths.size());

				if (deleteSucces) {
					Logger.i(logTag, "deleteAlbum success!");
					// Pending uploads for these uris are cancelled before their files are deleted.
					UploadManager.getInstance().cancel(uriList);

					deleteUris(uriList, new DeleteAlbumFilesCallback(this, album, uriList));
				} else {
					failedAlbumName = album.getAliasName();
					Logger.i(logTag, "deleteAlbum fail!" + failedAlbumName);
				}

			} catch (Exception e) {
				// Any exception marks the album as failed, although steps already taken, such as
				// the helper call, are not undone.
				failedAlbumName = album.getAliasName();
				Logger.i(logTag, "deleteAlbum error!! " + album);
			}
		}
		return failedAlbumName;
	}

	/**
	 * Wraps the callback in a DeleteFilesListener bound to this provider before passing the file
	 * list on.
	 */
	private void deleteUris(List uris, TransferCallback callback) {
		FileUtil.deleteFiles(uris, new DeleteFilesListener(this, callback));
	}
}
