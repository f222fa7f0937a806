/*
 * Describes one local album as an ORMLite row keyed by its directory path. Each row holds cover,
 * thumb and big-image URIs, photo count, byte size, modification time, type, sort order,
 * visibility level and a new-photo flag. The full constructor derives the sort order from the
 * album type and the visibility level from the path. getAliasName parses the stored type string
 * back into an AlbumType to pick a label, and an entry in RenameHelper's display-name map can
 * replace that label. Other getters format size, count and time for display, and empty() zeroes
 * the content statistics while keeping the identity fields.
 */
package com.tencent.albummanage.model.entity;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.albummanage.business.album.AlbumFactory;
import com.tencent.albummanage.business.album.AlbumFactory.AlbumType;
import com.tencent.albummanage.business.rename.RenameHelper;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.FileSizeUtil;
import com.tencent.albummanage.util.PathUtil;

import lombok.Getter;
import lombok.Setter;

public class Album {

    private static final String TAG = "Album";

    /**
     * Fixed display labels for the system album types, read by getAliasName.
     */
    public class SystemAlias {
        public static final String CAMERA = "相机胶卷";

        public static final String SCREEN_SHOOT = "手机截屏";

        public static final String GIF = "动态图片";

        public static final String VIDEO = "视频";

        public static final String OTHER = "其他图片";
    }

    /**
     * Primary key, so every Album object with the same path maps to the same row.
     */
    @DatabaseField(id = true, index = true, unique = true)
    private String path;

    @DatabaseField
    private String cover;

    @DatabaseField
    private String thumb;

    @DatabaseField
    private String bigImageUri;

    @DatabaseField
    private String alias;

    @DatabaseField(index = true)
    private long date_modified;

    @DatabaseField
    private long size;

    @DatabaseField
    private long count;

    @DatabaseField
    private String type;

    /**
     * Sort rank set only by the full constructor: 4 for camera, 3 for screenshots, 2 for GIF, 1
     * for video and 0 for anything else.
     */
    @DatabaseField
    private int order;

    /**
     * Negative values mark the album hidden; see isVisible.
     */
    @DatabaseField
    private int visible_level;

    /**
     * Indexed int flag that is 0 until setHasNewPhoto changes it.
     */
    @DatabaseField(index = true)
    private int has_new_photo = 0;

    /**
     * No-argument constructor, which ORMLite needs to build objects when reading rows.
     */
    public Album() {

    }

    public Album(String path) {
        this.path = path;
    }

    /**
     * type is kept as the enum's string so getAliasName can parse it back with AlbumType.getType,
     * and alias starts as the full path. For example, a VIDEO album gets order 1 and a NORMAL one
     * gets order 0.
     */
    public Album(String path, AlbumType type, long count, long size,
                 long date_modified, String cover, String bigImageUri) {
        this.path = path;
        this.type = String.valueOf(type);
        this.count = count;
        this.size = size;
        this.date_modified = date_modified;
        this.cover = cover;
        this.bigImageUri = bigImageUri;
        this.alias = path;
        this.visible_level = AlbumFactory.getVisibleLevel(path);
        switch (type) {
            case CAMERA:
                this.order = 4;
                break;
            case SCREEN_SHOTS:
                this.order = 3;
                break;
            case GIF:
                this.order = 2;
                break;
            case VIDEO:
                this.order = 1;
                break;
            default:
                this.order = 0;
        }
    }

    /**
     * Leaves type, alias, cover and order at null or 0, unlike the full constructor; only the
     * visibility level is derived from the path.
     */
    public Album(String path, long count, long size, long date_modified) {
        this.path = path;
        this.count = count;
        this.size = size;
        this.date_modified = date_modified;
        this.visible_level = AlbumFactory.getVisibleLevel(path);
    }

    @Getter
    @Setter
    private String displayName = null;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCover() {
        return cover;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPath() {
        return path;
    }

    public String getPathRelativeToSdcard() {
        return PathUtil.getRelativePath(path, true);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(long date_modified) {
        this.date_modified = date_modified;
    }

    public String getBigImageUri() {
        return bigImageUri;
    }

    public String getSizeStr() {
        return FileSizeUtil.formatSize(size);
    }

    public String getCountString() {
        return count + "张";
    }

    /**
     * Chooses fixed labels for camera, screenshot, GIF and video albums, and PathUtil.getFileName
     * of the path for normal, custom and any other type.
     */
    public String getAliasName() {
        String aliasString = null;
        AlbumType albumType = AlbumType.getType(type);
        switch (albumType) {
            case CAMERA:
                aliasString = SystemAlias.CAMERA;
                break;
            case SCREEN_SHOTS:
                aliasString = SystemAlias.SCREEN_SHOOT;
                break;
            case GIF:
                aliasString = "Gif动画";
                break;
            case VIDEO:
                aliasString = SystemAlias.VIDEO;
                break;
            case NORMAL:
                aliasString = PathUtil.getFileName(path);
                break;
            case CUSTOM:
                aliasString = PathUtil.getFileName(path);
                break;
            default:
                aliasString = PathUtil.getFileName(path);
        }

        // a user-chosen name takes precedence over the type's alias
        if (RenameHelper.getDisplayNameMap().get(path) != null) {
            // The renamed value is passed through PathUtil.getFileName as well, so a stored path
            // yields the same kind of label as the default branch.
            String renamed = (String) RenameHelper.getDisplayNameMap().get(path.toString());
            renamed = PathUtil.getFileName(renamed);
            return renamed;
        } else {
            return aliasString;
        }
    }

    public int getVisibleLevel() {
        return visible_level;
    }

    public void setVisibleLevel(int visible_level) {
        this.visible_level = visible_level;
    }

    public String getUpdateTimeString() {
        return DateUtil.formatDateTime(this.date_modified);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Zero and positive levels count as visible; only negative levels hide the album.
     */
    public boolean isVisible() {
        return visible_level >= 0;
    }

    public int getHasNewPhoto() {
        return has_new_photo;
    }

    public void setHasNewPhoto(int has_new_photo) {
        this.has_new_photo = has_new_photo;
    }

    /**
     * True only when path is exactly the string ":_VIDEO_DIR_".
     */
    public boolean isVideoAlbum() {
        return ":_VIDEO_DIR_".equals(path);
    }

    /**
     * Zeroes cover, big-image URI, size, count and time. Path, alias, type, order, thumb,
     * visibility and the new-photo flag stay as they were, so the row still identifies the same
     * album.
     */
    public void empty() {
        this.cover = "";
        this.bigImageUri = "";
        this.size = 0;
        this.count = 0;
        this.date_modified = 0;
    }

    @Override
    public String toString() {
        return "Album{"
                + "path='" + path + '\''
                + ", size=" + size
                + ", cover='" + cover + '\''
                + ", bigImageUri='" + bigImageUri + '\''
                + ", type='" + type + '\''
                + ", order=" + order
                + ", visible_level=" + visible_level
                + ", has_new_photo=" + has_new_photo
                + '}';
    }
}
