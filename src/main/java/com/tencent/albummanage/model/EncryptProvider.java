/*
 * Keeps EncryptPhoto records that can be looked up by a caller-chosen name, copying a Photo's uri,
 * orientation, taken time and size when one is saved. A lazily created singleton fetches the DAO
 * from AlbumDatabaseHelper once. Each lookup builds the same name query and reads from the first
 * matching row, returning a fallback value when none matches or the query fails. deleteByName
 * removes every row with that name.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.tencent.albummanage.model.entity.EncryptPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;

import java.util.List;

public class EncryptProvider {
    private static  EncryptProvider instance;
    private Dao encryptPhotoDao = null;

    private EncryptProvider(){
        Logger.info("EncryptProvider", "EncryptProvider constructor id: " + Thread.currentThread().getId());
        this.encryptPhotoDao = AlbumDatabaseHelper.getInstance().getEncryptPhotoDao();
    }

    public static EncryptProvider getInstance(){
        if(instance == null){
            synchronized (EncryptProvider.class){
                if(instance == null){
                    instance = new EncryptProvider();
                }
            }
        }
        return instance;
    }

    public void saveEncryptPhoto(Photo photo, String name){
        EncryptPhoto encryptPhoto = new EncryptPhoto(name, photo.getUri(), photo.getOrientation());
        encryptPhoto.setTakentime(photo.getDateTaken());
        encryptPhoto.setWidth(photo.getWidth());
        encryptPhoto.setHeight(photo.getHeight());
        try {
            // SQL errors are printed and dropped, so the caller cannot tell whether the record was
            // stored.
            encryptPhotoDao.createOrUpdate(encryptPhoto);
        }catch(java.sql.SQLException e){
            e.printStackTrace();
        }
    }

    public String getPathByName(String name){
        // Stays empty when no row matches or the query throws, so callers cannot tell a missing
        // record from a stored empty path.
        String path = "";
        List searchList;
        try{
            QueryBuilder queryBuilder = encryptPhotoDao.queryBuilder();
            // SelectArg binds name as a statement parameter, so quotes or other characters in it
            // are not read as SQL.
            queryBuilder.where().eq("name", new SelectArg(name));
            PreparedQuery preparedQuery = queryBuilder.prepare();
            searchList = encryptPhotoDao.query(preparedQuery);
            // If several rows share the name, only the first one returned is used; the query sets
            // no ordering.
            if(searchList.size() > 0){
                EncryptPhoto encryptPhoto = (EncryptPhoto) searchList.get(0);
                path = encryptPhoto.getPath();
            }
        }catch(java.sql.SQLException e){
            e.printStackTrace();
        }catch(RuntimeException e){
            e.printStackTrace();
        }
        return path;
    }

    public int getOrientationByName(String name){
        // Returned unchanged as -1 when no row matches or the query throws.
        int orientation = -1;
        List searchList;
        try{
            QueryBuilder queryBuilder = encryptPhotoDao.queryBuilder();
            queryBuilder.where().eq("name", new SelectArg(name));
            PreparedQuery preparedQuery = queryBuilder.prepare();
            searchList = encryptPhotoDao.query(preparedQuery);
            if(searchList.size() > 0){
                EncryptPhoto encryptPhoto = (EncryptPhoto) searchList.get(0);
                orientation = encryptPhoto.getOrientation();
            }
        }catch(java.sql.SQLException e){
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        }
        return orientation;
    }

    public void deleteByName(String name){
        try {
            DeleteBuilder delBuilder = encryptPhotoDao.deleteBuilder();
            // Removes every row with this name; any exception, including one from a null DAO, is
            // printed and ignored.
            delBuilder.where().eq("name", new SelectArg(name));
            delBuilder.delete();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public EncryptPhoto.PhotoInfo getDetailInfoByName(String name){
        // Stays null when nothing matches, so callers must check it before use.
        EncryptPhoto.PhotoInfo photoInfo = null;
        List searchList;
        try{
            QueryBuilder queryBuilder = encryptPhotoDao.queryBuilder();
            queryBuilder.where().eq("name", new SelectArg(name));
            PreparedQuery preparedQuery = queryBuilder.prepare();
            searchList = encryptPhotoDao.query(preparedQuery);
            if(searchList.size() > 0) {
                EncryptPhoto encryptPhoto = (EncryptPhoto) searchList.get(0);
                photoInfo = encryptPhoto.getDetailInfo();
            }
        }catch(java.sql.SQLException e){
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        }
        return photoInfo;
    }
}
