/*
 * Holds one row of the material table in public fields and supplies that table's content URI.
 * loadFromCursor copies the cursor's current row into the fields by column name: the id column
 * goes to materialId and _id goes to rowId. The field defaults last only on objects filled by
 * hand, because loading overwrites every field.
 */
package com.tencent.ttpic.logic.db;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * material 表的一行数据
 */
public final class Material implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + ResourceProvider.authority + "/"
            + "material");

    public int rowId; // _id 列，别与 id 混淆
    public String materialId;
    public String name;
    public String description; // 描述
    public String categoryId; // 一级分类编号
    public String subCategoryId; // 二级分类编号
    public String thumbUrl;
    public String bigThumbUrl;
    public String packageUrl;
    public String path;
    /**
     * miniSptVersion, status and type keep these defaults only until loadFromCursor runs, since it
     * sets all three from the row.
     */
    public int miniSptVersion = 5;
    public int flag;
    public int status = 0; // 状态
    public int version; // 版本
    public int priority;
    public int priorityLocal; // 本地序，用作本地排序条件
    /**
     * MaterialLoaders lists type 1 rows whatever their status, and lists type 2 rows only when
     * status is 1 or 2.
     */
    public int type = 2;
    public long created; // 创建时间
    public long modified; // 修改时间

    /**
     * The cursor must already sit on a row and carry every column read here, for example a query
     * made with a null projection. Columns are found by name, so their order in the cursor does
     * not matter.
     */
    public void loadFromCursor(Cursor cur) {
        this.rowId = cur.getInt(cur.getColumnIndex(_ID));
        this.materialId = cur.getString(cur.getColumnIndex("id"));
        this.name = cur.getString(cur.getColumnIndex("name"));
        this.description = cur.getString(cur.getColumnIndex("desc"));
        this.categoryId = cur.getString(cur.getColumnIndex("category_id"));
        this.subCategoryId = cur.getString(cur.getColumnIndex("sub_category_id"));
        this.thumbUrl = cur.getString(cur.getColumnIndex("thumb_url"));
        this.bigThumbUrl = cur.getString(cur.getColumnIndex("big_thumb_url"));
        this.packageUrl = cur.getString(cur.getColumnIndex("package_url"));
        this.path = cur.getString(cur.getColumnIndex("path"));
        this.miniSptVersion = cur.getInt(cur.getColumnIndex("mini_spt_version"));
        this.flag = cur.getInt(cur.getColumnIndex("flag"));
        this.status = cur.getInt(cur.getColumnIndex("status"));
        this.version = cur.getInt(cur.getColumnIndex("version"));
        this.priority = cur.getInt(cur.getColumnIndex("priority"));
        this.priorityLocal = cur.getInt(cur.getColumnIndex("priority_local"));
        this.type = cur.getInt(cur.getColumnIndex("type"));
        this.created = cur.getLong(cur.getColumnIndex("created"));
        this.modified = cur.getLong(cur.getColumnIndex("modified"));
    }
}
