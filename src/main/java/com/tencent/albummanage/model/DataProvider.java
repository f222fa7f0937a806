/*
 * Reads and writes rows of the photo table through ORMLite for the rest of the app, from one
 * lazily created instance. Most read methods share one QueryBuilder: under the static lock they
 * reset it and add filters, usually including visible = 1. They then either run it there or
 * prepare a statement and run that after leaving the lock. Bulk writes hand a list to a task
 * object run through callBatchTasks, often with a one-element int array the task can raise, and
 * report success only when that count equals the list size. A few statements are raw SQL strings
 * with values passed through SqlEscape or escapeUris; most methods catch and log failures and
 * return an empty list, an empty map, -1, false or null instead.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.sql.SqlEscape;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class DataProvider {
    /**
     * Guards the shared queryBuilder: each method that resets and builds it does so inside
     * synchronized (lock), because a reset by one thread while another is adding clauses would mix
     * the two queries.
     */
    private static final Object lock = new Object();
    
    /**
     * Created on the first getInstance call; the constructor asks AlbumDatabaseHelper for its
     * DAOs, so that helper must be usable by then.
     */
    private static DataProvider instance = null;
    /**
     * Upper bound on the number of SelectArgs placed in one IN clause by getPhotoListByUris.
     */
    private static int batchSize = 512;

    /**
     * Used for reads, deletes and most batch updates; RuntimeExceptionDao rethrows SQLException as
     * RuntimeException, which is why several methods catch RuntimeException or Exception rather
     * than only SQLException.
     */
    RuntimeExceptionDao photoDao = null;
    /**
     * The checked Dao, used for queryRawValue and for the callBatchTasks calls in updatePhotoList
     * and createPhotoList.
     */
    Dao dao = null;

    /**
     * Column list for the timeline, ungrouped, thumb-less, tagged and all-photos queries; columns
     * outside it, such as visible, latitude and longitude, are not read into the Photo objects
     * those queries return.
     */
    public final String[] allColumns = new String[]{
            "uri", "group_id", "year", "thumb", "location",
            "date_taken", "width", "height", "image_id", "size",
            "date_modified", "dir", "tag", "md5", "type", "duration"};

    /**
     * Narrow selection for getInvisiblePhotosByUri, so the Photo objects it returns carry only uri
     * and group_id from the row.
     */
    public final String[] uriAndGroupIdColumns = new String[]{"uri", "group_id"};

    /**
     * Created once in the constructor and reused by nearly every query method; each use starts
     * with reset() to drop the clauses left by the previous caller.
     */
    QueryBuilder queryBuilder = null;

    private DataProvider() {
        Logger.i("DataProvider", "DataProvider constructor id: " + Thread.currentThread().getId());
        dao = AlbumDatabaseHelper.getInstance().getPhotoDao();
        photoDao = AlbumDatabaseHelper.getInstance().getPhotoRuntimeDao();
        queryBuilder = photoDao.queryBuilder();
    }
    
    /**
     * Does not touch queryBuilder, so it runs without the lock; it returns every row, hidden ones
     * included, and DAO exceptions are not caught here.
     */
    public List getAllPhotos(){
    	return photoDao.queryForAll();
    }
    
    public List getPhotoListInTimeLine(){
    	try {
    		synchronized (lock) {
    			queryBuilder.reset();
    			// Newest date_taken first, keeping rows with group_id above -1 and visible = 1;
    			// query() executes while the lock is still held, so other builder users wait for
    			// the whole read, not just the build.
    			return queryBuilder.orderBy("date_taken", false).selectColumns(allColumns).where().gt("group_id", -1).and().eq("visible", 1).query();
    		}
            
        } catch (SQLException e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() sql error!!!", e);
        } catch (Exception e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() exp error!!!", e);
        } catch (Throwable e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() throw error!!!", e);
        }
        // Reached only after a logged failure, so callers cannot tell an error from an empty
        // result.
        return new ArrayList();
    }
    public List getUngroupedPhotoList(){
    	try {
    		synchronized (lock) {
    			queryBuilder.reset();
    			// Same shape as getPhotoListInTimeLine but keeps only group_id exactly 0, so rows
    			// with group_id -1 or above 0 are left out.
    			return queryBuilder.orderBy("date_taken", false).selectColumns(allColumns).where().eq("group_id", 0).and().eq("visible", 1).query();
    		}
            
        } catch (SQLException e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() sql error!!!", e);
        } catch (Exception e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() exp error!!!", e);
        } catch (Throwable e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() throw error!!!", e);
        }
        return new ArrayList();
    }
    
    public List getPhotosWithoutThumb(){
    	try {
    		synchronized (lock) {
    			queryBuilder.reset();
    			// No visible filter here, so hidden rows with a null thumb are returned too; an
    			// empty-string thumb is not NULL and is not matched.
    			return queryBuilder.selectColumns(allColumns).where().isNull("thumb").query();
    		}
            
        } catch (SQLException e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() sql error!!!", e);
        } catch (Exception e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() exp error!!!", e);
        } catch (Throwable e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() throw error!!!", e);
        }
        return new ArrayList();
    }

    /**
     * Maps each uri, lowercased when convertToLower is true, to the uri as stored. With
     * convertToLower, "A.jpg" and "a.jpg" both land on key "a.jpg", and whichever comes later in
     * the result overwrites the other.
     */
    public HashMap getAllUris(boolean convertToLower) {
		ArrayList<Photo> photos = null;
		HashMap allUris = new HashMap();
		// getColumnValues groups by uri, so each distinct visible non-null uri arrives once, in
		// descending order, as a Photo with only uri read from the row.
		photos = (ArrayList<Photo>)getColumnValues("uri", false);
		try {
            if (photos != null) {
                for (Photo photo : photos) {
                	allUris.put(convertToLower ? photo.getUri().toLowerCase() : photo.getUri(), photo.getUri());
                }
            } else {
            	Logger.d("DataProvider", "getAllUris(boolean convertToLower) photos is null!!");
            }
        } catch (OutOfMemoryError e) {
        	Logger.e("DataProvider", "getPhotosByAlbumName", e);
        }
		return allUris;
    }
    
    /**
     * Same keying as getAllUris, but the values are whole Photo objects read with allColumns.
     * getColumnValuesByFields orders and filters on its first column, which for allColumns is uri.
     * There is no grouping, so rows sharing a key leave only the last one in the map.
     */
    public HashMap getAllPhotosByUri(boolean convertToLower){
		HashMap allPhotos = new HashMap();
		ArrayList<Photo> photos = (ArrayList<Photo>)getColumnValuesByFields(allColumns, false);
		try {
            if (photos != null) {
                for (Photo photo : photos) {
                	allPhotos.put(convertToLower ? photo.getUri().toLowerCase() : photo.getUri(), photo);
                }
            } else {
            	Logger.d("DataProvider", "getAllUris(boolean convertToLower) photos is null!!");
            }
        } catch (OutOfMemoryError e) {
        	Logger.e("DataProvider", "getPhotosByAlbumName", e);
        }
		
		return allPhotos;
	}

    /**
     * Returns the distinct values of one column among visible rows: grouping by the column and
     * selecting only it yields one Photo per distinct non-null value, sorted ascending when asc is
     * true. column is a column name written into the SQL, not a bound value.
     */
    public ArrayList getColumnValues(String column, boolean asc) {
    	Logger.i("DataProvider", "getColumns " + column + " asc " + asc);
        try {
        	PreparedQuery<String> preparedQuery;
        	synchronized (lock) {
        		queryBuilder.reset();
        		queryBuilder.groupBy(column)
        		.selectColumns(column)
        		.orderBy(column, asc)
                .where()
                .isNotNull(column)
                .and()
                .eq("visible", 1);
        		// Only the prepared statement leaves the lock; it no longer depends on the
        		// builder, so the query below can run while other threads reuse queryBuilder.
        		preparedQuery = queryBuilder.prepare();
			}
            return (ArrayList)photoDao.query(preparedQuery);
        } catch (SQLException e) {
        	Logger.d("DataProvider", "getColumns(String column, boolean asc) error!!!");
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", "getColumns(String column, boolean asc) error!!!");
            e.printStackTrace();
        }
        return new ArrayList();
    }
    
    /**
     * Unlike getColumnValues there is no grouping, so the result has one Photo per visible row
     * whose first column is not null, sorted by that column.
     */
    public ArrayList getColumnValuesByFields(String[] columns, boolean asc) {
    	// columns[0] is read here, before the try, so an empty array throws
    	// ArrayIndexOutOfBoundsException to the caller instead of yielding an empty list.
    	Logger.i("DataProvider", "getColumns " + columns[0] + " asc " + asc);
        try {
        	PreparedQuery<String> preparedQuery;
        	synchronized (lock) {
        		queryBuilder.reset();
        		queryBuilder
        		.selectColumns(columns)
        		.orderBy(columns[0], asc)
                .where()
                .isNotNull(columns[0])
                .and()
                .eq("visible", 1);
        		preparedQuery = queryBuilder.prepare();
			}
            return (ArrayList)photoDao.query(preparedQuery);
        } catch (SQLException e) {
        	Logger.d("DataProvider", "getColumns(String column, boolean asc) error!!!");
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", "getColumns(String column, boolean asc) error!!!");
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Distinct values of column among visible rows where key equals value, further narrowed by
     * group_id: isGrouped true keeps group_id above 0, false keeps exactly -1, so rows with
     * group_id 0 are never returned. value is bound through a SelectArg, while key and column are
     * column names.
     */
    public ArrayList getColumnValuesWhereVisible(String key, Object value, String column, boolean asc, boolean isGrouped) {
    	Logger.i("DataProvider", "getColumns " + column + " asc " + asc);
        try {
        	PreparedQuery<String> preparedQuery;
        	synchronized (lock) {
        		queryBuilder.reset();
        		SelectArg selectArg = new SelectArg();
        		selectArg.setValue(value);
        		Where<Photo, Long> where = queryBuilder.groupBy(column)
        				.selectColumns(column)
        				.orderBy(column, asc)
        				.where()
        				.eq(key, selectArg)
        				.and()
        				.eq("visible", 1);
        		if(isGrouped){
        			where.and().gt("group_id", 0);
        		}else{
        			where.and().eq("group_id", -1);
        		}
        		preparedQuery = queryBuilder.prepare();
			}
            return (ArrayList)photoDao.query(preparedQuery);
        } catch (SQLException e) {
        	Logger.d("DataProvider", "getColumns(String key, Object value, String column, boolean asc, boolean isVisible) error!!!");
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", "getColumns(String key, Object value, String column, boolean asc, boolean isVisible) error!!!");
            e.printStackTrace();
        }
        return new ArrayList();
    }
    
    /**
     * Same as getColumnValuesWhereVisible without any group_id condition, so rows with any
     * group_id qualify.
     */
    public ArrayList getColumnValuesWhere(String key, Object value, String column, boolean asc) {
    	Logger.i("DataProvider", "getColumns " + column + " asc " + asc);
        try {
        	PreparedQuery<String> preparedQuery;
        	synchronized (lock) {
        		queryBuilder.reset();
        		SelectArg selectArg = new SelectArg();
        		selectArg.setValue(value);
        		queryBuilder.groupBy(column)
        				.selectColumns(column)
        				.orderBy(column, asc)
        				.where()
        				.eq(key, selectArg)
        				.and()
        				.eq("visible", 1);
        		preparedQuery = queryBuilder.prepare();
			}
            return (ArrayList)photoDao.query(preparedQuery);
        } catch (SQLException e) {
        	Logger.d("DataProvider", "getColumns(String key, Object value, String column, boolean asc, boolean isVisible) error!!!");
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", "getColumns(String key, Object value, String column, boolean asc, boolean isVisible) error!!!");
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Whole visible rows whose key column differs from value, sorted by orderby. In SQL a
     * comparison with NULL is never true, so rows whose key is NULL are left out as well.
     */
    public List getPhotoListNotEqualTo(String key, Object value, String orderby, boolean asc) {
        try {
        	PreparedQuery<String> preparedQuery;
        	synchronized (lock) {
        		queryBuilder.reset();
        		queryBuilder.orderBy(orderby, asc).where().ne(key, new SelectArg(value)).and().eq("visible", 1);
        		preparedQuery = queryBuilder.prepare();
			}
            return photoDao.query(preparedQuery);
        } catch (SQLException e) {
        	Logger.d("DataProvider", "getPhotoListNotEqualTo(String column, Object value, String orderby, boolean asc) error!!!");
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", "getPhotoListNotEqualTo(String column, Object value, String orderby, boolean asc) error!!!");
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Does not use queryBuilder, so no lock is taken. It looks up rows by uri with a bound
     * argument and returns the first match, or null when nothing matches or the query throws; the
     * visible flag is not checked.
     */
    public Photo getPhotoByUri(String uri) {
        Photo photoItem = null;
        try {
        	ArrayList<Photo> photos = (ArrayList<Photo>)photoDao.queryForEq("uri", new SelectArg(uri));
            if (photos != null && photos.size() > 0) {
                photoItem = photos.get(0);
                return photoItem;
            }
        } catch (Exception e) {
        	Logger.d("DataProvider", "getPhotoItem ERROR!!");
            e.printStackTrace();
        }
        return photoItem;
    }

    /**
     * Lazy creation with double-checked locking on DataProvider.class, a different monitor from
     * lock.
     */
    public static DataProvider getInstance() {
    	 if (instance == null) {
    		 synchronized(DataProvider.class){
    			 if (instance == null) {
    				 instance = new DataProvider();
    			 }
    		 }
        }
    	return instance;
    }

    /**
     * Deletes rows whose uri is in uris and returns whether none of them remain afterwards. A null
     * collection throws at uris.size() before the try.
     */
    public boolean deletePhotos(final Collection uris) {
        int ret = 0;
        boolean ok = false;
        Global.getInstance().getProfiler("delPhotos: " + uris.size()).start();
        try {
            DeleteBuilder<Photo, Long> deleteBuilder = photoDao.deleteBuilder();
            deleteBuilder.where().in("uri", escapeUris(uris));
            ret = deleteBuilder.delete();
        } catch (SQLException e) {
        	Logger.e("DataProvider", "delPhotos photos error: ", e);
            e.printStackTrace();
        }
        Logger.e("DataProvider", "delPhotos photos size: " + uris.size() + " ret: " + ret);
        Global.getInstance().getProfiler("delPhotos: " + uris.size()).stop();
        // The counts can differ while the delete still did its job: with uris ["a", "a"] and one
        // row for "a", ret is 1 against a size of 2, and the recount below decides.
        if (ret == uris.size()) {
            ok = true;
        } else {
            // deleted count differs; treat as success if none of the uris remain
            long count = -1;
            try {
                // If this count itself fails, count stays -1 and the method returns false even
                // though the delete may have succeeded.
                count = photoDao.queryBuilder().where().in("uri", escapeUris(uris)).countOf();
            } catch (SQLException e) {
            	Logger.e("DataProvider", "count deleted photos error: ", e);
                e.printStackTrace();
            }
            if (count == 0) {
                ok = true;
            }
        }
        return ok;
    }
    
    /**
     * ORMLite writes String values of in() between single quotes as they stand, so a quote in a
     * uri is doubled here.
     */
    private static List<String> escapeUris(Collection uris) {
        List<String> escaped = new ArrayList<String>();
        for (Object uri : uris) {
            // Builds a new list and leaves the caller's collection unchanged; nulls pass through,
            // a non-String element throws ClassCastException, and "it's.jpg" becomes "it''s.jpg".
            escaped.add(uri == null ? null : ((String) uri).replace("'", "''"));
        }
        return escaped;
    }

    /**
     * Collects the uris in list order and delegates; a photo with a null uri adds a null entry,
     * which escapeUris passes through.
     */
    public boolean deletePhotoList(final List<Photo> photos) {
        Logger.i("DataProvider", "delPhotoList");
        ArrayList<String> uris = new ArrayList<String>();
        for (Photo photo : photos) {
            uris.add(photo.getUri());
        }
        return deletePhotos(uris);
    }

    /**
     * Raw delete of every row in exactly this dir, hidden rows included, with dir escaped through
     * SqlEscape. It returns the number of rows removed, or -1 for any exception, so 0 means
     * nothing matched rather than a failure.
     */
    public int deletePhotosInDir(String dir) {
        int deletedRows = 0;
        try {
            deletedRows = photoDao.executeRaw("delete from `photo`  where dir = '" + SqlEscape.escapeSql(dir) + "'");
        } catch (Exception e) {
        	deletedRows = -1;
            e.printStackTrace();
        }
        return deletedRows;
    }

    /**
     * The ":_VIDEO_DIR_" marker skips the dir filter and returns getVideoList, which has its own
     * date_modified ordering and ignores orderby. Any other dir gives its visible rows sorted
     * descending by orderby.
     */
    public List getPhotoListByDir(String dir, String orderby) {
        if (":_VIDEO_DIR_".equals(dir)) {
            return getVideoList();
        } else {
            try {
                PreparedQuery<String> preparedQuery;
                synchronized (lock) {
                	queryBuilder.reset();
					queryBuilder.orderBy(orderby, false).where().eq("dir", new SelectArg(dir)).and().eq("visible", 1);
					preparedQuery = queryBuilder.prepare();
				}
                return photoDao.query(preparedQuery);
            } catch (SQLException e) {
            	Logger.d("DataProvider", "getPhotoListByDir(String dir, String orderby) error!!!");
                e.printStackTrace();
            } catch (Exception e) {
            	Logger.d("DataProvider", "getPhotoListByDir(String dir, String orderby) error!!!");
                e.printStackTrace();
            }
            return new ArrayList();
        }
    }

    /**
     * Visible rows with type 2 and group_id above -1, newest date_modified first; dir plays no
     * part.
     */
    public List getVideoList() {
        try {
        	PreparedQuery<String> preparedQuery;
        	synchronized (lock) {
        		queryBuilder.reset();
        		queryBuilder.orderBy("date_modified", false).where().eq("type", 2).and().eq("visible", 1).and().gt("group_id", -1);
        		preparedQuery = queryBuilder.prepare();
			}
            return photoDao.query(preparedQuery);
        } catch (SQLException e) {
            Logger.d("DataProvider", "getVideoList error!!!");
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", "getVideoList error!!!");
            e.printStackTrace();
        }
        return new ArrayList();
    }
    
    /**
     * Only uri and md5 are selected, so other fields of the returned objects are not read from the
     * row.
     */
    public List getUriAndMd5List(){
    	try {
        	PreparedQuery<String> preparedQuery;
        	synchronized (lock) {
        		queryBuilder.reset();
        		queryBuilder.selectColumns("uri", "md5").where().gt("group_id", -1).and().eq("visible", 1);
        		preparedQuery = queryBuilder.prepare();
			}
            return photoDao.query(preparedQuery);
        } catch (SQLException e) {
            Logger.d("DataProvider", "getVideoList error!!!");
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", "getVideoList error!!!");
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * The log line runs an extra getPhotoByUri query before every save. createOrUpdate inserts or
     * updates according to the entity's id; any exception is logged with the photo and dropped, so
     * callers cannot detect a failed save.
     */
    public void savePhoto(Photo photo) {
        Logger.i("DataProvider", "updatePhotoItem before " + getPhotoByUri(photo.getUri()));
        try {
        	photoDao.createOrUpdate(photo);
        } catch (Exception e) {
            Logger.d("DataProvider", "updatePhotoItem error " + photo);
        }
    }

    /**
     * Looks up visible rows for a set of uris in batches of batchSize. Elements must be Strings;
     * anything else throws ClassCastException, which is caught below and turns the result empty.
     */
    public List getPhotoListByUris(Iterable selectedPhotosList) {
        List result = null; 
        try {
            List<SelectArg> selectedUriArgs = new ArrayList<SelectArg>();
            for(String uri : (Iterable<String>) selectedPhotosList){
                selectedUriArgs.add(new SelectArg(uri));
            }
            
            int start = 0;
            int size = selectedUriArgs.size();
            result = new ArrayList<Photo>();
            // query in batches to keep the IN clause bounded
            while (start < size) {
                PreparedQuery<String> preparedQuery;
                // The lock is taken once per batch, so other queries may run between batches, and
                // the batches are separate reads rather than one snapshot.
                synchronized (lock) {
                	queryBuilder.reset();
					queryBuilder
							.where()
							.in("uri", selectedUriArgs.subList(start, Math.min(batchSize + start, size)))
							.and().eq("visible", 1);
					preparedQuery = queryBuilder.prepare();
				}
                List currentTransaction = photoDao.query(preparedQuery);
                if (currentTransaction != null) {
                    // A uri repeated in different batches yields its row once per batch, so the
                    // result can hold duplicates.
                    result.addAll(currentTransaction);
                }
                start += batchSize;
            }
            return result;
        } catch (SQLException e) {
        	Logger.d("DataProvider", " getPhotoListByUris(Iterable<String> selectedPhotosList) error!!!");
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", " getPhotoListByUris(Iterable<String> selectedPhotosList) error!!!");
            e.printStackTrace();
        }
        // Any failure discards the batches already gathered and returns an empty list.
        result = new ArrayList();
        return result;
    }

    /**
     * Runs PhotoBatchSaveTask through the checked dao and returns its Boolean result. An
     * exception, or a null result that throws when unboxed, gives false.
     */
    public boolean updatePhotoList(List photos) {
        Logger.i("DataProvider", "updatePhotoList ");
        boolean isUpdated = false;
        try {
        	isUpdated = (Boolean)dao.callBatchTasks(new PhotoBatchSaveTask(this, photos));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUpdated;
    }

    /**
     * The task gets the input list and the empty creatPhotos list. creatPhotos is returned in
     * every case, so after an exception the caller still gets whatever the task had put into it.
     */
    public List createPhotoList(final List photos) {
    	 Logger.i("DataProvider", "createPhotoList ");
    	Global.getInstance().getProfiler("createPhotoList: " + photos.size()).start();
    	final ArrayList creatPhotos = new ArrayList();
        try {
        	dao.callBatchTasks(new CreatePhotosTask(this, photos, creatPhotos));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Global.getInstance().getProfiler("createPhotoList: " + photos.size()).stop();
        return creatPhotos;
    }


    /**
     * Rows are changed regardless of visible. Nothing is returned, so callers cannot see how many
     * rows were regrouped.
     */
    public void updateGroupId(String dir, int gid) {
        if (":_VIDEO_DIR_".equals(dir)) {
            // Same marker as getPhotoListByDir: every type 2 row is regrouped, whatever its dir.
            // gid is an int and is concatenated as is, while dir goes through SqlEscape.
            // Exceptions from executeRaw are not caught here.
            photoDao.executeRaw("update `photo` set `group_id` = '" + gid + "' where type = '2'");
        } else {
            photoDao.executeRaw("update `photo` set `group_id` = '" + gid + "' where dir = '" + SqlEscape.escapeSql(dir) + "'");
        }
    }

    /**
     * Visible rows whose location is the empty string, where NULL does not match, and whose
     * latitude and longitude both differ from 999.0. A NULL latitude or longitude also fails ne
     * and drops the row.
     */
    public List getPhotoListWithoutLocations() {
    	try {
    		PreparedQuery<String> preparedQuery;
        	synchronized (lock) {
        		queryBuilder.reset();
        		queryBuilder
        		.where()
        		.eq("location", "")
        		.and()
        		.eq("visible", 1)
        		.and()
        		.ne("latitude", 999.0)
        		.and()
        		.ne("longitude", 999.0);
        		preparedQuery = queryBuilder.prepare();
        	}
            return photoDao.query(preparedQuery);
        } catch (SQLException e) {
        	Logger.e("DataProvider", "getPhotoListWithoutLocations() error!!!", e);
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.e("DataProvider", "getPhotoListWithoutLocations() error!!!", e);
            e.printStackTrace();
		} catch (OutOfMemoryError e) {
			Logger.e("DataProvider", "getPhotoListWithoutLocations() error!!!", e);
		}
	   return new ArrayList();
    }
    
    public List getPhotoListWithoutExifLocation() {
    	try {
    		PreparedQuery<String> preparedQuery;
        	synchronized (lock) {
        		queryBuilder.reset();
        		
        		// ORMLite's Where keeps a stack of clauses: each argument below leaves one clause,
        		// and and(a, b, c) combines them into (location = '' AND exif_fixed = -1) AND
        		// (latitude = 999 OR latitude = 0) AND visible = 1. Longitude is not checked here.
        		Where<Photo, Long> where = queryBuilder.where();
        		where.and(
        			where.eq("location", "").and().eq("exif_fixed", -1),
        			where.or(where.eq("latitude", 999D),where.eq("latitude", 0)),
        			where.eq("visible", 1));

        		preparedQuery = queryBuilder.prepare();
        	}
            return photoDao.query(preparedQuery);
        } catch (SQLException e) {
        	Logger.e("DataProvider", "getPhotoListWithoutLocations() error!!!", e);
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.e("DataProvider", "getPhotoListWithoutLocations() error!!!", e);
            e.printStackTrace();
		} catch (OutOfMemoryError e) {
			Logger.e("DataProvider", "getPhotoListWithoutLocations() error!!!", e);
		}
	   return new ArrayList();
    }

    /**
     * Visible rows whose md5 IS NULL; an empty-string md5 does not match.
     */
    public List getPhotoListWithoutMd5() {
        try {
        	PreparedQuery<String> preparedQuery;
        	synchronized (lock) {
        		queryBuilder.reset();
        		queryBuilder
        		.where()
        		.isNull("md5")
        		.and()
        		.eq("visible", 1);
        		preparedQuery = queryBuilder.prepare();
        	}
            return photoDao.query(preparedQuery);
        } catch (SQLException e) {
        	Logger.e("DataProvider", "getPhotoListWithoutMD5() error!!!", e);
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.e("DataProvider", "getPhotoListWithoutMD5() error!!!", e);
            e.printStackTrace();
		} catch (OutOfMemoryError e) {
			Logger.e("DataProvider", "getPhotoListWithoutMD5() error!!!", e);
		}
        return new ArrayList();
    }

    /**
     * Largest date_taken among visible rows with date_taken above 0, with the 0 passed as a bound
     * argument; -1 on any exception.
     */
    public long getLastDateTaken() {
    	Logger.i("DataProvider", "getLastPhotoDateTime");
        try {
            return dao.queryRawValue("select max(date_taken) from photo where visible=1 and date_taken>?", "0");
        } catch (SQLException e) {
        	Logger.d("DataProvider", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", e.getMessage());
            e.printStackTrace();
        }
        return -1;
    }
    
    /**
     * Same as getLastDateTaken over date_modified but without the visible filter, so hidden rows
     * count too.
     */
    public long getLastDateModified() {
    	Logger.i("DataProvider", "getLastPhotoDateTime");
        try {
            return dao.queryRawValue("select max(date_modified) from photo where date_modified>?", "0");
        } catch (SQLException e) {
        	Logger.d("DataProvider", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", e.getMessage());
            e.printStackTrace();
        }
        return -1;
    }
    
    /**
     * Highest group_id among rows with date_taken above 0, hidden rows included; rows with
     * date_taken 0 or below never contribute.
     */
    public long getMaxGroupId() {
        try {
            return dao.queryRawValue("select max(group_id) from photo where date_taken > ?", "0");
        } catch (SQLException e) {
        	Logger.d("DataProvider", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", e.getMessage());
            e.printStackTrace();
        }
        return -1;
    }
    
    /**
     * Counts visible rows with group_id above -1, which includes group 0; -1 is also the error
     * return, and no count query yields it.
     */
    public long countVisibleGroupedPhotos() {
        try {
            return dao.queryRawValue("select count(uri) from photo where visible=1 and group_id > ?", "-1");
        } catch (SQLException e) {
        	Logger.d("DataProvider", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", e.getMessage());
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * groupId is passed as a string argument to the raw query rather than concatenated into it.
     */
    public long countPhotosInGroup(int groupId) {
        try {
            return dao.queryRawValue("select count(uri) from photo where visible=1 and group_id =?", String.valueOf(groupId));
        } catch (SQLException e) {
        	Logger.d("DataProvider", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", e.getMessage());
            e.printStackTrace();
        }
        return -1;
    }
    
    /**
     * Whole-row update by id through the RuntimeExceptionDao; its wrapped SQLException arrives as
     * a RuntimeException, which is logged and swallowed, so the caller gets no result.
     */
    public void updatePhoto(Photo photo) {
        try {
            photoDao.update(photo);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Logger.d("DataProvider", "update error " + e.getMessage());
        }
    }
    
    /**
     * One UpdateBuilder is created here and handed to the task for the whole batch. callBatchTasks
     * runs the task as a single batch, and failures are only logged. A null list throws at
     * photos.size() in the log line, outside the try.
     */
    public void updatePhotoThumbValues(List<Photo> photos) {
    	 Logger.e("DataProvider", "updatePhotoThumbValues size " + photos.size());
        try {
        	final UpdateBuilder<Photo, Long> updateBuilder = photoDao.updateBuilder();
            photoDao.callBatchTasks(new UpdateThumbTask(this, photos, updateBuilder));
        } catch (Exception e) {
        	Logger.d("DataProvider", "updatePhotoThumbValues ERROR " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as updatePhotoThumbValues with UpdateLocationTask, wrapped in profiler start
     * and stop calls keyed by the list size; no result is reported.
     */
    public void updatePhotoLocationValues(List<Photo> photo) {
    	Logger.i("DataProvider", "updatePhotoLocationValues");
        Global.getInstance().getProfiler("updatePhotoLocationValues:" + photo.size()).start();
        try {
        	final UpdateBuilder<Photo, Long> updateBuilder = photoDao.updateBuilder();
            photoDao.callBatchTasks(new UpdateLocationTask(this, photo, updateBuilder));
        } catch (Exception e) {
        	Logger.d("DataProvider", "updatePhotoLocationValues ERROR " + e.getMessage());
            e.printStackTrace();
        }
        Global.getInstance().getProfiler("updatePhotoLocationValues:" + photo.size()).stop();
    }
    
    /**
     * Same pattern with UpdateMd5Task; both catches do the same thing, so any exception is logged
     * and dropped.
     */
    public void updatePhotoMd5Values(List<Photo> photos) {
    	Logger.i("DataProvider", "updatePhotoMd5Values");
        try {
        	final UpdateBuilder<Photo, Long> updateBuilder = photoDao.updateBuilder();
        	photoDao.callBatchTasks(new UpdateMd5Task(this, photos, updateBuilder));
        } catch (RuntimeException e) {	
        	Logger.d("DataProvider", "updatePhotoMd5Values error " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", "updatePhotoMd5Values error " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Returns true only when the task has raised successUpdate[0] to exactly photo.size(); the
     * one-element array is how the task hands back its count. An empty list gives true as long as
     * the task does not throw.
     */
    public boolean updatePhotoGroupIdValues(List<Photo> photo) {
    	 Logger.i("DataProvider", "updatePhotoLocationValues");
        try {
            final UpdateBuilder<Photo, Long> updateBuilder = photoDao.updateBuilder();
            final int[] successUpdate = new int[]{0};
            photoDao.callBatchTasks(new UpdateGroupIdTask(this, photo, updateBuilder, successUpdate));
            if (successUpdate[0] == photo.size()) {
                return true;
            }
        } catch (RuntimeException e) {	
        	Logger.d("DataProvider", "updatePhotoMd5Values error " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
        	Logger.d("DataProvider", "updatePhotoMd5Values error " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same counting rule as updatePhotoGroupIdValues, using UpdateExifTask.
     */
    public boolean updatePhotoGpsValues(List<Photo> photo) {
   	 Logger.i("DataProvider", "updatePhotoGPSValues");
    try {
        final UpdateBuilder<Photo, Long> updateBuilder = photoDao.updateBuilder();
        final int[] successUpdate = new int[]{0};
        photoDao.callBatchTasks(new UpdateExifTask(this, photo, updateBuilder, successUpdate));
        if (successUpdate[0] == photo.size()) { // success.
            return true;
        }
    } catch (RuntimeException e) {
        Logger.d("DataProvider", "updatePhotoGPSValues error " + e.getMessage());
        e.printStackTrace();
    } catch (Exception e) {
        Logger.d("DataProvider", "updatePhotoGPSValues error " + e.getMessage());
        e.printStackTrace();
    }
    return false;
	}

    /**
     * The task gets the dirs and one shared DeleteBuilder. Nothing is returned, and failures are
     * only logged.
     */
    public void deletePhotosInAlbums(final List dirs) {
        try {
            final DeleteBuilder<Photo, Long> deleteBuilder = photoDao.deleteBuilder();
            photoDao.callBatchTasks(new DeleteDirPhotosTask(this, dirs, deleteBuilder));
        } catch (Exception e) {
        	Logger.d("DataProvider", "delPhotosInAlbums(final List<String> dirs) error");
            e.printStackTrace();
        }
    }

    /**
     * Flattens getPhotoList(true) of every entity into one list and updates it in a single batch,
     * so the result is true only if every photo across all entities is counted.
     */
    public boolean updatePhotoGroupIdsByEntities(List<PhotosEntity> list) {
        List<Photo> photos = new ArrayList<Photo>();
        for (PhotosEntity entity : list) {
            photos.addAll(entity.getPhotoList(true));
        }
        return updatePhotoGroupIdValues(photos);
    }
    
    /**
     * Same counting rule as updatePhotoGroupIdValues. While this batch runs, every method that
     * synchronizes on lock waits for it.
     */
    public boolean updatePhotoTagValues(final List<Photo> photos) {
   	 	Logger.i("DataProvider", "updatePhotoTagValues");
   	 	try {
   	 		final UpdateBuilder<Photo, Long> updateBuilder = photoDao.updateBuilder();
   	 		final int[] successUpdate = new int[]{0};
   	 		// The task rewrites the mark file through getTaggedPhotoList, which takes the lock:
   	 		// take it before the transaction, as the queries do, so the two never wait on each other.
   	 		synchronized (lock) {
   	 			photoDao.callBatchTasks(new UpdatePhotoTagTask(this, photos, updateBuilder, successUpdate));
   	 		}
   	 		if (successUpdate[0] == photos.size()) { // success.
   	 			return true;
   	 		}
   	 	} catch (RuntimeException e) {
   	 		Logger.d("DataProvider", "updatePhotoMd5Values error " + e.getMessage());
   	 		e.printStackTrace();
   	 	} catch (Exception e) {
   	 		Logger.d("DataProvider", "updatePhotoMd5Values error " + e.getMessage());
   	 		e.printStackTrace();
   	 	}
   	 	return false;
    }
    
    /**
     * Raw update of the tag for one uri, with both values escaped. It returns true only when
     * exactly one row changed, so no match and several matching rows both give false. Exceptions
     * from executeRaw reach the caller.
     */
    public boolean updatePhotoTag(final Photo photo) {
    	return (photoDao.executeRaw("update `photo` set `tag` = '" + SqlEscape.escapeSql(photo.getTag()) + "' where uri = '" + SqlEscape.escapeSql(photo.getUri()) + "'") == 1) ?  true : false;
    }
    
    /**
     * Same one-row rule, writing SqlEscape.escapeSql(state) as the tag value.
     */
    public boolean updatePhotoTagByUri(final String uri, int state){
    	return (photoDao.executeRaw("update `photo` set `tag` = '" + SqlEscape.escapeSql(state) + "' where uri = '" + SqlEscape.escapeSql(uri) + "'") == 1) ?  true : false;
    }

    
    /**
     * Rows with tag 1 and group_id above -1, newest first, hidden ones included; the query runs
     * while the lock is held.
     */
    public List getTaggedPhotoList(){
    	try {
    		synchronized (lock) {
    			queryBuilder.reset();
    			return queryBuilder.orderBy("date_taken", false).selectColumns(allColumns).where().gt("group_id", -1).and().eq("tag", 1).query();
    		}
            
        } catch (SQLException e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() sql error!!!", e);
        } catch (Exception e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() exp error!!!", e);
        } catch (Throwable e) {
        	Logger.e("DataProvider", "getPhotoListInTimeLineWithCoreFields() throw error!!!", e);
        }
        return new ArrayList();
    }
    
    /**
     * Same counting rule as updatePhotoGroupIdValues, using UpdateDateModifiedTask.
     */
    public boolean updatePhotoDateModifiedValues(List<Photo> photos){
    	 Logger.i("DataProvider", "updatePhotoTagValues");
	   	try {
	   	 	final UpdateBuilder<Photo, Long> updateBuilder = photoDao.updateBuilder();
	   	 	final int[] successUpdate = new int[]{0};
	   	 	photoDao.callBatchTasks(new UpdateDateModifiedTask(this, photos, updateBuilder, successUpdate));
	   	 	if (successUpdate[0] == photos.size()) { // success.
	   	 		return true;
	   	 	}
	   	} catch (RuntimeException e) {
	   	 	Logger.d("DataProvider", "updatePhotoMd5Values error " + e.getMessage());
	   	 	e.printStackTrace();
	   	} catch (Exception e) {
	   	 	Logger.d("DataProvider", "updatePhotoMd5Values error " + e.getMessage());
	   	 	e.printStackTrace();
	   	}
	   	return false;
    }

    
    /**
     * Maps each exact uri to a Photo holding only uri and group_id, for rows with visible = 0; a
     * repeated uri keeps the last row. Any Throwable, including OutOfMemoryError in the loop,
     * leaves the entries added so far.
     */
    public HashMap getInvisiblePhotosByUri(){
    	HashMap<String,Photo> invisiblePhotos = new HashMap();
        try {
            synchronized (lock) {
				queryBuilder.reset();
				List<Photo> unVisiblePhotos = queryBuilder.selectColumns(uriAndGroupIdColumns).where().eq("visible", 0).query();
				for(Photo p : unVisiblePhotos){
					invisiblePhotos.put(p.getUri(), p);
				}
			}
        } catch (SQLException e) {
        	Logger.e("DataProvider", "getUnVisiblePhoto() sql error!!!", e);
        } catch (Exception e) {
        	Logger.e("DataProvider", "getUnVisiblePhoto() exp error!!!", e);
        } catch (Throwable e) {
        	Logger.e("DataProvider", "getUnVisiblePhoto() throw error!!!", e);
        }
        return invisiblePhotos;
    }
    
    public boolean setPhotosVisible(List<Photo> photos, int visible){
    	Logger.i("DataProvider", "updatePhotoTagValues");
	   	try {
	   	 	final UpdateBuilder<Photo, Long> updateBuilder = photoDao.updateBuilder();
	   	 	final int[] successUpdate = new int[]{0};
	   	 	// visible is handed to the task as given; this method does not restrict it to 0 or 1.
	   	 	photoDao.callBatchTasks(new UpdateVisibleTask(this, photos, updateBuilder, visible, successUpdate));
	   	 	// Same all-counted rule as updatePhotoGroupIdValues. Errors are logged and
	   	 	// give false.
	   	 	if (successUpdate[0] == photos.size()) { // success.
	   	 		return true;
	   	 	}
	   	} catch (RuntimeException e) {
	   		Logger.d("DataProvider", "setPhotoVisible error "+ e);
	   	} catch (Exception e) {
   	 		Logger.d("DataProvider", "setPhotoVisible error "+ e);
	   	}
   	 	return false;
    }
    
}
