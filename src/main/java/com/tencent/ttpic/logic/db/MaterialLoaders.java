package com.tencent.ttpic.logic.db;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

/**
 * 素材查询的 Loader 工具，以及 ResourceProvider 写操作共用的锁
 */
public final class MaterialLoaders {
    private static final String TAG = MaterialLoaders.class.getSimpleName();

    /**
     * Shared by every ResourceProvider write, so the insert, delete and update paths never
     * interleave within this process.
     */
    public static final Object LOCK = new Object();

    /**
     * 按分类创建素材的 CursorLoader，不限数目、不偏移
     * 
     * @param context
     * @param categoryId
     * @param subCategoryId
     * @return
     * @see CursorLoader
     */
    public static CursorLoader createLoader(Context context,
                                            String categoryId, String subCategoryId) {
        // Passing -1 for both limit and offset leaves out LIMIT and OFFSET, so every matching row
        // is returned.
        return createLoader(context, categoryId, subCategoryId, -1, -1);
    }

    /**
     * 按分类创建素材的 CursorLoader，按 priority_local 降序
     * 
     * @param context
     * @param categoryId
     * @param subCategoryId
     * @param limit
     *            取数目
     * @param offset
     *            起始位置偏移
     * @return
     * @see CursorLoader
     */
    public static CursorLoader createLoader(Context context,
                                            String categoryId, String subCategoryId, int limit, int offset) {

        // The selection matches the category (and the subcategory when one is given). Type 1 rows
        // always pass, type 2 rows pass only with status 1 or 2, and any other type never passes.
        return new CursorLoader(context, Material.CONTENT_URI, null,
                (TextUtils.isEmpty(subCategoryId) ? "category_id"
                        + " = ? " : "category_id" + " = ? AND "
                        + "sub_category_id" + " = ? ")
                        + " AND ( "
                        +
                        // type 为 1 的全部显示；type 为 2 的只显示 status 为 1 或 2 的
                        "(" + "type" + " = " + 1 + ") "
                        + " OR ((" + "type" + " = "
                        + 2 + ") AND ("
                        + "status" + " = " + 1
                        + " OR " + "status" + " = "
                        + 2 + "))"
                        + ")",
                TextUtils.isEmpty(subCategoryId) ? new String[] { categoryId }
                        : new String[] { categoryId, subCategoryId },

                "priority_local"
                        + " DESC"
                        + ((limit > 0) ? (" LIMIT " + limit) : "")
                        + ((offset > 0) ? (" OFFSET " + offset) : ""));
    }

    /**
     * 判断数据库Cursor是否有效（非null，未关闭）
     * 
     * @param cursor
     * @return cursor有效为true，否则为false
     */
    public static boolean isValid(Cursor cursor) {
        return (cursor != null && !cursor.isClosed());
    }
}
