/*
 * Splits the given photos into those to show and those rejected. A photo is rejected when its
 * directory is blacklisted or is not a valid path. Rejected photos go into the inherited
 * low-quality list, and the kept ones are returned.
 */
package com.tencent.albummanage.business.filter;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.photo.PhotoFactory;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.BlackListProvider;
import com.tencent.albummanage.util.PathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 按目录过滤图片
 */
public class DirectoryFilter extends PhotoFilter {
    private static final String TAG = "DirectoryFilter";

    public DirectoryFilter(List photos) {
        super(photos);
    }

    @Override
    public List doFilter(IFilterBack back) {
        List result = new ArrayList();
        List photos = getPhotos();
        for (Photo photo : (List<Photo>) photos) {

            // Called before getDir is read, so both directory checks see the corrected photo info.
            PhotoFactory.fixedPhotoInfo(photo);
            boolean isDirBlackListed = BlackListProvider.getInstance().isBlackListed(photo.getDir());
            boolean isPathValid = PathUtil.isValidPath(photo.getDir());

            if (isDirBlackListed || !isPathValid) { // 不属于显示文件夹的图片
                super.getLowQualityPhoto().add(photo);
            } else {
                result.add(photo);
            }
        }

        // The callback is optional; the list it gets is the same one that is returned.
        if (back != null) {
            back.onBack(result);
        }
        return result;
    }

    protected List getVisibleAlbums() {
        return AlbumHelper.getVisibleAlbumListWithOutQuality();
    }

    private boolean check(Photo photo, Album album) {
        return photo.getDir().equals(album.getPath());
    }

}
